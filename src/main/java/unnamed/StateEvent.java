/*
 * An immutable carrier of one state code, and the constructor does not check the code.
 */
package unnamed;

/** Posted by ReportManager around a report: 1 started, 2 succeeded, 3 failed. */
public class StateEvent {

    public final int state;

    public StateEvent(int state) {
        this.state = state;
    }
}
