/*
 * Keeps a process-wide registry of keyword lists, each under a caller-chosen key, and acts on
 * activities whose local class name contains one of those keywords. Registered as an activity
 * lifecycle callback, it records matching keys when an activity is created and, on resume, moves
 * the matching activity's decor-view children into a ProxyAdFrameLayout. A destroyed activity is
 * dropped from the wrapped set so a later instance of the same class can be wrapped again. Callers
 * also use it to remove keys only after they matched, to ask whether a value was already seen
 * under a key, and to detect a touch repeated at the exact same position.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Handles associating keywords with activities and views, as well as tracking touch position and duplicates. */
public class AdActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * Single shared instance; volatile so the double-checked creation in getInstance publishes a
     * fully built object to other threads.
     */
    private static volatile AdActivityLifecycleHelper instance;

    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    // Set of activity class names that have already been wrapped
    public HashSet<String> wrappedActivities = new HashSet<>();
    // Set of keys that match a created activity
    private HashSet<String> matchedKeys = new HashSet<>();
    // Map of keys to their corresponding keyword lists
    private ConcurrentHashMap<String, ArrayList<String>> activityKeywords = new ConcurrentHashMap<>();
    // Map for tracking deduplication of values per key
    private ConcurrentHashMap<String, HashSet<String>> dedupSets = new ConcurrentHashMap<>();

    // Touch tracking for "still touch" detection
    private float lastX;
    /**
     * Last reported touch coordinates; both start at 0, and a zero coordinate never counts as a
     * repeat, so the first report cannot set the flag.
     */
    private float lastY;
    /**
     * Sticky flag: once set by onTouchPosition it stays true until any activity is destroyed, not
     * just the wrapped one.
     */
    private boolean sameTouchDetected;

    private AdActivityLifecycleHelper() {
    }

    /** Removes the tracking of an activity after destruction. */
    private void removeWrappedActivity(Activity activity) {
        long callTime = System.currentTimeMillis();
        // The set is keyed by class name, not instance, so destroying one instance lets the next
        // instance of that class be wrapped on its next resume.
        String clsName = activity.getLocalClassName();

        // Clears the still-touch flag on every activity destruction, so detection restarts with
        // the next screen.
        sameTouchDetected = false;
        wrappedActivities.remove(clsName);

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazily creates the instance; the second null check inside the lock stops two threads that
     * both saw null from creating two objects.
     */
    public static AdActivityLifecycleHelper getInstance() {
        long callTime = System.currentTimeMillis();
        // Double-checked locking for thread-safe singleton
        if (null == instance) {
            synchronized (AdActivityLifecycleHelper.class) {
                if (null == instance) {
                    instance = new AdActivityLifecycleHelper();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /** Wraps the given activity's decor view in a ProxyAdFrameLayout. */
    private void wrapActivityDecorView(Activity activity) {
        long callTime = System.currentTimeMillis();
        // Class name is matched by substring, so keyword "Splash" matches "ui.SplashActivity"; an
        // empty keyword matches every class because contains("") is true.
        String clsName = activity.getLocalClassName();
        boolean found = false;

        // Check if any of the keywords match the current activity name
        for (ArrayList<String> keywords : activityKeywords.values()) {
            if (keywords != null) {
                for (String keyword : keywords) {
                    // Stops at the first matching keyword across all keys; which key matched does
                    // not matter here, only whether any did.
                    if (activity.getLocalClassName().contains(keyword)) {
                        found = true;
                        break;
                    }
                }
            }

            if (found) {
                break;
            }
        }

        if (!found) {
            long elapsed = System.currentTimeMillis() - callTime;
            if (elapsed > 1712717569192L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Wrap the decor view only if not already wrapped for this activity
        if (!wrappedActivities.contains(clsName)) {
            Window window = activity.getWindow();
            if (window != null) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                if (decorView != null) {
                    FrameLayout layout = new ProxyAdFrameLayout(activity);
                    // Move all children from decorView to new layout
                    for (int i = decorView.getChildCount() - 1; i >= 0; i--) {
                        View child = decorView.getChildAt(i);
                        if (child != null) {
                            decorView.removeView(child);
                            layout.addView(child);
                        }
                    }

                    // Add proxy layout to the decor view
                    decorView.addView(layout);
                }
            }

            // Marked as wrapped even when the window or decor view was missing, so such an
            // activity is not retried until it is destroyed.
            wrappedActivities.add(clsName);
        }

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Records the keys that match the currently created activity. */
    private void recordMatchingKeys(Activity activity) {
        long callTime = System.currentTimeMillis();
        // Unlike the wrapping check, this scans every key and records each one with at least one
        // matching keyword; a key matched by several keywords is stored once because matchedKeys
        // is a set.
        for (Map.Entry<String, ArrayList<String>> entry : activityKeywords.entrySet()) {
            ArrayList<String> keywords = entry.getValue();

            if (keywords != null) {
                for (String keyword : keywords) {
                    // Record key if activity matches any keyword
                    if (activity.getLocalClassName().contains(keyword)) {
                        matchedKeys.add(entry.getKey());
                    }
                }
            }
        }

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isTouchStill() {
        long callTime = System.currentTimeMillis();
        // Only reads the flag; it is set by onTouchPosition and cleared in removeWrappedActivity.
        boolean detected = sameTouchDetected;
        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detected;
    }

    /**
     * Checks if a value for the given key has already been recorded (deduplication).
     *
     * @param existKey   key
     * @param existValue value to check
     * @return true if duplicate, false otherwise
     */
    public boolean checkDuplicate(String existKey, String existValue) {
        long callTime = System.currentTimeMillis();
        // Empty or null values are never recorded and never count as duplicates.
        if (TextUtils.isEmpty(existValue)) {
            long elapsed = System.currentTimeMillis() - callTime;
            if (elapsed > 1712717569192L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        try {
            // Get or create the set for the given key
            HashSet<String> key2 = dedupSets.get(existKey);
            if (null == key2) {
                key2 = new HashSet<>();
                key2.add(existValue);
                // The first value seen for a key is stored with its new set and is reported as not
                // a duplicate.
                dedupSets.put(existKey, key2);
                long elapsed = System.currentTimeMillis() - callTime;
                if (elapsed > 1712717569192L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                boolean add = key2.add(existValue);
                long elapsed = System.currentTimeMillis() - callTime;
                if (elapsed > 1712717569192L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // If add() returns false, value already exists (duplicate)
                return !add;
            }
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - callTime;
            if (elapsed > 1712717569192L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /** Updates the current touch position to detect repeated touches in the same place. */
    public void onTouchPosition(float x, float y) {
        long callTime = System.currentTimeMillis();
        // Exact float equality: (10,20) followed by (10,20) sets the flag, while (10,20.5) does
        // not. A repeat with zero on either axis, such as (0,5) twice, is ignored.
        if (lastX == x && lastY == y) {
            if (x != 0F && y != 0F) {
                // Same position touched again
                sameTouchDetected = true;
            }
        }
        // Always updated, so only two consecutive identical reports count; (10,20), (30,40),
        // (10,20) does not set the flag.
        lastX = x;
        lastY = y;
        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Removes a matched key from tracking. */
    public boolean removeKey(String key) {
        long callTime = System.currentTimeMillis();
        try {
            // A key can only be removed after an activity matching one of its keywords was
            // created; otherwise its keywords stay registered and false is returned.
            if (matchedKeys.contains(key)) {
                matchedKeys.remove(key);
                // Both records go together, so the key stops matching future activities.
                activityKeywords.remove(key);
                long elapsed = System.currentTimeMillis() - callTime;
                if (elapsed > 1712717569192L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else {
                long elapsed = System.currentTimeMillis() - callTime;
                if (elapsed > 1712717569192L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception exception) {
            long elapsed = System.currentTimeMillis() - callTime;
            if (elapsed > 1712717569192L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached only after an exception, which is reported as a successful removal.
        return true;
    }

    /** Adds new keywords for a given key, and ensures that the key is no longer marked as matched. */
    public void putKeywords(String key, ArrayList<String> keywords) {
        long callTime = System.currentTimeMillis();
        try {
            // Mark key as unmatched first
            matchedKeys.remove(key);
            activityKeywords.put(key, keywords);
        } catch (Exception exception) {
        }

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long callTime = System.currentTimeMillis();
        try {
            // Track keys that match this activity
            recordMatchingKeys(activity);
        } catch (Exception exception) {
        }

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long callTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long callTime = System.currentTimeMillis();
        try {
            // Wrap the decor view of an activity matching a keyword
            wrapActivityDecorView(activity);
        } catch (Exception exception) {
        }

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long callTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long callTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long callTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long callTime = System.currentTimeMillis();
        try {
            // Exceptions here are swallowed so a failure in tracking cannot break the activity's
            // destruction.
            removeWrappedActivity(activity);
        } catch (Exception exception) {
        }

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
