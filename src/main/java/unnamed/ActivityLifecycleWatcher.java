/*
 * Counts started activities to tell when the app moves between foreground and background, stamps
 * the time of each move, and reacts to it. A return to the foreground after a long enough stay in
 * the background may open a page through ARouter, then starts a ten-second periodic check and a
 * throttled refresh. Moving to the background pauses the foreground timer, may schedule a delayed
 * task, and runs a throttled check. Creation and destruction keep TopActivityProvider and AdStack
 * in step with each activity. registerLifecycleCallbacks must be called once with the Application;
 * calling it twice would count every start and stop twice.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Single shared instance, because the counters and timestamps must describe the whole app and not
 * one caller.
 */
public class ActivityLifecycleWatcher {
    /**
     * Holder creates the instance when it is first loaded, and the outer static field at the
     * getInstance below reads it, so both accessors return the same object.
     */
    public static class Holder {
        private static final ActivityLifecycleWatcher instance = new ActivityLifecycleWatcher();

        private Holder() {
        }

        public static ActivityLifecycleWatcher getInstance() {
            return Holder.instance;
        }
    }

    private ActivityLifecycleWatcher() {}

    /**
     * Reading Holder here runs the private constructor during this class's own static setup; the
     * constructor touches no static field, so the static list declared later still gets built
     * normally.
     */
    private static final ActivityLifecycleWatcher instance = Holder.getInstance();
    public static ActivityLifecycleWatcher getInstance() {
        return instance;
    }

    /** 应用可见的activity数量 */
    private int startedCount;
    /** 应用可见时回调的时间 */
    private long foregroundTime = System.currentTimeMillis();
    /** 应用不可见时回调的时间 */
    private long stopTime = -1;

    /**
     * Local activity class names that isActivityIgnored treats as ignored, compared by exact
     * string equality.
     */
    private static final List<String> ignoredActivities = new ArrayList<>();

    static {
        // Seven entries are added once, when the class is first loaded; the list is not changed
        // afterwards in this class.
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /** 周期性检查累计的秒数 */
    private int tickCount = 0;

    /**
     * Kept as a field because removeCallbacks in onActivityStarted only cancels the exact Runnable
     * object that was scheduled in onActivityStopped.
     */
    private Runnable scheduledTask = () -> {};
    /**
     * The same object is posted on foreground and re-posted by periodicCheck itself, so only one
     * reference ever travels through the main-thread queue.
     */
    private Runnable checkTask = () -> this.periodicCheck();

    /** 上次触发刷新的时间 */
    private long lastRefreshTime = 0;
    /** 上次触发检查的时间 */
    private long lastCheckTime = 0;

    /**
     * 触发刷新请求
     *
     * 1秒内重复触发时不执行
     */
    private void refreshThrottled() {
        // 1秒内不重复触发
        if (this.lastRefreshTime != 0
                && SystemClock.elapsedRealtime() - this.lastRefreshTime < 1000) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});

