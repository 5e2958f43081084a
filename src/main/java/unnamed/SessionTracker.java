/*
 * Tracks how long usage spans last and how many sessions happen per day of the year, keeping the
 * day and count in SharedPrefs. When the activity whose canonical name was given at construction
 * starts, a PeriodicTask is created once and given the inner ReportTask with one-minute and
 * three-minute values. Each ReportTask run ends the current span, saves the counters and hands the
 * elapsed time and count to a top-level ReportTask on TaskExecutor2. It then posts the tracker's
 * task to the main thread, which restarts or clears the span start. The lifecycle methods only act
 * when the caller invokes them.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

/**
 * SessionTracker tracks app usage sessions and reports them periodically.
 * It counts sessions per day and handles activity lifecycle events.
 */
public class SessionTracker {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String reportTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sessionTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * With an empty array, isExcluded matches nothing, so no activity is skipped.
     */
    public static final String[] excludedNames = new String[0];

    private static final int ONE_MINUTE_MS = 60000;
    private static final int THREE_MINUTES_MS = 180000;
    private final String activityClassName;
    private final Runnable task;
    private PeriodicTask timer;
    private SharedPrefs prefs;
    /**
     * Day of the year that sessionCount belongs to; a different current day resets the count.
     */
    private int lastDay;
    private int sessionCount;
    /**
     * Last computed span length in milliseconds, refreshed by computeElapsed and set to 0 by
     * updateStartTime.
     */
    private long elapsedMillis;
    /**
     * Wall-clock start of the current span; 0 means no span is running, and computeElapsed then
     * yields 0.
     */
    private long sessionStart;
    /**
     * Set on a resume with containerId 0, so the next updateStartTime clears sessionStart instead
     * of restarting it from now.
     */
    private boolean resetPending;

    public SessionTracker(String activityClassName) {
        this.activityClassName = activityClassName;
        // Posted to the main thread after each report so that sendReport restarts the span once
        // stopSession has measured it.
        this.task = () -> this.sendReport();
        this.sessionStart = 0L;
        this.elapsedMillis = 0L;
        this.resetPending = false;
        // Needs AppBootstrap2.getApplication() to be available when the tracker is constructed.
        this.loadState();
    }

    private void sendReport() {
        long now = System.currentTimeMillis();
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        this.updateStartTime();
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void saveCounters() {
        long now = System.currentTimeMillis();
        this.prefs.saveInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.sessionCount);
        this.prefs.saveInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.lastDay);
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private int getElapsedSeconds() {
        long now = System.currentTimeMillis();
        // Integer division truncates; for example, 59999 ms gives 59 seconds.
        int seconds = (int) (this.elapsedMillis / 1000);
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return seconds;
    }

