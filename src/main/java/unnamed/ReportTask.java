/*
 * Runnable that, when run, puts its timestamp and code into a JSON object, writes an info log line
 * containing both, and logs an analytics event with that object through the shared AnalyticsStore
 * instance. A negative timestamp skips all of this.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable {

    private final long timestamp;

    private final int code;

    public ReportTask(long timestamp, int code) {
        this.timestamp = timestamp;
        this.code = code;
    }

    private void report() {
        long t = System.currentTimeMillis();
        JSONObject props = new JSONObject();
        try {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
            AnalyticsStore.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        long d = System.currentTimeMillis() - t;
        // The elapsed milliseconds are printed only when they exceed this fixed threshold.
        if (d > 1712717569248L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long t = System.currentTimeMillis();
        // Only report when the timestamp is valid
        if (timestamp >= 0L) {
            report();
        }
        long d = System.currentTimeMillis() - t;
        if (d > 1712717569248L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
