/*
 * Splits a list into consecutive sublists of a given size, with only the last one possibly
 * shorter, by computing the chunk count first and then cutting at fixed offsets.
 */
package unnamed

class ListChunker {
    companion object {
        fun <T> chunked(list: List<T>, size: Int): List<List<T>> {
            val n = list.size
            // Ceiling division: 5 items with size 2 give (5+2-1)/2 = 3 chunks, and an empty list
            // gives 0; a size of 0 throws ArithmeticException.
            val count = (n + size - 1) / size
            val r = ArrayList<List<T>>(count)

            for (i in 0 until count){
                val start = i * size
                var end = start + size

                // Only the last chunk can overrun: with 5 items and size 2, start 4 gives end 6,
                // clamped to 5.
                if (end >= n){
                    end = n
                }
                // subList returns views backed by the input list, so structurally changing that
                // list later invalidates the returned chunks.
                r.add(list.subList(start, end))
            }
            return r
        }
    }
}
