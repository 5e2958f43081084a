/*
 * Reports single user-profile properties: each method builds a one-entry JSONObject under a
 * decoded key and passes it to SensorsTracker4.uploadProfile with false as the second argument.
 * Failures are swallowed, so callers get no signal when an upload did not happen.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter2 {

    public static void reportDeviceState() {
        try {
            // In this nested ternary the trusted-device check is tested first; only when it is
            // false does the privacy-accepted setting choose between the second and third labels.
            String deviceType = DebugChecker.isTrustedDevice(AppUtils3.getAppContext()) ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    UserSettings.getInstance().isPrivacyAccepted() ?
                            StringDecoder.decode(new byte[]{}, new byte[]{}) :
                            StringDecoder.decode(new byte[]{}, new byte[]{}) ;

            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), deviceType);
            SensorsTracker4.uploadProfile(properties, false);
        } catch (Exception e) {

        }
    }

    public static void reportEvent(String accountIdentifier) {
        try {
            final JSONObject props = new JSONObject();
            props.put(StringDecoder.decode(new byte[] {}, new byte[] {}), accountIdentifier);
            SensorsTracker4.uploadProfile(props, false);
        } catch (Exception e) {

        }
    }

    public static void reportError(String error) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), error);
            // Only JSONException is caught here and in reportFlag, so a runtime exception from
            // uploadProfile reaches the caller, unlike in reportDeviceState and reportEvent, which
            // catch Exception.
            SensorsTracker4.uploadProfile(properties, false);
        } catch (JSONException e) {

        }
    }

    public static void reportFlag(boolean flag) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            SensorsTracker4.uploadProfile(properties, false);
        } catch (JSONException e) {

        }
    }

    public static void reportIfNotEmpty(String value) {
        // TextUtils.isEmpty is true for both null and an empty string, so neither is uploaded.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
            SensorsTracker4.uploadProfile(properties, false);
        } catch (Exception e) {

        }
    }
}
