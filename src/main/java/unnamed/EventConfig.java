/*
 * Implementations receive the whole batch as one JSON object per call.
 */
package unnamed;

import org.json.JSONObject;

/** Where a batch of queued events is handed on to. */
public interface EventConfig {
    void sendEvent(JSONObject eventBatch);
}
