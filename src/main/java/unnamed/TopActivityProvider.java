/*
 * A singleton that holds weak references to registered activities and to the most recently set top
 * activity, so neither keeps an activity alive. removeActivity drops that activity and any entries
 * already collected, and clears the top reference if it points at that activity.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录最上层（最近一次 resume）的 Activity，以及登记过的 Activity
 */
public class TopActivityProvider {

    private static final TopActivityProvider instance = new TopActivityProvider();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Starts with an empty reference, so getTopActivity returns null before the first set.
     */
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static TopActivityProvider getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are not checked, so adding the same activity twice gives two entries, and
        // removeActivity removes both.
        activities.add(new WeakReference<>(activity));
    }

    public void removeActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
        if (topActivity.get() == activity) {
            topActivity.clear();
        }
    }

    public void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }
}
