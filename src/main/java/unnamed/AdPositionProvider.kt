/*
 * Holds one ad position id, decoded once when the object is first used and returned unchanged by
 * every later call.
 */
package unnamed

/** Ad positions the shell's own ads load from (hidden like the app's other position ids). */
object AdPositionProvider {
    // the interstitial shown when the user switches to the fuli or mine tab
    private val TAB_SWITCH_POSITION = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmStatic
    fun getTabSwitchPosition(): String = TAB_SWITCH_POSITION
}
