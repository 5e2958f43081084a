/*
 * Keeps a running count of ad shows and a running eCPM sum for the bidder interface, saved in an
 * MMKV store as a JSON record. The constructor reloads that record. requestBid passes the loader's
 * type and eCPM to requestEcpmUpdate, which stops once more than a day has passed since the
 * UserService timestamp; otherwise it has EcpmTracker turn the double into a BigDecimal and hand
 * it to recordEcpm. recordEcpm updates the totals under a write lock, derives a scaled value, may
 * notify the callback when that value changes, and writes the record back.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告 eCPM 跟踪器。
 */
public class AdEcpmTracker implements AdBidder {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The write lock makes recordEcpm update and persist the count, total and last value as one
     * step; no code here takes the read lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;

    /**
     * 广告显示的总次数。
     */
    private int showCount = 0;

    /**
     * 上次计算得到的值（累计 eCPM × 100 / 1000）。
     */
    private BigDecimal lastEcpm;

    /**
     * 累计 eCPM。
     */
    private BigDecimal totalEcpm;

    /**
     * An empty or absent JSON string, or one that parses to null, leaves showCount at 0; the saved
     * strings must be valid decimals, because new BigDecimal parses them directly.
     */
    public AdEcpmTracker() {
        this.store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            EcpmRecord record = JSON.parseObject(json, EcpmRecord.class);
            if (record != null) {
                this.showCount = record.currentAdShowCount;
                this.totalEcpm = new BigDecimal(record.accumulativeEcpm);
                this.lastEcpm = new BigDecimal(record.accumulativeARPU);
            }
        }
        // These fallbacks guarantee that both BigDecimal fields are non-null, which recordEcpm
        // relies on when it calls add and toString.
        if (totalEcpm == null) {
            this.totalEcpm = new BigDecimal(0);
        }
        if (lastEcpm == null) {
            this.lastEcpm = new BigDecimal(0);
        }
    }

    /**
     * 记录一次广告展示的 eCPM，并持久化累计数据
     *
     * @param adType             广告类型
     * @param callback           eCPM 变动回调
     */
    private void recordEcpm(String adType, UserService userService, CounterCallback callback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastEcpm.toString());

            // 更新广告展示次数和累计价值
            showCount += 1;
            totalEcpm = totalEcpm.add(ecpm);
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());

            // 计算eCPM
            BigDecimal currentEcpm = totalEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            // currentEcpm is the total times 100 divided by 1000, kept to 3 decimals and rounded
            // away from zero; for example, a total of 12.3456 gives 1234.56 / 1000 = 1.23456,
            // which becomes 1.235.
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEcpm.toString());

            // Without a UserService the callback is never invoked, but the new totals are still
            // stored below.
            if (userService != null) {
                long firstLaunchTime = userService.getCacheDuration();
                // The callback is considered only within 86,400,000 ms (24 hours) of the
                // getCacheDuration timestamp; compareTo ignores scale, so 1.200 against 1.2 counts
                // as unchanged.
                if (System.currentTimeMillis() - firstLaunchTime <= 86400000L) {
                    if (currentEcpm.compareTo(lastEcpm) != 0) {
                        AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            callback.onResult(currentEcpm.toString());
                        }
                    }
                } else {
                    AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // lastEcpm is replaced and persisted whether or not the callback fired, so the next
            // show compares against this show's value.
            lastEcpm = currentEcpm;
            // The record's accumulativeARPU field carries lastEcpm, and the constructor reads it
            // back into lastEcpm.
            String json = EcpmRecord.serialize(showCount, totalEcpm.toString(), lastEcpm.toString());
            store.encode(STORAGE_KEY, json);
        } finally {
            // Unlocking in finally keeps a thrown error from the callback or the store write from
            // leaving the lock held.
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569225L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取并记录 eCPM。
     *
     * @param adType             广告类型
     * @param ecpm 每千次展示收入
     * @param callback           eCPM 变动回调
     */
    private void requestEcpmUpdate(String adType, double ecpm, CounterCallback callback) {
        long startTime = System.currentTimeMillis();
        // userService is final so the anonymous callback below can pass the same instance to
        // recordEcpm.
        final UserService userService = ModuleManager.get(UserService.class);

        if (userService != null) {
            long firstLaunchTimestamp = userService.getCacheDuration();
            // After more than a day the method returns early, so the show is neither counted nor
            // reported; a null UserService skips this check and records.
            if ((System.currentTimeMillis() - firstLaunchTimestamp) > 86400000L) {
                AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1712717569225L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Recording happens only through this callback, so whether and when recordEcpm runs
        // depends on convertToDecimal.
        EcpmTracker.getInstance().convertToDecimal(ecpm, new EcpmTracker.DecimalCallback() {
            @Override
            public void accept(BigDecimal bigDecimal) {
                recordEcpm(adType, userService, callback, bigDecimal);
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569225L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareBid(CounterCallback callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569225L) {
        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBid(AdLoader loader, CounterCallback callback) {
        long startTime = System.currentTimeMillis();
        // loader must be non-null; its type name is only logged, and its eCPM feeds the totals.
        requestEcpmUpdate(loader.getTypeName(), loader.getEcpm(), callback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569225L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getBidType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569225L) {
        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The same constant is returned on every call.
        return 10029;
    }

    /**
     * The JSONField names fix the stored JSON keys, so renaming these Java fields would not change
     * the saved data format.
     */
    public static class EcpmRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeARPU;

        private EcpmRecord() {
        }

        /**
         * Builds a fresh record and serialises it with fastjson; the private constructor stops
         * other classes from creating records directly.
         */
        public static String serialize(int showCount, String totalEcpm, String lastEcpm) {
            long startTime = System.currentTimeMillis();
            EcpmRecord record = new EcpmRecord();
            record.currentAdShowCount = showCount;
            record.accumulativeEcpm = totalEcpm;
            record.accumulativeARPU = lastEcpm;
            String result = JSON.toJSONString(record);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569224L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
