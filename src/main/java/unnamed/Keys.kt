/*
 * Holds three strings, each built once when the class loads by passing an encoded byte array and a
 * key array to StringDecoder.decode.
 */
package unnamed

class Keys {
    companion object {
        /**
         * JvmField lets Java callers read each key as a plain static field without a getter.
         */
        @JvmField
        val keyOne: String = run {
            val encoded = byteArrayOf()
            val k = byteArrayOf()
            StringDecoder.decode(encoded, k)
        }
        @JvmField
        val keyTwo: String = run {
            val encoded = byteArrayOf()
            val k = byteArrayOf()
            StringDecoder.decode(encoded, k)
        }
        @JvmField
        val keyThree: String = run {
            val encoded = byteArrayOf()
            val k = byteArrayOf()
            StringDecoder.decode(encoded, k)
        }
    }
}
