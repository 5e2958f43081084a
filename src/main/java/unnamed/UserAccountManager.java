/*
 * Keeps one process-wide login obtained from the server and one user profile, and serves them
 * through the account and user provider interfaces. The first login() that finds no in-memory
 * login starts a single AuthRequestManager request; later callers wait in pendingCallbacks. The
 * response or error is posted back through MainThreadRunner, which stores the login in MMKV under
 * a key built from the device identifier and drains the queue. Both login and profile are cached
 * in fields and lazily reread from MMKV; onLogout removes the stored login and resets the fields.
 * It also passes third-party and Alipay authorization through, tracks login credential changes in
 * Sensors analytics and restores a session token.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UserAccountManager implements com.syvetor.basis.componentprovider.account.IAccountProvider,
        com.syvetor.basis.componentprovider.user.IUserProvider {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UserAccountManager instance;
    private UserProfile userProfile;
    private UserInfo2 loginInfo;
    /**
     * A plain ArrayList. Every read and write goes through MainThreadRunner (fetchLoginInfo, the
     * response and error handlers, removeCallback), which keeps access on one thread.
     */
    private List<LoginCallback2> pendingCallbacks = new ArrayList<>();
    /**
     * True while one login request is in flight. Each completion path (success, Volley error,
     * synchronous throw) resets it.
     */
    private AtomicBoolean requestInProgress = new AtomicBoolean(false);
    private final IPushService pushService;
    /**
     * Maps a caller's Boolean callback to the LoginCallback2 wrapper queued for it, so
     * removeCallback can find and drop the wrapper.
     */
    private final Map<ResultCallback3<Boolean>, LoginCallback2> loginResultCallbacks = new HashMap<>();
    /**
     * Set only when an Alipay authorization succeeds and cleared on logout; kept in memory only.
     */
    private String aliUserId;
    /**
     * Preference key for the last login credential recorded by trackLogin and read by
     * getCurrentUserId.
     */
    private static final String KEY_LOGIN_CREDENTIAL = StringDecoder.decode(new byte[]{}, new byte[]{});

    private UserAccountManager() {
        // Fetched once when the singleton is built, so ComponentManager must be ready before the
        // first getInstance call.
        pushService = ComponentManager.instance.getComponentAccess().getPushService();
    }

    public static UserAccountManager getInstance() {
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new UserAccountManager();
                }
            }
        }
        return instance;
    }

    public void login(LoginCallback2 loginCallback) {
        MainThreadRunner.runOnMainThread(() -> fetchLoginInfo(loginCallback), false);
    }

    private void onRequestSuccess(JSONObject json) {
        MainThreadRunner.post(() -> onLoginResponse(json));
    }

    private void onVolleyError(VolleyError error) {
        MainThreadRunner.post(() -> notifyCallbacksError(error));
    }

    /**
     * Checks the field, not getLoginInfo, so a login saved in MMKV that has not been loaded into
     * memory yet still triggers a server request.
     */
    private void fetchLoginInfo(LoginCallback2 loginCallback) {
        if (this.loginInfo != null) {
            if (loginCallback != null) {
                loginCallback.onSuccess(this.loginInfo);
            }
        } else {
            if (loginCallback != null) {
                // A null callback, as from syncUserState, is not queued but can still start the
                // request.
                pendingCallbacks.add(loginCallback);
            }

            // Only the caller that flips the flag sends the request. Example: A and B both call
            // before any response; both are queued, only A's call sends, and the single response
            // reaches both.
            if (requestInProgress.compareAndSet(false, true)) {
                try {
                    AuthRequestManager.getInstance().requestWithDeviceInfo(
                            response -> onRequestSuccess(response),
                            error -> onVolleyError(error)
                    );
                } catch (Exception e) {
                    // A synchronous throw still has to drain the queue and reset the flag,
                    // otherwise every later login would only queue and never be answered.
                    MainThreadRunner.post(() -> notifyCallbacksEmpty());
                }
            }
        }
    }

    /**
     * The next getInstance builds a fresh instance with empty caches and queue. Code still holding
     * the old reference keeps using it.
     */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    private void clearLoginState() {
        SensorsTracker4.logout();
        ComponentManager.instance.getComponentAccess().getUserService().onLogout();
    }

    @Override
    public void requestConfig(LoginCallback2 callback) {
        login(callback);
    }

    @Override
    public UserInfo2 getUserInfo() {
        return getLoginInfo();
    }

    @Override
    public boolean isLoggedIn() {
        return getLoginInfo() != null;
    }

    @Override
    public void requestLogin(ResultCallback3<Boolean> callback) {
        // The wrapper reports true only for a success with non-null info, and removes its map
        // entry on either outcome.
        LoginCallback2 loginCallback = new LoginCallback2() {
            @Override
            public void onSuccess(UserInfo2 userInfo) {
                loginResultCallbacks.remove(callback);
                callback.onResult(userInfo != null);
            }

            @Override
            public void onError(String message) {
                loginResultCallbacks.remove(callback);
                callback.onResult(false);
            }
        };
        // Registered before login starts, so the wrapper's remove finds the entry no matter how
        // soon the callback fires.
        loginResultCallbacks.put(callback, loginCallback);
        login(loginCallback);
    }

    @Override
    public void removeCallback(ResultCallback3<Boolean> callback) {
        // If the login has already answered, the entry is gone and nothing happens. Otherwise the
        // queued wrapper is pulled out on the main thread, so the caller is never notified.
        LoginCallback2 loginCallback = loginResultCallbacks.remove(callback);
        if (loginCallback != null) {
            MainThreadRunner.runOnMainThread(() -> pendingCallbacks.remove(loginCallback), false);
        }
    }

    @Override
    public void authorize(Context context, AnimationCallback callback) {
        loginWithThirdParty(context, callback);
    }

    @Override
    public void bindUserInfo(AuthResult authResult, Function1<? super JSONObject, Unit> onSuccess,
                             Function1<? super VolleyError, Unit> onError) {
        try {
            // Adapts the Kotlin functions by method reference. A synchronous exception is wrapped
            // in a VolleyError and delivered to onError on the calling thread.
            AuthRequestManager.getInstance().requestWithInfo(authResult, onSuccess::invoke, onError::invoke);
        } catch (Exception e) {
            onError.invoke(new VolleyError(e));
        }
    }

    @Override
    public void fetchUserProfile(ProfileCallback callback, boolean useCache) {
        // A profile found in memory or MMKV is returned at once on the caller's thread. Without
        // one, or with useCache false, the profile is fetched from the server.
        UserProfile cached = useCache ? getUserProfile() : null;
        if (cached != null) {
            callback.onSuccess(cached);
        } else {
            fetchUserProfile(callback);
        }
    }

    @Override
    public String getCurrentUserId() {
        // Null until trackLogin has stored a credential.
        return PreferenceStore.openTertiary(AppUtils3.getAppContext()).getString(KEY_LOGIN_CREDENTIAL, null);
    }

    @Override
    public String getAliUserId() {
        return aliUserId;
    }

    /** The signed-in user's id ("" before the device login). */
    @Override
    public String getUserId() {
        UserInfo2 info = getLoginInfo();
        return info != null && info.userId != null ? info.userId : "";
    }

    /** The channel stored for this install ("" when none; the APK's channel applies then). */
    @Override
    public String getChannel() {
        return ChannelStore.getStoredChannel(AppUtils3.getAppContext());
    }

    /** Brings the user's login up to date with the server (the device login, once a process). */
    @Override
    public void syncUserState() {
        login(null);
    }

    /** The restriction tag the server put on the user ("" when none). */
    @Override
    public String getRestrictionTag() {
        UserInfo2 info = getLoginInfo();
        return info != null && info.restrictionTag != null ? info.restrictionTag : "";
    }

    /** The user signed out: forget the stored login and profile, so the next login asks the server again. */
    @Override
    public void onLogout() {
        // The login may be stored under either of two keys (the MD5 of the device identifier, or
        // its hashCode), so both are removed. The fields are reset so the next read goes back to
        // storage.
        String deviceId = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
        MMKV mmkv = MmkvManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mmkv.removeValueForKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(deviceId));
        mmkv.removeValueForKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId.hashCode());
        loginInfo = null;
        userProfile = null;
        aliUserId = null;
    }

    public UserInfo2 getLoginInfo() {
        // Lazy load: the MD5 key is tried first and the hashCode key second. If neither holds a
        // value, fastjson returns null for the null string, the field stays null, and storage is
        // read again on the next call.
        if (loginInfo == null) {
            String deviceId = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
            MMKV mmkv = MmkvManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loginInfo = JSON.parseObject(mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(deviceId), null), UserInfo2.class);
            if (loginInfo == null) {
                loginInfo = JSON.parseObject(mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId.hashCode(), null), UserInfo2.class);
            }
        }
        return loginInfo;
    }

    /**
     * Sets the in-memory field before writing. Only the MD5 key form is written.
     */
    private void saveLoginInfo(String deviceId, UserInfo2 loginInfo) {
        this.loginInfo = loginInfo;
        SensorsTracker4.setProfileOnce(loginInfo.userId);
        MMKV mmkv = MmkvManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String loginJSON = JSON.toJSON(loginInfo).toString();
        // An empty id from the server response falls back to the local device identifier.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
        }
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(deviceId), loginJSON);
    }

    /**
     * Order matters: save first, so a callback that calls login again gets the cached info; reset
     * the flag; then copy and clear the queue before iterating, so changes to the queue made by a
     * callback don't affect the loop.
     */
    private void onLoginResponse(JSONObject response) {
        UserInfo2 loginInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo2.class);
        String uniqueId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        saveLoginInfo(uniqueId, loginInfo);
        requestInProgress.set(false);
        List<LoginCallback2> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (LoginCallback2 callback : callbacks) {
            if (callback != null) {
                callback.onSuccess(loginInfo);
            }
        }
    }

    /**
     * Used when the request threw before being sent. Each queued callback gets the same fixed
     * message.
     */
    private void notifyCallbacksEmpty() {
        requestInProgress.set(false);
        List<LoginCallback2> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (LoginCallback2 callback : callbacks) {
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Each queued callback receives the Volley error's message, which may be null.
     */
    private void notifyCallbacksError(VolleyError error) {
        requestInProgress.set(false);
        List<LoginCallback2> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (LoginCallback2 callback : callbacks) {
            if (callback != null) {
                callback.onError(error.getMessage());
            }
        }
    }

    /**
     * Reads only the hashCode-of-identifier key, which is the key saveUserProfile writes.
     */
    public UserProfile getUserProfile() {
        if (userProfile == null) {
            String deviceId = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
            userProfile = JSON.parseObject(MmkvManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId.hashCode(), null), UserProfile.class);
        }
        return userProfile;
    }

    /**
     * Success is parsed in parseProfileResponse and a network error is posted to the main thread.
     * A synchronous throw calls onError directly on the calling thread instead. A null callback is
     * allowed.
     */
    public void fetchUserProfile(ProfileCallback profileCallback) {
        try {
            AuthRequestManager.getInstance().requestDefault(response -> parseProfileResponse(profileCallback, response), error -> {
                if (profileCallback != null) {
                    MainThreadRunner.post(() -> profileCallback.onError(error.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (profileCallback != null) {
                profileCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A response whose profile field does not parse is reported as an error. A valid profile is
     * saved before the success is posted, so getUserProfile already returns it inside the
     * callback.
     */
    private void parseProfileResponse(ProfileCallback profileCallback, JSONObject response) {
        UserProfile profile = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserProfile.class);
        if (profile == null) {
            if (profileCallback != null) {
                MainThreadRunner.post(() -> profileCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } else {
            saveUserProfile(profile);
            if (profileCallback != null) {
                MainThreadRunner.post(() -> profileCallback.onSuccess(profile));
            }
        }
    }

    private void saveUserProfile(UserProfile profile) {
        this.userProfile = profile;
        MMKV mmkv = MmkvManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String profileJSON = JSON.toJSON(this.userProfile).toString();
        String deviceId = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId.hashCode(), profileJSON);
    }

    /**
     * Forwards each outcome of the helper's login to the caller unchanged.
     */
    public void loginWithThirdParty(Context context, AnimationCallback animationCallback) {
        LoginHelper.getInstance().loginWithCallback(context, new AnimationCallback() {
            @Override
            public void onSuccess(AuthResult authResult) {
                animationCallback.onSuccess(authResult);
            }

            @Override
            public void onCancel() {
                animationCallback.onCancel();
            }

            @Override
            public void onError(String errorMessage) {
                animationCallback.onError(errorMessage);
            }
        });
    }

    public void loginWithAlipay(Context context, AlipayAuthCallback alipayAuthCallback) {
        LoginHelper.getInstance().authorizeAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                // Recorded before forwarding, so getAliUserId already returns it inside the
                // caller's onSuccess.
                aliUserId = alipayAuthBean.aliUserId;
                alipayAuthCallback.onSuccess(alipayAuthBean);
            }

            @Override
            public void onCancel() {
                alipayAuthCallback.onCancel();
            }

            @Override
            public void onError(String errorMessage) {
                alipayAuthCallback.onError(errorMessage);
            }
        });
    }

    public void onTokenReceived(String token) {
    }

    /**
     * A null credential is ignored entirely. An empty one sends no analytics event but is still
     * stored. Example: stored "a" and a call with "a" stores again without an event; a call with
     * "b" tracks one event and stores "b".
     */
    public void trackLogin(String loginCredential) {
        if (loginCredential == null) {
            return;
        }
        String currentUserId = ComponentManager.instance.getComponentAccess().getAccount().getCurrentUserId();
        if (!TextUtils.isEmpty(loginCredential) && !loginCredential.equals(currentUserId)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginCredential);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PreferenceStore preference = PreferenceStore.openTertiary(AppUtils3.getAppContext());
        preference.putString(KEY_LOGIN_CREDENTIAL, loginCredential);
        preference.commit2();
    }

    public void restoreSession() {
        try {
            // If the token is empty, the store is read once more after 2000 ms and whatever is
            // found, possibly null, is handed on. The try covers only the immediate read, not the
            // delayed one.
            String sessionToken = PreferenceStore.openQuaternary(AppUtils3.getAppContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(sessionToken)) {
                MainThreadRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String token = PreferenceStore.openQuaternary(AppUtils3.getAppContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        onTokenReceived(token);
                    }
                }, 2000L);
            } else {
                onTokenReceived(sessionToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
