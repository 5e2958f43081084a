/*
 * Plain holder whose fields read false and 0 until filled.
 */
package unnamed;

/** A config's nested switch: whether it is on and for how long. */
public class NestedConfig {
    public boolean active;
    public long durationMillis;
}
