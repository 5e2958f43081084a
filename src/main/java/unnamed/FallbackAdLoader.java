/*
 * Loads a primary ad and, when a second unit id is given, a secondary ad alongside it, both as
 * preload-only components from the shared ad provider, and reports one combined outcome to an
 * AdStatusListener. Each ad gets its own AdListener that sets atomic flags (primaryLoaded,
 * secondaryEnabled, primaryFailed, secondaryFailed) and forwards to one shared AdCallback, which
 * decides between success, failure and timeout. startTimers posts a countdown and a timeout on
 * mainHandler, and finished and timedOut, guarded by lock, let load success and timeout dismissal
 * exclude each other. show picks the loaded ad, preferring the higher price when both loaded, and
 * schedules a reset of it on timeoutHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通用后备广告加载器
 * <p>
 * - 加载主广告，配置了次广告时同时加载次广告
 * - 主次广告都已加载时，展示价格更高的一个
 */
public class FallbackAdLoader {

    public final String tag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private AdComponent primaryAd;
    private AdComponent secondaryAd;
    /**
     * Set only by show: null before show runs or when neither ad has loaded, and it is the ad that
     * onActiveTimeout resets.
     */
    private AdComponent activeAd;
    private AdCallback adCallback;

    /**
     * -1 means not yet read; getTimeoutSeconds fills it on first use, and if the config itself
     * returns -1 the config is read again on every call.
     */
    private int cachedTimeoutSeconds = -1;
    /**
     * Stays -1 until the countdown or timeout timer fires, so the secondary check elapsedSeconds *
     * 1000 >= getTimeoutMillis() is -1000 >= total and fails while no timer has fired, for any
     * non-negative total.
     */
    private final AtomicInteger elapsedSeconds = new AtomicInteger(-1);

    /**
     * Set once the external onAdLoaded is delivered; read and written under lock together with
     * timedOut, so once success or dismissal is delivered the other is suppressed.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final AtomicBoolean primaryLoaded = new AtomicBoolean(false);
    /**
     * Set when the secondary ad reports onAdLoaded; show, onAdFailed and onCountdownTick read it
     * as "secondary is loaded".
     */
    private final AtomicBoolean secondaryEnabled = new AtomicBoolean(false);
    private final AtomicBoolean primaryFailed = new AtomicBoolean(false);
    private final AtomicBoolean secondaryFailed = new AtomicBoolean(false);
    private final AtomicBoolean timedOut = new AtomicBoolean(false);
    private final Object lock = new Object();
    /**
     * True only when load received a non-empty secondary id; onAdFailed uses it to choose between
     * the two-ad and one-ad failure rules.
     */
    private final AtomicBoolean hasSecondary = new AtomicBoolean(false);
    /**
     * Holds the countdown and timeout runnables from startTimers; cancelTimers empties it. Both
     * handlers use the main looper, so their runnables run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the reset runnable posted by show; show and the primary ad's listener events
     * clear it, cancelTimers does not.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private AdStatusListener externalListener;

    /**
     * Builds the shared callback, then starts the primary ad and, if configured, the secondary ad.
     * The atomic flags are not cleared here, so a second call on the same instance starts with the
     * flags left by the first.
     */
    public void load(@NonNull Context activity, @NonNull String primaryUnitId,
                     @Nullable String secondaryUnitId,
                     @NonNull ViewGroup viewGroup) {
        adCallback = new FallbackAdLoader.AdCallback() {
            public boolean clicked = false; // 是否点击过广告

            // Shared by the visibility, preload and refresh callbacks; each passes the reporting
            // ad's own isReady() result through to onStatusVisibility.
            private void notifyVisibility(boolean isReady) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (externalListener != null) {
                    externalListener.onStatusVisibility(isReady);
                }
            }

            @Override
            public void onAdClicked() {
                clicked = true;
            }

            @Override
            public void onAdLoaded() {
                // Holding lock makes the timedOut check and the finished update atomic with
                // onTimeout, which uses the same lock.
                synchronized (lock) {
                    // 超时后不再处理
                    if (timedOut.get()) {
                        return;
                    }
                    // Runs even when success was already delivered, so a later load still drops
                    // the pending countdown and timeout.
                    cancelTimers();
                    // finished makes success reach the listener at most once, whether it comes
                    // from the primary load, the secondary load, the countdown or the failure
                    // path. With no listener set, finished stays false.
                    if (externalListener != null && !finished.get()) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        externalListener.onAdLoaded();
                        finished.set(true);
                    }
                }
            }

            @Override
            public void onAdVisibilityChanged(boolean isReady) {
                notifyVisibility(isReady);
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (externalListener != null) {
                    externalListener.onStatusClosed();
                }
            }

