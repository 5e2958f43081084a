/*
 * Keeps one process-wide request counter and enabled flag, read from an MMKV store when the single
 * instance is built and written back on each change. loadAd sets the flag before sending a request
 * through AnalyticsStore, so later calls skip while it is set. Success persists the flag as true,
 * and failure clears it in memory only. incrementCount raises and persists the counter.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestStateStore {
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Atomic holders let the request callbacks and other callers update these values without
     * locking.
     */
    private final AtomicLong requestCount = new AtomicLong(0);
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Only the in-memory flag is cleared, so the stored value keeps whatever setEnabled last wrote
     * and returns after a restart.
     */
    private void resetFlagOnError(VolleyError volleyError) {
        enabled.set(false);
    }

    public static RequestStateStore getInstance() {
        return RequestStateStore.InstanceHolder.getInstance();
    }

    /**
     * Runs once through InstanceHolder; missing keys give 0 and false.
     */
    private RequestStateStore() {
        MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestCount.set(mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        enabled.set(mmkv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    public long getRequestCount() {
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + requestCount);
        return requestCount.get();
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    public void loadAd() {
        // The flag is raised before the request goes out, so a second call made while the first is
        // pending sends nothing.
        if (!getInstance().isEnabled()) {
            enabled.set(true);
            JSONObject requestBody = new JSONObject();
            try {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            AnalyticsStore.getInstance().requestData(requestBody, response -> {
                // Going through setEnabled also writes true to the store.
                RequestStateStore.getInstance().setEnabled(true);
            }, error -> {
                resetFlagOnError(error);
            });
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
        MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .encode(flagKey, enabled);
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void incrementCount() {
        // incrementAndGet returns the new value, so the stored and logged number match, e.g. 4
        // becomes 5 in both.
        long newValue = requestCount.incrementAndGet();
        MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(countKey, newValue);
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newValue);
    }

    /**
     * The holder class initialises on the first getInstance call, so the constructor and its MMKV
     * reads run once, lazily.
     */
    public static class InstanceHolder {
        private static final RequestStateStore INSTANCE = new RequestStateStore();

        private InstanceHolder() {
        }

        public static RequestStateStore getInstance() {
            return INSTANCE;
        }
    }
}
