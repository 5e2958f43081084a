/*
 * Keeps one copy of the SDK's remote configuration for the whole process. It reads cached values
 * from SharedPrefs, fetches fresh ones from the server over three request routes, writes the
 * result back and hands it to waiting callbacks. requestUpdate fills currentConfig and answers the
 * single ConfigCallback through applyConfig, while loadFromServer and loadRemoteConfig answer the
 * queued ResultCallback list through handleLocalConfig and handleResult. Every route ends in
 * saveState, which keeps the token, allowed flag, channel, network flag and override in fields
 * and, when asked, in prefs. The flags ready, storageReady and foreground gate the loads, and
 * requests that come before them are parked until setEnabled or onStateChanged starts the load;
 * each route retries once per instance after its first failure and then reports status 500.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton; get it only through getInstance, because the constructor is private and
 * reads prefs as it is built.
 */
public class ConfigManager {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the constructor has finished.
     */
    private static volatile ConfigManager instance;

    /**
     * Guard for loadFromServer, so only one request of that route runs at a time; cleared by
     * handleLocalConfig on success or by the route's error listener.
     */
    private boolean loading;
    /**
     * ResultCallbacks waiting for the next BaseConfig; notifyListeners calls each once and then
     * empties the list, so a callback must be added again for a later result.
     */
    private List<ResultCallback> pendingListeners;
    /**
     * Guard for loadRemoteConfig, the route taken once privacy is accepted; cleared by
     * handleResult or by that route's error listener.
     */
    private boolean loadingRemote;
    /**
     * Null means no override; when it is set, getAllowed returns it in place of the stored allowed
     * flag, and refreshIfNeeded uses the same rule.
     */
    public Boolean allowedOverride;
    /**
     * Set by markActive after a successful applyConfig; while it is set and isSameDay still
     * matches lastActiveTime, requestUpdate and checkMidnightRefresh make no new request and
     * fetchConfig answers from memory.
     */
    private boolean active;
    private boolean allowed;
    /**
     * Token from the last stored or fetched config; when it is non-empty, requestData answers from
     * the fields without a request unless forceRefresh is passed.
     */
    private String cachedToken;
    public int lastChannel;
    public boolean useNetwork;
    /**
     * Set only by setEnabled(false), and nothing in this class sets it back, so from then on
     * fetchConfig and the privacy-not-accepted branch of requestData answer status -2 at once.
     */
    private boolean disabled;
    private ConfigData currentConfig;
    /**
     * Only one ConfigCallback is held at a time; a second fetchConfig before the first is answered
     * replaces it, and the earlier caller is never called.
     */
    private ConfigCallback pendingCallback;
    /**
     * Guard for requestUpdate's request; set just before the upload and cleared in applyConfig or
     * in its error listener.
     */
    private boolean refreshing;
    private SharedPrefs prefs;
    private long lastActiveTime;
    private boolean prefsLoaded = false;
    /**
     * Set by saveState when the network flag turns on while AppContext.isAgreed() is true, so that
     * a later saveState call can still run the AdConfigManager2 refresh.
     */
    private boolean reloadPending = false;
    /**
     * True from the time checkMidnightRefresh posts its delayed refresh until clearMidnightFlag
     * runs, so the post happens only once per window.
     */
    private boolean midnightScheduled;
    /**
     * Per-device minute, 0 to 9, that spreads the after-midnight refresh; 0 also means it has not
     * been worked out yet, so a device whose value comes out 0 works it out again on each call.
     */
    private int minuteOffset;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by setEnabled(true); requestUpdate and loadFromServer wait for it.
     */
    private boolean ready = false;
    /**
     * Marks that a ResultCallback is queued but its load was put off because foreground or ready
     * was still false; notifyListeners clears it.
     */
    private boolean pendingCallbacks;
    /**
     * Starts true when the constructor's check passes, otherwise it is set by the first event 1 or
     * 2 in onStateChanged.
     */
    private boolean storageReady = false;
    /**
     * Set once by the first event 3 or 4 in onStateChanged and never cleared in this class;
     * requestUpdate and loadFromServer wait for it.
     */
    private boolean foreground = false;
    private KeyedLoader remoteLoader;
    /**
     * Retry counters for loadRemoteConfig, loadFromServer and requestUpdate; each is only ever
     * raised in this class, so each route retries at most once per instance.
     */
    private int primaryRetries = 0;
    private int fallbackRetries = 0;
    private int attempts = 0;

    private ConfigManager() {
        // On API 29 and later no runtime permission is asked for; below that, the check compares
        // to 0, PackageManager.PERMISSION_GRANTED, and if it fails storageReady waits for event 1
        // or 2 in onStateChanged.
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            storageReady = true;
        }
        prefs = new SharedPrefs(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A CopyOnWriteArrayList lets notifyListeners loop over a snapshot while callbacks add
        // listeners, without a ConcurrentModificationException.
        pendingListeners = new CopyOnWriteArrayList<>();
        // Reads the cached values right away, so getAllowed and getCachedToken are meaningful
        // before any request finishes.
        loadPrefs();
    }

