/*
 * Parses the piece of a string at a given position as a Double, giving 1.0 whenever no number can
 * be read.
 */
package unnamed

object DoubleParser {
    
     // Returns 1.0 for empty input, a negative index or a value that cannot be parsed.
     fun parseDoubleAt(str: String?, index: Int): Double {
        return if (str != null && str.isNotEmpty() && index >= 0) {
            try {
                val split = str.split(*arrayOf<String>(), ignoreCase = false, limit = 0)
                // One piece at index 0 parses the whole string; otherwise split[index] is read,
                // and an index past the end throws into the catch.
                val parseDouble = if (split.size != 1 || index != 0) {
                    split[index].toDouble()
                } else {
                    str.toDouble()
                }
                if (parseDouble > 0.0) {
                    parseDouble
                } else {
                    parseDouble
                }
            } catch (e: Exception) {
                e.printStackTrace()
                1.0
            }
        } else {
            1.0
        }
    }
}
