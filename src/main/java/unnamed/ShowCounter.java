/*
 * Keeps ad show counts in three persisted counter objects from AdConfigCache: per position string,
 * per ad type integer, and per source name. Each counter is loaded lazily into a field on first
 * use. Its loader compares the stored creationTime with the current time through
 * ClockSync.isSameTimeSlot, and when the slot has changed it replaces the per-slot maps and
 * restamps the time. increment and recordLoad raise a count by reading the stored value and
 * writing that value plus one, log the result and save the counter back, while the get methods
 * only read and return 0 for absent keys. One shared instance is reached through getInstance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告展示次数统计
 */
public class ShowCounter {
    /**
     * Per-type counter; null until loadIntStats first fills it, then reused for the life of the
     * instance.
     */
    private AdConfigCache.TypeShowCounter intStats;
    /**
     * Per-position counter, filled lazily by loadCounts; increment saves this field only after
     * loadCounts has assigned it.
     */
    private AdConfigCache.PositionShowCounter stringStats = null;
    /**
     * Per-source counter, filled lazily by loadStringStats.
     */
    private AdConfigCache.SourceShowCounter mixedStats;

    /** 只给单例持有者用的构造参数类型 */
    static final class PrivateCtorMarker {
    }

    /**
     * Public, but it needs a PrivateCtorMarker, a package-private type, so only code in this
     * package can call it; the argument is ignored, so null works, as the holder shows.
     */
    public ShowCounter(PrivateCtorMarker marker) {
        this();
    }

    // 私有构造函数，阻止外部类实例化
    private ShowCounter() {
    }

    // 静态内部类来持有单例实例
    public static class SingletonHolder {
        private SingletonHolder() {
        }

        /**
         * Created when SingletonHolder is first initialized; the JVM runs class initialization
         * once, so every caller of get sees this same instance.
         */
        private static final ShowCounter INSTANCE = new ShowCounter(null);

