/*
 * Mutable public fields; until set, code reads 0 and message reads null.
 */
package unnamed;

/** A pay result posted on the EventBus: its code (0 paid, 1 cancelled, 2 failed, 3 unknown) and text. */
public class PayEvent {
    public int code;
    public String message;
}
