/*
 * Keeps process-wide state about whether the app is unusable or the user must be logged out,
 * restoring the flags from SharedPrefs at creation. checkAndRun answers a callback at once when
 * the stored state already decides, and otherwise may queue it in pendingCallbacks. handleResponse
 * then stores a code-200 result, starts the unusable notice or the logout tip, and answers every
 * queued callback. When canShow is true, callbacks are also parked in waitingCallbacks while the
 * tip is shown. release later continues them, or hands over to PrivacyManager with whatever attach
 * stored.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单例，管理不可用提示、退出登录提示的状态以及等待中的回调。
 */
public class SessionManager2 {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static SessionManager2 instance;

    /**
     * Callbacks held by checkAndRun until a config response arrives; notifyCallbacks answers them
     * and empties the list.
     */
    private List<Callback2> pendingCallbacks;
    /**
     * Callbacks kept while the logout tip is showing and canShow is true; release either continues
     * them or drops them.
     */
    private List<Callback2> waitingCallbacks;
    /**
     * Mirrors response.unusable and is persisted; while true, checkAndRun answers true immediately
     * and attach stores nothing.
     */
    private boolean forcedLogout = false;
    /**
     * Set whenever either notice screen is started; only setTipShown clears it.
     */
    private boolean tipShown = false;
    /**
     * Restored from preferences, then overwritten by saveState from each code-200 response.
     */
    private boolean needUpdate, canShow;
    /**
     * activity and listener are stored by attach and used by release, which clears both.
     */
    private Activity activity;
    private PolicyCallback listener;
    /**
     * Latest code-200 response; persistState reads its notice title and content, and checkAndRun
     * queues callbacks only while it is null.
     */
    private ConfigData lastResponse;

