/*
 * Keeps at most one bid record per ad position in memory, mirrored to an MMKV store as a single
 * JSON string. The one instance, created through the holder class, fills the map from storage once
 * in its constructor. After that, putRecord, markShowed and buildReportParams read or change the
 * map, and each change is followed by a rewrite of the whole map under one key. Records older than
 * one day count as expired: putRecord overwrites them and buildReportParams removes them. Each
 * method also times itself and prints the elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordCache {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RECORD_KEY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by ad position and sorted by it; the concurrent skip-list map lets the save iterate it
     * while other threads change it.
     */
    private final Map<Integer, BidRecordBean> records = new ConcurrentSkipListMap<>();
    /**
     * Store that receives the serialized map under CACHE_KEY and supplies it again at
     * construction.
     */
    private final MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Schedules saveRecords through ThreadUtils3.executeTask; called after every change to the map
     * so the stored copy follows it.
     */
    private void saveRecordsAsync() {
        long start = System.currentTimeMillis();
        ThreadUtils3.executeTask(this::saveRecords);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712717569232L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serializes the whole map, not only the changed entry, and overwrites the previous value
     * under CACHE_KEY, so the store holds one snapshot.
     */
    private void saveRecords() {
        long start = System.currentTimeMillis();
        String json = JSON.toJSONString(this.records);
        AppLog.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        this.mmkv.encode(CACHE_KEY, json);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712717569232L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The first call initializes InstanceHolder, which runs the constructor and therefore the load
     * from storage.
     */
    public static BidRecordCache getInstance() {
        long start = System.currentTimeMillis();
        BidRecordCache inst = InstanceHolder.get();
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712717569232L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return inst;
    }

    /**
     * Example: a record made 25 hours ago gives an age of 90,000,000 ms, above 86,400,000, so it
     * is expired; a requestTime later than the current clock gives a negative age and is not
     * expired.
     */
    private boolean isExpired(BidRecordBean record) {
        long start = System.currentTimeMillis();
        // A record is stale once it is older than one day
        boolean expired = System.currentTimeMillis() - record.requestTime > 86400000L;
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712717569232L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * True when AdLoaderFactory returns a non-null platform for the given name.
     */
    private boolean isConfigured() {
        long start = System.currentTimeMillis();
        boolean configured = AdLoaderFactory.getPlatform(StringDecoder.decode(new byte[]{}, new byte[]{})) != null;
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712717569232L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configured;
    }

    /**
     * A missing key yields the empty default, which leaves the map as it is; a null or empty parse
     * result adds nothing, otherwise entries are merged with putAll.
     */
    private void loadRecords() {
        long start = System.currentTimeMillis();
        String json = this.mmkv.decodeString(CACHE_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            AppLog.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
            // The anonymous TypeReference carries the generic types so fastjson restores Integer
            // keys and BidRecordBean values instead of plain JSON objects.
            Map<Integer, BidRecordBean> map = JSON.parseObject(json,
                    new TypeReference<Map<Integer, BidRecordBean>>() {
                    });
            if (map != null && !map.isEmpty()) {
                this.records.putAll(map);
            }
        }
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712717569232L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Flags the record at position as shown only when it exists and its sourceSessionId equals
     * sessionId; otherwise, including a null sessionId, nothing changes and nothing is saved. adId
     * is only logged.
     */
    public void markShowed(String adId, String sessionId, int position) {
        long start = System.currentTimeMillis();
        AppLog.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        BidRecordBean record = this.records.get(position);
        if (!(record == null || sessionId == null || !sessionId.equals(record.sourceSessionId))) {
            record.isShowed = true;
            saveRecordsAsync();
        }
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712717569232L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when position has no record, or when its record is expired, in which case the
     * record is also removed and the removal saved. Otherwise returns a new map with one entry
     * chosen by sourceType, plus price, winner and shown entries.
     */
    public ArrayMap<String, String> buildReportParams(int position, boolean isWinner) {
        long start = System.currentTimeMillis();
        BidRecordBean record = this.records.get(position);
        if (record == null) {
            long dur = System.currentTimeMillis() - start;
            if (dur > 1712717569232L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (isExpired(record)) {
            this.records.remove(Integer.valueOf(position));
            saveRecordsAsync();
            long dur = System.currentTimeMillis() - start;
            if (dur > 1712717569232L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            ArrayMap<String, String> params = new ArrayMap<>();
            // Only the first matching sourceType adds its entry; any other value, including null,
            // falls through to the final else.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Price is sent in hundredths: ecpm plus the configured ratio, times 100, truncated by
            // the int cast; for example ecpm 2.0 with ratio 0.5 gives 2.5 * 100 = 250.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + ((int) ((record.ecpm + AdConfigManager2.getInstance().getPriceRatio().doubleValue()) * 100.0d)));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isWinner ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            long dur2 = System.currentTimeMillis() - start;
            if (dur2 > 1712717569232L) {
                System.out.println(dur2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return params;
        }
    }

    /**
     * Does nothing when platFormClassName or sourceId is null. Otherwise replaces the record at
     * position when the slot is empty, expired, holds a different adId in its sessionId, or holds
     * a lower ecpm. Example: stored ecpm 3.0 for the same adId, not expired: a new price of 2.5 or
     * 3.0 keeps it, 4.0 replaces it and triggers a save.
     */
    public void putRecord(boolean success, String adId, String platFormClassName, String sourceType, String sourceId, int position, double priceWithoutRatio, String sourceSessionId, boolean hasBided, long sourceRequestTime) {
        long start = System.currentTimeMillis();
        AppLog.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + platFormClassName + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceWithoutRatio + StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceSessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + success + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + hasBided + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceRequestTime);
        if (platFormClassName == null || sourceId == null) {
            long dur = System.currentTimeMillis() - start;
            if (dur > 1712717569232L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            BidRecordBean bidRecordBean = this.records.get(position);
            // Serializes the stored record for the log only when logging is enabled, so the JSON
            // work is skipped otherwise.
            if (!(bidRecordBean == null || !AppLog.isEnabled())) {
                AppLog.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(bidRecordBean));
            }
            if (bidRecordBean == null || isExpired(bidRecordBean) || !adId.equals(bidRecordBean.sessionId) || bidRecordBean.ecpm < priceWithoutRatio) {
                this.records.put(position, new BidRecordBean(adId, platFormClassName, sourceType, sourceId, position, priceWithoutRatio, sourceSessionId, hasBided, sourceRequestTime));
                saveRecordsAsync();
            }
            long dur = System.currentTimeMillis() - start;
            if (dur > 1712717569232L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Private so the holder's instance is the only one; the map is filled from storage before the
     * instance is published.
     */
    private BidRecordCache() {
        loadRecords();
    }

    /**
     * The static field is set once, during class initialization on first use, and the JVM makes
     * that initialization thread-safe.
     */
    public static final class InstanceHolder {
        private static final BidRecordCache INSTANCE = new BidRecordCache();

        private InstanceHolder() {
        }

        public static BidRecordCache get() {
            long start = System.currentTimeMillis();
            BidRecordCache res = INSTANCE;
            long dur = System.currentTimeMillis() - start;
            if (dur > 1712717569231L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }
}
