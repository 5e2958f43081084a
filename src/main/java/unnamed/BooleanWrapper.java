/*
 * Holds one boolean fixed at construction and returns it from isEnabled; the field is final, so
 * the value never changes afterwards.
 */
package unnamed;

public class BooleanWrapper {
    private final boolean enabled;

    public BooleanWrapper(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569013L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
