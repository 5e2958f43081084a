/*
 * Ten callbacks for a full-screen ad's lifecycle. Each carries a free-form map of event data, so
 * what a given map holds depends on the caller.
 */
package unnamed;

import java.util.Map;

/** Hears a full-screen ad's events (default implementation: {@link NoOpEventListener}). */
public interface Converter {
    void onStart(Map<String, Object> data);

    void onStop(Map<String, Object> data);

    /**
     * Only the error callback also passes the ad type as an int and an ad version string.
     */
    void onError(int adType, String adVersion, Map<String, Object> data);

    void onPause(Map<String, Object> data);

    void onResume(Map<String, Object> data);

    void onFinish(Map<String, Object> data);

    void onRetry(Map<String, Object> data);

    void onSkip(Map<String, Object> data);

    void onComplete(Map<String, Object> data);

    void onCancel(Map<String, Object> data);
}