    /**
     * Double-checked locking: the unlocked null test keeps later calls cheap, and the second test
     * inside the lock stops two threads from each building an instance.
     */
    public static ConfigManager getInstance() {
        long beginTs = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void loadPrefs() {
        long beginTs = System.currentTimeMillis();
        // Prefs are read once per instance; calling loadPrefs again only repeats the token push
        // below.
        if (!prefsLoaded) {
            String token = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When the allowed key has never been written, the flag defaults to true.
            boolean allowed = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            cachedToken = token;
            this.allowed = allowed;
            lastChannel = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            useNetwork = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The override is restored only if its key exists; otherwise allowedOverride stays
            // null and getAllowed falls back to the allowed flag.
            if (prefs.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                allowedOverride = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            prefsLoaded = true;
        }
        // The token is pushed to the host config on every call, not only the first one, so calling
        // this after the host config exists still delivers a token read earlier.
        if (!TextUtils.isEmpty(cachedToken) && AppContext.getHostConfig() != null) {
            AppContext.getHostConfig().setToken(cachedToken);
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getAllowed() {
        long beginTs = System.currentTimeMillis();
        // The field is copied into a local once, so the null check and the unboxing read the same
        // value.
        Boolean allowedOverride = this.allowedOverride;
        if (allowedOverride != null) {
            boolean result = allowedOverride;
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs) > 1712717569255L) {
                System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        boolean allowed = this.allowed;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }

    public String getCachedToken() {
        long beginTs = System.currentTimeMillis();
        String result = cachedToken;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Marks the config as current for today; applyConfig calls it at the start of every successful
     * requestUpdate result.
     */
    public void markActive() {
        long beginTs = System.currentTimeMillis();
        active = true;
        // This time is what isSameDay compares against when deciding whether a new day has begun.
        lastActiveTime = System.currentTimeMillis();
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single writer for the cached config state, used by every success path; cached decides
     * whether the values are also written to prefs.
     */
    private void saveState(String token, boolean allowed, int channel, boolean debug, boolean cached, Boolean overrideValue) {
        long beginTs = System.currentTimeMillis();
        cachedToken = token;
        this.allowed = allowed;
        lastChannel = channel;
        // Reads the old useNetwork before it is replaced on the next lines. For example, with old
        // false, debug true and isAgreed() false, the AdConfigManager2 refresh runs and
        // reloadPending ends false; a later call with debug true again, useNetwork now true and
        // reloadPending false, does nothing here.
        if (debug && (!useNetwork || reloadPending)) {
            if (!AppContext.isAgreed()) {
                AdConfigManager2.getInstance().refreshConfig();
                reloadPending = false;
            } else {
                reloadPending = true;
            }
        }
        useNetwork = debug;
        allowedOverride = overrideValue;
        // An empty token leaves the host config's token as it was.
        if (!TextUtils.isEmpty(token) && AppContext.getHostConfig() != null) {
            AppContext.getHostConfig().setToken(token);
        }
        if (cached) {
            // An empty token is not written, so the token stored earlier stays in prefs and
            // loadPrefs will restore it next time.
            if (!TextUtils.isEmpty(token)) {
                prefs.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            }
            prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), allowed);
            prefs.saveInt(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), debug);
            // A null override is not written, and this method never removes the key, so an
            // override stored earlier survives and loadPrefs will restore it.
            if (overrideValue != null) {
                prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), overrideValue);
            }
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Formats both times with the same decoded pattern and compares the strings, so the two times
     * count as the same day exactly when the pattern gives equal text for both.
     */
    private boolean isSameDay(long ts1, long ts2) {
        long beginTs = System.currentTimeMillis();
        // A new formatter on each call; it is local, so concurrent calls never share one.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean result = sdf.format(ts1).equals(sdf.format(ts2));
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Runs from the post made in checkMidnightRefresh; it clears the flag before requestUpdate so
     * a later midnight check can schedule again.
     */
    private void clearMidnightFlag() {
        long beginTs = System.currentTimeMillis();
        midnightScheduled = false;
        requestUpdate();
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives one config to cb: from memory when active, from prefs or a status -1 object when
     * offline, status -2 when disabled; otherwise it stores cb and starts a fetch, and applyConfig
     * or the error path answers it later.
     */
    public void fetchConfig(int event, ConfigCallback cb) {
        long beginTs = System.currentTimeMillis();
        if (active) {
            // currentConfig is returned without checking it, so it holds whatever the last
            // applyConfig-route parse stored.
            cb.onConfig(currentConfig);
        } else {
            if (!DeviceInfoUtils.isNetworkConnected(AppBootstrap2.getApplication().getApplicationContext())) {
                // Offline, the last saved config is used if prefs hold one that parses; otherwise
                // a fresh ConfigData with status -1 tells the caller there is no network.
                ConfigData cached = readCachedConfig();
                if (cached == null) {
                    cached = new ConfigData();
                    cached.status = -1;
                }
                cb.onConfig(cached);
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569255L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (disabled) {
                ConfigData cached = new ConfigData();
                cached.status = -2;
                cb.onConfig(cached);
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569255L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // cb is answered later by applyConfig, by the 500 path in requestUpdate's error
            // listener, or by setEnabled(false).
            pendingCallback = cb;
            // The event code is passed on to onStateChanged, which may mark storage or foreground
            // as ready before requestUpdate runs.
            scheduleFetch(event);
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing true opens the ready gate and runs any put-off work; passing false disables the
     * manager for the rest of the instance and answers all waiting callers with status -2.
     */
    public void setEnabled(boolean allowed) {
        long beginTs = System.currentTimeMillis();
        if (allowed) {
            ready = true;
            // Requests queued by requestData while not ready are started now, but only if
            // foreground is already set; otherwise onStateChanged starts them later.
            if (pendingCallbacks && foreground) {
                loadFromServer();
            }
            // Runs even when loadFromServer was just started; requestUpdate has its own guard and
            // its own gates.
            requestUpdate();
        } else {
            disabled = true;
            BaseConfig conf = new BaseConfig();
            conf.status = -2;
            // Queued ResultCallbacks get the -2 result and the queue is emptied.
            notifyListeners(conf);

            ConfigData config = new ConfigData();
            config.status = -2;
            // The single ConfigCallback is answered and cleared, so a later fetchConfig answers -2
            // directly instead of waiting.
            ConfigCallback pendingCallback = this.pendingCallback;
            if (pendingCallback != null) {
                pendingCallback.onConfig(config);
                this.pendingCallback = null;
            }
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the state change to the main thread instead of running it inline, so onStateChanged
     * and the fetches it starts run there.
     */
    public void scheduleFetch(int event) {
        long beginTs = System.currentTimeMillis();
        ThreadUtils3.postToMain(() -> onStateChanged(event));
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Event 1 or 2 opens the storage gate and event 3 or 4 opens the foreground gate, each only
     * the first time; any other code does nothing.
     */
    private void onStateChanged(int event) {
        long beginTs = System.currentTimeMillis();
        if (event != 1 && event != 2) {
            if ((event == 3 || event == 4) && !foreground) {
                foreground = true;
                // Requests queued by requestData before foreground are started here, by the
                // privacy-accepted route if privacy is accepted, or by loadFromServer if ready is
                // set.
                if (pendingCallbacks) {
                    if (PrivacyManager.getInstance().isPrivacyAccepted()) {
                        loadRemoteConfig();
                    } else if (ready) {
                        loadFromServer();
                    }
                }
                requestUpdate();
            }
        } else if (!storageReady) {
            storageReady = true;
            requestUpdate();
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the server to load whatever key names and reports success or failure to callback;
     * without an application it returns with no callback at all.
     */
    public void loadByKey(String key, CompletionCallback callback) {
        long beginTs = System.currentTimeMillis();
        Application application = AppBootstrap2.getApplication();
        if (application == null) {
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs) > 1712717569255L) {
                System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The KeyedLoader is created on first use and reused by later calls.
        if (remoteLoader == null) {
            remoteLoader = new KeyedLoader(application);
        }
        remoteLoader.load(key, new Response.Listener<JSONObject>() {
            public void handleJson(JSONObject json) {
                long beginTs = System.currentTimeMillis();
                AdInit.logConditional(key, true);
                if (callback != null) {
                    // Success is reported with an empty message; the response body is not used.
                    callback.onComplete(true, "");
                }
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569252L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(JSONObject json) {
                long beginTs = System.currentTimeMillis();
                handleJson(json);
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569252L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long beginTs = System.currentTimeMillis();
                AdInit.logConditional(key, false);
                if (callback != null) {
                    // The message comes from VolleyError.getMessage(), which can be null.
                    callback.onComplete(false, error.getMessage());
                }
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569252L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ConfigData getConfig() {
        long beginTs = System.currentTimeMillis();
        ConfigData result = currentConfig;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sends one event report unless the current config limits which types may be sent.
     */
    public void report(int type, String value) {
        long beginTs = System.currentTimeMillis();
        Application application = AppBootstrap2.getApplication();
        if (application == null) {
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs) > 1712717569255L) {
                System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ConfigData config = this.currentConfig;
        if (config != null) {
            List<String> allowedTypes = config.allowedTypes;
            // Types are matched as strings: with allowedTypes ["1","3"], type 2 is not in the
            // list, so it is logged locally and not sent, while type 3 goes through. A null config
            // or an empty or null list lets every type through.
            if (allowedTypes != null && !allowedTypes.isEmpty() && !this.currentConfig.allowedTypes.contains(String.valueOf(type))) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdInit.logEventWithCode(type, value, true, false);
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569255L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // A new RemoteLoader is made for each report.
        new RemoteLoader(application).report(type, value);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike report, no allowedTypes filter is applied here.
     */
    public void reportType(int type) {
        long beginTs = System.currentTimeMillis();
        Application application = AppBootstrap2.getApplication();
        if (application == null) {
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs) > 1712717569255L) {
                System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        new RemoteLoader(application).reportType(type);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives callback a BaseConfig: from the cached fields when a token is known and no refresh is
     * forced, otherwise from one of the two request routes, or an immediate -1 or -2 status.
     */
    public void requestData(ResultCallback callback, boolean forceRefresh) {
        long beginTs = System.currentTimeMillis();
        if (forceRefresh || TextUtils.isEmpty(cachedToken)) {
            // Offline, the caller gets status -1 at once and is not queued.
            if (!DeviceInfoUtils.isNetworkConnected(AppBootstrap2.getApplication().getApplicationContext())) {
                BaseConfig conf = new BaseConfig();
                conf.status = -1;
                callback.onResult(conf);
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569255L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Privacy accepted: the callback is queued and answered by handleResult through
            // loadRemoteConfig.
            if (PrivacyManager.getInstance().isPrivacyAccepted()) {
                addListener(callback);
                // When the host config says skip, the callback stays queued and no load starts
                // from here.
                if (!AppContext.getHostConfig().isSkip()) {
                    // The validator switch lets the request go out before the app reaches the
                    // foreground; otherwise it is put off until event 3 or 4.
                    if (foreground || SdkSwitches.validator.isEnabled()) {
                        loadRemoteConfig();
                    } else {
                        pendingCallbacks = true;
                    }
                }
            } else {
                // Once disabled, this branch answers -2 at once and does not queue the callback.
                if (disabled) {
                    BaseConfig conf = new BaseConfig();
                    conf.status = -2;
                    callback.onResult(conf);
                    long endTs = System.currentTimeMillis();
                    if ((endTs - beginTs) > 1712717569255L) {
                        System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                addListener(callback);
                // Both gates open: the request goes out now, and handleLocalConfig answers the
                // queue.
                if (ready && foreground) {
                    loadFromServer();
                } else {
                    // Put off: setEnabled(true) or the first foreground event starts the load.
                    pendingCallbacks = true;
                    if (!ready) {
                        // While not ready, a user-info load is started; its listeners do nothing
                        // with the result.
                        ModuleManager.get(UserService.class).loadUserInfo(new Response.Listener<UserInfo>() {
                            public void handleUserInfo(UserInfo info) {
                                long beginTs = System.currentTimeMillis();
                                long endTs = System.currentTimeMillis();
                                if ((endTs - beginTs) > 1712717569252L) {
                                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onResponse(final UserInfo value) {
                                long beginTs = System.currentTimeMillis();
                                handleUserInfo(value);
                                long endTs = System.currentTimeMillis();
                                if ((endTs - beginTs) > 1712717569252L) {
                                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                long beginTs = System.currentTimeMillis();
                                long endTs = System.currentTimeMillis();
                                if ((endTs - beginTs) > 1712717569253L) {
                                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                    }
                }
            }
        } else {
            // Answered from memory with status 200 and no network: cachedToken, allowed,
            // lastChannel and useNetwork as they now stand in the fields.
            BaseConfig conf = new BaseConfig();
            conf.status = 200;
            conf.token = cachedToken;
            conf.allowed = allowed;
            conf.channel = lastChannel;
            conf.useNetwork = useNetwork;
            callback.onResult(conf);
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether to refresh now, later or not at all: nothing on the same active day, a
     * single delayed refresh in the first ten minutes after midnight, and an immediate
     * requestUpdate otherwise.
     */
    public void checkMidnightRefresh() {
        long beginTs = System.currentTimeMillis();
        // Already refreshed today: no request.
        if (active && isSameDay(System.currentTimeMillis(), lastActiveTime)) {
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs) > 1712717569255L) {
                System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The window is 00:00 to 00:10; outside it, control falls through to requestUpdate.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            if (minute <= 10) {
                // A delayed refresh is already posted for this window, so it only logs.
                if (midnightScheduled) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTs = System.currentTimeMillis();
                    if ((endTs - beginTs) > 1712717569255L) {
                        System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Spread the refresh after midnight by a per-device minute offset
                if (minuteOffset == 0) {
                    // The remainder is taken before Math.abs, so it lies in -9..9 and the result
                    // in 0..9; a hash of -23 gives -3 and then 3.
                    minuteOffset = Math.abs(DeviceInfo.getCachedOverride(AppBootstrap2.getApplication()).hashCode() % 10);
                }
                int second = Calendar.getInstance().get(Calendar.SECOND);
                // With the clock at minute 3 and offset 7, the delay is (7-3)*60*1000 = 240000 ms;
                // at minute 7 it is 0, and at minute 8 the offset has passed, so it is 0 as well.
                long delay = (minuteOffset < minute) ? 0 : (minuteOffset - minute) * 60L * 1000L;
                // The ternary already rules out a negative value; this clamp keeps that true if
                // the formula is changed.
                if (delay < 0) delay = 0;

                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + minute + StringDecoder.decode(new byte[]{}, new byte[]{}) + second);
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);

                // The flag is set right after the post, so any call made before the delay ends
                // takes the early return.
                mainHandler.postDelayed(() -> clearMidnightFlag(), delay);
                midnightScheduled = true;
                long endTs2 = System.currentTimeMillis();
                if ((endTs2 - beginTs) > 1712717569255L) {
                    System.out.println((endTs2 - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        requestUpdate();
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Refreshes currentConfig from the server when all three gates are open and no refresh is
     * running, unless the config was already applied today; success goes through applyConfig, and
     * failure retries once and then answers the pending ConfigCallback with 500.
     */
    public void requestUpdate() {
        long beginTs = System.currentTimeMillis();
        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A refresh already running will answer the pending callback itself.
        if (refreshing) {
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs) > 1712717569255L) {
                System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (active) {
            if (isSameDay(System.currentTimeMillis(), lastActiveTime)) {
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569255L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // A new day since the last success: active is dropped so that fetchConfig stops
            // serving the old config and the request below can go out.
            active = false;
        }
        // If any gate is closed, nothing is sent; the gate's setter calls requestUpdate again once
        // it opens.
        if (ready && storageReady && foreground) {
            // Set before the upload so that nested calls, such as setEnabled during a callback,
            // return early.
            refreshing = true;
            new ConfigFetcher(AppBootstrap2.getApplication().getApplicationContext()).uploadDeviceInfo(new Response.Listener<JSONObject>() {
                private void applyResult(final String adResult) {
                    long beginTs = System.currentTimeMillis();
                    // A non-empty result from ConfigLoader2 forces allowed to true before the
                    // config is applied.
                    if (!TextUtils.isEmpty(adResult)) {
                        currentConfig.allowed = true;
                    }
                    if (AppContext.getHostConfig().getConfig() != null) {
                        // With a host config loader, the apply waits for its onToggle, and
                        // refreshing stays set until that apply runs on the main thread.
                        AppContext.getHostConfig().getConfig().load(currentConfig, new Callbacks.ValueCallback2() {
                            @Override
                            public void onToggle(final boolean status) {
                                long beginTs = System.currentTimeMillis();
                                // The toggle value is stored on the config and also passed to
                                // applyConfig, which stores it in saveState as the allowed
                                // override.
                                currentConfig.enabledOverride = status;
                                ThreadUtils3.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        long beginTs = System.currentTimeMillis();
                                        applyConfig(currentConfig, status);
                                        long endTs = System.currentTimeMillis();
                                        if ((endTs - beginTs) > 1712717569251L) {
                                            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                                long endTs = System.currentTimeMillis();
                                if ((endTs - beginTs) > 1712717569251L) {
                                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                    } else {
                        // With no host config loader, the config is applied at once with no
                        // override.
                        applyConfig(currentConfig, null);
                    }
                    // The cast needs currentConfig to be an AdEventInfo at run time; it is logged
                    // whichever of the two apply paths was taken.
                    AdInit.logEventInfo((AdEventInfo) currentConfig, adResult);
                    long endTs = System.currentTimeMillis();
                    if ((endTs - beginTs) > 1712717569251L) {
                        System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleJson(JSONObject json) {
                    long beginTs = System.currentTimeMillis();
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
                    // currentConfig is replaced before the apply finishes, so getConfig may return
                    // the new object before applyConfig has run.
                    currentConfig = JsonDataParser.parseExtendedConfig(json);
                    currentConfig.status = 200;
                    reportConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), currentConfig.token, currentConfig.allowed, currentConfig.channel, currentConfig.useNetwork);
                    // The parsed config is applied only after ConfigLoader2 delivers its result.
                    ConfigLoader2.getInstance().load(AppBootstrap2.getApplication().getApplicationContext(), s -> applyResult(s));
                    long endTs = System.currentTimeMillis();
                    if ((endTs - beginTs) > 1712717569251L) {
                        System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onResponse(JSONObject json) {
                    long beginTs = System.currentTimeMillis();
                    handleJson(json);
                    long endTs = System.currentTimeMillis();
                    if ((endTs - beginTs) > 1712717569251L) {
                        System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long beginTs = System.currentTimeMillis();
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    logEvent(ConfigManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                    // refreshing is cleared first, so the retry below is not stopped by its own
                    // guard.
                    setRefreshing(ConfigManager.this, false);
                    // On the first failure, attempts goes from 0 to 1 and the request is sent once
                    // more; the pending callback keeps waiting for that retry.
                    if (getAttempts(ConfigManager.this) == 0) {
                        nextAttempt(ConfigManager.this);
                        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        requestUpdate();
                    } else if (getPendingCallback(ConfigManager.this) != null) {
                        ConfigData config = new ConfigData();
                        config.status = 500;
                        getPendingCallback(ConfigManager.this).onConfig(config);
                        setPendingCallback(ConfigManager.this, null);
                    }
                    long endTs = System.currentTimeMillis();
                    if ((endTs - beginTs) > 1712717569252L) {
                        System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers every queued ResultCallback with res and clears both the queue and the put-off flag.
     */
    private void notifyListeners(BaseConfig res) {
        long beginTs = System.currentTimeMillis();
        pendingCallbacks = false;
        // When privacy needs verification, a successful result whose isEnabled() is false takes
        // back privacy acceptance before the listeners are told.
        if (PrivacyManager.getInstance().needsVerification() && res.status == 200 && !res.isEnabled()) {
            PrivacyManager.getInstance().setPrivacyAccepted(false, true);
        }
        List<ResultCallback> listeners = pendingListeners;
        if (listeners != null) {
            // The loop walks a snapshot, so a callback added during the loop is not called, yet
            // the clear() below removes it.
            for (ResultCallback l : listeners) {
                l.onResult(res);
            }
            pendingListeners.clear();
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null callbacks are dropped; the list is made again only if it is missing.
     */
    private void addListener(ResultCallback l) {
        long beginTs = System.currentTimeMillis();
        if (l == null) {
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs) > 1712717569255L) {
                System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingListeners == null) {
            pendingListeners = new ArrayList<>();
        }
        pendingListeners.add(l);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Privacy-accepted route: posts device info, turns the reply into a BaseConfig and passes it
     * to deliverResult, which answers the queued listeners.
     */
    private void loadRemoteConfig() {
        long beginTs = System.currentTimeMillis();
        // A request is already running; the new listener, queued by the caller, is answered when
        // it ends.
        if (loadingRemote) {
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs) > 1712717569255L) {
                System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadingRemote = true;
        new RemoteLoader(AppBootstrap2.getApplication().getApplicationContext()).postDeviceInfo(new Response.Listener<JSONObject>() {
            private void applyResult(final BaseConfig conf, final String adResult) {
                long beginTs = System.currentTimeMillis();
                // A non-empty ConfigLoader2 result forces allowed to true, as in requestUpdate.
                if (!TextUtils.isEmpty(adResult)) {
                    conf.allowed = true;
                }
                deliverResultFor(ConfigManager.this, conf);
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569253L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleJson(JSONObject json) {
                long beginTs = System.currentTimeMillis();
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
                final BaseConfig conf = JsonDataParser.parseBaseConfig(json);
                // Status 200 is set on the parsed object, since notifyListeners and the callers
                // read success from it.
                conf.status = 200;
                String token = conf.token;
                boolean allowed = conf.allowed;
                reportConfigFor(ConfigManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}), token, allowed, conf.channel, conf.useNetwork);
                // In a valid validator environment, the ConfigLoader2 step is skipped and the
                // config is delivered as parsed.
                if (SdkSwitches.validator.isValidEnv()) {
                    deliverResultFor(ConfigManager.this, conf);
                } else {
                    ConfigLoader2.getInstance().load(AppBootstrap2.getApplication().getApplicationContext(), s -> applyResult(conf, s));
                }
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569253L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(JSONObject json) {
                long beginTs = System.currentTimeMillis();
                handleJson(json);
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569253L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long beginTs = System.currentTimeMillis();
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                logEvent(ConfigManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                // First failure: the counter goes from 0 to 1, and the guard is cleared before
                // retrying so the retry is not stopped by it.
                if (getPrimaryRetries(ConfigManager.this) == 0) {
                    getAndIncrementPrimary(ConfigManager.this);
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    setLoadingRemote(ConfigManager.this, false);
                    triggerLoadRemoteConfig(ConfigManager.this);
                } else {
                    // Later failures answer the queue with 500 and free the guard for the next
                    // requestData.
                    BaseConfig conf = new BaseConfig();
                    conf.status = 500;
                    notifyListenersFor(ConfigManager.this, conf);
                    setLoadingRemote(ConfigManager.this, false);
                }
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569253L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes a BaseConfig to handleResult, either at once with no override or after the host
     * config loader's toggle, which ToggleListener applies on the main thread.
     */
    private void deliverResult(final BaseConfig res) {
        long beginTs = System.currentTimeMillis();
        if (AppContext.getHostConfig().getConfig() != null) {
            AppContext.getHostConfig().getConfig().load(res, new ToggleListener(this, res));
        } else {
            handleResult(res, null);
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final step of the privacy-accepted route: it stores the state, records the timeout, answers
     * the listeners and frees the route's guard.
     */
    private void handleResult(BaseConfig conf, Boolean tokenValid) {
        long beginTs = System.currentTimeMillis();
        String token = conf.token;
        boolean allowed = conf.allowed;
        int channel = conf.channel;
        boolean debug = conf.useNetwork;
        // cached is !allowed, so prefs are written only when the result is not allowed; an allowed
        // result changes the fields but leaves what prefs hold from before.
        saveState(token, allowed, channel, debug, !allowed, tokenValid);
        // The config's timeoutMillis is passed to DeviceRiskManager.recordTimestamp.
        DeviceRiskManager.recordTimestamp(conf.timeoutMillis);
        notifyListeners(conf);
        // The guard is cleared only after the listeners have been called, so a requestData made
        // from inside a listener is queued and not started here.
        loadingRemote = false;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Route used while privacy is not accepted: uploads device info, and RemoteConfigHandler turns
     * the reply into a config passed to handleLocalConfig.
     */
    private void loadFromServer() {
        long beginTs = System.currentTimeMillis();
        if (loading) {
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs) > 1712717569255L) {
                System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loading = true;
        new ConfigFetcher(AppBootstrap2.getApplication().getApplicationContext()).uploadDeviceInfo(new RemoteConfigHandler(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long beginTs = System.currentTimeMillis();
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                logEvent(ConfigManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                // First failure retries once, with the same order as loadRemoteConfig: raise the
                // counter, clear the guard, then call again.
                if (getFallbackRetries(ConfigManager.this) == 0) {
                    getAndIncrementFallback(ConfigManager.this);
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    setLoading(ConfigManager.this, false);
                    triggerLoadFromServer(ConfigManager.this);
                } else {
                    BaseConfig conf = new BaseConfig();
                    conf.status = 500;
                    notifyListenersFor(ConfigManager.this, conf);
                    setLoading(ConfigManager.this, false);
                }
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569254L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the saved ConfigData from prefs, or null when the stored text is empty or cannot be
     * parsed; fetchConfig uses it when offline.
     */
    private ConfigData readCachedConfig() {
        long beginTs = System.currentTimeMillis();
        try {
            String json = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(json)) {
                ConfigData data = JSON.parseObject(json, ConfigData.class);
                long endTs = System.currentTimeMillis();
                if ((endTs - beginTs) > 1712717569255L) {
                    System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return data;
            }
        } catch (Exception e) {
            // Any parse failure gives null, so fetchConfig falls back to a status -1 object.
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs) > 1712717569255L) {
                System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Reports whether saveLoadedFlag has ever run; false when the key has never been written.
     */
    public boolean readLoadedFlag() {
        long beginTs = System.currentTimeMillis();
        boolean result = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * JSON.toJSONString runs inside the task, so the config is serialized when the task runs, not
     * when this method is called.
     */
    private void saveConfigAsync(final ConfigData data) {
        long beginTs = System.currentTimeMillis();
        ThreadUtils3.executeTask(() -> {
            long beginTs1 = System.currentTimeMillis();
            getPrefs(ConfigManager.this).saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(data));
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs1) > 1712717569252L) {
                System.out.println((endTs - beginTs1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long endTs1 = System.currentTimeMillis();
        if ((endTs1 - beginTs) > 1712717569255L) {
            System.out.println((endTs1 - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes true and nothing in this class writes false, so once set, readLoadedFlag returns true
     * from then on.
     */
    private void saveLoadedFlag() {
        long beginTs = System.currentTimeMillis();
        prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final step of loadFromServer: it hands the config to SessionManager2, stores it, sets the
     * user id, answers the queued listeners and frees the loading guard.
     */
    private void handleLocalConfig(ConfigData config, Boolean tokenValid) {
        long beginTs = System.currentTimeMillis();
        SessionManager2.getInstance().handleResponse(config);
        saveLoadedFlag();
        String token = config.token;
        boolean allowed = config.allowed;
        int channel = config.channel;
        boolean debug = config.useNetwork;
        // As in handleResult, prefs are written only when allowed is false.
        saveState(token, allowed, channel, debug, !allowed, tokenValid);
        UserService userService = ModuleManager.get(UserService.class);
        // The user id is set only when the UserService module and the nested object both exist.
        if (userService != null && config.nested != null) {
            userService.setUserId(config.nested.userId);
        }
        notifyListeners(config);
        // The guard is cleared after the listeners run, so a request made inside a listener is
        // queued and not started again here.
        loading = false;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final step of requestUpdate: it marks today as done, stores and saves the config, answers
     * the single ConfigCallback and ends the refresh.
     */
    private void applyConfig(ConfigData config, Boolean tokenValid) {
        long beginTs = System.currentTimeMillis();
        // Marked through getInstance, which returns this same singleton, so isSameDay checks later
        // in the day skip new requests.
        getInstance().markActive();
        SessionManager2.getInstance().handleResponse(config);
        // Unlike the other two routes, this one always writes to prefs.
        saveState(config.token, config.allowed, config.channel, config.useNetwork, true, tokenValid);
        saveLoadedFlag();
        UserService userService = ModuleManager.get(UserService.class);
        if (userService != null && config.nested != null) {
            userService.setUserId(config.nested.userId);
        }
        // The callback is copied before it is called and then cleared, so one result answers it
        // exactly once.
        ConfigCallback pendingCallback = this.pendingCallback;
        if (pendingCallback != null) {
            pendingCallback.onConfig(config);
            this.pendingCallback = null;
        }
        // refreshing is cleared before refreshIfNeeded and the async save, so the next
        // requestUpdate is allowed as soon as this returns.
        refreshing = false;
        refreshIfNeeded();
        saveConfigAsync(config);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When getAllowed() is false, including through the override, it asks AdSourceManager to
     * initialise its sources; when it is true it does nothing.
     */
    private void refreshIfNeeded() {
        long beginTs = System.currentTimeMillis();
        if (getAllowed()) {
            long endTs = System.currentTimeMillis();
            if ((endTs - beginTs) > 1712717569255L) {
                System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (AppContext.getHostConfig() != null) {
            AdSourceManager.getInstance(AppContext.getHostConfig()).initializeSources();
        }
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds one analytics event from the fetched values and sends it through Analytics and the
     * info log.
     */
    private void reportConfig(String event, String token, boolean allowed, int channel, boolean debug) {
        long beginTs = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), allowed);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), debug);
        } catch (JSONException e) {
            // A failed put only prints the trace; the event is still sent with the fields added so
            // far.
            e.printStackTrace();
        }
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
        Analytics.getInstance(AppBootstrap2.getApplication()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void recordEvent(String event, String message) {
        long beginTs = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // A null message is replaced by a decoded default before it is put into the event.
            String eventMessage = message == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : message;
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
        Analytics.getInstance(AppBootstrap2.getApplication()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static helpers below let the nested listener classes read and change this instance's private
     * state and run its private steps.
     */
    public static void logEvent(ConfigManager cm, String eventName, String message) {
        long beginTs = System.currentTimeMillis();
        cm.recordEvent(eventName, message);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value that was set, so a call can be used as an expression.
     */
    public static boolean setLoading(ConfigManager cm, boolean value) {
        long beginTs = System.currentTimeMillis();
        cm.loading = value;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static int getPrimaryRetries(ConfigManager cm) {
        long beginTs = System.currentTimeMillis();
        int result = cm.primaryRetries;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Post-increment: with fallbackRetries at 0 it returns 0 and leaves 1, which is what the error
     * listener's retry check depends on.
     */
    public static int getAndIncrementFallback(ConfigManager cm) {
        long beginTs = System.currentTimeMillis();
        int result = cm.fallbackRetries++;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean setLoadingRemote(ConfigManager cm, boolean value) {
        long beginTs = System.currentTimeMillis();
        cm.loadingRemote = value;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Same post-increment rule as the fallback counter, for the privacy-accepted route.
     */
    public static int getAndIncrementPrimary(ConfigManager cm) {
        long beginTs = System.currentTimeMillis();
        int result = cm.primaryRetries++;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static SharedPrefs getPrefs(ConfigManager cm) {
        long beginTs = System.currentTimeMillis();
        SharedPrefs result = cm.prefs;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void triggerLoadFromServer(ConfigManager cm) {
        long beginTs = System.currentTimeMillis();
        cm.loadFromServer();
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void triggerLoadRemoteConfig(ConfigManager cm) {
        long beginTs = System.currentTimeMillis();
        cm.loadRemoteConfig();
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getAttempts(ConfigManager cm) {
        long beginTs = System.currentTimeMillis();
        int result = cm.attempts;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getFallbackRetries(ConfigManager cm) {
        long beginTs = System.currentTimeMillis();
        int result = cm.fallbackRetries;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same post-increment rule, for requestUpdate's retry counter.
     */
    public static int nextAttempt(ConfigManager cm) {
        long beginTs = System.currentTimeMillis();
        int result = cm.attempts++;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static ConfigData getCurrentConfig(ConfigManager cm) {
        long beginTs = System.currentTimeMillis();
        ConfigData result = cm.currentConfig;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Replaces currentConfig with no other state change; fetchConfig and getConfig return whatever
     * it holds.
     */
    public static ConfigData setCurrentConfig(ConfigManager cm, ConfigData value) {
        long beginTs = System.currentTimeMillis();
        cm.currentConfig = value;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean setRefreshing(ConfigManager cm, boolean value) {
        long beginTs = System.currentTimeMillis();
        cm.refreshing = value;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static ConfigCallback getPendingCallback(ConfigManager cm) {
        long beginTs = System.currentTimeMillis();
        ConfigCallback result = cm.pendingCallback;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static ConfigCallback setPendingCallback(ConfigManager cm, ConfigCallback cb) {
        long beginTs = System.currentTimeMillis();
        cm.pendingCallback = cb;
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cb;
    }

    public static void notifyListenersFor(ConfigManager cm, BaseConfig res) {
        long beginTs = System.currentTimeMillis();
        cm.notifyListeners(res);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the final requestUpdate step with the toggle value as override, or null.
     */
    public static void applyConfigFor(ConfigManager cm, ConfigData config, Boolean tokenValid) {
        long beginTs = System.currentTimeMillis();
        cm.applyConfig(config, tokenValid);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyResultFor(ConfigManager cm, BaseConfig res, Boolean tokenValid) {
        long beginTs = System.currentTimeMillis();
        cm.handleResult(res, tokenValid);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportConfigFor(ConfigManager cm, String event, String token, boolean allowed, int channel, boolean useNetwork) {
        long beginTs = System.currentTimeMillis();
        cm.reportConfig(event, token, allowed, channel, useNetwork);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the final loadFromServer step; RemoteConfigHandler's paths call it.
     */
    public static void handleLocalConfigFor(ConfigManager cm, ConfigData config, Boolean tokenValid) {
        long beginTs = System.currentTimeMillis();
        cm.handleLocalConfig(config, tokenValid);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void deliverResultFor(ConfigManager cm, BaseConfig res) {
        long beginTs = System.currentTimeMillis();
        cm.deliverResult(res);
        long endTs = System.currentTimeMillis();
        if ((endTs - beginTs) > 1712717569255L) {
            System.out.println((endTs - beginTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for loadFromServer: it parses the reply as extended config, waits for
     * ConfigLoader2, then applies the config through handleLocalConfig directly or after the host
     * config's toggle.
     */
    public static class RemoteConfigHandler implements Response.Listener {

        public final ConfigManager configManager;

        public RemoteConfigHandler(ConfigManager configManager) {
            this.configManager = configManager;
        }

        /**
         * A non-empty loader result forces allowed to true, as on the other two routes.
         */
        private void applyResult(AdEventInfo configData, String idfa) {
            long l1 = System.currentTimeMillis();
            if (!TextUtils.isEmpty(idfa)) {
                configData.allowed = true;
            }

            // This route reads the host config from AppBootstrap2, while deliverResult and
            // requestUpdate read it from AppContext.
            if (AppBootstrap2.getHostConfig().getConfig() != null) {
                AppBootstrap2.getHostConfig().getConfig().load(configData,
                        new RemoteConfigHandler.ToggleCallbackListener(this, configData));
            } else {
                ConfigManager.handleLocalConfigFor(configManager, configData, null);
            }
            long l = System.currentTimeMillis();
            if (l - l1 > 1712717569254L) {
                System.out.println(l - l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void onResponse(Object param) {
            long l = System.currentTimeMillis();
            // The raw Listener gets an Object, and the cast expects the JSONObject the fetcher
            // delivers; anything else throws ClassCastException.
            handleJson((JSONObject) param);
            long l2 = System.currentTimeMillis();
            if (l2 - l > 1712717569254L) {
                System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void handleJson(JSONObject response) {
            long l4 = System.currentTimeMillis();
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            AdEventInfo configData = JsonDataParser.parseExtendedConfig(response);
            // Status 200 marks the parsed config as successful for notifyListeners and its
            // callers.
            configData.status = 200;
            String name = configData.token;
            boolean enabled = configData.allowed;
            ConfigManager.reportConfigFor(configManager, StringDecoder.decode(new byte[]{}, new byte[]{}), name, enabled,
                    configData.channel, configData.useNetwork);
            // The config is applied only when ConfigLoader2 calls back, so until then the loading
            // guard stays set.
            ConfigLoader2.getInstance().load(AppBootstrap2.getApplication()
                    .getApplicationContext(),
                    idfa -> applyResult(configData, idfa));
            long l = System.currentTimeMillis();
            if (l - l4 > 1712717569254L) {
                System.out.println(l - l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Receives the host config's toggle for this route, stores it on the config and posts the
         * final step to the main thread.
         */
        public static class ToggleCallbackListener implements Callbacks.ValueCallback2 {
            public final RemoteConfigHandler handler;
            public final AdEventInfo configData;

            public ToggleCallbackListener(RemoteConfigHandler handler,
                                                                            AdEventInfo configData) {
                this.handler = handler;
                this.configData = configData;
            }

            @Override
            public void onToggle(boolean value) {
                long l = System.currentTimeMillis();
                configData.enabledOverride = value;

                //主线程
                ThreadUtils3.postToMain(new RemoteConfigHandler.ToggleCallbackListener.NestedStateApplyTask(this, value));
                long l2 = System.currentTimeMillis();
                if (l2 - l > 1712717569254L) {
                    System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * Main-thread step that calls handleLocalConfig with the toggle value as the allowed
             * override.
             */
            public static class NestedStateApplyTask implements Runnable {
                public final RemoteConfigHandler.ToggleCallbackListener listener;
                public final boolean enabled;

                public NestedStateApplyTask(
                        RemoteConfigHandler.ToggleCallbackListener listener, boolean enabled) {
                    this.listener = listener;
                    this.enabled = enabled;
                }

                @Override
                public void run() {
                    long l3 = System.currentTimeMillis();
                    ConfigManager.handleLocalConfigFor(listener.handler.configManager, listener.configData, enabled);
                    long l = System.currentTimeMillis();
                    if (l - l3 > 1712717569254L) {
                        System.out.println(l - l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }
        }
    }

    /**
     * Toggle listener for the privacy-accepted route: it records the value on the BaseConfig and
     * posts handleResult to the main thread.
     */
    public static class ToggleListener implements Callbacks.ValueCallback2 {

        public final ConfigManager configManager;
        public final BaseConfig config;

        public ToggleListener(ConfigManager configManager, BaseConfig config) {
            this.configManager = configManager;
            this.config = config;
        }

        @Override
        public void onToggle(boolean value) {
            long l = System.currentTimeMillis();
            // The value is written to the config before the post, so it is already set when
            // listeners read the config.
            config.enabledOverride = value;
            ThreadUtils3.postToMain(new ToggleListener.StateApplyTask(this, value));
            long l3 = System.currentTimeMillis();
            if (l3 - l > 1712717569253L) {
                System.out.println(l3 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Main-thread step that finishes the privacy-accepted route through handleResult with the
         * toggle value as override.
         */
        public static class StateApplyTask implements Runnable {
            public final ToggleListener listener;
            public final boolean enabled;

            public StateApplyTask(ToggleListener listener, boolean enabled) {
                this.listener = listener;
                this.enabled = enabled;
            }

            @Override
            public void run() {
                long l3 = System.currentTimeMillis();
                ConfigManager.applyResultFor(listener.configManager, listener.config, enabled);
                long l = System.currentTimeMillis();
                if (l - l3 > 1712717569253L) {
                    System.out.println(l - l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