    private void stopSession() {
        long now = System.currentTimeMillis();
        // Elapsed time is taken before the counters are touched. The false flag rolls the count to
        // 1 on a new day but never increments it on the same day.
        this.elapsedMillis = this.computeElapsed();
        this.updateDayCount(false);
        this.saveCounters();
        // Passes the values captured at this moment; after a day change the count sent is 1.
        TaskExecutor2.execute(new unnamed.ReportTask(this.elapsedMillis, this.sessionCount));
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Static accessor used by the inner ReportTask to obtain the task it posts to the main thread.
     */
    public static Runnable getTask(SessionTracker tracker) {
        long now = System.currentTimeMillis();
        Runnable result = tracker.task;
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private void loadState() {
        long now = System.currentTimeMillis();
        this.prefs = new SharedPrefs(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.sessionCount = this.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.lastDay = this.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        // On a new day the count starts at 0; for example, stored day 40 and today 41 give count 0
        // and day 41. These values are not written back until saveCounters runs.
        if (this.lastDay != currentDay) {
            this.sessionCount = 0;
            this.lastDay = currentDay;
        }

        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private long computeElapsed() {
        long now = System.currentTimeMillis();
        // For example, sessionStart 1000 and now 61000 give 60000 ms.
        long elapsed = this.sessionStart == 0L ? 0L : System.currentTimeMillis() - this.sessionStart;
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return elapsed;
    }

    private boolean isTimerRunning() {
        long now = System.currentTimeMillis();
        // The timer is only ever assigned in onActivityStarted and never cleared in this class, so
        // once set this stays true.
        boolean result = this.timer != null;
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private void updateStartTime() {
        long now = System.currentTimeMillis();
        // A pending reset is consumed once: the span is left stopped (start 0) until
        // onActivityStarted begins a new one.
        if (this.resetPending) {
            this.resetPending = false;
            this.sessionStart = 0L;
        } else {
            this.sessionStart = System.currentTimeMillis();
        }
        this.elapsedMillis = 0L;
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void updateDayCount(boolean incrementEnabled) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        // For example, with stored day 41: today 41 with incrementing enabled adds one, and today
        // 42 sets the count to 1 whatever the flag.
        if (this.lastDay == currentDay) {
            if (incrementEnabled)
                this.sessionCount++;
        } else {
            this.sessionCount = 1;
            this.lastDay = currentDay;
        }
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isTrackedActivity(Activity activity) {
        long now = System.currentTimeMillis();
        // Compares the full canonical name exactly, so a subclass of the tracked activity does not
        // match.
        boolean result = activity.getClass().getCanonicalName().equals(this.activityClassName);
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static void endSession(SessionTracker tracker) {
        long now = System.currentTimeMillis();
        tracker.stopSession();
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isExcluded(String className) {
        long now = System.currentTimeMillis();
        for (String excluded : excludedNames) {
            // Substring match on the simple class name; the first entry found makes the name
            // excluded.
            if (className.contains(excluded)) {
                long duration = System.currentTimeMillis() - now;
                if (duration > 1712717569007L)
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    public void onActivityResumed(Activity activity, int containerId) {
        long now = System.currentTimeMillis();
        // Resumes are ignored until the tracked activity has started and created the timer.
        if (!this.isTimerRunning()) {
            long duration = System.currentTimeMillis() - now;
            if (duration > 1712717569007L)
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Refreshed before any branch so the final log reports the seconds spent so far in the
        // span.
        this.elapsedMillis = this.computeElapsed();
        if (containerId == 0) {
            String simpleName = activity.getClass().getSimpleName();
            // Excluded activities log a warning and return early, skipping the reset and the final
            // log.
            if (this.isExcluded(simpleName)) {
                AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long duration = System.currentTimeMillis() - now;
                if (duration > 1712717569007L)
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flag makes the span end instead of restart once the timer's task leads to
            // updateStartTime.
            this.resetPending = true;
            this.timer.runTask();
        }

        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long duration = endTime - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onActivityStarted(Activity activity, int containerId) {
        long now = System.currentTimeMillis();

        // Only the tracked activity creates the timer, and only the first time; later starts reuse
        // it.
        if (this.timer == null && this.isTrackedActivity(activity)) {
            this.timer = new PeriodicTask();
            this.timer.schedule(new ReportTask(), ONE_MINUTE_MS, THREE_MINUTES_MS);
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (this.isTimerRunning()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A nonzero start means a span is already running, so only its elapsed time is logged.
            if (this.sessionStart != 0L) {
                this.elapsedMillis = this.computeElapsed();
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String name = activity.getClass().getSimpleName();
                if (!this.isExcluded(name)) {
                    // A new span starts now unless the activity's simple name is excluded.
                    this.sessionStart = System.currentTimeMillis();
                    if (this.timer != null) this.timer.startHandler();
                    AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                }
            }
        }

        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onActivityCreated(Activity activity) {
        long now = System.currentTimeMillis();
        // Only the tracked activity counts as a new session.
        if (!this.isTrackedActivity(activity)) {
            long duration = System.currentTimeMillis() - now;
            if (duration > 1712717569007L)
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Increment first and then persist, so the stored count includes this session.
        this.updateDayCount(true);
        this.saveCounters();

        long duration = System.currentTimeMillis() - now;
        if (duration > 1712717569007L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public class ReportTask implements Runnable {
        /**
         * Private constructor, so only SessionTracker creates these report runs.
         */
        private ReportTask() {
        }

        @Override
        public void run() {
            long now = System.currentTimeMillis();
            // Ends the span on whatever thread runs this task, then posts the restart to the main
            // thread, so the measurement always happens before the reset.
            SessionTracker.endSession(SessionTracker.this);
            ThreadUtils3.postToMain(SessionTracker.getTask(SessionTracker.this));
            long duration = System.currentTimeMillis() - now;
            if (duration > 1712717569007L)
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
