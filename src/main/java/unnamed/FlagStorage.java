/*
 * Implementations choose where the switch lives; callers see only these two calls.
 */
package unnamed;

/** A stored on/off switch: read it, and store a new value (true when it was stored). */
public interface FlagStorage {

    boolean isEnabled();

    boolean setEnabled(boolean enable);
}
