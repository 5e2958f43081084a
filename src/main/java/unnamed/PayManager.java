/*
 * Process-wide singleton holding at most one PayCallback3. setCallback overwrites any earlier one,
 * and getCallback returns null until the first set.
 */
package unnamed;

/** Holds the callback of the WeChat payment under way until WeChat answers. */
public class PayManager {

    private static final PayManager instance = new PayManager();

    private PayCallback3 callback;

    public static PayManager getInstance() {
        return instance;
    }

    public PayCallback3 getCallback() {
        return callback;
    }

    public void setCallback(PayCallback3 callback) {
        this.callback = callback;
    }
}
