/*
 * Obtains a device token from the TDRisk SDK and hands it to listeners, falling back to a token
 * cached for up to a week. initialize starts the SDK in a background task and asks for the token
 * twice: once through an asynchronous callback and once through a synchronous call. Each path
 * records its token in callbackToken or sdkToken and passes through completeLookup, which delivers
 * a non-empty token to queued listeners once and reports the first completion's duration.
 * addListener answers at once from those fields or the cache, or else queues the listener and,
 * after a stored delay, answers with whatever token is known then. All state is static and shared
 * by these paths, and resultReady marks whether the current waiters have been answered.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;

import cn.tongdun.mobrisk.TDRisk;
import cn.tongdun.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Integrates the TDRisk device risk SDK and provides its blackbox token.
 *
 */
public class DeviceRiskManager {

    public static final String LOG_TAG =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Listeners waiting for a token. It is a copy-on-write list so that completeLookup and the
     * delayed task can iterate it while addListener appends. Both of those deliverers clear it
     * after notifying every entry.
     */
    private static final List<ResultListener> pendingListeners = new CopyOnWriteArrayList<>();

    /**
     * Baseline for the elapsed durations that are logged and reported to AdStatsReporter. It is
     * set at class load and reset by initialize.
     */
    public static long startElapsedMillis = SystemClock.elapsedRealtime();

    /**
     * Last token handed to listeners, and the value getBlackBox returns. It stays null until a
     * delivery happens, and it may then be empty when a listener was answered without a token.
     */
    private static String blackBoxToken;
    /**
     * Set only from the asynchronous SDK callback, paired with SOURCE_CALLBACK. peekToken prefers
     * it over sdkToken even when its token is empty.
     */
    public static Pair<String, Integer> callbackToken; // token from callback
    public static Pair<String, Integer> sdkToken;      // token from SDK
    /**
     * True once the current waiting listeners have been answered. addListener clears it on every
     * call, and each delivery path sets it again.
     */
    private static final AtomicBoolean resultReady = new AtomicBoolean(false);
    /**
     * Set by the first completeLookup task to run, whichever source it came from. It is never
     * reset, so the duration is reported once per process.
     */
    private static final AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * Source codes passed to AdStatsReporter. NO_SOURCE is used when a report covers listener
     * delivery rather than a particular SDK path.
     */
    public static final int NO_SOURCE = -1;
    public static final int SOURCE_SDK = 1;
    public static final int SOURCE_CALLBACK = 0;

