/*
 * Carries the foreground or background state as an int, fixed once the event is built.
 */
package unnamed;

/** Posted by ActivityTracker when the app comes to the foreground (its first activity started) or goes to the background (its last one stopped). */
public class AppStateEvent {

    public final int state;

    public AppStateEvent(int state) {
        this.state = state;
    }
}
