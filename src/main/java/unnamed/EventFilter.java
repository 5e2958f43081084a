/*
 * A single call gets the event's name and body; returning false lets the event through.
 */
package unnamed;

import org.json.JSONObject;

/** Decides, before an event is tracked, whether it is held back (true) instead of sent. Filters chain to a next one. */
public interface EventFilter {
    boolean intercept(String eventName, JSONObject body);
}
