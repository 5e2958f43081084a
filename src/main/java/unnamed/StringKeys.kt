/*
 * Two decoded string keys, exposed as static fields to Java callers through the companion.
 */
package unnamed

class StringKeys {
    companion object {
         @JvmField
         val KEY_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
         @JvmField
         val KEY_VALUE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
