/*
 * One callback through which the SDK passes each named event and its JSON parameters.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** The host's event service the SDK hands its events to (the host names its class in its config). */
public interface AdService {
    void onEvent(Context context, String event, JSONObject eventParams);
}
