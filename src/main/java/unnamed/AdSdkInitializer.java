/*
 * Initializes the TTAdSdk advertising library and passes its asynchronous result to the direct
 * caller and to every caller that asked while it was running. loadAd claims the isInitializing
 * flag, resolves an app id from the AdConfig4 scene or its first tag, builds a TTAdConfig and
 * starts the SDK. The start callback reports through notifyInitResult, which clears the flag and
 * drains pendingCallbacks. Callers arriving mid-initialization are queued unless isActive()
 * already reports true. Separately, logState pushes a one-entry data array to the SDK, and
 * onActivityAttached requests missing runtime permissions on the first attach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AD SDK 初始化与权限处理
 */
public class AdSdkInitializer extends AbstractAdController {

    /**
     * Callbacks from loadAd calls made while another initialization was in flight, guarded by
     * synchronizing on the set itself and emptied after each result. As a HashSet, a callback
     * added twice is notified once.
     */
    public final Set<ResultCallback> pendingCallbacks = new HashSet<>();
    /**
     * True from a winning compareAndSet in loadAd until notifyInitResult runs, so only one init
     * and start sequence is begun at a time.
     */
    public final AtomicBoolean isInitializing = new AtomicBoolean(false);
    @Override
    public void logState(boolean downloadByWifiOnly) {
        TTAdConfig adConfig = null;
        // Holds one JSON object with two string pairs, the second valued by downloadByWifiOnly,
        // and is sent to the SDK as its data config.
        JSONArray arr = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})
            );
            jsonObject.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    downloadByWifiOnly ? StringDecoder.decode(new byte[]{28},
                            new byte[]{}) : StringDecoder.decode(new byte[]{29},
                            new byte[]{})
            );
            arr.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = arr.toString();
        adConfig = new TTAdConfig.Builder()
                .data(data)
                .build();
        TTAdSdk.updateAdConfig(adConfig);
        AppLog.warn(null,
                StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + downloadByWifiOnly);
    }

    @Override
    public void onActivityAttached(Activity activity) {
        super.onActivityAttached(activity);

        // Runtime permission checks exist only from API 23; because enabled is cleared below on
        // every path, this runs on the first attach only.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();

            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Only permissions not yet granted are requested; code 1025 identifies this request in
            // the activity's result callback.
            if (permissions.size() > 0) {
                String[] arr = new String[permissions.size()];
                permissions.toArray(arr);
                activity.requestPermissions(arr, 1025);
            }
        }
        enabled = false;
    }

    @Override
    public void doLoad(Context context, AdConfig4 adConfig) {
        AppLog.debug(null, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Loads without a callback of its own, so the result only reaches callbacks other callers
        // queued.
        loadAd(context, adConfig, null);
    }

    /**
     * Clears the in-flight flag before notifying, so a callback that calls loadAd again starts a
     * fresh initialization; the direct callback is notified first, then each queued one, then the
     * queue is emptied.
     */
    public final void notifyInitResult(boolean result, String msg, ResultCallback cb) {
        isInitializing.set(false);
        if (cb != null) {
            cb.onResult(result, msg);
        }
        // 逐个回调等待加载的回调
        synchronized (pendingCallbacks) {
            // The lock is held while queued callbacks run, so a concurrent loadAd trying to queue
            // waits until all of them have been notified.
            if (pendingCallbacks.size() > 0) {
                for (ResultCallback pendingCb : pendingCallbacks) {
                    pendingCb.onResult(result, msg);
                }
                pendingCallbacks.clear();
            }
        }
    }

    @Override
    public void loadAd(Context context, AdConfig4 adConfig, ResultCallback resultCallback) {

        // Losing the compareAndSet means an initialization is already under way; the caller is
        // queued or answered at once, and no second init begins.
        if (!isInitializing.compareAndSet(false, true)) {
            if (resultCallback != null) {
                // When isActive() is true the caller gets success immediately instead of waiting
                // for the running initialization.
                if (!isActive()) {
                    synchronized (pendingCallbacks) {
                        pendingCallbacks.add(resultCallback);
                    }
                    AppLog.debug(null, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    resultCallback.onResult(true, null);
                    AppLog.debug(null, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            return;
        }
        AppLog.debug(null, StringDecoder.decode(new byte[]{},
                new byte[]{}));

        String adName = StringDecoder.decode(new byte[]{},
                new byte[]{});

        // The app id is the resolved scene, else the first tag listed for this ad name; for
        // example, an empty scene with tags [x, y] gives x.
        String sceneId = adConfig.getSceneResolved();

        if (TextUtils.isEmpty(sceneId)) {
            List<String> sceneIds = adConfig.getTagsFor(adName);
            if (sceneIds != null && sceneIds.size() > 0) {
                sceneId = sceneIds.get(0);
            }
        }
        // Without an id the attempt fails at once through notifyInitResult, which also fails every
        // queued callback.
        if (TextUtils.isEmpty(sceneId)) {
            AppLog.error(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            notifyInitResult(false,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    resultCallback);
            return;
        }
        // Debug mode follows adConfig.isAdEnabled(), and the app name comes from the resolved
        // config value.
        TTAdConfig.Builder adConfigWrapper = new TTAdConfig.Builder()
                .appId(sceneId)
                .useTextureView(true)
                .appName(adConfig.getAppNameResolved())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(adConfig.isAdEnabled())
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true);

        adConfigWrapper.customController(new PangleCustomController(context));

        TTAdConfig ttAdConfig = adConfigWrapper.build();
        // init registers the configuration; start below completes initialization asynchronously
        // and reports through fail or success.
        TTAdSdk.init(context, ttAdConfig);
        // 启用异步初始化
        TTAdSdk.start(new TTAdSdk.Callback() {

            @Override
            public void fail(int code, String msg) {
                // A fixed locale keeps the formatted error code independent of the device's locale
                // settings.
                String error = String.format(Locale.CHINA,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        code,
                        msg);
                AppLog.error(null, error);
                notifyInitResult(false, error, resultCallback);
            }

            @Override
            public void success() {
                // The base class start() runs before callbacks hear of success, so they see the
                // controller already started.
                start();
                AppLog.debug(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                notifyInitResult(true, null, resultCallback);
            }
        });
    }

    @Override
    public boolean isSupported(int height) {
        // Only 2 and 5 are supported, while isAvailable accepts 2, 4, 6, 8 and 12, so 4, for
        // example, is available but not supported.
        return height == 2 || height == 5;
    }

    @Override
    public boolean isReady() {
        // Reports ready unconditionally, whether or not initialization has finished.
        return true;
    }

    @Override
    public String getAdName() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public boolean isAvailable(int height) {
        return height == 2
                || height == 4
                || height == 6
                || height == 8
                || height == 12;
    }

    /**
     * Supplies device identifiers to the SDK, the IMEI from DeviceInfo2 and the OAID from the
     * AppBootstrap2 store, while alist and isCanUsePhoneState both answer false.
     */
    public static final class PangleCustomController extends TTCustomController {

        public Context appContext;

        public PangleCustomController(Context appContext) {
            // Keeps the application context instead of the one passed in, so holding it does not
            // retain an activity.
            this.appContext = appContext.getApplicationContext();
        }

        @Override
        public String getDevImei() {
            return DeviceInfo2.getImei(appContext);
        }


        @Override
        public String getDevOaid() {
            return AppBootstrap2.getStore().getOaid();
        }

        @Override
        public boolean alist() {
            return false;
        }

        @Override
        public boolean isCanUsePhoneState() {
            return false;
        }
    }
}
