/*
 * Compares two doubles in descending order: compare2 returns -1 when the first value is larger and
 * 1 otherwise, so equal values and a smaller first value both give 1.
 */
package unnamed;

public class DoubleComparator {
    public int compare2(double d1, double d2) {
        final long startTime = System.currentTimeMillis();
        if (d1 == d2) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712717569010L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        // A NaN operand fails both the equality test and the greater-than test, so it reaches this
        // line and gives 1.
        int result = d1 > d2 ? -1 : 1;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569010L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
