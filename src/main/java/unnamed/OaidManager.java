/*
 * Obtains a device advertising identifier (OAID), caches it in a preferences store and logs one
 * analytics event about the first reported request. getInstance creates one shared instance, which
 * loads the cached identifier and two flags from preferences. getIdentifier then either serves the
 * cached value or starts a request through requestIdentifier, which calls one of two identifier
 * providers. Provider callbacks pass through reportResult to reportOutcome for the event, and
 * through notifyIdentifierReady to onIdentifierReady, which stores the value and runs the caller's
 * callback. A silent refresh started by startFetch only updates the cache.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile OaidManager instance;

    private SharedPrefs prefStore;
    /**
     * Last known identifier, loaded at construction and replaced by silent fetches through
     * setOaid; null or empty means getIdentifier has nothing cached to serve.
     */
    private String oaid;
    /**
     * Set once the outcome event has been logged, and persisted, so reportOutcome logs at most one
     * event across restarts.
     */
    private boolean reported;
    /**
     * Set only after a status 500 report while the network was connected; it sends later
     * getIdentifier calls down the retry branch.
     */
    private boolean needRetry;
    /**
     * Only set to true, in startFetch, so each instance starts at most one silent request.
     */
    private boolean inProgress = false;
    /**
     * elapsedRealtime at the start of a reported request, or -1 when none is pending;
     * getIdentifier sets it and reportOutcome resets it.
     */
    public static long requestStartTime = -1;

    public OaidManager(Context context) {
        // The identifier and both flags come from this store; the flags default to false on a
        // first run.
        prefStore = new SharedPrefs(context, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        oaid = prefStore.getString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        reported = prefStore.getBooleanWithDefault(StringDecoder.decrypt(new byte[]{}, new byte[]{}), false);
        needRetry = prefStore.getBooleanWithDefault(StringDecoder.decrypt(new byte[]{}, new byte[]{}), false);
    }

    private void startFetch(Context context) {
        long __startTime = System.currentTimeMillis();
        // A silent request was already started by this instance, so nothing more is done.
        if (inProgress) {
            long __duration = System.currentTimeMillis() - __startTime;
            if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
            return;
        }
        inProgress = true;
        // Silent mode with no callback: a result only updates the cache, with no event and no
        // onReady.
        requestIdentifier(context, true, null);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }

    private void reportOutcome(Context context, int statusCode, String id) {
        long __startTime = System.currentTimeMillis();
        // Request duration, for example started at 10000 ms and reported at 10350 ms gives 350.
        final long elapsed = SystemClock.elapsedRealtime() - requestStartTime;
        AppLog.warn(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + statusCode + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + id);
        // Reset before the reported check, so a new reported request can start even when no event
        // will be logged.
        requestStartTime = -1;
        if (reported) {
            long __duration = System.currentTimeMillis() - __startTime;
            if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), elapsed);
            // Success is exactly status 200; every other code counts as a failure.
            payload.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), statusCode == 200);
            if (statusCode != 200) {
                // Default error type, kept for any code other than the five tested below.
                String errorType = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                if (statusCode == 1008611) {
                    errorType = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                } else if (statusCode == 1008612) {
                    errorType = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                } else if (statusCode == 1008613) {
                    errorType = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                } else if (statusCode == 1008615) {
                    errorType = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                } else if (statusCode == 500) {
                    errorType = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                }
                payload.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), errorType);
            } else {
                payload.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsStore.getInstance().logEvent(StringDecoder.decrypt(new byte[]{}, new byte[]{}), payload);
        // Persisted before the in-memory field, so later launches also skip logging.
        prefStore.saveBoolean(StringDecoder.decrypt(new byte[]{}, new byte[]{}), true);
        reported = true;
        // Only a 500 outcome with a connected network marks a retry, and the flag is persisted
        // too.
        if (statusCode == 500 && DeviceInfo2.isNetworkConnected(context)) {
            needRetry = true;
            prefStore.saveBoolean(StringDecoder.decrypt(new byte[]{}, new byte[]{}), true);
        }
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }

    public static OaidManager getInstance(Context context) {
        long __startTime = System.currentTimeMillis();
        // Only the first call's context is used; later calls return the existing instance and
        // ignore theirs.
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager(context);
                }
            }
        }
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return instance;
    }

    /**
     * Static accessor that the anonymous provider callbacks use to reach the store.
     */
    public static SharedPrefs getPrefStore(OaidManager __instance) {
        long __startTime = System.currentTimeMillis();
        SharedPrefs __result = __instance.prefStore;
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return __result;
    }

    public static void notifyIdentifierReady(OaidManager __instance, String value, Runnable onReady) {
        long __startTime = System.currentTimeMillis();
        __instance.onIdentifierReady(value, onReady);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }

    /**
     * silent chooses the result path: true only caches the value, false reports it and runs
     * onReady.
     */
    private void requestIdentifier(Context context, boolean silent, Runnable onReady) {
        long __startTime = System.currentTimeMillis();
        final AdConfig4 host = AppBootstrap2.getHostConfig();
        // hasLocalIdentifier returns false, so MiitHelper is used whenever the host config is
        // missing or has an empty user agent; otherwise AnmsIdManager is used with that user
        // agent.
        if (hasLocalIdentifier() || host == null || TextUtils.isEmpty(host.getUserAgentOrDefault())) {
            String manufacturer = Build.MANUFACTURER;
            // A null manufacturer is replaced by a fixed string, so the comparisons below cannot
            // throw.
            String m = manufacturer == null ? StringDecoder.decrypt(new byte[]{}, new byte[]{}) : manufacturer.trim();
            // For these two manufacturers no provider is called. A reported request ends at once
            // with status 1008611 and scheduleFetch(4), and a silent one just returns.
            if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(m) || StringDecoder.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(m)) {
                if (!silent) {
                    reportOutcome(context, 1008611, "");
                    ConfigManager.getInstance().scheduleFetch(4);
                }
                long __duration = System.currentTimeMillis() - __startTime;
                if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
                return;
            }
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.OaidCallback() {
                @Override
                public void onError(int errorCode) {
                    long __startTime__ = System.currentTimeMillis();
                    if (!silent) {
                        // Failures carry the provider's own error code and schedule fetch 4, the
                        // same as the other failure paths.
                        reportResult(OaidManager.this, context, errorCode, "");
                        ConfigManager.getInstance().scheduleFetch(4);
                    }
                    long __duration__ = System.currentTimeMillis() - __startTime__;
                    if (__duration__ > 1712717569237L) { System.out.println(__duration__ + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
                }
                @Override
                public void onSuccess(@NonNull String result) {
                    long __startTime__ = System.currentTimeMillis();
                    // A silent success writes the secure entry, the field and preferences
                    // directly, with no event and no callback.
                    if (silent){
                        AppBootstrap2.putSecureEntry(result);
                        setOaid(OaidManager.this, result);
                        getPrefStore(OaidManager.this).saveString(StringDecoder.decrypt(new byte[]{}, new byte[]{}), result);
                    } else {
                        // The event is reported before the callback, so requestStartTime is
                        // already reset when onReady runs.
                        reportResult(OaidManager.this, context, 200, result);
                        notifyIdentifierReady(OaidManager.this, result, onReady);
                    }
                    long __duration__ = System.currentTimeMillis() - __startTime__;
                    if (__duration__ > 1712717569237L) { System.out.println(__duration__ + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
                }
            });
            miitHelper.requestOaid(context);
        }else {
            // Same handling as the MiitHelper callback, with this provider initialised with the
            // host's user agent.
            new AnmsIdManager(new AnmsIdManager.OpenIdCallback() {
                @Override
                public void onError(int errorCode) {
                    long __startTime__ = System.currentTimeMillis();
                    if (!silent) {
                        reportResult(OaidManager.this, context, errorCode, "");
                        ConfigManager.getInstance().scheduleFetch(4);
                    }
                    long __duration__ = System.currentTimeMillis() - __startTime__;
                    if (__duration__ > 1712717569236L) { System.out.println(__duration__ + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
                }
                @Override
                public void onSuccess(@NonNull String result) {
                    long __startTime__ = System.currentTimeMillis();
                    if (silent){
                        AppBootstrap2.putSecureEntry(result);
                        setOaid(OaidManager.this, result);
                        getPrefStore(OaidManager.this).saveString(StringDecoder.decrypt(new byte[]{}, new byte[]{}), result);
                    }else {
                        reportResult(OaidManager.this, context, 200, result);
                        notifyIdentifierReady(OaidManager.this, result, onReady);
                    }
                    long __duration__ = System.currentTimeMillis() - __startTime__;
                    if (__duration__ > 1712717569236L) { System.out.println(__duration__ + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
                }
            }).initialize(context, host.getUserAgentOrDefault());
        }
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }

    public static void reportResult(OaidManager __instance, Context context, int errorCode, String result) {
        long __startTime = System.currentTimeMillis();
        __instance.reportOutcome(context, errorCode, result);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }

    /**
     * Returns false unconditionally, so only the host config decides the provider in
     * requestIdentifier.
     */
    private boolean hasLocalIdentifier() {
        long __startTime = System.currentTimeMillis();
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return false;
    }

    /**
     * Returns the value it stored.
     */
    public static String setOaid(OaidManager __instance, String value) {
        long __startTime = System.currentTimeMillis();
        __instance.oaid = value;
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return value;
    }

    public void getIdentifier(Context context, Runnable onReady) {
        long __startTime = System.currentTimeMillis();
        // With a cached value, onReady runs at once and a silent refresh follows, at most once per
        // instance.
        if (!TextUtils.isEmpty(oaid)) {
            AppLog.warn(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + oaid);
            onIdentifierReady(oaid, onReady);
            startFetch(context);
        } else if (needRetry) {
            AppLog.warn(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            ConfigManager.getInstance().scheduleFetch(4);
            startFetch(context);
        } else if (requestStartTime!= -1){
            // a request is already in flight
        } else {
            // Recorded before the request so reportOutcome can compute the duration and later
            // calls see it pending.
            requestStartTime = SystemClock.elapsedRealtime();
            requestIdentifier(context, false, onReady);
        }
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }

    private void onIdentifierReady(String value, Runnable onReady) {
        long __startTime = System.currentTimeMillis();
        // The value goes into the secure entry before the callback; the preference save and
        // scheduleFetch(3) follow after it.
        AppBootstrap2.putSecureEntry(value);
        if (onReady != null) {
            onReady.run();
        }
        prefStore.saveString(StringDecoder.decrypt(new byte[]{}, new byte[]{}), value);
        ConfigManager.getInstance().scheduleFetch(3);
        long __duration = System.currentTimeMillis() - __startTime;
        if (__duration > 1712717569237L) { System.out.println(__duration + StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }
}
