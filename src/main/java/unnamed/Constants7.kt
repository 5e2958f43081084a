/*
 * Exposes two strings from StringDecoder, tagName and keyName, as static fields for Java callers.
 */
package unnamed

class Constants7 {
    companion object {
        @JvmField
        val tagName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val keyName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
