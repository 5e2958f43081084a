/*
 * Decodes one label once and exposes it to Java as a static field through @JvmField.
 */
package unnamed

class EmptyConfig {
    companion object {
        @JvmField
        val LABEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
