/*
 * Requests an anonymous device ID from the Main SDK and reports a single outcome through
 * OpenIdCallback. initialize arms a timeout on the main looper and configures Main. After
 * START_DELAY_MS it requests the open ID, and it also requests the HMS ID when
 * DeviceInfo2.isMeizuDevice() is true. Each listener stores its value in a shared field and calls
 * dispatchResult, which waits until every requested ID has arrived, then picks one and cancels the
 * timeout. If the timeout fires first, onError(ERROR_TIMEOUT) is sent and the callback is cleared.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

/**
 * 通过 cn.shuzilm 的 Main 获取匿名设备 ID 的管理器
 */
public class AnmsIdManager {

    public static final int START_DELAY_MS = 200;

    public static final int ERROR_UNKNOWN = -1;

    public static final int ERROR_TIMEOUT = 500;

    /**
     * Delay before onTimeout runs, measured from the start of initialize and not from the delayed
     * requests.
     */
    private static final long TIMEOUT_MS = 3000;

    /**
     * 占位值，表示对应的 id 尚未返回
     */
    private static final String UNKNOWN_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private OpenIdCallback callback;

    private Handler handler;

    private Runnable timeoutTask;

    /**
     * Tells dispatchResult whether to wait for hmsId as well as openId. It is set before either
     * request is sent.
     */
    private boolean hmsAvailable = false;

    private String openId = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String hmsId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public interface OpenIdCallback {

        /**
         * OpenID 获取成功回调
         */
        void onSuccess(@NonNull String oaId);

        /**
         * OpenID 获取失败或超时回调
         */
        void onError(int error);
    }

    public AnmsIdManager(OpenIdCallback callback) {
        this.callback = callback;
    }

    private void dispatchResult() {
        // 等待 OpenAnmsID 返回；HMS 可用时还要等待 HMS 的结果
        if (UNKNOWN_ID.equals(openId)) {
            return;
        }
        if (hmsAvailable && UNKNOWN_ID.equals(hmsId)) {
            return;
        }
        String id;
        // hmsId is used only if it arrived and passes isInvalidId. If HMS was never requested or
        // returned an invalid value, the code falls back to openId.
        if (UNKNOWN_ID.equals(hmsId) || isInvalidId(hmsId)) {
            id = openId;
        } else {
            id = hmsId;
        }

        // Removing the timeout here stops onTimeout from reporting ERROR_TIMEOUT after a real
        // result. Nulling handler means the removal happens only once per initialize.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
            handler = null;
        }
        // An invalid chosen ID reports ERROR_UNKNOWN rather than passing it to onSuccess.
        if (isInvalidId(id)) {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            if (callback != null) {
                callback.onError(ERROR_UNKNOWN);
            }
        } else {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            if (callback != null) {
                callback.onSuccess(id);
            }
        }
    }

    /**
     * Null or empty strings count as invalid, and so do three fixed sentinel strings.
     */
    private boolean isInvalidId(String id) {
        return TextUtils.isEmpty(id)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id);
    }

    public void initialize(Context context, String appKey) {
        // Posting to the main looper runs onTimeout on the main thread, whatever thread calls
        // initialize.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(
                timeoutTask = this::onTimeout,
                TIMEOUT_MS
        );
        Main.init(context, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both IDs are reset before the requests start, so dispatchResult waits for fresh values.
        ThreadUtils3.runDelayed(new Runnable() {
            @Override
            public void run() {
                setOpenId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                setHmsId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // hmsAvailable is set before getOpenAnmsID is called, so an early open-ID result
                // still waits for the HMS one.
                if (DeviceInfo2.isMeizuDevice()) {
                    setHmsAvailable(true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String s) {
                            setHmsId(s);
                            triggerDispatch();
                        }
                    });
                } else {
                    setHmsAvailable(false);
                }
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String s) {
                        setOpenId(s);
                        triggerDispatch();
                    }
                });
            }
        }, START_DELAY_MS);
    }

    private void triggerDispatch() {
        dispatchResult();
    }

    private String setOpenId(String openId) {
        this.openId = openId;
        return openId;
    }

    private String setHmsId(String hmsId) {
        this.hmsId = hmsId;
        return hmsId;
    }

    private boolean setHmsAvailable(boolean hmsAvailable) {
        this.hmsAvailable = hmsAvailable;
        return hmsAvailable;
    }

    private void onTimeout() {
        if (callback == null) {
            return;
        }
        callback.onError(ERROR_TIMEOUT);
        AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With the callback cleared, a dispatchResult arriving after the timeout skips both
        // onError and onSuccess.
        callback = null;
    }
}
