/*
 * Returns the given string, or an empty string in its place when it is null.
 */
package unnamed;

public class StringUtil2 {

    public static String emptyIfNull(String value) {
        long start = System.currentTimeMillis();
        // A null input becomes "", so callers never receive null back.
        if (value == null) {
            value = "";
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569627L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