            @Override
            public void onAdPreload(boolean isReady) {
                notifyVisibility(isReady);
            }

            @Override
            public void onAdRefresh(boolean isReady) {
                notifyVisibility(isReady);
            }

            @Override
            public void onAdExpanded() {
                if (externalListener != null) {
                    externalListener.onStatusReady();
                }
            }

            @Override
            public void onAdFailed(String error) {
                // With two ads, failure is reported only when both failed flags are set; if one
                // failed and the other has already loaded, success is reported instead. If one
                // failed and the other is still pending, nothing happens until that ad reports or
                // the timeout fires.
                if (hasSecondary.get()) {
                    // 两个广告都失败了才触发回退逻辑
                    if (primaryFailed.get() && secondaryFailed.get()) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        String message = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + error;
                        // Clears the pending timeout so it cannot also report dismissal after the
                        // failure is reported.
                        cancelTimers();

                        if (externalListener != null) {
                            externalListener.onStatusShown();
                        }
                    } else if (primaryLoaded.get() || secondaryEnabled.get()) {
                        // Example: secondary loaded first, then primary fails; secondaryEnabled is
                        // true, so this delivers success unless the timeout already fired or
                        // success was already reported.
                        onAdLoaded(); // 仍回调加载成功（超时后或已回调过则不再回调）
                    }
                } else {
                    // 只有主广告，直接失败处理
                    if (primaryFailed.get()) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        String message = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + error;
                        cancelTimers();

                        if (externalListener != null) {
                            externalListener.onStatusShown();
                        }
                    }
                }
            }
        };

        // TextUtils.isEmpty treats both null and "" as not configured.
        if (!TextUtils.isEmpty(secondaryUnitId)) { // 有配置值 ,才加载
            hasSecondary.set(true);
        }
        // 加载主广告
        loadPrimaryAd(activity, primaryUnitId, viewGroup, adCallback);
        // 加载次广告
        if (hasSecondary.get()) {
            // Runs after loadPrimaryAd returns, so primaryAd is already assigned when the
            // secondary starts loading.
            loadSecondaryAd(activity, secondaryUnitId, viewGroup, adCallback);
        }
    }

    /**
     * Releases both components and nulls their fields; activeAd and any reset still pending on
     * timeoutHandler are left as they are.
     */
    public void destroy() {
        if (primaryAd != null) {
            primaryAd.destroy();
            primaryAd = null;
        }
        if (secondaryAd != null) {
            secondaryAd.destroy();
            secondaryAd = null;
        }
    }

    public void setListener(AdStatusListener listener) {
        this.externalListener = listener;
    }

    // 取消所有主线程定时器
    public void cancelTimers() {
        // A null token removes every pending runnable on mainHandler, which drops both the
        // countdown and the timeout.
        mainHandler.removeCallbacksAndMessages(null); // 取消所有主线程回调
    }

    // 展示广告
    public void show(Activity activity) {

        // Choice rule: primary if only it loaded, secondary if only it loaded, and if both loaded,
        // the higher price. Example: primary 1.2, secondary 1.5 gives secondary; equal prices keep
        // primary because the test is strictly greater.
        activeAd = null; // 开始时清空
        if (primaryLoaded.get()) {
            activeAd = primaryAd;
        }
        if (secondaryEnabled.get()) {
            if (activeAd == null) { // 主广告未加载，直接展示次广告
                activeAd = secondaryAd;
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + getTimeoutMillis()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else {
                // 主次都已加载，比较价格
                double primaryPrice = activeAd.getState().getPrice();
                // Reached only when both flags are set, so both components were created by load.
                double secondaryPrice = secondaryAd.getState().getPrice();

                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryPrice
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondaryPrice;
                // 次广告价格更高时展示次广告
                if (secondaryPrice > primaryPrice) {
                    activeAd = secondaryAd; // 直接覆盖/切换
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            }
        }
        // 最后再次判断确认已加载的广告
        if (activeAd != null) {
            // prepareShow is called before show on the chosen component.
            activeAd.prepareShow();
            activeAd.show(activity);
            // A null state gives an empty ad type instead of failing.
            String resType = activeAd.getState() != null ? activeAd.getState().getAdType() : "";
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + resType;
            // -1 means no reset is scheduled. Otherwise the value is in seconds: 30 posts
            // onActiveTimeout(30) after 30000 ms.
            int intervalSec = IntervalConfig.getInstance().getCachedInterval();
            if (intervalSec != -1) {
                // Removing first keeps at most one reset pending when show is called repeatedly.
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler.postDelayed(() -> onActiveTimeout(intervalSec), intervalSec * 1000L);
            } else {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        } else {
            // Nothing loaded to show, so any reset left by an earlier show is dropped.
            timeoutHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    // 启动双定时器
    public void startTimers() {
        // 防止重复启动，清除之前的定时器
        cancelTimers();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // The interval is both the timeout delay and the cap used by getTimeoutMillis.
        int intervalMs = IntervalConfig.getInstance().getIntervalMs();
        // 倒计时定时器，提前 10ms 触发
        int total = getTimeoutMillis();
        // Example: timeout 5 s and interval 3000 ms give total 3000, so the countdown runs at 2990
        // ms and the timeout at 3000 ms. The countdown runs first, letting a loaded secondary
        // report success before dismissal. A total of 0 or less skips the countdown.
        if (total > 0) {
            mainHandler.postDelayed(() -> onCountdownTick(total), total - 10);
        }
        // timeout 定时器
        mainHandler.postDelayed(() -> onTimeout(intervalMs), intervalMs);
    }

    // 获取建议超时时间值（单位：秒），首次读取后缓存
    public int getTimeoutSeconds() {
        if (cachedTimeoutSeconds == -1) {
            cachedTimeoutSeconds = SplashTimeoutConfig.getInstance().getTimeoutSeconds();
        }
        return cachedTimeoutSeconds;
    }

    public AdComponent getActiveAd() {
        return activeAd;
    }

    /**
     * 广告回调接口
     */
    public interface AdCallback {

        void onAdVisibilityChanged(boolean isReady);

        void onAdClosed();

        void onAdPreload(boolean isReady);

        void onAdRefresh(boolean isReady);

        void onAdExpanded();

        /**
         * 广告点击回调
         */
        void onAdClicked();

        void onAdFailed(String error);

        void onAdLoaded();
    }

    /**
     * 实际加载主广告，并回调
     */
    private void loadPrimaryAd(Context context, String adId, final ViewGroup container, @NonNull AdCallback callback) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(context);
        builder.setAdId(adId);
        builder.setContainer(container);
        builder.setPreloadOnly(true);
        builder.setScene(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // primaryAd is assigned only when createAd returns, so isReady() inside the listener
        // returns false for any callback that arrives before then.
        primaryAd = ComponentManager.Companion.getInstance().getAdProvider()
                .createAd(builder, new AdListener() {
                    private boolean isReady() {
                        return primaryAd != null && primaryAd.getState() != null &&
                                primaryAd.isReady();
                    }

                    @Override
                    public void onAdPreload() {
                        // Any primary preload, visibility, failure, refresh or close event cancels
                        // a reset that show has scheduled.
                        timeoutHandler.removeCallbacksAndMessages(null);
                        callback.onAdPreload(isReady());
                    }

                    @Override
                    public void onAdLoaded() {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // The flag is set before forwarding so show and onAdFailed can see that
                        // the primary has loaded.
                        primaryLoaded.set(true);
                        callback.onAdLoaded();
                    }

                    @Override
                    public void onAdVisibilityChanged() {
                        timeoutHandler.removeCallbacksAndMessages(null);
                        callback.onAdVisibilityChanged(isReady());
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        String message = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + msg;
                        timeoutHandler.removeCallbacksAndMessages(null);
                        // The flag must be set before forwarding because onAdFailed decides only
                        // from the failed flags.
                        primaryFailed.set(true);
                        callback.onAdFailed(msg);
                    }

                    @Override
                    public void onAdRefresh() {
                        timeoutHandler.removeCallbacksAndMessages(null);
                        callback.onAdRefresh(isReady());
                    }

                    @Override
                    public void onAdExpanded() {
                        super.onAdExpanded();
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        callback.onAdExpanded();
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked();
                    }

                    @Override
                    public void onAdClosed(ResponseBean responseBean) {
                        super.onAdClosed(responseBean);
                        timeoutHandler.removeCallbacksAndMessages(null);
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        String message = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + responseBean.getMessage()
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // Only the primary listener forwards close events, so onStatusClosed is
                        // reached only when the primary ad closes.
                        callback.onAdClosed();
                    }
                });
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // reset then load starts the primary request right away.
        startAd(primaryAd);
    }

    // 展示间隔时长到达
    private void onActiveTimeout(int intervalMs) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalMs
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // activeAd is null when show found no loaded ad, so nothing is reset then. The argument is
        // the seconds value passed by show.
        if (activeAd != null) {
            activeAd.reset();
        }
    }

    // 倒计时到达
    private void onCountdownTick(int total) {
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + total + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Integer division: total 2500 stores 2. A secondary that loads later then checks 2000 >=
        // 2500, fails, and does not report by itself.
        elapsedSeconds.set(total / 1000); // 已过秒数
        // Only the secondary needs this path; the primary reports success directly from its own
        // load callback.
        if (secondaryEnabled.get()) { // 次广告已加载
            adCallback.onAdLoaded();
        }
    }

    // 启动广告
    private void startAd(AdComponent adComponent) {
        // Resetting before load clears the component's earlier state before a new request starts.
        adComponent.reset();
        adComponent.load();
    }

    // timeout 定时器到时
    private void onTimeout(int intervalMs) {
        // Example: interval 3000 stores 3, and because total never exceeds the interval, 3000 >=
        // total holds, so a secondary that loads later calls onAdLoaded, where timedOut or
        // finished stops any second report.
        elapsedSeconds.set(intervalMs / 1000); // 已过秒数
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + elapsedSeconds.get() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        synchronized (lock) {
            // timedOut is set only when success was not delivered, and it then blocks every later
            // onAdLoaded.
            if (!finished.get()) {
                timedOut.set(true);
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (externalListener != null) {
                    externalListener.onStatusDismissed();
                }
            }
        }
    }

    // 总时长，不超过 timeout 定时器时长
    private int getTimeoutMillis() {
        // Returns the smaller of the timeout and the interval, in milliseconds: 5 s with 3000 ms
        // gives 3000, 2 s with 3000 ms gives 2000.
        int timeoutMs = getTimeoutSeconds() * 1000;
        int timeoutIntervalMs = IntervalConfig.getInstance().getIntervalMs();
        if (timeoutMs >= timeoutIntervalMs) {
            return timeoutIntervalMs;
        } else {
            return timeoutMs;
        }
    }

    /**
     * 实际加载次广告，并回调结果
     */
    private void loadSecondaryAd(Context context, String adId, final ViewGroup container, AdCallback callback) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(context);
        builder.setAdId(adId);
        builder.setContainer(container);
        builder.setPreloadOnly(true);
        builder.setScene(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Unlike the primary listener, this listener leaves timeoutHandler alone and has no close
        // override.
        secondaryAd = ComponentManager.Companion.getInstance().getAdProvider()
                .createAd(builder, new AdListener() {

                    private boolean isReady() {
                        return secondaryAd != null && secondaryAd.getState() != null &&
                                secondaryAd.isReady();
                    }

                    @Override
                    public void onAdPreload() {
                        callback.onAdPreload(isReady());
                    }

                    @Override
                    public void onAdLoaded() {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        secondaryEnabled.set(true);
                        // Before the countdown has set elapsedSeconds, the flag is only recorded
                        // and onCountdownTick reports it later. After the timeout has fired, the
                        // check passes and the report goes through onAdLoaded's timedOut and
                        // finished guards.
                        if (elapsedSeconds.get() * 1000 >= getTimeoutMillis()) {
                            callback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdVisibilityChanged() {
                        callback.onAdVisibilityChanged(isReady());
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        String message = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + msg;
                        // Set before forwarding so onAdFailed can see that both ads have failed.
                        secondaryFailed.set(true);
                        callback.onAdFailed(msg);
                    }

                    @Override
                    public void onAdRefresh() {
                        callback.onAdRefresh(isReady());
                    }

                    @Override
                    public void onAdExpanded() {
                        super.onAdExpanded();
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        callback.onAdExpanded();
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked();
                    }
                });
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + adId;
        startAd(secondaryAd);
    }

    /**
     * 超时与用户分组配置
     */
    public static class AdConfig {

        /**
         * fastjson maps the JSON key "timeout" to this field.
         */
        @JSONField(name = "timeout")
        public int timeoutSeconds;

        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * String.split treats the decoded separator as a regular expression. A null userGroup
         * gives an empty array, not null.
         */
        public String[] getUserGroups() {
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return new String[0];
        }
    }

    /**
     * 广告加载状态回调接口
     */
    public interface AdStatusListener {
        /**
         * 广告加载成功回调
         */
        void onAdLoaded();

        /**
         * 广告加载失败且无可用广告
         */
        void onStatusShown();

        /**
         * Called when either ad reports onAdExpanded.
         */
        void onStatusReady();

        /**
         * 广告回调超时
         */
        void onStatusDismissed();

        /**
         * 广告关闭统一回调
         */
        void onStatusClosed();

        /**
         * Receives the reporting ad's isReady() result from visibility, preload and refresh
         * events.
         */
        void onStatusVisibility(boolean isReady);
    }
}
