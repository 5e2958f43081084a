/*
 * Measures how long an AppActivity lives and reports that duration through AnalyticsReporter2. The
 * creation callback records a timestamp. The destruction callback reads the timestamp back and
 * sends an event tagged with the static content config. That config comes from setConfig, so if
 * setConfig has not run, null is passed to withContent. The other lifecycle callbacks do nothing
 * for tracking.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every tracker instance; it is read only when an AppActivity is
     * destroyed.
     */
    private static ContentConfig contentConfig;
    /**
     * Keyed by the AppActivity class name rather than the instance, so it holds only one start
     * time. A second AppActivity created before the first is destroyed overwrites that time, and
     * both destructions then measure from the later time.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    public static void setConfig(ContentConfig config) {
        long startTime = System.currentTimeMillis();
        contentConfig = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            // The entry is read but never removed, so a later destruction with no new creation
            // measures from this same start time.
            Long startTimeVal = activityStartTimes.get(AppActivity.class.getName());
            if (startTimeVal == null) {
                // With no recorded start, the duration is measured from epoch zero. It then equals
                // the current time in milliseconds, around 1.7e12, rather than a few seconds.
                startTimeVal = 0L;
            }
            long duration = System.currentTimeMillis() - startTimeVal;
            // Builds one report, attaches the shared config and the duration in milliseconds, and
            // sends it at once.
            AnalyticsReporter2.createReport(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withContent(contentConfig)
                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration)
                    .send();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
