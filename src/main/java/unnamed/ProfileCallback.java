/*
 * Implementers must provide onError and may override onLoaded or onSuccess. By default onSuccess
 * only forwards to onLoaded, whose default does nothing.
 */
package unnamed;

/** Answers a user-profile request: the profile, or why it failed. */
public interface ProfileCallback {
    /** The profile the server sent; the home screen listens to it as {@link #onLoaded}. */
    default void onSuccess(UserProfile profile) {
        onLoaded(profile);
    }

    default void onLoaded(UserProfile profile) {
    }

    void onError(String message);
}
