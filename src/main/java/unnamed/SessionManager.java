/*
 * Obtains a device query ID from Main and ties it to an account. init keeps the Application;
 * refresh, or initialize directly, configures the SDK and asks asynchronously for the ID.
 * handleQueryId then validates the ID, retries once, switches the stored account and reports the
 * outcome to the host config's listener. While user info is missing, the account waits in
 * pendingAccount until refresh runs processPendingAccount. A successful user-info fetch saves the
 * account ID in SharedPrefs, and a failed one is only logged.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class SessionManager implements com.syvetor.basis.componentprovider.sdk.ISessionProvider {
    /**
     * Volatile so that the double-checked locking in getInstance() publishes a fully built
     * instance.
     */
    private static volatile SessionManager instance;
    private Context appContext;
    /**
     * Set by switchAccount while the user info is null; processPendingAccount consumes it once.
     */
    private String pendingAccount;
    /**
     * Count of invalid query IDs seen. It is only incremented, so this instance makes at most one
     * retry.
     */
    private int loginAttempts = 0;
    public void processPendingAccount() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingAccount)) {
            requestUserInfo(pendingAccount);
            // Cleared after the request so that a later refresh does not fetch the same account
            // again.
            pendingAccount = null;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569318L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only an account that differs from the store's current ID is added; the same ID just logs a
     * warning. If there is no user info yet, the fetch is deferred through pendingAccount instead
     * of being sent now.
     */
    private void switchAccount(String account) {
        long startTime = System.currentTimeMillis();
        if (!account.equals(AppBootstrap2.getStore().getCurrentId())) {
            AppBootstrap2.addStoreItem(account);
            if (ModuleManager.get(UserService.class).getUserInfo() == null) {
                pendingAccount = account;
                AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712717569318L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            requestUserInfo(account);
        } else {
            AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569318L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asynchronous and returns at once. The success callback passes only the account ID on to
     * saveUserInfo, and errors are logged with the network response and not retried.
     */
    private void requestUserInfo(String account) {
        long startTime = System.currentTimeMillis();
        ModuleManager.get(UserService.class).fetchUserInfo(account, 
                (JSONObject info) -> {
                    saveUserInfo(account, info);
                }, 
                (VolleyError error) -> {
                    long errorTime = System.currentTimeMillis();
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
                    long errorDuration = System.currentTimeMillis() - errorTime;
                    if (errorDuration > 1712717569318L) {
                        System.out.println(errorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1712717569318L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback from requestQueryId. Validity examples: null, empty, "   " and " 000 " are invalid,
     * because after trim nothing but '0' remains; "0a0" is valid.
     */
    private void handleQueryId(String queryID) {
        long startTime = System.currentTimeMillis();
        // An ID made only of zeros counts as invalid
        boolean isValid = !TextUtils.isEmpty(queryID) && queryID.trim().chars().anyMatch(c -> c != '0');
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), 
            StringDecoder.decode(new byte[]{}, new byte[]{}) + queryID);
        if (!isValid) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            if (AppBootstrap2.isDebugMode() && DeviceInfo2.isNetworkConnected(appContext)) {
                ToastUtil.showToastWithDuration(appContext, message, true);
            }
            // The first invalid ID (attempts becomes 1) retries and returns without notifying the
            // listener. A second one (attempts becomes 2) falls through and reports false.
            loginAttempts++;
            if (loginAttempts <= 1) {
                requestQueryId();
                long retryDuration = System.currentTimeMillis() - startTime;
                if (retryDuration > 1712717569318L) {
                    System.out.println(retryDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            switchAccount(queryID);
        }
        // Reached for a valid ID or once the retry is used up. The ID passed on is read from the
        // store after switchAccount has run.
        ResultListener3 listener = AppBootstrap2.getHostConfig().getListener();
        if (listener != null) {
            listener.onResult(isValid, AppBootstrap2.getStore().getCurrentId());
        }
        AdInit.logVersionFlag(isValid);
        long totalDuration = System.currentTimeMillis() - startTime;
        if (totalDuration > 1712717569318L) {
            System.out.println(totalDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the single instance lazily, locking only while it is still null.
     */
    public static SessionManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        SessionManager result = instance;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569318L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void requestQueryId() {
        long startTime = System.currentTimeMillis();
        // The ID arrives through the callback rather than a return value, so handleQueryId runs
        // later.
        Main.getQueryID(appContext, AppBootstrap2.getHostToken(), null, 1, 
                (String queryID) -> {
                    handleQueryId(queryID);
                });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569318L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveUserInfo(String userId, JSONObject userInfo) {
        long startTime = System.currentTimeMillis();
        // Only userId is written; the userInfo argument is not used.
        new SharedPrefs(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569318L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Keeps the application; the device session starts with {@link #refresh()}, once the SDK is started. */
    @Override
    public void init(Application app) {
        this.appContext = app;
    }

    /** (Re)starts the device session with the SDK's host config, then the account that waited for the user info. */
    @Override
    public void refresh() {
        // The cast holds because init and initialize store only the Application they receive.
        initialize((Application) appContext, AppBootstrap2.getHostConfig());
        processPendingAccount();
    }

    public void initialize(Application app, AdConfig4 config) {
        long startTime = System.currentTimeMillis();
        String userAgent = config.getUserAgentOrDefault();
        // Without a user agent the listener gets false with a null ID and nothing else runs;
        // appContext, the SDK and the query-ID request are left untouched.
        if (TextUtils.isEmpty(userAgent)) {
            ResultListener3 listener = config.getListener();
            if (listener != null) {
                listener.onResult(false, null);
            }
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712717569318L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.appContext = app;
        String savedId = new SharedPrefs(app, StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A previously saved ID is put back into the store before the SDK is initialized.
        if (!TextUtils.isEmpty(savedId)) {
            AppBootstrap2.addStoreItem(savedId);
        }
        // SDK setup runs before requestQueryId below, which calls Main.getQueryID.
        Main.init(app, userAgent);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestQueryId();
        long totalDuration = System.currentTimeMillis() - startTime;
        if (totalDuration > 1712717569318L) {
            System.out.println(totalDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
