/*
 * Groups five label strings, each decoded by StringDecoder once when the object first initializes.
 * @JvmField lets Java read them as static fields without getters.
 */
package unnamed

object TextConstants {
    @JvmField
    val HEADER_LABEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val FOOTER_LABEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val SUBTITLE_LABEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val HINT_LABEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val APP_LABEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
