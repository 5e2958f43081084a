/*
 * Measures how long two content activity types stay alive and reports each duration as an
 * analytics event. Creation stores a wall-clock start time keyed by the activity's class name.
 * Destruction reads that time back, subtracts it from the current time and sends the difference in
 * milliseconds through AnalyticsReporter2, together with the static content config. The other
 * lifecycle callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 详情页停留时长上报
 */
public final class ActivityDurationTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared by every tracker instance and read only when a report is built, so it should be set
     * before a tracked activity is destroyed.
     */
    private static ContentConfig contentConfig;

    public static void setContentConfig(ContentConfig contentConfig) {
        ActivityDurationTracker.contentConfig = contentConfig;
    }

    /**
     * Keyed by class name rather than by instance, so a second live activity of the same class
     * replaces the first one's start time.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof DPNewsDetailActivity || activity instanceof DPDrawPlayActivity) {
            // 记录页面创建时间
            activityStartTimes.put(activity.getClass().getName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof DPNewsDetailActivity || activity instanceof DPDrawPlayActivity) {
            Long startTime = activityStartTimes.get(activity.getClass().getName());
            startTime = startTime == null ? 0L : startTime;
            // Elapsed wall-clock milliseconds; for example, created at 1,000,000 and destroyed at
            // 1,045,000 gives 45,000.
            long duration = System.currentTimeMillis() - startTime;
            // Sends one event per destruction, carrying the content config and the duration under
            // a single key.
            AnalyticsReporter2.createReport(StringDecoder.decode(new byte[]{},
                            new byte[]{})).withContent(contentConfig)
                    .put(StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            , duration)
                    .send();
        }

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }
}
