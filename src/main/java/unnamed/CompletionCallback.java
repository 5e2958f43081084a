/*
 * The message matters only when success is false.
 */
package unnamed;

/** Hears whether a keyed load succeeded, with the error message when it did not. */
public interface CompletionCallback {
    void onComplete(boolean success, String message);
}