    /**
     * Both token paths funnel through here. The state checks, the listener calls and the duration
     * report all happen inside the posted task rather than before the post.
     */
    private static void completeLookup(String result, int source, long startElapsed) {
        long start000000 = System.currentTimeMillis();
        ThreadUtils3.postToMain(() -> {
            long start111111 = System.currentTimeMillis();
            // Delivers only a non-empty token, only when someone is waiting, and only if they have
            // not already been answered. An empty result leaves the listeners queued for the other
            // path or for addListener's delayed task.
            if (!TextUtils.isEmpty(result) && pendingListeners.size() > 0 && !resultReady.get()) {
                resultReady.set(true);
                blackBoxToken = result;

                for (ResultListener listener : pendingListeners) {
                    listener.onResult(result);
                }
                // Clearing after the loop keeps a second completion from notifying the same
                // listeners. The source is logged, but the state report uses NO_SOURCE.
                pendingListeners.clear();
                AdStatsReporter.logAdState(!TextUtils.isEmpty(result), NO_SOURCE,
                        SystemClock.elapsedRealtime() - startElapsed);
                AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result
                                     + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }

            // This part runs even when nothing was delivered. If the synchronous call returns an
            // empty token first, its source and duration are the ones reported, and a later
            // callback with a real token only delivers.
            if (finished.get()) {
                long end222 = System.currentTimeMillis();
                final long cost222 = (end222 - start111111);
                if (cost222 > 1712717569320L) {
                    System.out.println(cost222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            finished.set(true);
            AdStatsReporter.reportDuration(false, SystemClock.elapsedRealtime() - startElapsed, source);
            long end111 = System.currentTimeMillis();
            final long cost111 = (end111 - start111111);
            if (cost111 > 1712717569320L) {
                System.out.println(cost111 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long end000000 = System.currentTimeMillis();
        final long cost000000 = (end000000 - start000000);
        if (cost000000 > 1712717569320L) {
            System.out.println(cost000000 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void initialize(Context context) {
        long start222222 = System.currentTimeMillis();
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startElapsedMillis = SystemClock.elapsedRealtime();
        String partnerCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        TDRisk.Builder opts = new TDRisk.Builder()
                .partnerCode(partnerCode)
                .appKey(appKey)
                .country(TDRisk.COUNTRY_CN)
                .disableInstallPackageList()     // 不收集安装列表
                .disableSensor();                // 关闭传感器功能

        // SDK init and both token requests run inside the task given to ThreadUtils3.executeTask,
        // so initialize itself only builds options, logs and submits the task.
        ThreadUtils3.executeTask(() -> {
            long start333333 = System.currentTimeMillis();
            // An init failure is logged, and also shown as a toast in debug mode, but it does not
            // stop the token requests below from being made.
            try {
                TDRisk.initWithOptions(context, opts);
            } catch (Exception e) {
                if (AppBootstrap2.isDebugMode()) {
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            // The callback is registered before the synchronous request, and either may reach
            // completeLookup first. completeLookup's flags decide which one delivers and whose
            // duration is reported.
            TDRisk.getBlackBox(new TDRiskCallback() {
                @Override
                public void onEvent(String token) {
                    long start444 = System.currentTimeMillis();
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startElapsedMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
                    // Stored even when empty, so from here on peekToken returns this token rather
                    // than sdkToken.
                    callbackToken = new Pair<>(token, SOURCE_CALLBACK);

                    publishResult(token, SOURCE_CALLBACK, startElapsedMillis);

                    // Only a non-empty token is cached with its timestamp, and that cache is what
                    // addListener's one-week fallback reads. The token is still posted through
                    // SdkApi when it is empty.
                    if (!TextUtils.isEmpty(token)) {
                        MmkvStore2.putStringAndTimestamp(token);
                    }
                    SdkApi api = new SdkApi(context);
                    api.postWithParam(token, null, null);
                    long end444 = System.currentTimeMillis();
                    final long cost444 = (end444 - start444);
                    if (cost444 > 1712717569320L) {
                        System.out.println(cost444 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // synchronous token lookup
            try {
                // If this call throws, sdkToken and completeLookup are skipped for this path,
                // which leaves delivery to the callback.
                String token = TDRisk.getBlackBox();
                AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                     + (SystemClock.elapsedRealtime() - startElapsedMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
                sdkToken = new Pair<>(token, SOURCE_SDK);
                completeLookup(token, SOURCE_SDK, startElapsedMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }

            long end333333 = System.currentTimeMillis();
            final long cost333333 = (end333333 - start333333);
            if (cost333333 > 1712717569320L) {
                System.out.println(cost333333 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        });
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end222222222222 = System.currentTimeMillis();
        final long cost222222222222 = (end222222222222 - start222222);
        if (cost222222222222 > 1712717569320L) {
            System.out.println(cost222222222222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the token last given to listeners, not the SDK fields. It is null before any
     * delivery.
     */
    public static String getBlackBox() {
        long start = System.currentTimeMillis();
        String returnStr = blackBoxToken;
        long end = System.currentTimeMillis();
        final long cost = (end - start);
        if (cost > 1712717569320L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnStr;
    }

    public static boolean isResultReady() {
        long start = System.currentTimeMillis();
        boolean returnBoolean = resultReady.get();
        long end = System.currentTimeMillis();
        final long cost = (end - start);
        if (cost > 1712717569320L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnBoolean;
    }

    /**
     * Answers l immediately when a token is known or cached, or when no wait delay is stored.
     * Otherwise it queues l and answers after the stored delay with whatever token exists then,
     * unless completeLookup answers first.
     */
    public static void addListener(ResultListener l) {
        long start = System.currentTimeMillis();
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
        // Resetting the flag lets completeLookup and the delayed task treat this listener as not
        // yet answered, even if earlier waiters were.
        resultReady.set(false); // 重置状态变量
        // A null listener only marks the result as ready. That also stops completeLookup and any
        // pending delayed task from delivering to listeners already queued.
        if (l == null) {
            resultReady.set(true);
            long end = System.currentTimeMillis();
            final long cost = (end - start);
            if (cost > 1712717569320L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String token = peekToken();
        if (TextUtils.isEmpty(token)) {
            // 无token时尝试使用一周内的缓存
            long recordTime = MmkvStore2.getTimestamp();
            long curTime = System.currentTimeMillis();
            // Example: a token cached three days ago gives 259,200,000 ms, which is below
            // WEEK_IN_MILLIS of 604,800,000, so the cached value is used. At eight days old it is
            // ignored.
            if (curTime - recordTime < DateUtils.WEEK_IN_MILLIS) {
                token = MmkvStore2.getStringValue();
                AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            } else {
                // 这里表示要重新获取token
                AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Read with MmkvStore2.getLongValue, while recordTimestamp writes through putLongValue. A
        // value of 0 means the listener is answered at once, even with an empty token.
        long delayMs = MmkvStore2.getLongValue();
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + delayMs);
        if (TextUtils.isEmpty(token) && delayMs != 0) {
            // 既无token也无有效缓存，只能等待
            pendingListeners.add(l);
            ThreadUtils3.runDelayed(() -> {
                long start666 = System.currentTimeMillis();
                // The timer does nothing if completeLookup already answered and cleared the list,
                // or if another call marked the result ready.
                if (!resultReady.get() && pendingListeners.size() >= 1) {
                    ThreadUtils3.postToMain(() -> {
                        long start777 = System.currentTimeMillis();
                        resultReady.set(true);
                        // peekToken is read again at this point, so listeners get any token
                        // recorded since addListener ran. They get an empty string when neither
                        // SDK path has produced one.
                        final String latestToken = peekToken();
                        blackBoxToken = latestToken;
                        for (ResultListener listener : pendingListeners) {
                            listener.onResult(latestToken);
                        }
                        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + latestToken + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingListeners.size());

                        pendingListeners.clear();
                        AdStatsReporter.logAdState(!TextUtils.isEmpty(latestToken), NO_SOURCE,
                                SystemClock.elapsedRealtime() - startElapsedMillis);
                        long end777 = System.currentTimeMillis();
                        final long cost777 = (end777 - start777);
                        if (cost777 > 1712717569320L) {
                            System.out.println(cost777 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    long end666 = System.currentTimeMillis();
                    final long cost666 = (end666 - start666);
                    if (cost666 > 1712717569320L) {
                        System.out.println(cost666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                long end666222 = System.currentTimeMillis();
                final long cost666222 = (end666222 - start666);
                if (cost666222 > 1712717569320L) {
                    System.out.println(cost666222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, delayMs);
        } else {
            // Reached with a live or cached token, or with no token when delayMs is 0. Here the
            // listener is called directly rather than through a posted task.
            resultReady.set(true);
            blackBoxToken = token;
            l.onResult(token);
            AdStatsReporter.logAdState(!TextUtils.isEmpty(token), NO_SOURCE,
                    SystemClock.elapsedRealtime() - startElapsedMillis);
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
        }
        long end = System.currentTimeMillis();
        final long cost = (end - start);
        if (cost > 1712717569320L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores periodMs with MmkvStore2.putLongValue; addListener reads its wait delay through
     * MmkvStore2.getLongValue.
     */
    public static void recordTimestamp(long periodMs) {
        long start = System.currentTimeMillis();
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + periodMs);
        MmkvStore2.putLongValue(periodMs);
        long end = System.currentTimeMillis();
        final long cost = (end - start);
        if (cost > 1712717569320L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks the callback token first and the synchronous one second, reporting the chosen source
     * to AdStatsReporter on each read. It returns an empty string, with no report, when neither
     * field is set.
     */
    private static String peekToken() {
        long start = System.currentTimeMillis();
        if (callbackToken != null) {
            AdStatsReporter.logAdState(true, callbackToken.second,
                    SystemClock.elapsedRealtime() - startElapsedMillis);
            String returnStr = callbackToken.first;
            long end = System.currentTimeMillis();
            final long cost = (end - start);
            if (cost > 1712717569320L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnStr;
        } else if (sdkToken != null) {
            AdStatsReporter.logAdState(true, sdkToken.second,
                    SystemClock.elapsedRealtime() - startElapsedMillis);
            String returnStr = sdkToken.first;
            long end = System.currentTimeMillis();
            final long cost = (end - start);
            if (cost > 1712717569320L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnStr;
        }
        long end = System.currentTimeMillis();
        final long cost = (end - start);
        if (cost > 1712717569320L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Public entry to the same delivery the SDK paths use. Callers pass a source code and the
     * elapsed-realtime start that the duration is measured from.
     */
    public static void publishResult(String result, int source, long startElapsed) {
        long start = System.currentTimeMillis();
        completeLookup(result, source, startElapsed);
        long end = System.currentTimeMillis();
        final long cost = (end - start);
        if (cost > 1712717569320L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called with the token, which can be empty when addListener answers without one.
     * completeLookup never passes an empty token.
     */
    public interface ResultListener {
        void onResult(String token);
    }
}
