/*
 * Receives named events with JSON params through track; flush is a separate call.
 */
package unnamed;

import org.json.JSONObject;

public interface EventSink {
    void track(String eventName, JSONObject params);

    void flush();
}
