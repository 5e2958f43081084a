/*
 * Persists a history of AdState items as one JSON array under a single key in an MMKV store.
 * addItem passes the work to TaskExecutor2, which runs prependItem: it loads and parses the stored
 * array, puts the new item first, and writes the whole list back. Every read and write looks up
 * the store through MmkvManager. A missing store makes loads return null and saves do nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a most-recent-first list of items as JSON in MMKV.
 */
public class RecentHistory {
    private static final String storeId = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String historyKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static void saveItems(List<AdState> items) {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeId);
        if (mmkv == null) {
            return;
        }
        mmkv.encode(historyKey, JSON.toJSONString(items));
    }

    public static RecentHistory getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns null rather than an empty list when the store is missing, the value is absent or
     * empty, or parsing throws. A corrupt value therefore counts as no history and is replaced on
     * the next save.
     */
    private static List<AdState> loadItems() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeId);
        if (mmkv == null) {
            return null;
        }
        try {
            String s = mmkv.decodeString(historyKey, "");
            if (TextUtils.isEmpty(s)) {
                return null;
            }
            return JSON.parseArray(s, AdState.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The whole list is rewritten each time and is never trimmed. Example: stored [B, A] plus C is
     * saved as [C, B, A].
     */
    private static void prependItem(AdState item) {
        List<AdState> items = loadItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(0, item);
        saveItems(items);
    }

    public void addItem(AdState item) {
        // Does not touch MMKV on the calling thread; the write is handed to TaskExecutor2.execute.
        TaskExecutor2.execute(() -> prependItem(item));
    }


    private RecentHistory() {
        // Opens the MMKV store early so later reads and writes find it ready
        MmkvManager.getInstance().getMmkv(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once,
     * on the first getInstance call.
     */
    public static class SingletonHolder {
        private static final RecentHistory instance = new RecentHistory();

        private SingletonHolder() {
        }

        public static RecentHistory getInstance() {
            return instance;
        }
    }

}
