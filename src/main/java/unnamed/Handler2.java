/*
 * Six player and page callbacks, with onError carrying the code and message.
 */
package unnamed;

/** Hears a full-screen ad's player (default implementation: {@link NoOpPlayerListener}). */
public interface Handler2 {
    void onStart();

    void onCompletion();

    void onError(int errorCode, String errorMessage);

    void onPageClose();

    void onPause();

    void onPlay();
}
