/*
 * Listens to activity lifecycle callbacks and logs an analytics event when an activity starts
 * after the app has been away longer than a refresh interval. onActivityPaused stamps the current
 * time into timeStore. onActivityStarted then asks isTimeSynced whether the gap since that stamp
 * exceeds the interval. If it does, it records a first-run date once, clears the stored flag and
 * logs an event with the activity class name and whether this instance has already logged one. The
 * other callbacks only time themselves, and all state sits in this instance's fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays false until this instance logs its first start event, and is reported as true in every
     * event after that.
     */
    private boolean activityStarted = false;
    private SettingsStore firstRunStore = new SettingsStore();
    private FlagStore2 stateStore = new FlagStore2();
    private RefreshTimer timeStore = new RefreshTimer();

    /**
     * Returns true when the clamped clock differs from the cached time by strictly more than the
     * refresh interval, in either direction. For example, a gap of 40,000 against an interval of
     * 30,000 gives true, while a gap of exactly 30,000 gives false.
     */
    private boolean isTimeSynced() {
        long startTimeMs = System.currentTimeMillis();
        // Clock values before the year 2000 are clamped to that floor
        boolean b2 = Math.abs(Math.max(System.currentTimeMillis(), 946656000000L) - this.timeStore.getCachedTime()) > this.timeStore.getRefreshInterval();
        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + b2);
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717569321L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b2;
    }

    /**
     * Stores the formatted current date only while no value is stored, so later calls keep the
     * first recorded date.
     */
    private void recordFirstRun() {
        long startTimeMs = System.currentTimeMillis();
        if (TextUtils.isEmpty(this.firstRunStore.getValue())) {
            this.firstRunStore.setValue(DateUtil.formatMillis(System.currentTimeMillis(), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717569321L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        long startTimeMs = System.currentTimeMillis();
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717569321L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTimeMs = System.currentTimeMillis();
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717569321L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTimeMs = System.currentTimeMillis();
        // This stamp is what isTimeSynced compares against on the next start, so a start event
        // follows only a long enough absence after a pause.
        this.timeStore.setCachedTime(System.currentTimeMillis());
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717569321L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTimeMs = System.currentTimeMillis();
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717569321L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        long startTimeMs = System.currentTimeMillis();
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717569321L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        JSONObject jsonObject;
        long startTimeMs = System.currentTimeMillis();
        try {
            if (isTimeSynced()) {
                recordFirstRun();
                // setFlag is called only when the flag is currently set.
                if (this.stateStore.getFlag()) {
                    this.stateStore.setFlag(false);
                }
                jsonObject = new JSONObject();
                // Records the value from before this event, so the first logged event carries
                // false and later ones carry true.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.activityStarted);
                // Wrapped on its own so that a failure here still logs the event, just without the
                // class name.
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getClass().getName());
                } catch (Exception e) {
                }
                AnalyticsStore.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                // Set only after logEvent returns, so an exception before this point leaves the
                // next event still reporting false.
                this.activityStarted = true;
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717569321L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTimeMs = System.currentTimeMillis();
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717569321L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
