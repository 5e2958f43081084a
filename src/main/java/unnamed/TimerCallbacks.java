/*
 * Four callbacks with no arguments, and the implementer keeps its own timer state between them.
 */
package unnamed;

/** A timer the app's lifecycle drives: started, paused while the app is in the background, resumed, released. */
public interface TimerCallbacks {

    void start();

    void release();

    void pause();

    void resume();
}
