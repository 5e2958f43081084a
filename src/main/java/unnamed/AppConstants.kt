/*
 * Holds shared constants: four string keys decoded once on first use, and a default channel number
 * that DEFAULT_NUMBER always mirrors.
 */
package unnamed

object AppConstants {
    
     @JvmField
     val KEY_FIRST = StringDecoder.decode(byteArrayOf(), byteArrayOf())
     @JvmField
     val KEY_SECOND = StringDecoder.decode(byteArrayOf(), byteArrayOf())
     @JvmField
     val KEY_THIRD = StringDecoder.decode(byteArrayOf(), byteArrayOf())
     @JvmField
     val KEY_FOURTH = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    
     /** The channel of a build that carries no channel entry. */
     const val DEFAULT_CHANNEL_ID = 1
     const val DEFAULT_NUMBER = DEFAULT_CHANNEL_ID
}