        public static ShowCounter get() {
            // Measures the elapsed milliseconds and prints them with a decoded suffix only when
            // they exceed the fixed threshold; the same pattern closes every method below.
            long startTime = System.currentTimeMillis();
            ShowCounter INSTANCE1 = INSTANCE;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569165L) { // 转储日志数据
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})
);
            }
            return INSTANCE1;
        }
    }

    // 提供一个全局访问点
    public static ShowCounter getInstance() {
        long startTime = System.currentTimeMillis();
        // Delegates to the holder, whose first use triggers its one-time initialization.
        ShowCounter result = SingletonHolder.get();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})
);
        }
        return result;
    }

    /**
     * Adds one to the current slot's count for position and persists the whole position counter.
     * Example: a stored 4 becomes 5, and an absent key or a null value becomes 1.
     */
    public void increment(String position) {
        long startTime = System.currentTimeMillis();
        // Null positions are dropped here, which also keeps a null key away from the
        // ConcurrentHashMap, which rejects null keys.
        if (position == null) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569165L) { // 转储日志数据
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})
);
            }
            return;
        }
        // May reset the map first if the time slot changed, so the count restarts at 1 in a new
        // slot.
        ConcurrentHashMap<String, Integer> loadCounts7 = loadCounts();

        int count7 = 1;
        if (!loadCounts7.isEmpty()) {
            if (loadCounts7.containsKey(position)) {
                Integer countObj7 = loadCounts7.get(position);
                if (countObj7 != null) {
                    count7 = count7 + countObj7;
                }
            }
        }


        loadCounts7.put(position, count7);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                position + StringDecoder.decode(new byte[]{}, new byte[]{}) + count7);

        // Saving after the put stores the new value along with any slot reset loadCounts just
        // made; stringStats is non-null here because loadCounts assigned it.
        AdConfigCache.savePositionCounter(stringStats);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})
);
        }
    }

    /**
     * Records one show for the loader's ad type and, when it has an ad source, for that source.
     * Type counts go to three maps: today's total, today's total without one source, and an
     * all-time total. Each map uses the read-plus-one pattern.
     */
    public void recordLoad(AdLoader adLoader27) {
        long startTime = System.currentTimeMillis();
        int positionId = adLoader27.getAdType();

        // A slot change resets only the two today maps, so totalTypeShowCounts keeps growing
        // across slots.
        AdConfigCache.TypeShowCounter loadIntStats35 = loadIntStats();
        final ConcurrentHashMap<Integer, Integer> todayTypeShowCounts3 = loadIntStats35.todayTypeShowCounts;
        final ConcurrentHashMap<Integer, Integer> todayTypeExcludeBingoCounts7 = loadIntStats35.todayTypeExcludeBingoCounts;
        int todayCount = 1;
        if (!todayTypeShowCounts3.isEmpty()) {
            if (todayTypeShowCounts3.containsKey(positionId)) {
                Integer currentVal61 = todayTypeShowCounts3.get(positionId);
                if (currentVal61 != null) {
                    todayCount = todayCount + currentVal61;
                }
            }
        }
        todayTypeShowCounts3.put(positionId, todayCount);
        int countECount7 = 1;
        // The exclude map is raised only when the load controller's source differs from a fixed
        // decoded string; equals is called on the decoded string, so a null source simply counts
        // as different and is included.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adLoader27.getLoadController().getSource())) {
            if (!todayTypeExcludeBingoCounts7.isEmpty()) {
                if (todayTypeExcludeBingoCounts7.containsKey(positionId)) {
                    Integer currentValE7 = todayTypeExcludeBingoCounts7.get(positionId);
                    if (currentValE7 != null) {
                        countECount7 = countECount7 + currentValE7;
                    }
                }
            }
            todayTypeExcludeBingoCounts7.put(positionId, countECount7);
        }

        // All-time total for the type. Example: 10 before this call becomes 11 whatever the slot.
        final ConcurrentHashMap<Integer, Integer> totalTypeShowCounts35 = loadIntStats35.totalTypeShowCounts;
        int count7 = 1;

        if (!totalTypeShowCounts35.isEmpty()) {
            if (totalTypeShowCounts35.containsKey(positionId)) {
                Integer currentVal35 = totalTypeShowCounts35.get(positionId);
                if (currentVal35 != null) {
                    count7 = count7 + currentVal35;
                }
            }
        }

        totalTypeShowCounts35.put(positionId, count7);


        // Logs today's and the all-time type counts, using the values just written.
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + todayCount);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + count7);
        // Persists all three type maps in one save, after every one of them has been updated.
        AdConfigCache.saveTypeCounter(loadIntStats35);

        AbstractAdController sdkController9 = adLoader27.getAdSource();
        // Without a source, only the type counters change.
        if (sdkController9 != null) {// 来源展示计数
            String string9 = sdkController9.getAdName();

            // Each show raises two entries in the same map: the source's own name and a fixed
            // decoded key, so that key counts every recorded source show in the slot.
            AdConfigCache.SourceShowCounter sourceStats = loadStringStats();
            final ConcurrentHashMap<String, Integer> todaySourceShowCounts5 = sourceStats.todaySourcesShowCounts;
            int sourceDailyCount9 = 1;
            // Both counts are read before either put, so if the name equals the fixed key, the
            // second put writes the same value and the entry still rises by exactly one.
            int todayCount8 = 1;
            if (!todaySourceShowCounts5.isEmpty()) {
                if (todaySourceShowCounts5.containsKey(string9)) {
                    Integer countObj8 = todaySourceShowCounts5.get(string9);
                    if (countObj8 != null) {
                        sourceDailyCount9 = sourceDailyCount9 + countObj8;
                    }
                }
                if (todaySourceShowCounts5.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Integer countObj5 = todaySourceShowCounts5.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (countObj5 != null) {
                        todayCount8 = todayCount8 + countObj5;
                    }
                }
            }

            todaySourceShowCounts5.put(StringDecoder.decode(new byte[]{}, new byte[]{}), todayCount8);
            // ConcurrentHashMap rejects a null key, so getAdName must return a non-null name here.
            todaySourceShowCounts5.put(string9, sourceDailyCount9);

            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + todayCount8);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + string9 + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceDailyCount9);
            AdConfigCache.saveSourceCounter(sourceStats);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live per-position map for the current slot, loading the counter from
     * AdConfigCache on first use; callers change this map in place, and it is the same object
     * increment saves.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> loadCounts() {
        long startTime = System.currentTimeMillis();
        long todayTime27 = System.currentTimeMillis();

        if (stringStats == null) {
            stringStats = AdConfigCache.loadPositionCounter();
        }
        long creationTime = stringStats.creationTime;

        // Compares now with the stored creationTime; a false result starts a new slot.
        boolean sameDay27 = ClockSync.isSameTimeSlot(todayTime27, creationTime);

        // 时段不同
        if (!sameDay27) {
            // Restamping the time together with replacing the map means later calls in the same
            // slot keep the fresh map instead of resetting again; the reset stays in memory until
            // increment saves it.
            stringStats.creationTime = System.currentTimeMillis();
            stringStats.adPositionShowCounts = new ConcurrentHashMap<>();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Covers a loaded counter whose map is null, so callers always receive a non-null map.
        if (stringStats.adPositionShowCounts == null) {
            stringStats.adPositionShowCounts = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> adPositionShowCounts = stringStats.adPositionShowCounts;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})
);
        }
        return adPositionShowCounts;
    }

    /**
     * Does the same lazy load and slot reset as loadCounts, for the source counter, but returns
     * the whole counter object so recordLoad can save it.
     */
    private AdConfigCache.SourceShowCounter loadStringStats() {
        long startTime = System.currentTimeMillis();
        long todayTime65 = System.currentTimeMillis();

        if (mixedStats == null) {
            mixedStats = AdConfigCache.loadSourceCounter();
        }
        long creationTime65 = mixedStats.creationTime;
        boolean sameDay65 = ClockSync.isSameTimeSlot(todayTime65, creationTime65);
        if (!sameDay65) {
            mixedStats.creationTime = System.currentTimeMillis();
            mixedStats.todaySourcesShowCounts = new ConcurrentHashMap<>();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdConfigCache.SourceShowCounter result = mixedStats;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Lazy load and slot reset for the type counter; the reset replaces only the two today maps
     * and keeps totalTypeShowCounts, which is why getIntCount reports an all-time figure.
     */
    private AdConfigCache.TypeShowCounter loadIntStats() {
        long startTime = System.currentTimeMillis();
        long todayTime35 = System.currentTimeMillis();

        if (intStats == null) {
            intStats = AdConfigCache.loadTypeCounter();
        }

        long creationTime35 = intStats.creationTime;

        boolean sameDay35 = ClockSync.isSameTimeSlot(todayTime35, creationTime35);

        // 时段不同
        if (!sameDay35) {
            intStats.creationTime = System.currentTimeMillis();
            intStats.todayTypeShowCounts = new ConcurrentHashMap<>();
            intStats.todayTypeExcludeBingoCounts = new ConcurrentHashMap<>();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdConfigCache.TypeShowCounter result = intStats;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the current slot's count for a position without saving, even when loadCounts has just
     * reset the slot, and returns 0 for absent keys. A null key reaches containsKey only when the
     * map is non-empty, where ConcurrentHashMap throws NullPointerException.
     */
    public int getCount(String key) {
        long startTime_215 = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> loadCounts215 = loadCounts();
        int result;
        if (!loadCounts215.isEmpty()) {
            if (loadCounts215.containsKey(key)) {
                Integer count = loadCounts215.get(key);
                if (count != null) {
                    long endTime_21 = System.currentTimeMillis();
                    long executionTime_21 = endTime_21 - startTime_215;
                    if (executionTime_21 > 1712717569165L) { // 转储日志数据
                        System.out.println(executionTime_21 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return count;
                }
            }
        }
        long endTime_211 = System.currentTimeMillis();
        long executionTime_211 = endTime_211 - startTime_215;
        if (executionTime_211 > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime_211 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        result = 0;
        return result;
    }

    /**
     * All-time show count for an ad type from totalTypeShowCounts, or 0 when absent.
     */
    public int getIntCount(int key) {
        long startTime45 = System.currentTimeMillis();
        AdConfigCache.TypeShowCounter loadIntStats45 = loadIntStats();
        final ConcurrentHashMap<Integer, Integer> totalTypeShowCounts45 = loadIntStats45.totalTypeShowCounts;
        if (!totalTypeShowCounts45.isEmpty()) {
            if (totalTypeShowCounts45.containsKey(key)) {
                Integer count43 = totalTypeShowCounts45.get(key);
                if (count43 != null) {
                    long endTime_42 = System.currentTimeMillis();
                    long executionTime_42 = endTime_42 - startTime45;
                    if (executionTime_42 > 1712717569165L) { // 转储日志数据
                        System.out.println(executionTime_42 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return count43;
                }
            }
        }
        long endTime_45 = System.currentTimeMillis();
        long executionTime_45 = endTime_45 - startTime45;
        if (executionTime_45 > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime_45 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Today's count for an ad type without the shows from the fixed source checked in recordLoad,
     * or 0 when absent.
     */
    public int getIntStatCount(int key) {
        long startTime45 = System.currentTimeMillis();
        AdConfigCache.TypeShowCounter loadIntStats45 = loadIntStats();

        final ConcurrentHashMap<Integer, Integer> todayTypeExcludeBingoCounts45 = loadIntStats45.todayTypeExcludeBingoCounts;
        if (!todayTypeExcludeBingoCounts45.isEmpty()) {
            if (todayTypeExcludeBingoCounts45.containsKey(key)) {
                Integer exceptedBingoCount32 = todayTypeExcludeBingoCounts45.get(key);
                if (exceptedBingoCount32 != null) {
                    long endTime_42 = System.currentTimeMillis();
                    long executionTime_42 = endTime_42 - startTime45;
                    if (executionTime_42 > 1712717569165L) { // 转储日志数据
                        System.out.println(executionTime_42 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return exceptedBingoCount32;
                }
            }
        }
        long endTime_45 = System.currentTimeMillis();
        long executionTime_45 = endTime_45 - startTime45;
        if (executionTime_45 > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime_45 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Today's show count for a source name, or 0 when absent or right after a slot reset.
     */
    public int getStringCount(String key) {
        long startTime9 = System.currentTimeMillis();

        ConcurrentHashMap<String, Integer> todaySourcesShowCounts9 = loadStringStats().todaySourcesShowCounts;

        if (!todaySourcesShowCounts9.isEmpty()) {
            if (todaySourcesShowCounts9.containsKey(key)) {
                Integer todaySourcesShowCount7 = todaySourcesShowCounts9.get(key);
                if (todaySourcesShowCount7 != null) {
                    long endTime_8 = System.currentTimeMillis();
                    long executionTime_8 = endTime_8 - startTime9;
                    if (executionTime_8 > 1712717569165L) { // 转储日志数据
                        System.out.println(executionTime_8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return todaySourcesShowCount7;
                }
            }
        }
        long endTime_9 = System.currentTimeMillis();
        long executionTime_9 = endTime_9 - startTime9;
        if (executionTime_9 > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime_9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Today's show count for an ad type across every source, or 0 when absent.
     */
    public int getDailyCount(int key) {
        long startTime35 = System.currentTimeMillis();
        final ConcurrentHashMap<Integer, Integer> loadIntStats35 = loadIntStats().todayTypeShowCounts;

        if (!loadIntStats35.isEmpty()) {
            if (loadIntStats35.containsKey(key)) {
                Integer count = loadIntStats35.get(key);
                if (count != null) {
                    long endTime_32 = System.currentTimeMillis();
                    long executionTime_32 = endTime_32 - startTime35;
                    if (executionTime_32 > 1712717569165L) { // 转储日志数据
                        System.out.println(executionTime_32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return count;
                }
            }
        }
        long endTime_35 = System.currentTimeMillis();
        long executionTime_35 = endTime_35 - startTime35;
        if (executionTime_35 > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime_35 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Reads the source map under a fixed decoded key through getStringCount, so it shares that
     * method's slot reset and 0 default.
     */
    public int getDefaultCount() {
        long startTime27 = System.currentTimeMillis();

        int count = getStringCount(StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime_27 = System.currentTimeMillis();
        long executionTime_27 = endTime_27 - startTime27;
        if (executionTime_27 > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime_27 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Builds one entry per position that has a count, each made of the position, a decoded
     * separator and the count, followed by two newlines; an empty map gives an empty string.
     */
    public String dumpCounts() {
        long startTime = System.currentTimeMillis();

        StringBuilder builder = new StringBuilder();
        ConcurrentHashMap<String, Integer> loadCounts29 = loadCounts();
        for (String position : loadCounts29.keySet()) {
            String str;
            Integer count17 = loadCounts29.get(position);
            // get can return null for a key that left the map after the keySet iteration reached
            // it, so such keys are skipped instead of printing null.
            if (count17 != null) {
                str = position;
                builder.append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(count17).append("\n\n");
            }
        }

        String string = builder.toString();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569165L) { // 转储日志数据
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }
}
