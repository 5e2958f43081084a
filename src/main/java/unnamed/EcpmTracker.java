/*
 * Keeps a running eCPM total and a derived ARPU figure for each formatted date, persisted in MMKV
 * so both survive restarts. requestBid, the AdBidder entry point, passes the loader's code id and
 * eCPM through recordEcpm and convertToDecimal into recordShow. Under a write lock, recordShow
 * resets the totals when the saved date string no longer matches the current one, adds the new
 * value, recomputes ARPU and writes a JSON snapshot back to the store. SingletonHolder builds the
 * single instance lazily, and its constructor restores the last snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmTracker implements AdBidder{
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String LAST_DATE_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String STATE_KEY = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Only the write side is taken, by recordShow, so concurrent shows update the counters and the
     * store one at a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe; every call to format here
     * happens inside recordShow's write lock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}), Locale.getDefault());
    /**
     * Backing MMKV instance; holds both the JSON state snapshot and the separately stored first
     * date read by isFirstShowToday.
     */
    private final MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{},new byte[]{}));

    /**
     * Count of shows since the last reset; restored from the snapshot and zeroed with the totals
     * when the date string changes.
     */
    private int adShowCount = 0;
    /**
     * Sum of every eCPM recorded since the last reset, kept as BigDecimal so repeated additions do
     * not drift the way doubles would.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * ARPU from the most recent show, compared against the fresh value to decide whether the
     * callback fires.
     */
    private BigDecimal arpu;
    /**
     * Formatted date of the last recorded show; null or empty makes isToday false, forcing a reset
     * on the next show.
     */
    private String lastDate;

    /**
     * Runs once, from SingletonHolder. With no stored content, or a record that parses to null,
     * both totals fall back to zero and lastDate stays null, so the first show starts from a
     * reset.
     */
    private EcpmTracker() {
        String content = store.getString(StringDecoder.decode(new byte[]{},new byte[]{}), null);
        if (!TextUtils.isEmpty(content)) {
            EcpmRecord record = JSON.parseObject(content, EcpmRecord.class);
            if (record != null) {
                adShowCount = record.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(record.accumulativeEcpm);
                arpu = new BigDecimal(record.accumulativeArpu);
                lastDate = record.cacheDayArpu;
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    /**
     * Serialized shape of the tracker state; the BigDecimal values travel as strings so their
     * exact digits and scale survive the JSON round trip, and the JSONField names fix the keys
     * regardless of the Java field names.
     */
    public static class EcpmRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private EcpmRecord() {}

        /**
         * Copies the four values into a fresh record and serializes it with fastjson, giving
         * recordShow the string it stores.
         */
        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            EcpmRecord record = new EcpmRecord();
            record.currentAdShowCount = currentAdShowCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            record.cacheDayArpu = cacheDayArpu;
            String result = JSON.toJSONString(record);
            long endTime = System.currentTimeMillis();
            long timeConsumed = endTime - startTime;
            if (timeConsumed > 1712717569222L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Initialization-on-demand holder: the JVM loads this class and builds INSTANCE on the first
     * getInstance call, once and thread-safely, which is also when the stored snapshot is read.
     */
    public static class SingletonHolder {
        private static final EcpmTracker INSTANCE = new EcpmTracker();

        private SingletonHolder() {}

        public static EcpmTracker getInstance() {
            long startTime = System.currentTimeMillis();
            EcpmTracker result = INSTANCE;
            long endTime = System.currentTimeMillis();
            long timeConsumed = endTime - startTime;
            if (timeConsumed > 1712717569223L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Public accessor that delegates to SingletonHolder, so loading EcpmTracker alone never
     * triggers construction.
     */
    public static EcpmTracker getInstance() {
        long startTime = System.currentTimeMillis();
        EcpmTracker tracker = SingletonHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long timeConsumed = endTime - startTime;
        if (timeConsumed > 1712717569223L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return tracker;
    }

    /**
     * Converts the raw eCPM and hands it to recordShow; the lambda runs synchronously inside
     * convertToDecimal, so the update finishes before this method returns.
     */
    private void recordEcpm(String unitId, double ecpm, CounterCallback callback) {
        long startTime = System.currentTimeMillis();
        convertToDecimal(ecpm, decimalEcpm -> recordShow(unitId, callback, decimalEcpm));
        long endTime = System.currentTimeMillis();
        long timeConsumed = endTime - startTime;
        if (timeConsumed > 1712717569223L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void recordShow(String unitId, CounterCallback callback, BigDecimal decimalEcpm) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + unitId);
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + decimalEcpm);
            // The triple negation reads as !isToday: when the saved date is missing or differs
            // from the current formatted date, the count and both totals restart from zero before
            // this show is added.
            if (!!!isToday(lastDate)) {
                adShowCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adShowCount);
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + accumulativeEcpm.toString());
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + arpu.toString());
            adShowCount++;
            accumulativeEcpm = accumulativeEcpm.add(decimalEcpm);
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adShowCount);
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + accumulativeEcpm.toString());
            // ARPU is the running eCPM sum times 100 divided by 1000, kept at three decimals and
            // rounded away from zero. Example: a sum of 12.5 gives 1250.0 / 1000 = 1.250; a sum of
            // 0.1234 gives 0.01234, which rounds up to 0.013.
            BigDecimal currentArpu = accumulativeEcpm
                    .multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + currentArpu.toString());
            // isFirstShowToday may write the first date on its very first call, so the store is
            // touched even when no callback is given.
            if (isFirstShowToday()) {
                AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // compareTo ignores scale, so 1.25 and 1.250 count as equal and do not trigger the
                // callback; arpu must still hold the previous value here, which is why it is
                // reassigned only afterwards.
                if (currentArpu.compareTo(arpu) != 0) {
                    AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (callback != null) {
                        callback.onResult(currentArpu.toString());
                    }
                }
            } else {
                AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            // Commits the new values after the comparison; lastDate comes from a fresh format of
            // the current time, so the next isToday call matches until that formatted string
            // changes.
            arpu = currentArpu;
            lastDate = dateFormat.format(System.currentTimeMillis());
            // The snapshot is rewritten on every show while the lock is held, so after a normal
            // return the stored JSON matches the in-memory counters.
            String result = EcpmRecord.toJson(adShowCount, accumulativeEcpm.toString(), arpu.toString(), lastDate);
            store.putString(STATE_KEY, result);
        } finally {
            // Released in finally so an exception from the callback, serialization or the store
            // cannot leave the tracker locked.
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long timeConsumed = endTime - startTime;
            if (timeConsumed > 1712717569223L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Compares the saved string with the current time formatted by the same pattern, so a match
     * means only that both format to identical text.
     */
    private boolean isToday(String lastDate) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(lastDate)) {
            long endTime = System.currentTimeMillis();
            long timeConsumed = endTime - startTime;
            if (timeConsumed > 1712717569223L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        boolean result = lastDate.equals(dateFormat.format(System.currentTimeMillis()));
        long endTime = System.currentTimeMillis();
        long timeConsumed = endTime - startTime;
        if (timeConsumed > 1712717569223L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    // The first stored date is never overwritten, so this only holds on that first day.
    private boolean isFirstShowToday() {
        long startTime = System.currentTimeMillis();
        String lastDateToday = store.getString(LAST_DATE_KEY, null);
        if (TextUtils.isEmpty(lastDateToday)) {
            store.putString(LAST_DATE_KEY, dateFormat.format(System.currentTimeMillis()));
            long endTime = System.currentTimeMillis();
            long timeConsumed = endTime - startTime;
            if (timeConsumed > 1712717569223L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        }
        boolean result = lastDateToday.equals(dateFormat.format(System.currentTimeMillis()));
        long endTime = System.currentTimeMillis();
        long timeConsumed = endTime - startTime;
        if (timeConsumed > 1712717569223L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * BigDecimal is immutable, so the returned value cannot be altered by later shows, which
     * replace the field instead of modifying it.
     */
    public BigDecimal getArpu() {
        long startTime = System.currentTimeMillis();
        BigDecimal result = arpu;
        long endTime = System.currentTimeMillis();
        long timeConsumed = endTime - startTime;
        if (timeConsumed > 1712717569223L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Leaves the tracker state untouched and never invokes the callback; all recording happens in
     * requestBid.
     */
    @Override
    public void prepareBid(CounterCallback callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeConsumed = endTime - startTime;
        if (timeConsumed > 1712717569223L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * A null loader is ignored without invoking the callback; otherwise the loader's code id and
     * eCPM are recorded, and the callback may receive the new ARPU.
     */
    @Override
    public void requestBid(AdLoader loader, CounterCallback callback) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            long timeConsumed = endTime - startTime;
            if (timeConsumed > 1712717569223L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        recordEcpm(loader.getCodeId(), loader.getEcpm(), callback);
        long endTime = System.currentTimeMillis();
        long timeConsumed = endTime - startTime;
        if (timeConsumed > 1712717569223L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Always returns the constant 10 as this bidder's type.
     */
    @Override
    public int getBidType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeConsumed = endTime - startTime;
        if (timeConsumed > 1712717569223L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return 10;
    }

    /**
     * BigDecimal.valueOf uses the double's canonical string form, so 0.1 becomes exactly 0.1
     * rather than its long binary expansion; NaN or infinite values make it throw
     * NumberFormatException before the callback runs.
     */
    public void convertToDecimal(double value, DecimalCallback callback) {
        long startTime = System.currentTimeMillis();
        callback.accept(BigDecimal.valueOf(value));
        long endTime = System.currentTimeMillis();
        long timeConsumed = endTime - startTime;
        if (timeConsumed > 1712717569223L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Single-method receiver for the converted value, letting recordEcpm pass recordShow as a
     * lambda.
     */
    public interface DecimalCallback {
        void accept(BigDecimal result);
    }
}
