/*
 * Keeps one JSON object stored as a string in a SharedPrefs store. loadJson parses the stored text
 * and saveJson writes an object back as text. Each method also times itself and prints when the
 * elapsed time passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {

    /**
     * The store is opened on the application context, with its name produced by StringDecoder.
     */
    private final SharedPrefs store = new SharedPrefs(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject loadJson() {
        long start = System.currentTimeMillis();
        String json = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jo = null;
        // TextUtils.isEmpty is true for both null and "", so a value that was never saved gives an
        // empty object rather than null.
        if (TextUtils.isEmpty(json)) {
            jo = new JSONObject();
        } else {
            try {
                jo = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569324L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jo;
    }

    public void saveJson(JSONObject data) {
        long start = System.currentTimeMillis();
        // data must be non-null, because toString is called on it directly.
        store.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), data.toString());
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569324L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
