/*
 * Tracks which activity is in front and whether the app has any started activity, by listening to
 * activity lifecycle callbacks. Created, started and resumed activities replace a static weak
 * reference that getCurrentActivity reads from anywhere. A destroyed activity clears that
 * reference only if it is the one held. Start and stop callbacks move a counter: the first start
 * posts an AppStateEvent with code 1 and runs a config check and a user-service release, and the
 * last stop posts one with code 2. An optional SessionTracker gets the same activities and counts.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Null when the config is null or its source URL is null or empty, so every use below is
     * null-checked first.
     */
    private final SessionTracker sessionTracker;
    /**
     * Count of activities between onActivityStarted and onActivityStopped; 0 means none is
     * started, and going from 0 to 1 is the foreground edge.
     */
    private int startedCount;
    private boolean firstLaunch = true;
    /**
     * Static, so every tracker instance and the static getter share one slot; being weak, it does
     * not keep a finished activity from being collected.
     */
    private static WeakReference<Activity> currentActivityRef;

    public ActivityTracker(AdConfig4 config) {
        String sourceUrl = config == null ? null : config.getSourceUrl();
        this.sessionTracker = TextUtils.isEmpty(sourceUrl) ? null : new SessionTracker(sourceUrl);
    }

    private void updateCurrentActivity(Activity activity) {
        long start = System.currentTimeMillis();
        // Replaces the reference only when it holds a different activity: with A held and B
        // passed, A's reference is cleared and a new one for B is made; with A passed again,
        // nothing changes.
        if (currentActivityRef != null && currentActivityRef.get() != activity) {
            currentActivityRef.clear();
        }
        // Also covers a reference whose activity was already collected, since get() then returns
        // null.
        if (currentActivityRef == null || currentActivityRef.get() == null) {
            currentActivityRef = new WeakReference<>(activity);
        }
        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569209L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null before any activity has been tracked, after the held one is destroyed, or once
     * it has been collected.
     */
    public static Activity getCurrentActivity() {
        long start = System.currentTimeMillis();
        Activity result = currentActivityRef == null ? null : currentActivityRef.get();
        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569209L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        // Stores the activity on create as well as on start and resume, so it is visible before
        // its first resume.
        this.updateCurrentActivity(activity);
        if (this.sessionTracker != null) {
            this.sessionTracker.onActivityCreated(activity);
        }
        if (this.firstLaunch) {
            this.firstLaunch = false;
        }
        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569209L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long start = System.currentTimeMillis();
        // Compares identity so that destroying a background activity does not drop a newer one
        // already stored.
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            currentActivityRef.clear();
        }
        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569209L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long start = System.currentTimeMillis();
        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569209L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long start = System.currentTimeMillis();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        this.updateCurrentActivity(activity);
        // Runs after the reference is updated, so getCurrentActivity already returns this activity
        // during the check.
        StandardChecker.checkStandard(activity);
        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569209L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long start = System.currentTimeMillis();
        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569209L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long start = System.currentTimeMillis();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        this.updateCurrentActivity(activity);
        this.startedCount++;
        // True only on the move from 0 to 1: with two activities started, a third start makes 3
        // and skips this block.
        if (this.startedCount == 1) {
            ConfigManager.getInstance().checkMidnightRefresh();
            EventBus.getDefault().post(new AppStateEvent(1));
            ModuleManager.get(UserService.class).releaseAll();
        }
        if (this.sessionTracker != null) {
            // Receives the count after the increment, so the first started activity arrives with
            // 1.
            this.sessionTracker.onActivityStarted(activity, this.startedCount);
        }
        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569209L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long start = System.currentTimeMillis();
        this.startedCount--;
        // Posts only when the last started activity stops; if starts and stops are unbalanced the
        // count can skip 0 and no event is posted.
        if (this.startedCount == 0) {
            EventBus.getDefault().post(new AppStateEvent(2));
        }
        if (this.sessionTracker != null) {
            // Passes the count after the decrement, so 0 here means no activity is left started.
            this.sessionTracker.onActivityResumed(activity, this.startedCount);
        }
        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569209L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
