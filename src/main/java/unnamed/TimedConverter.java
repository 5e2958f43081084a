/*
 * Wraps two DensityUtils conversions in wall-clock timing: each method times its call, prints the
 * elapsed milliseconds with a decoded suffix only above a fixed threshold, and returns the
 * converted value.
 */
package unnamed;

public class TimedConverter {

    public static int floatToIntTimed(float value) {
        long startTime = System.currentTimeMillis();
        int converted = DensityUtils.pxToDp(value);
        long elapsed = System.currentTimeMillis() - startTime;
        // Printing happens only when elapsed exceeds this threshold.
        if (elapsed > 1712717569243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return converted;
    }

    public static int floatToIntLogged(float value) {
        long startTime = System.currentTimeMillis();
        // Same timing pattern as above, but converts through dpToPx instead of pxToDp.
        int converted = DensityUtils.dpToPx(value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return converted;
    }
}