    /**
     * Reads the three flags before any response arrives, so a blocked state saved in an earlier
     * run takes effect on first use.
     */
    private SessionManager2() {
        SharedPrefs forcedLogoutUtils = new SharedPrefs(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        forcedLogout = forcedLogoutUtils.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        SharedPrefs stateUtils = new SharedPrefs(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        needUpdate = stateUtils.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        canShow = stateUtils.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        pendingCallbacks = Collections.synchronizedList(new ArrayList<Callback2>());
        waitingCallbacks = Collections.synchronizedList(new ArrayList<Callback2>());
    }


    /**
     * Double-checked creation: the lock is taken only while instance is null, and the inner check
     * stops two threads that both saw null from building two managers.
     */
    public static SessionManager2 getInstance() {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            synchronized (SessionManager2.class) {
                if (instance == null) {
                    instance = new SessionManager2();
                }
            }
        }

        SessionManager2 result = instance;

        // The elapsed time is printed only when it exceeds the fixed threshold; the result is
        // unaffected.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void showLogoutTip() {
        long startTime = System.currentTimeMillis();

        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        tipShown = true;
        // Started from the application context, not from an activity.
        LogoutTipActivity.start(AppBootstrap2.getApplication());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the in-memory forcedLogout, then writes it with the notice title and content, so
     * lastResponse must already be set, as handleResponse does first.
     */
    private void persistState(boolean isNative) {
        long startTime = System.currentTimeMillis();

        forcedLogout = isNative;
        SharedPrefs persistUtils = new SharedPrefs(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        persistUtils.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isNative);
        persistUtils.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), lastResponse.noticeTitle);
        persistUtils.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), lastResponse.noticeContent);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showUnusableNotice() {
        long startTime = System.currentTimeMillis();

        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        tipShown = true;
        AppUnusableNoticeActivity.start(AppBootstrap2.getApplication());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every pending callback gets the same flag, then the list is emptied so a later response does
     * not answer them again.
     */
    private void notifyCallbacks(boolean forced) {
        long startTime = System.currentTimeMillis();

        for (Callback2 pair : pendingCallbacks) {
            pair.onResult(forced);
        }
        pendingCallbacks.clear();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyResult(ConfigData result) {
        long startTime = System.currentTimeMillis();

        // A null logoutTime is passed on as 0.
        saveState(result.needUpdate, result.canShow, (result.logoutTime != null ? result.logoutTime : 0));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only a non-null response with code 200 changes state; unusable takes precedence over
     * needUpdate. Example: code 200, unusable false, needUpdate true and canShow true: pending
     * callbacks are copied to waitingCallbacks, the logout tip starts, and every pending callback
     * gets true.
     */
    public void handleResponse(ConfigData response) {
        long startTime = System.currentTimeMillis();

        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (response != null && response.code == 200) {
            lastResponse = response;
            persistState(response.unusable);
            // Must run before the canShow check below, so that check sees this response's value
            // rather than the restored one.
            applyResult(response);
            // With nothing queued, the state is still stored, but no screen is started.
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                boolean privacyAccepted = false;
                if (response.unusable) {
                    //需要提示不可用
                    privacyAccepted = true;
                    showUnusableNotice();
                } else if (response.needUpdate) {
                    privacyAccepted = true;
                    if (canShow) {
                        for (Callback2 pair : pendingCallbacks) {
                            waitingCallbacks.add(pair);
                        }
                    }
                    showLogoutTip();
                }
                // The flag is true exactly when a notice screen was started above, false
                // otherwise.
                notifyCallbacks(privacyAccepted);
            }
        } else {
            // A failed or missing response still answers queued callers with false, so none are
            // left waiting.
            notifyCallbacks(false);
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? String.valueOf(response.code) : "null"));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public boolean isBlocked() {
        long startTime = System.currentTimeMillis();

        // True if the app is marked unusable or an update is needed.
        boolean blocked = forcedLogout || needUpdate;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blocked;
    }

    public boolean getTipShown() {
        long startTime = System.currentTimeMillis();

        boolean shown = tipShown;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shown;
    }

    public void setTipShown(boolean tipShown) {
        long startTime = System.currentTimeMillis();

        this.tipShown = tipShown;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the activity and listener only when not forced out and canShow is true; otherwise any
     * earlier values stay as they were.
     */
    public void attach(Activity activity, PolicyCallback listener) {
        long startTime = System.currentTimeMillis();

        if (this.forcedLogout) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569261L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!canShow) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569261L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        this.activity = activity;
        this.listener = listener;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With continueLoad true, an attached activity takes precedence: the privacy request is made
     * with it, and waiting callbacks are not continued. With none attached, each waiting callback
     * gets onContinue. In every case the waiting list, activity and listener are cleared, so a
     * repeat call does nothing.
     */
    public void release(boolean continueLoad) {
        long startTime = System.currentTimeMillis();

        if (continueLoad) {
            if (activity != null) {
                PrivacyManager.getInstance().requestPrivacy(activity, listener);
            } else {
                for (Callback2 pair : waitingCallbacks) {
                    pair.onContinue();
                }
            }
        }
        waitingCallbacks.clear();
        activity = null;
        listener = null;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Updates the in-memory flags and forwards them, with logoutTime, to LogoutManager;
     * handleResponse reaches it through applyResult.
     */
    public void saveState(boolean update, boolean show, long logoutTime) {
        long startTime = System.currentTimeMillis();

        this.needUpdate = update;
        this.canShow = show;
        LogoutManager.getInstance(AppBootstrap2.getApplication())
                .saveState(update, show, logoutTime);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run in a fixed order: forced logout, then update needed, then an already-loaded
     * config, then a possible queue. A callback is queued only when the network is connected, no
     * response has been stored and privacy is not yet accepted; every other case answers
     * immediately.
     */
    public void checkAndRun(Callback2 callback) {
        long startTime = System.currentTimeMillis();

        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + forcedLogout);
        if (forcedLogout) {
            showUnusableNotice();
            callback.onResult(true);
        } else if (needUpdate) {
            if (canShow) {
                // A parked callback is still answered true now; release later decides whether it
                // also gets onContinue.
                waitingCallbacks.add(callback);
            }
            showLogoutTip();
            callback.onResult(true);
        } else if (ConfigManager.getInstance().readLoadedFlag()){
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(false);
        } else if (DeviceInfo2.isNetworkConnected(AppBootstrap2.getApplication().getApplicationContext())
                && lastResponse == null
                && !PrivacyManager.getInstance().isPrivacyAccepted()) {
            //加入缓存，等待配置返回后统一回调
            pendingCallbacks.add(callback);
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(false);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
