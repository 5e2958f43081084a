/*
 * Holds one label string, decoded once when the companion object initializes.
 */
package unnamed

class Constants8 {
    companion object {
        val label: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
