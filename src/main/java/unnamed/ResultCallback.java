/*
 * All three overloads are default no-ops, so a listener that overrides one form silently ignores
 * calls made with the other two. Callers must call the same form the listener overrides.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Hears how a config or SDK step ended. Its callers answer in one of three forms: the config answer, a success flag
 * with a message, or a success flag with a code, a message and the server's data; a listener overrides the form it
 * is given.
 */
public interface ResultCallback {

    default void onResult(BaseConfig config) {
    }

    default void onResult(boolean success, String message) {
    }

    default void onResult(boolean success, String code, String message, JSONObject data) {
    }
}
