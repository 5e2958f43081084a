/*
 * Exposes one string from StringDecoder as a static field for Java callers.
 */
package unnamed

class Constants6 {
    companion object {
        @JvmField
        val label: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
