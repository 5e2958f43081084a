/*
 * Exposes one decoded text constant as a static field for Java callers.
 */
package unnamed

object DefaultConfig {
    @JvmField
    val constantText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
