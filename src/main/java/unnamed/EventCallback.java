/*
 * A one-method callback taking an int what to schedule; no result comes back.
 */
package unnamed;

public interface EventCallback {
    void schedule(int what);
}