            // A call arriving less than 1000 ms after the last accepted one stops here; with
            // accepts at 0 ms, a call at 500 ms is dropped and one at 1200 ms passes.
            return;
        }

        // The time is stored before refresh runs, so a refresh that triggers another call within a
        // second is dropped; elapsedRealtime is monotonic, so changing the wall clock cannot
        // reopen the window.
        this.lastRefreshTime = SystemClock.elapsedRealtime();

        ComponentManager.Companion.getInstance()
                .getLifecycleProvider()
                .refresh();
    }

    /**
     * 触发检查
     *
     * 1秒内重复触发时不执行
     */
    private void checkThrottled() {
        // 1秒内不重复触发
        if (this.lastCheckTime != 0
                && SystemClock.elapsedRealtime() - this.lastCheckTime < 1000) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});

            return;
        }

        this.lastCheckTime = SystemClock.elapsedRealtime();

        // The current AdStack entry is shown before the provider's check, on the same one-second
        // throttle as refreshThrottled but with its own timestamp.
        AdStack.getInstance().showCurrent();

        ComponentManager.Companion.getInstance()
                .getLifecycleProvider()
                .check();
    }

    /**
     * 周期性检查
     *
     * 间隔10秒执行一次
     */
    private void periodicCheck() {
        // tickCount grows by 10 on each run to match the 10-second delay below, and nothing in
        // this class resets it, so three runs read 30.
        this.tickCount += 10;

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.tickCount;

        // Each run schedules the next, which turns a single post into an endless 10-second loop.
        MainThreadRunner.postDelayed(this.checkTask, 10 * 1000);
    }

    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks( new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                        // 取activity的class名字
                        final String localClassName = activity.getLocalClassName();

                        // Only activities whose local name contains one of two markers are
                        // tracked, unless the name equals the app provider's skip name; that early
                        // return also skips the MainActivity handling and the AdStack push below.
                        if (localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                || localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if(TextUtils.equals(ComponentManager.Companion.getInstance().getAppProvider().getSkipActivityName(), localClassName)) {
                                return;
                            }

                            TopActivityProvider.getInstance().addActivity(activity);
                        }

                        // Clearing stopTime when MainActivity is created means its first start is
                        // not treated as a return from the background.
                        if (activity instanceof MainActivity) {
                            stopTime = -1;

                            // 未接受隐私协议时启动
                            boolean privacyAccepted = UserSettings.getInstance().isPrivacyAccepted();
                            if (!privacyAccepted) {
                                PrivacyFlow.getInstance().start();
                            }

                        }

                        // The page key is built from the local class name in the same way as in
                        // onActivityDestroyed, so removeAd there matches this pushAd.
                        CacheKey2.UrlInfo urlInfo = new CacheKey2.UrlInfo();
                        urlInfo.address = activity.getLocalClassName();

                        CacheKey2 pageKey = CacheKey2.forUrl(urlInfo);
                        AdStack.getInstance().pushAd(pageKey);
                    }

                    // Android starts the incoming activity before it stops the outgoing one, so
                    // switching pages keeps startedCount above zero, and only a real return from
                    // the background takes it from 0 to 1.
                    @Override
                    public void onActivityStarted(Activity activity) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                        // 可见Activity的数量加1
                        startedCount++;
                        // 可见Activity的数量等于1的话，证明app是从后台切到前台的
                        if (startedCount == 1) {
                            // 前台计时器继续计时
                            ForegroundTimer.getInstance().resume();

                            // 保存前台开始时的时间戳
                            foregroundTime = System.currentTimeMillis();

                            // 如果记录过进入后台的时间
                            if (stopTime != -1) {
                                String message2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + isActivityIgnored(activity);

                                // 如果不是忽略的页面
                                if (!isActivityIgnored(activity)) {
                                    // The cached value is in seconds; 30 gives 30000 ms, a
                                    // negative value falls back to the default, and 0 makes any
                                    // positive gap qualify. Multiplying by 1000L keeps the
                                    // arithmetic in long, so it cannot overflow int.
                                    long intervalMs = UserSettings.getInstance().getCachedInt() * 1000L;
                                    if (intervalMs < 0) {
                                        intervalMs = ConfigKeys.DEFAULT_BACKGROUND_INTERVAL;
                                    }
                                    // 后台停留时间超过间隔、开关开启且隐私协议已接受时跳转
                                    if (foregroundTime - stopTime > intervalMs) {
                                        boolean storedTrue = UserSettings.getInstance().isStoredTrue();
                                        if (storedTrue && UserSettings.getInstance().isPrivacyAccepted()) {
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            StringDecoder.decode(new byte[]{}, new byte[]{});

                                            // With stopTime 10:00:00, foregroundTime 10:00:45 and
                                            // a 30 s interval, the 45000 ms gap passes, and the
                                            // page opens only if the lifecycle provider reports
                                            // nothing showing; withTransition(0, 0) removes the
                                            // animation.
                                            boolean adShow = ComponentManager.Companion.getInstance().getLifecycleProvider().isShowing();
                                            if (!adShow) {
                                                ARouter.getInstance()
                                                        .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                        .withTransition(0, 0)
                                                        .navigation(activity);
                                            }
                                        }
                                    }
                                }

                                // Reset whether or not navigation happened, so a later start
                                // without a new stop cannot trigger it again.
                                stopTime = -1;
                            }

                            // 取消进入后台时安排的延迟任务
                            MainThreadRunner.removeCallbacks(scheduledTask);
                            // 开始每隔10秒的周期性检查
                            MainThreadRunner.post(checkTask);

                            // 非忽略页面时
                            if (!isActivityIgnored(activity)) {
                                // Ignored pages skip both the foreground notice and the refresh,
                                // though the periodic check above still starts.
                                ComponentManager.Companion.getInstance().getLifecycleProvider().onForeground();

                                refreshThrottled();
                            }
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                        // Updated on every resume, so the top activity always follows the last
                        // resumed one, whether or not it was added in onActivityCreated.
                        TopActivityProvider.getInstance().setTopActivity(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                        // 可见Activity的数量减1
                        startedCount--;
                        // 可见Activity的数量等于0，证明app从前台切到后台
                        if (startedCount == 0) {
                            // 前台计时器停止计时
                            ForegroundTimer.getInstance().pause();

                            // 返回后台时，记下时间戳
                            stopTime = System.currentTimeMillis();

                            // Both values come from the tertiary preference store and default to
                            // false and 0 when absent.
                            PreferenceStore storageCold = PreferenceStore.openTertiary(AppUtils3.getAppContext());
                            boolean fetchedStrategy = storageCold.getBoolean(
                                StringDecoder.decode(new byte[]{}, new byte[]{}), false
                            );

                            int castDelay = storageCold.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String message2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + fetchedStrategy + castDelay;

                            // The delayed task is scheduled only when the strategy has not been
                            // fetched, the remote flag is off, and the stored delay is positive; a
                            // delay of 5 schedules it 5000 ms later.
                            if (!fetchedStrategy && !UserSettings.getInstance().isRemoteFlagOn()
                                && (castDelay > 0)
                            ) {
                                // 按配置的秒数延迟执行
                                MainThreadRunner.schedule(scheduledTask, castDelay  * 1000);

                                MainThreadRunner.postDelayed(checkTask, 10 * 1000);
                            }

                            // The background notice always runs when the count reaches zero, and
                            // checkThrottled follows it even when nothing was scheduled.
                            ComponentManager.Companion.getInstance().getLifecycleProvider().onBackground();

                            checkThrottled();

                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                        // Removal runs for every destroyed activity, including ones skipped in
                        // onActivityCreated.
                        TopActivityProvider.getInstance().removeActivity(activity);

                        CacheKey2.UrlInfo urlInfo = new CacheKey2.UrlInfo();
                        urlInfo.address = activity.getLocalClassName();

                        CacheKey2 pageKey = CacheKey2.forUrl(urlInfo);
                        AdStack.getInstance().removeAd(pageKey);
                    }
                });
    }

    /**
     * Checks the name list first and calls reflection only for classes carrying the SDK mark;
     * onActivityStarted may call this up to three times for one start.
     */
    private boolean isActivityIgnored(Activity activity) {
        // 如果是从忽略的页面名单中
        if (ignoredActivities.contains(activity.getLocalClassName())) {
            return true;
        }

        // 类名包含指定标记时，通过反射调用判断
        if (activity.getClass().getName().contains(ConfigKeys.SDK_ACTIVITY_MARK)) {
            try {
                Class<?> classType = Class.forName(ConfigKeys.SDK_FILTER_CLASS);
                Method getVClassNameFunction = classType.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class);

                // A null receiver means the looked-up method must be static. Its result is
                // unboxed, so a missing class or method, a failed call, or a null result all land
                // in the catch block.
                return (boolean) getVClassNameFunction.invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every path that neither matches the list nor gets a true reflective answer ends here,
        // errors included.
        return false;
    }
}
