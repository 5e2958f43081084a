/*
 * A thin wrapper over one fetch call on ApiClient3's shared instance.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/** Asks the server for the entry under a key ({@link ApiClient3#fetchByParam}). */
public class KeyedLoader {

    public KeyedLoader(Context context) {
    }

    public void load(String key, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        try {
            ApiClient3.getInstance().fetchByParam(key, successListener, errorListener);
        } catch (Exception e) {
            // An exception thrown while starting the request is wrapped in a VolleyError and
            // handed to errorListener, so callers see one failure path.
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }
}
