/*
 * Reads a JSON string, checks that its type field matches one expected value and that it has an
 * advertisement object, then copies the advertisement's fields into Intent extras. It starts
 * YGSdkWebActivity in a new task and returns true. In every other case it returns false. Parse
 * errors and launch errors are caught and printed, and a timing trace runs in finally on both
 * paths.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

public class WebActivityLauncher extends BaseAdChain {
    /**
     * Returns true only after startActivity has returned. A missing or different type, a missing
     * advertisement, or any exception on the way all give false.
     */
    @Override
    public boolean canHandle(Context context, String data) {
        long time = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString returns an empty string for a missing key, so the TextUtils.isEmpty test
            // on the next line rejects data with no type.
            String adType = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject gives null when the key is missing or its value is not a JSON object.
            // The null check below covers both cases.
            JSONObject advertisement = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(adType) && adType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && advertisement != null) {
                // optInt gives 0 when the key is missing or not numeric, so an absent id is passed
                // on as 0.
                int id = advertisement.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // url is read once and reused for the extras written here and later, and for the
                // AdIntentHelper.putExtras call.
                String url = advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // In two-argument optBoolean, the second argument is the value used when the key
                // is missing or cannot be read as a boolean. Some flags here default to true and
                // others to false.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                String firstValue = advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String secondValue = advertisement.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // When context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK to
                // start an activity from it. Without the flag it throws, and this method would
                // then return false.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The one-argument optBoolean defaults to false.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisement.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Extras live in a Bundle, so if a helper writes a key already set above, the
                // helper's value replaces the earlier one.
                AdIntentHelper.putPayloadExtra(intent, advertisement);

                AdIntentHelper.putExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                intent.setClass(context, YGSdkWebActivity.class);
                // If the launch fails, for example with ActivityNotFoundException, the exception
                // is caught below and the method returns false.
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            // The exception is only printed, so the caller cannot tell a failure from a type
            // mismatch.
            e.printStackTrace();
        } finally {
            // elapsed-time trace, printed only above the threshold
            long cost = System.currentTimeMillis() - time;
            if (cost > 1712717569229L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached when any of the three conditions fails or after a caught exception.
        return false;
    }
}
