/*
 * Schedules a recurring report and performs it. scheduleReport uses a java.util.Timer when both
 * the app's targetSdkVersion and the device SDK are 31 or higher, and otherwise an AlarmScheduler
 * obtained from AdInstanceCache; either way reportNow first runs after DELAY_MS and then every
 * INTERVAL_MS. reportNow initialises AdSourceManager2, sends an empty JSON object through
 * ReportBuilder, calls flushPending and logs a timestamp. logMessage writes to Logcat in debug
 * mode and to AppLog when the host config enables logging. All state is static, so each new
 * schedule replaces the previous timer or cancels the previous alarm.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * @description: 上报
 */
public class ReportScheduler {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The active timer on API 31+; replaced on each scheduleReport call.
     */
    private static Timer timer;
    /**
     * Created on first use in the alarm branch and reused, so later calls cancel its operation 4
     * before rescheduling.
     */
    private static AlarmScheduler scheduler;
    /**
     * 25 * 60 * 1000 = 1,500,000 ms between reports.
     */
    private static final int INTERVAL_MS = 25 * 60 * 1000;
    /**
     * One fifth of the interval: 1,500,000 / 5 = 300,000 ms before the first report.
     */
    private static final int DELAY_MS = 25 * 60 * 1000 / 5;

    public static void scheduleReport() {
        final long t = System.currentTimeMillis();
        try {
            logMessage(currentTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both must hold: an app targeting 30 on an API 33 device takes the alarm branch.
            if (AppBootstrap2.getApplication().getApplicationInfo().targetSdkVersion >= 31 && Build.VERSION.SDK_INT >= 31) {
                // Cancelling the old timer first keeps repeated calls from leaving two timers both
                // running reportNow.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timer = new Timer();
                // The task runs on the Timer's own background thread, and schedule with a period
                // is fixed-delay, so a late run pushes later runs back.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        final long t2 = System.currentTimeMillis();
                        try {
                            reportNow();
                        } finally {
                            final long dt2 = System.currentTimeMillis() - t2;
                            if (dt2 > 1712717569264L) {
                                System.out.println(dt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }, DELAY_MS, INTERVAL_MS);
            } else {
                if (scheduler != null) {
                    // The same operation id 4 is used here and in scheduleRepeating, so this
                    // cancels the earlier repeat.
                    scheduler.cancel(4);
                } else {
                    // Reached only on the first call, when nothing has been scheduled yet, so no
                    // cancel is needed.
                    scheduler = AdInstanceCache.getInstance(AppBootstrap2.getApplication())
                            .getOrCreateAd(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                scheduler.scheduleRepeating(4, DELAY_MS, INTERVAL_MS, true, new AlarmScheduler.AlarmCallback() {
                    @Override
                    public void onAlarm(int operation) {
                        final long t2 = System.currentTimeMillis();
                        try {
                            reportNow();
                        } finally {
                            final long dt2 = System.currentTimeMillis() - t2;
                            if (dt2 > 1712717569264L) {
                                System.out.println(dt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            }
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717569264L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String currentTimestamp() {
        final long t = System.currentTimeMillis();
        try {
            // A new formatter per call means no SimpleDateFormat instance is shared between the
            // timer thread and other callers.
            return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .format(new Date());
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717569264L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportNow() {
        final long t = System.currentTimeMillis();
        try {
            final Application application = AppBootstrap2.getApplication();
            // With no application, the init, send and flush are skipped and only the log line
            // below runs.
            if (application != null) {
                AdSourceManager2.getInstance().init();
                JSONObject options = new JSONObject();
                // options is sent empty; nothing adds fields to it first.
                ReportBuilder.sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), options);
                flushPending(application);
            }
            // Logged whether or not the application was present.
            logMessage(currentTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717569264L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static void logMessage(String msg) {
        final long t = System.currentTimeMillis();
        try {
            // The two sinks are independent: a message may go to both, one or neither.
            if (AppBootstrap2.isDebugMode()) {
                Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            }

            // getHostConfig is null-checked before isLogEnabled is called on it.
            if (AppBootstrap2.getHostConfig() != null && AppBootstrap2.getHostConfig().isLogEnabled()) {
                AppLog.newLogger(TAG).appendLog(msg);
            }
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717569264L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static void flushPending(Context context) {
        final long t = System.currentTimeMillis();
        try {
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717569264L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
