/*
 * Manages a single, lazily created consent state for the app. It loads a persisted flag and a
 * policy URL from preferences at construction, and decides whether to show the privacy dialog. It
 * also fetches the policy document and tears the app down on logout. requestPrivacy is the main
 * entry: it picks a path from session state, host config and a cached token, and may first request
 * config asynchronously. Dialog outcomes feed back through setLoggedOut and setPrivacyAccepted,
 * and are reported to the caller through PolicyCallback.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

public class PrivacyManager {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads, and only one instance is ever created.
     */
    private static volatile PrivacyManager instance;
    private SharedPrefs preferences;
    /**
     * Held only in memory and starts as false in every process, unlike loggedOut and policyUrl,
     * which the constructor restores from preferences.
     */
    private boolean privacyAccepted = false;
    private String policyUrl;
    private String cachedId;
    private boolean loggedOut;
    private ConfigManager accountManager = ConfigManager.getInstance();

    /**
     * Runs once, through getInstance. It reads the persisted flag, defaulting to false, and the
     * stored policy URL, so later calls use these fields without touching storage.
     */
    private PrivacyManager() {
       Application app = AppBootstrap2.getApplication();
       preferences = new SharedPrefs(app, StringDecoder.decode(new byte[]{}, new byte[]{}));
       loggedOut = preferences.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
       policyUrl = preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static PrivacyManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Persisting the flag means the next process's constructor restores it as true; from then on,
     * requestPrivacy completes at once and needsConsent returns false.
     */
    private void setLoggedOut() {
        loggedOut = true;
        preferences.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Clears the persisted flag and stored string, resets and releases the session, then closes
     * every activity before the delayed exit.
     */
    private void logout(Activity activity) {
        preferences.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        preferences.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        LogoutTipActivity.logoutOperating(activity);
        SessionManager2.getInstance().setTipShown(false);
        SessionManager2.getInstance().release(false);
        ActivityUtils.finishAllActivities();
        // Terminate the process shortly after all activities have been closed
        ThreadUtils3.postMainDelayed(() -> System.exit(0), 100);
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }
    /**
     * Only a change from true to false does any work. For example, (previous true, accepted false)
     * re-initializes analytics with false. Every other combination just stores the new value.
     */
    public void setPrivacyAccepted(boolean accepted, boolean refresh) {
        boolean last = privacyAccepted;
        privacyAccepted = accepted;
        if (last && !accepted) {
            AnalyticsStore.getInstance().initialize(accepted);
            Analytics.getInstance(AppBootstrap2.getApplication()).flushPending(accepted);
            // Config is requested only when the caller asks for a refresh and config has not
            // already been loaded.
            if (refresh && !ConfigManager.getInstance().readLoadedFlag()) {
                ConfigManager.getInstance().requestData(new ResultCallback() {
                }, true);
            }
        }
    }

    public boolean isPrivacyAccepted() {
       return privacyAccepted;
    }

    public void fetchPolicy(Activity activity) {
        StandardChecker.markItemDone(1);
        // Uses the URL restored at construction or stored by the last response; the error handler
        // does nothing, so the URL then stays unchanged.
        ApiClient4.getInstance().requestJson(policyUrl, response -> handlePolicyResponse(activity, response), error -> {
        });
    }

    /**
     * A set flag wins first. Otherwise the config's enabled state decides only when verification
     * is needed, and without verification consent is always needed.
     */
    public boolean needsConsent(BaseConfig config) {
        if (loggedOut) {
            return false;
        } else if (needsVerification()) {
            return config.isEnabled();
        } else {
            return true;
        }
    }
    public void showRevokeDialog(Activity activity) {
       RevokePrivacyPolicyDialog.show(activity, () -> {

       }, new Runnable() {
           @Override
           public void run() {
               AdConfig4 cfg = AppBootstrap2.getHostConfig();
               if (cfg != null && cfg.getCallback() != null) {
                   cfg.getCallback().onFinish();
               }
               performLogout(PrivacyManager.this, activity);
           }
       });
    }

    /**
     * Without host config, verification is always needed. A cached token matching a white-list
     * entry skips it; otherwise it depends on the retry count. For example, a count of 3 with an
     * unlisted token returns false.
     */
    public boolean needsVerification() {
        AdConfig4 cfg = AppBootstrap2.getHostConfig();
        if (cfg == null) return true;
        // Tokens on the white list never need verification
        if (cfg.getWhiteList() != null && !TextUtils.isEmpty(accountManager.getCachedToken())) {
            for (String code : cfg.getWhiteList()) {
                if (accountManager.getCachedToken().equals(code)) return false;
            }
        }
        return cfg.getRetryCount() == 0;
    }

    /**
     * Generated lazily: an empty stored value triggers generation and persistence, so later calls
     * and later processes return the same ID.
     */
    public String getDeviceId() {
       if (TextUtils.isEmpty(cachedId = preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
           cachedId = IdGenerator.generateUniqueId();
           preferences.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
       }
        return cachedId;
    }

    public int getPolicyVersion() {
        return 0;
    }

    /**
     * Checks run in priority order: an already shown tip reattaches the session, a set flag
     * completes at once, and fixed host config always shows the dialog.
     */
    public void requestPrivacy(Activity activity, PolicyCallback callback) {
        if (SessionManager2.getInstance().getTipShown()) {
            SessionManager2.getInstance().attach(activity, callback);
        } else if (loggedOut) {
            callback.onComplete();
        } else if (AppBootstrap2.getHostConfig().isFixed()) {
            showPrivacyDialog(activity, callback);
            DeviceRiskManager.recordTimestamp(2000);
        } else if (!TextUtils.isEmpty(accountManager.getCachedToken())) {
            if (needsVerification()) {
                if (accountManager.getAllowed()) {
                    showPrivacyDialog(activity, callback);
                } else {
                    setLoggedOut();
                    callback.onComplete();
                }
            } else {
                showPrivacyDialog(activity, callback);
            }
        } else {
            // With no cached token, config is fetched first, and the same decision uses
            // config.isEnabled() instead of the allowed flag.
            accountManager.requestData(new ResultCallback() {

                @Override
                public void onResult(BaseConfig config) {
                    if (needsVerification()) {
                        if (config.isEnabled()) {
                            showPrivacyDialog(activity, callback);
                        } else {
                            setLoggedOut();
                            callback.onComplete();
                        }
                    } else {
                        showPrivacyDialog(activity, callback);
                    }
                }
            }, false);
        }
    }

    /**
     * A valid session reattaches the callback. Otherwise the dialog reports status 0 before
     * showing, status 1 and completion from its first action, and only status 2 from its second.
     */
    private void showPrivacyDialog(Activity activity, PolicyCallback callback) {
       SessionManager2.getInstance().checkAndRun(new Callback2() {
           @Override
           public void onResult(boolean isValid) {
               if (isValid) {
                   SessionManager2.getInstance().attach(activity, callback);
               } else {
                   PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                   callback.onStatus(0);
                   dialog.show(new Runnable() {
                       @Override
                       public void run() {
                           setLoggedOut();
                           setPrivacyAccepted(false, true);
                           callback.onStatus(1);
                           callback.onComplete();
                       }
                   }, new Runnable() {
                       @Override
                       public void run() {
                           callback.onStatus(2);
                       }
                   });
               }
           }

           @Override
           public void onError() {
           }
       });
    }

    /**
     * The response overwrites policyUrl in memory and in storage. optString yields an empty string
     * for a missing key, which is then stored. The change dialog appears only when the boolean
     * field is true.
     */
    private void handlePolicyResponse(Activity activity, JSONObject response) {
       boolean update = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
       String url = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
       String message = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
       policyUrl = url;
       if (update) {
           PrivacyPolicyVChangeDialog.show(activity, message);
       }
       preferences.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
    }

    /**
     * These static bridges let callers such as the anonymous Runnable in showRevokeDialog reach
     * private instance methods.
     */
    public static void performLogout(PrivacyManager privacyManager, Activity activity) {
       privacyManager.logout(activity);
    }

    public static void markLoggedOut(PrivacyManager privacyManager) {
        privacyManager.setLoggedOut();
    }

   public static void showPrivacyDialogFor(PrivacyManager privacyManager, Activity activity, PolicyCallback callback) {
        privacyManager.showPrivacyDialog(activity, callback);
   }

}
