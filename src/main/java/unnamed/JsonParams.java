/*
 * Subclasses JSONObject so that puts return JsonParams and chain, as in new
 * JsonParams().putValue("a", 1).putChild("b", child).
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Request parameters as a JSON object: plain values and nested parameter objects. */
public class JsonParams extends JSONObject {

    public JsonParams putValue(String key, Object value) throws JSONException {
        put(key, value);
        return this;
    }

    public JsonParams putChild(String key, JsonParams child) throws JSONException {
        put(key, child);
        return this;
    }
}
