/*
 * Holds two labels, decoded once at class initialization and exposed to Java as static fields.
 */
package unnamed

class PlaceholderHolder {
    companion object {
        @JvmField
        val PRIMARY_LABEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val SECONDARY_LABEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
