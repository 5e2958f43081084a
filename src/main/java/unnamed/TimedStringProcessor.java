/*
 * Passes a string through StringProcessor.process and returns its result unchanged, timing the
 * call.
 */
package unnamed;

public class TimedStringProcessor {
    public static String transform(String input) {
        long startTimeMs = System.currentTimeMillis();
        String result = StringProcessor.process(input);
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717568946L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
