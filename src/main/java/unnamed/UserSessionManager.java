/*
 * Keeps one in-memory user record, along with its weixin and ali binding flags and creation times.
 * The record comes either from a network request through ApiRequestClient or from a JSON copy
 * cached in an MMKV store. loadUserInfo is the main entry. It answers at once when a user is held,
 * only queues callbacks while a request is in flight, may reuse a cache entry younger than 30
 * minutes, and otherwise fetches; updateUserInfo or handleLoadError then answer and clear the
 * queues. The login methods and refreshUserInfo replace the held record without going through
 * those queues, and the two post helpers refuse to run until a user is held.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * UserSessionManager holds the current user's info. It loads it from the server or from the
 * local MMKV cache, keeps the WeChat / Alipay binding state and notifies the callbacks
 * that wait for the user info.
 */
public class UserSessionManager {
    /**
     * Name of the MMKV store that the key constants below are read from and written to, resolved
     * once when the class loads.
     */
    private static final String cacheStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ApiRequestClient apiClient;
    /**
     * Success callbacks waiting on the request started by loadUserInfo; loadUserInfo treats a
     * non-empty list here or in errorCallbacks as the sign that a request is already in flight, so
     * both are cleared once it settles.
     */
    private final List<Listener<UserInfo>> userCallbacks;
    private final List<ErrorListener> errorCallbacks;

    /**
     * Current user, null until a fetch, cache load or login succeeds; most public methods branch
     * on whether it is null.
     */
    private UserInfo userInfo;
    /**
     * Copies of the user's binding flags, kept apart from userInfo so that setAliUserId and the
     * login handlers can change them; handleLoginResponse and handleRefreshResponse can only set
     * weixinBound to true.
     */
    private boolean weixinBound;
    private boolean aliBound; // 添加支付宝绑定状态标记
    /**
     * Creation time from the server, read from the store at construction and replaced only by a
     * non-zero value in saveCtime.
     */
    private long ctime;
    /**
     * Optional replacement for ctime; getEffectiveCtime prefers it only when it is above zero.
     */
    private long overrideCtime;
    /**
     * Set when a load fails with no usable cache so addListener can fail new listeners at once;
     * loadUserInfo clears it before each network fetch.
     */
    private boolean loginFailed = false;
    /**
     * Listeners from addListener waiting for a load to finish; updateUserInfo answers them on
     * success and handleLoadError on failure.
     */
    private List<ResultCallback4<UserInfo>> pendingRequests;

    /**
     * Keys inside the cacheStoreName store; the value under lastLoginTimeKey is compared with a
     * 30-minute window in loadUserInfo.
     */
    private static final String ctimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String overrideCtimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userInfoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastLoginTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set when loadUserInfo serves a recent cache entry, so that one later refreshUserInfo call
     * fetches fresh data.
     */
    private boolean needsRefresh = false;

    /**
     * Restores ctime and overrideCtime from the store so getCtime and getEffectiveCtime have
     * values before any load; MMKV decodeLong yields 0 for a missing key, which getEffectiveCtime
     * treats as having no override.
     */
    public UserSessionManager(Context context) {
        this.apiClient = new ApiRequestClient(context);
        // Copy-on-write lists let the loops in updateUserInfo and handleLoadError iterate a
        // snapshot while other calls add entries, without a ConcurrentModificationException.
        this.userCallbacks = new CopyOnWriteArrayList<>();
        this.errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV cacheStore = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.ctime = cacheStore.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.overrideCtime = cacheStore.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.pendingRequests = new CopyOnWriteArrayList<>();
    }

