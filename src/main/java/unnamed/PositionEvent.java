/*
 * Immutable: position is final and set only by the constructor.
 */
package unnamed;

/** Posted by EventBusHelper.postEvent with a position. */
public class PositionEvent {
    public final int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}
