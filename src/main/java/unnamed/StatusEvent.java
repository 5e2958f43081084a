/*
 * The flag is final, so a sticky copy keeps the value it was posted with.
 */
package unnamed;

/** Posted (sticky) by RewardManager when a reward's status changes: whether it is still pending. */
public class StatusEvent {

    public final boolean pending;

    public StatusEvent(boolean pending) {
        this.pending = pending;
    }
}
