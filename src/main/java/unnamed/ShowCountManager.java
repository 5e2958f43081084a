/*
 * Counts how often each type has been shown, both in the current time slot and in total, and
 * stores both maps as one JSON record through MmkvManager. The record is loaded lazily on first
 * use and then cached. Every read or increment goes through getCurrentStore, which clears the
 * per-slot counts once ClockSync reports that the cached creation time lies in another slot. An
 * increment changes the cached maps at once and queues a write, which serializes the store on a
 * single background thread, so writes run in the order they were submitted.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 频次控制管理类
 */
public class ShowCountManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORE_FILE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The JSONField names fix the stored JSON keys independently of the Java field names.
     * creationTime records when the current per-slot counts began.
     */
    public static class CountStore {
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> todayCounts;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> totalCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Null until first access. After that it is the only in-memory copy, and the class changes it
     * in place.
     */
    private CountStore cachedStore;
    /**
     * A single thread keeps queued saves in order and runs them off the caller's thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * INSTANCE is created once, when the holder class is first used, through class initialization.
     */
    public static class SingletonHolder {
        private static final ShowCountManager INSTANCE = new ShowCountManager();

        private SingletonHolder() {
        }

        public static ShowCountManager getInstance() {
            return INSTANCE;
        }
    }

    private ShowCountManager() {
    }

    public static ShowCountManager getInstance() {
        return ShowCountManager.SingletonHolder.getInstance();
    }

    private CountStore loadStore() {
        CountStore store = null;
        try {
            // Any failure while reading or parsing is swallowed and handled like a missing record.
            String json = MmkvManager.getInstance().getStore(STORE_FILE).decodeString(STORE_KEY);
            store = JSON.parseObject(json, CountStore.class);
        } catch (Exception ignore) {
        }
        // A missing record starts a new store stamped with the current time. A partial record gets
        // empty maps, so the readers below need no null checks on the maps.
        if (store == null) {
            store = new CountStore();
            store.creationTime = System.currentTimeMillis();
            store.todayCounts = new ConcurrentHashMap<>();
            store.totalCounts = new ConcurrentHashMap<>();
        }
        if (store.todayCounts == null) {
            store.todayCounts = new ConcurrentHashMap<>();
        }
        if (store.totalCounts == null) {
            store.totalCounts = new ConcurrentHashMap<>();
        }
        return store;
    }

    private void saveStore(CountStore store) {
        // Serialization runs later on the executor, so it writes whatever the store holds at that
        // moment, including any increments made after this call.
        executor.execute(() -> {
            try {
                String json = JSON.toJSONString(store);
                MmkvManager.getInstance().getStore(STORE_FILE).encode(STORE_KEY, json);
            } catch (Exception ignore) {
            }
        });
    }

    private CountStore getCurrentStore() {
        if (cachedStore == null) {
            cachedStore = loadStore();
        }
        long storedCreationTime = cachedStore.creationTime;
        long currentTime = System.currentTimeMillis();
        // When the slot has changed, only the per-slot map is replaced and the creation time moves
        // to now, while totals are kept. The reset is not saved here; it reaches storage with the
        // next incrementCount.
        if (!ClockSync.isSameTimeSlot(currentTime, storedCreationTime)) {
            cachedStore.creationTime = currentTime;
            cachedStore.todayCounts = new ConcurrentHashMap<>();
            String log = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return cachedStore;
    }

    public int getTodayCount(String type) {
        CountStore store = getCurrentStore();
        ConcurrentHashMap<String, Integer> todayMap = store.todayCounts;
        // A type that is absent counts as 0.
        if (todayMap.isEmpty() || !todayMap.containsKey(type)) {
            return 0;
        }
        Integer count = todayMap.get(type);
        return count != null ? count : 0;
    }

    public void incrementCount(String type) {
        CountStore store = getCurrentStore();
        ConcurrentHashMap<String, Integer> todayMap = store.todayCounts;
        int counter;
        // A type's first increment stores 1, and any later one stores the old value plus one, so 2
        // becomes 3. The total map is updated the same way, independently.
        if (todayMap.isEmpty() || !todayMap.containsKey(type)) {
            counter = 1;
        } else {
            Integer count = todayMap.get(type);
            counter = (count != null ? count : 0) + 1;
        }
        todayMap.put(type, counter);

        ConcurrentHashMap<String, Integer> totalMap = store.totalCounts;
        int totalCounter;
        if (totalMap.isEmpty() || !totalMap.containsKey(type)) {
            totalCounter = 1;
        } else {
            Integer count = totalMap.get(type);
            totalCounter = (count != null ? count : 0) + 1;
        }
        totalMap.put(type, totalCounter);

        String todayLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + counter;
        String totalLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCounter;

        // Saved after both maps have changed, so one write covers the per-slot and total counts.
        saveStore(store);
    }

    public int getTotalCount(String type) {
        CountStore store = getCurrentStore();
        ConcurrentHashMap<String, Integer> totalMap = store.totalCounts;
        if (totalMap.isEmpty() || !totalMap.containsKey(type)) {
            return 0;
        }
        Integer count = totalMap.get(type);
        return count != null ? count : 0;
    }
}
