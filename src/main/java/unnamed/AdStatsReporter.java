/*
 * Turns ad measurements into analytics events: each numeric or boolean result is wrapped in a
 * two-entry JSON object keyed by decoded constants and handed to AppBootstrap2.reportEvent under a
 * decoded event name. reportDuration feeds reportValue, and logAdState writes a log line through
 * AppLog before feeding reportFlag; pickLabel maps a type code to one of two decoded labels.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatsReporter {
    public static void reportDuration(boolean flag, long duration, int code) {
        long start = System.currentTimeMillis();
        // Forwards the duration as the event value under a fixed decoded name.
        reportValue(StringDecoder.decode(new byte[]{},new byte[]{}), duration);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569319L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void reportValue(String name, long value) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), name);
            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBootstrap2.reportEvent(StringDecoder.decode(new byte[]{},new byte[]{}), json);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569319L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void logAdState(boolean flag, int code, long value) {
        long start = System.currentTimeMillis();
        // The message joins flag, code and value with decoded separators, so all three appear in
        // the log even though only the flag is reported below.
        AppLog.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + flag + StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + value);
        reportFlag(StringDecoder.decode(new byte[]{},new byte[]{}), flag);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569319L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void reportFlag(String name, boolean flag) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), name);
            // Same layout as reportValue, with a boolean in place of the long.
            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBootstrap2.reportEvent(StringDecoder.decode(new byte[]{},new byte[]{}), json);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569319L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static String pickLabel(int type) {
        long start = System.currentTimeMillis();
        String label;
        // Only type 1 selects the first label; every other value, including 0 and negatives, gets
        // the second.
        if (type == 1) {
            label = StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            label = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712717569319L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return label;
    }
}
