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
            props.put(StringCipher.decode(new byte[]{}, new byte[]{}), timestamp);
            props.put(StringCipher.decode(new byte[]{}, new byte[]{}), code);

            AppLog.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                    StringCipher.decode(new byte[]{}, new byte[]{}) + timestamp
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + code);
            AnalyticsStore.getInstance().logEvent(StringCipher.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        long d = System.currentTimeMillis() - t;
        if (d > 1712717569248L) {
            System.out.println(d + StringCipher.decode(new byte[]{}, new byte[]{}));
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
            System.out.println(d + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

}