    /**
     * Installs a user and settles every waiting caller. With a non-null user it enables
     * ConfigManager, copies both binding flags and notifies userCallbacks. For network data
     * (isFromCache false) it also syncs the clock and persists ctime and the JSON; cache data
     * skips these steps because it was read from that same store.
     */
    private void updateUserInfo(UserInfo newUserInfo, boolean isFromCache) {
        long startWriteMs = System.currentTimeMillis();
        userInfo = newUserInfo;
        if (userInfo != null) {
            ConfigManager.getInstance().setEnabled(true);
            weixinBound = userInfo.isBindWeixinFlag(); // 存储微信支付宝绑定状态
            aliBound = userInfo.isBindAliFlag(); // 存储微信支付宝绑定状态
            
            if (!isFromCache) {
                ClockSync.setServerTime(userInfo.getCurrentTimeStamp()); // 与服务器校准时间
                saveCtime(userInfo.getCtime()); // 保存用户的创建时间
                saveUserInfo(userInfo); // 保存用户信息
            }

            // Runs after the flags and storage are updated and before any callback fires.
            SessionManager.getInstance().processPendingAccount();

            for (Listener<UserInfo> callback : userCallbacks) {
                if (callback != null) {
                    callback.onResponse(userInfo); // 回调成功方法
                }
            }
        }

        // Clearing both lists here is what lets the next loadUserInfo start a new request instead
        // of only queueing behind a finished one.
        userCallbacks.clear(); // 清空回调列表
        errorCallbacks.clear(); // 清空回调列表

        // Pending listeners are told of success with the userInfo value that was just assigned.
        if (pendingRequests != null) {
            for (ResultCallback4<UserInfo> listener : pendingRequests) {
                listener.onSuccess(userInfo);
            }
        }
        // Elapsed time is measured around the body and printed only when it exceeds the fixed
        // constant; the same pattern recurs in every method below.
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stamps the device id onto the user on the calling thread, then writes the JSON and the
     * current time to the store on a background task. The JSON is built when the task runs, so it
     * reflects the object as it stands at that moment, not at call time.
     */
    private void saveUserInfo(UserInfo userInfo) {
        long startWriteMs = System.currentTimeMillis();
        String userDi = AppBootstrap2.getUniqueId(AppBootstrap2.getApplication());
        // loadCachedUser rejects an entry whose device id differs from this device's, so the id
        // must be on the object before it is serialized.
        userInfo.setDeviceId(userDi);
        // 异步保存用户信息
        ThreadUtils3.executeTask(new Runnable() {
            @Override
            public void run() {
                long readDurationMs = System.currentTimeMillis();
                MMKV cacheStore = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cacheStore.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(userInfo));
                cacheStore.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                long readDurationMs2 = System.currentTimeMillis() - readDurationMs;
                if (readDurationMs2 > 1712717569329L) {
                    System.out.println(readDurationMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success path of loginWithThirdParty. It parses the response, persists the user and ctime,
     * then hands the parsed user straight to the caller's callback. Unlike updateUserInfo, it
     * leaves aliBound, the clock, ConfigManager and the queued callbacks untouched, and it can set
     * weixinBound only to true, never back to false.
     */
    private void handleLoginResponse(Listener<UserInfo> callback, JSONObject response) {
        long startWriteMs = System.currentTimeMillis();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        this.userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(this.userInfo);
        saveCtime(this.userInfo.getCtime());
        if (this.userInfo != null && this.userInfo.isBindWeixinFlag()) {
            weixinBound = true; // 根据用户信息更新微信绑定状态
        }
        if (callback != null) {
            callback.onResponse(this.userInfo);
        }
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Zero is treated as absent, so it changes neither the field nor the store, and a response
     * without a creation time keeps the earlier value. Example: with 1000 stored, an incoming 0
     * leaves 1000 in place, while an incoming 2000 sets both the field and the store to 2000.
     */
    private void saveCtime(long ctime) {
        long startWriteMs = System.currentTimeMillis();
        if (ctime == 0) {
            long readDurationMs = System.currentTimeMillis() - startWriteMs;
            if (readDurationMs > 1712717569330L) {
                System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.ctime = ctime;
        MmkvStore.getStore(cacheStoreName).encode(ctimeKey, this.ctime); // 保存ctime到缓存
        
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure path of the fetch started in loadUserInfo. Any cached user for this device is used
     * whatever its age, unlike the 30-minute rule in loadUserInfo, and in that case the error
     * listeners are not told of the error. Only when there is no cache is the load marked failed,
     * ConfigManager disabled, and every error and pending listener notified.
     */
    private void handleLoadError(VolleyError error) {
        long startWriteMs = System.currentTimeMillis();
        UserInfo cachedUser = loadCachedUser();
        
        if (cachedUser != null) {
            updateUserInfo(cachedUser, true);
        } else {
            loginFailed = true;
            ConfigManager.getInstance().setEnabled(false);
            
            for (ErrorListener listener : errorCallbacks) {
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
            }
            
            if (pendingRequests != null) {
                for (ResultCallback4<UserInfo> listener : pendingRequests) {
                    // Pending listeners receive only the message text of the error, not the
                    // VolleyError itself.
                    listener.onFailure(error.getMessage());
                }
            }
        }
        
        // On the no-cache path this is the only clearing, and it ends the in-flight state that
        // loadUserInfo checks.
        userCallbacks.clear();
        errorCallbacks.clear();
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success path of loginWithCredentials. It runs the same parse, persist and weixin-flag steps
     * as handleLoginResponse but has no caller callback, so the new user is visible only through
     * the getters afterwards.
     */
    private void handleRefreshResponse(JSONObject response) {
        long startWriteMs = System.currentTimeMillis();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        this.userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(this.userInfo);
        saveCtime(this.userInfo.getCtime());
        if (this.userInfo != null && this.userInfo.isBindWeixinFlag()) { 
            weixinBound = true;
        }
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success path of loadUserInfo's network fetch; passing false makes updateUserInfo persist the
     * data and sync the clock.
     */
    private void handleFetchResponse(JSONObject response) {
        long startWriteMs = System.currentTimeMillis();
        UserInfo updatedUserInfo = JSON.parseObject(response.toString(), UserInfo.class);
        updateUserInfo(updatedUserInfo, false);

        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the cached user only when the stored JSON is non-empty, parses, and carries either
     * no device id or this device's id. Any exception during the read or parse is swallowed and
     * yields null, the same as a miss.
     */
    private UserInfo loadCachedUser() {
        long startWriteMs = System.currentTimeMillis();
        try {
            String cachedInfo = MmkvStore.getStore(cacheStoreName).decodeString(userInfoKey);
            // TextUtils.isEmpty covers both a missing value and an empty string.
            if (!TextUtils.isEmpty(cachedInfo)) {
                UserInfo cachedUser = JSON.parseObject(cachedInfo, UserInfo.class);
                // 缓存只对同一设备有效
                if (TextUtils.isEmpty(cachedUser.getDeviceId()) || cachedUser.getDeviceId().equals(AppBootstrap2.getUniqueId(AppBootstrap2.getApplication()))) {
                    // Replaces the stored timestamp with local time so the returned user carries a
                    // current value; updateUserInfo does not pass cache data to ClockSync.
                    cachedUser.setCurrentTimeStamp(System.currentTimeMillis());
                    long readDurationMs = System.currentTimeMillis() - startWriteMs;
                    if (readDurationMs > 1712717569330L) {
                        System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return cachedUser;
                }
            }
        } catch (Exception e) {
        }
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Success path of refreshUserInfo. It swaps in the fresh user, its binding flags and the
     * server clock, but writes nothing to the store or to ctime and notifies no one. A null parse
     * result leaves the current state as it was.
     */
    private void applyRefreshedUser(JSONObject response) {
        long startWriteMs = System.currentTimeMillis();
        UserInfo refreshedInfo = JSON.parseObject(response.toString(), UserInfo.class);
        if (refreshedInfo != null) {
            userInfo = refreshedInfo;
            weixinBound = userInfo.isBindWeixinFlag();
            aliBound = userInfo.isBindAliFlag();
            ClockSync.setServerTime(userInfo.getCurrentTimeStamp());
        }

        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers the listener at once when a user is held or the last load failed; otherwise it parks
     * the listener in pendingRequests. No request is started here, so the listener waits for a
     * load that some caller begins through loadUserInfo.
     */
    public void addListener(ResultCallback4<UserInfo> listener) {
        long startWriteMs = System.currentTimeMillis();
        if (userInfo != null) {
            listener.onSuccess(userInfo);
            long readDurationMs = System.currentTimeMillis() - startWriteMs;
            if (readDurationMs > 1712717569330L) {
                System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (loginFailed) {
            // The failure message is fixed because the original error is not kept after
            // handleLoadError.
            listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long readDurationMs = System.currentTimeMillis() - startWriteMs;
            if (readDurationMs > 1712717569330L) {
                System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (pendingRequests != null) {
            // pendingRequests is set in the constructor, so this branch runs whenever neither
            // earlier case applies.
            pendingRequests.add(listener);
        }

        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects the last user installed or the last setAliUserId call, not a fresh check with the
     * server.
     */
    public boolean isAliBound() {
        long startWriteMs = System.currentTimeMillis();
        boolean result = aliBound;
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * One-off fetch whose parsed result goes only to the given listener; the held user, the flags
     * and the queues are untouched. Errors are logged and forwarded only when an error listener is
     * given.
     */
    public void fetchUserInfo(Listener<UserInfo> listener, ErrorListener errorListener) {
        long startWriteMs = System.currentTimeMillis();
        apiClient.fetchConfig(
            response -> {
                long innerStartMs = System.currentTimeMillis();
                if (listener != null) {
                    // Parsing happens only when a listener exists, so with a null listener the
                    // response is dropped unread.
                    UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
                    listener.onResponse(info);
                }
                long readDurationMs = System.currentTimeMillis() - innerStartMs;
                if (readDurationMs > 1712717569330L) {
                    System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            },
            error -> {
                long innerStartMs = System.currentTimeMillis();
                if (errorListener != null) {
                    AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    errorListener.onErrorResponse(error);
                }
                long readDurationMs = System.currentTimeMillis() - innerStartMs;
                if (readDurationMs > 1712717569330L) {
                    System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        );
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records a new ali binding in memory only. Nothing is written to the store, so a later cache
     * load or fetch brings back the stored or server value. The call is ignored when the id is
     * empty or no user is held.
     */
    public void setAliUserId(String aliUserId) {
        long startWriteMs = System.currentTimeMillis();
        if (!TextUtils.isEmpty(aliUserId) && userInfo != null) {
            userInfo.setAliUserId(aliUserId);
            userInfo.setBindAliFlag(true);
            aliBound = true;
            long readDurationMs = System.currentTimeMillis() - startWriteMs;
            if (readDurationMs > 1712717569330L) {
                System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects the weixin flag as last set by updateUserInfo, applyRefreshedUser or the two login
     * handlers.
     */
    public boolean isWeixinBound() {
        long startWriteMs = System.currentTimeMillis();
        boolean result = weixinBound;
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Main entry point, checked in this order: a held user is answered at once; a request already
     * in flight only queues the callbacks; outside debug mode, a cache entry saved under 30
     * minutes ago is used and a refresh is flagged; otherwise the callbacks are queued and a
     * network fetch starts.
     */
    public void loadUserInfo(Listener<UserInfo> userCallback, ErrorListener errorListener) {
        long startWriteMs = System.currentTimeMillis();
        if (userInfo != null) {
            if (userCallback != null) {
                userCallback.onResponse(userInfo);
            }
            long readDurationMs = System.currentTimeMillis() - startWriteMs;
            if (readDurationMs > 1712717569330L) {
                System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 已有请求在进行中，只登记回调
        if (!userCallbacks.isEmpty() || !errorCallbacks.isEmpty()) {
            // This check depends on the first caller having passed at least one non-null callback;
            // if both were null, the lists stay empty and a second call starts its own request.
            if (userCallback != null) {
                userCallbacks.add(userCallback);
            }
            if (errorListener != null) {
                errorCallbacks.add(errorListener);
            }
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long readDurationMs = System.currentTimeMillis() - startWriteMs;
            if (readDurationMs > 1712717569330L) {
                System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Registered before the cache check as well, so updateUserInfo can answer them on the
        // cache path too.
        if (userCallback != null) {
            userCallbacks.add(userCallback);
        }
        if (errorListener != null) {
            errorCallbacks.add(errorListener);
        }

        boolean isDebugMode = AppBootstrap2.isDebugMode();
        // In debug mode the cache is skipped and the call always goes to the network.
        if (!isDebugMode) {
            UserInfo cachedUser = loadCachedUser();
            // The window is 30 * 60 * 1000 = 1,800,000 ms: for an entry saved at T, a call at
            // T+1,000,000 uses the cache and one at T+2,000,000 falls through to the fetch. A
            // missing time decodes as 0, which makes the difference large enough that the cache is
            // skipped.
            long lastLoginTime = MmkvStore.getStore(cacheStoreName).decodeLong(lastLoginTimeKey);
            long now = System.currentTimeMillis();
            // 30分钟内保存的缓存直接使用，稍后再刷新
            if (cachedUser != null && now - lastLoginTime < 30 * 60 * 1000) {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Lets refreshUserInfo fetch once later to replace the cached data.
                needsRefresh = true;
                updateUserInfo(cachedUser, true);
                long readDurationMs = System.currentTimeMillis() - startWriteMs;
                if (readDurationMs > 1712717569330L) {
                    System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        
        // Cleared before the fetch so addListener queues new listeners instead of failing them
        // while this attempt runs.
        loginFailed = false;
        
        apiClient.fetchList(
            response -> handleFetchResponse(response),
            error -> handleLoadError(error)
        );
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts a one-entry map holding param, but only once a user is held; otherwise the error
     * listener gets a VolleyError at once. The response goes straight to the caller's listeners
     * without touching this object's state.
     */
    public void requestWithParam(String param, Listener<JSONObject> userCallback, ErrorListener errorListener) {
        long startWriteMs = System.currentTimeMillis();
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long readDurationMs = System.currentTimeMillis() - startWriteMs;
            if (readDurationMs > 1712717569330L) {
                System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        apiClient.postEntries(params, userCallback, errorListener);
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skipped entirely when weixinBound is set. On success handleRefreshResponse replaces the held
     * user; failures are only logged, and the caller gets no callback in either case.
     */
    public void loginWithCredentials(String region, String username, String password, String deviceType) {
        long startWriteMs = System.currentTimeMillis();
        if (weixinBound) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long readDurationMs = System.currentTimeMillis() - startWriteMs;
            if (readDurationMs > 1712717569330L) {
                System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        apiClient.submitReport(region, username, password, deviceType,
            response -> handleRefreshResponse(response),
            error -> {
                long innerStartMs = System.currentTimeMillis();
                AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                long readDurationMs = System.currentTimeMillis() - innerStartMs;
                if (readDurationMs > 1712717569330L) {
                    System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        );
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns ctime unless the override is above zero. Example: with ctime 1000, an override of 0
     * gives 1000, an override of 1500 gives 1500, and a negative override also falls back to 1000.
     */
    public long getEffectiveCtime() {
        long startWriteMs = System.currentTimeMillis();
        long result = overrideCtime > 0 ? overrideCtime : ctime;
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Acts at most once per flag set by loadUserInfo's cache path. The flag is cleared before the
     * request, so a repeat call or a failed request does not fetch again.
     */
    public void refreshUserInfo() {
        long startWriteMs = System.currentTimeMillis();
        if (needsRefresh) {
            needsRefresh = false;
            apiClient.fetchList(
                response -> applyRefreshedUser(response),
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long innerStartMs = System.currentTimeMillis();
                        long readDurationMs = System.currentTimeMillis() - innerStartMs;
                        if (readDurationMs > 1712717569330L) {
                            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            );
        }
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Zero is ignored, so the stored override cannot be cleared through this method. Any other
     * value, negative included, is kept and persisted, though getEffectiveCtime only honours
     * values above zero.
     */
    public void setOverrideCtime(long ctime) {
        long startWriteMs = System.currentTimeMillis();
        if (ctime == 0) {
            long readDurationMs = System.currentTimeMillis() - startWriteMs;
            if (readDurationMs > 1712717569330L) {
                System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.overrideCtime = ctime;
        MmkvStore.getStore(cacheStoreName).encode(overrideCtimeKey, this.overrideCtime);
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs in from a Session and fails fast with a VolleyError when the session is null. Success
     * runs handleLoginResponse with the caller's callback; errors are logged and forwarded when an
     * error listener is given.
     */
    public void loginWithThirdParty(Session authSession, Listener<UserInfo> callback, ErrorListener errorListener) {
        long startWriteMs = System.currentTimeMillis();
        if (authSession == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long readDurationMs = System.currentTimeMillis() - startWriteMs;
            if (readDurationMs > 1712717569330L) {
                System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Session.Token credentials = authSession.getCredentials();
        // When the session has no credentials, empty strings are sent for both the token type and
        // the secret.
        String identityProviderType = credentials != null ? credentials.getTokenType() : "";
        String authToken = credentials != null ? credentials.getSecret() : "";
        apiClient.submitReport(
            authToken, 		
            identityProviderType,
            authSession.getRegion(),
            authSession.getUserName(),
            response -> handleLoginResponse(callback, response),
            error -> {
                long innerStartMs = System.currentTimeMillis();
                AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
                long readDurationMs = System.currentTimeMillis() - innerStartMs;
                if (readDurationMs > 1712717569330L) {
                    System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        );
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Raw ctime, ignoring any override; getEffectiveCtime applies the override.
     */
    public long getCtime() {
        long startWriteMs = System.currentTimeMillis();
        long result = ctime;
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same guard and single-entry post as requestWithParam, with the token as the value.
     */
    public void requestWithToken(String token, Listener<JSONObject> callback, ErrorListener errorListener) {
        long startWriteMs = System.currentTimeMillis();
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long readDurationMs = System.currentTimeMillis() - startWriteMs;
            if (readDurationMs > 1712717569330L) {
                System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        apiClient.postEntries(params, callback, errorListener);
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * May be null before a load or after a failed one; loadUserInfo and addListener are the ways
     * to wait for a value.
     */
    public UserInfo getUserInfo() {
        long startWriteMs = System.currentTimeMillis();
        UserInfo result = userInfo;
        long readDurationMs = System.currentTimeMillis() - startWriteMs;
        if (readDurationMs > 1712717569330L) {
            System.out.println(readDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
