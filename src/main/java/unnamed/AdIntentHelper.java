/*
 * Static helpers that copy ad data onto an intent as string extras and skip null input.
 */
package unnamed;

import android.content.Intent;

import org.json.JSONObject;

/** Puts what an ad's web page needs on the intent that opens it (WebActivityLauncher). */
public class AdIntentHelper {
    /** The extra that carries the ad's whole JSON, for the page to read any of its fields. */
    public static final String EXTRA_PAYLOAD = "ad_payload";

    public static void putPayloadExtra(Intent intent, JSONObject advertisement) {
        if (intent != null && advertisement != null) {
            // The JSON is stored as its toString text, so the page must parse it back.
            intent.putExtra(EXTRA_PAYLOAD, advertisement.toString());
        }
    }

    public static void putExtras(Intent intent, String key, String value) {
        // A null value is still stored; only a null intent or a null key is skipped.
        if (intent != null && key != null) {
            intent.putExtra(key, value);
        }
    }
}
