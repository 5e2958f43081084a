/*
 * Keeps a chapter outline in a shared soft-reference map and in an MMKV store. One record key
 * holds the chapter titles joined by a separator, and each chapter's JSON is stored under its own
 * title as the key. saveAsync puts the outline in the soft cache at once and hands persist to a
 * background task. getCached reads the soft cache first and falls back to loadFromDisk, which
 * rebuilds chapters from the title list. updateItem and saveItem write single chapters through
 * writeItem on background tasks, and persist prunes the keys of titles dropped since the last
 * save. Each method times itself and prints the elapsed time only when it passes a fixed limit.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Outline.Chapter;

/**
 * All members are static, so every caller shares one soft cache and one MMKV instance, chosen by
 * mmkvId.
 */
public class CacheStore {
    /**
     * Every read and write in this class passes this id to MmkvProvider.getMmkv, so all keys live
     * in one store.
     */
    public static final String mmkvId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This is the key of the single soft-cache entry, and the MMKV key that hasStoredData checks.
     */
    public static final String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * After building the title list, persist writes the current wall-clock time here.
     */
    public static final String updateTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the joined titles; loadFromDisk splits this value, and removeStaleKeys compares its
     * old and new values.
     */
    private static final String recordsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The map is concurrent because background tasks and callers use it at the same time. The GC
     * may clear soft references, in which case getCached must reload from MMKV.
     */
    private static final Map<String, SoftReference<Object>> softCache = new ConcurrentHashMap<>();

    public static void saveAsync(Outline config) {
        long start = System.currentTimeMillis();

        // A null config, or a null or empty chapter list, returns without touching the cache or
        // storage, even when appendices are present.
        if (config == null || config.getChapters() == null || config.getChapters().isEmpty()) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1712717569186L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 读取时优先取软引用缓存，因此立即保存新的引用
        softCache.put(dataKey, new SoftReference<>(config));

        // persist runs later on a worker, so storage lags behind the soft cache. A read in between
        // still sees the new outline through getCached.
        ThreadUtils3.executeTask(() -> {
            long t1 = System.currentTimeMillis();
            persist(config);
            long t2 = System.currentTimeMillis();
            long cost2 = t2 - t1;
            if (cost2 > 1712717569186L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712717569186L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 按标题更新缓存中对应章节的小节，并异步写入
    public static void updateItem(Chapter item) {
        long beginTime = System.currentTimeMillis();
        // 先拿到已有数据再改动，避免覆盖之前的赋值
        Outline config = getCached();
        // The set merges appendices and chapters. Whether duplicates collapse depends on Chapter's
        // equals and hashCode, and the iteration order is unspecified.
        Set<Chapter> chapters = new HashSet<>();
        if (config != null) {
            if (config.getAppendices() != null) chapters.addAll(config.getAppendices());
            if (config.getChapters() != null) chapters.addAll(config.getChapters());
        }
        // 按 title 匹配
        if (chapters.size() > 0) {
            // Every entry whose title matches gets the new sections. The set holds the same
            // objects as the cached outline, so the soft-cached data changes in place.
            for (Chapter chapter : chapters) {
                // A null title on item throws here; a null title on a stored chapter simply fails
                // to match.
                if (item.getTitle().equals(chapter.getTitle())) {
                    chapter.setSections(item.getSections());
                    // Only the matched chapter's JSON is rewritten under its title; the record
                    // list is left as it is.
                    ThreadUtils3.executeTask(() -> {
                        long t1 = System.currentTimeMillis();
                        writeItem(MmkvProvider.getMmkv(mmkvId), chapter);
                        long t2 = System.currentTimeMillis();
                        long cost2 = t2 - t1;
                        if (cost2 > 1712717569186L) {
                            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    // getSections() on item must be non-null, or building this log line throws.
                    AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + chapter.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getSections().size());
                }
            }
        }
        long stopTime = System.currentTimeMillis();
        long cost = stopTime - beginTime;
        if (cost > 1712717569186L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rebuilds an outline from storage by putting every stored chapter into the chapters list and
     * none into appendices, including chapters that persist listed from appendices.
     */
    private static Outline loadFromDisk() {
        long start = System.currentTimeMillis();
        MMKV mmkv = MmkvProvider.getMmkv(mmkvId);
        long beginTime = System.currentTimeMillis();
        Outline config = null;
        try {
            String records = mmkv.decodeString(recordsKey);
            String[] titles = null;
            // A missing or empty record string leaves titles null, so the method returns null and
            // getCached caches nothing.
            if (!TextUtils.isEmpty(records)) titles = records.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (titles == null || titles.length == 0) {
                // The finally block still runs on this early return, so the timing is logged here
                // too.
                return null;
            } else {
                config = new Outline();
                ArrayList<Chapter> chapters = new ArrayList<>();
                config.setChapters(chapters);
                // 取出列表后通过 title 去解析 json
                for (String key : titles) {
                    // A title whose JSON is missing or empty is skipped, so the list can be
                    // shorter than the title count.
                    String json = mmkv.decodeString(key);
                    if (!TextUtils.isEmpty(json)) {
                        Chapter chapter = JSON.parseObject(json, Chapter.class);
                        chapters.add(chapter);
                    }
                }
            }
        } catch (Exception e) {
            // A failure in reading or parsing is reported, and the partly filled config is still
            // returned. If the failure happens before config exists, null is returned.
            ErrorInfo error = new ErrorInfo();
            error.message = e.getMessage();
            error.detail = StringDecoder.decode(new byte[]{-59,-72,-126,-48,-74,-90,-40,-73,-101,-56,-68,-99,-48,-75,-90,-41,-99,-89,-54,-93,-112}, new byte[]{});
            ReportBuilder.uploadBean(error);

        } finally {
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - beginTime));
            long stopTime = System.currentTimeMillis();
            long cost = stopTime - start;
            if (cost > 1712717569186L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return config;
    }

    // 判断缓存中是否存有数据
    public static boolean hasStoredData() {
        long beginTime = System.currentTimeMillis();
        boolean result = false;
        String data = null;
        try {
            // Reads dataKey with a null default; the result is true only for a non-empty string.
            data = MmkvProvider.getMmkv(mmkvId).decodeString(dataKey, null);
            result = !TextUtils.isEmpty(data);
        } catch (Exception e) {
            ErrorInfo error = new ErrorInfo();
            // data is null unless the read itself succeeded before the failure; in either case the
            // method answers false.
            error.message = data;
            error.detail = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportBuilder.uploadBean(error);
            long stopTime = System.currentTimeMillis();
            long cost = stopTime - beginTime;
            if (cost > 1712717569186L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long stopTime = System.currentTimeMillis();
        long cost = stopTime - beginTime;
        if (cost > 1712717569186L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 异步保存单个章节
    public static void saveItem(Chapter item) {
        long beginTime = System.currentTimeMillis();

        // Writes only the chapter JSON under its title and does not change the record list.
        // loadFromDisk finds the chapter only if persist has listed its title.
        ThreadUtils3.executeTask(() -> {
            long t1 = System.currentTimeMillis();
            writeItem(MmkvProvider.getMmkv(mmkvId), item);
            long t2 = System.currentTimeMillis();
            long cost2 = t2 - t1;
            if (cost2 > 1712717569186L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // This runs on the caller's thread right after scheduling, so the log can appear before
        // the write. getSections() must be non-null.
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getSections().size());
        long stopTime = System.currentTimeMillis();
        long cost = stopTime - beginTime;
        if (cost > 1712717569186L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Blocks on MMKV writes; in this class it is called only from saveAsync's background task.
     */
    @WorkerThread
    private static void persist(Outline config) {
        long start = System.currentTimeMillis();
        if (config == null) {
            long stopTime = System.currentTimeMillis();
            long cost = stopTime - start;
            if (cost > 1712717569186L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        MMKV mmkv = MmkvProvider.getMmkv(mmkvId);
        mmkv.remove(listKey);
        // 只缓存列表，根据 title 到不同 key 中查找其详情
        StringBuilder sb = new StringBuilder();
        // Appendices come first and chapters after them, so the stored title order is appendices,
        // then chapters.
        List<Chapter> chapters = new ArrayList<>();
        if (config.getAppendices() != null) chapters.addAll(config.getAppendices());
        if (config.getChapters() != null) chapters.addAll(config.getChapters());
        try {
            // For titles A, B and C, the loop appends A, separator, B, separator, C, with no
            // separator after the last title.
            for (int i = 0; i < chapters.size(); i++) {
                sb.append(chapters.get(i).getTitle());
                if (i != chapters.size() - 1) sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String currentRecords = sb.toString();
            // The old value is read before encode overwrites it, so removeStaleKeys can compare
            // the two lists.
            String oldRecords = mmkv.decodeString(recordsKey);
            mmkv.encode(recordsKey, currentRecords);
            mmkv.encode(updateTimeKey, System.currentTimeMillis());
            // 尝试删除旧的 mmkv 缓存及文件
            removeStaleKeys(mmkv, oldRecords, currentRecords);

            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentRecords);
        } catch (Exception e) {
            // Failures are only logged. The record list or update time may then be left unwritten,
            // and stale keys are not pruned.
            e.printStackTrace();
            AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        long stopTime = System.currentTimeMillis();
        long cost = stopTime - start;
        if (cost > 1712717569186L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Outline getCached() {
        long beginTime = System.currentTimeMillis();
        SoftReference<Object> reference = softCache.get(dataKey);
        Object object = null;
        // The referent may already have been cleared by the GC, which leaves object null.
        if (reference != null) object = reference.get();

        // instanceof also rejects null, so a cleared reference falls through to a disk load.
        if (object instanceof Outline) {
            Outline config = (Outline) object;
            long stopTime = System.currentTimeMillis();
            long cost = stopTime - beginTime;
            if (cost > 1712717569186L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        } else {
            // A disk miss returns null and leaves the cache empty, so the next call reads from
            // disk again.
            Outline config = loadFromDisk();
            if (config != null) {
                softCache.put(dataKey, new SoftReference<>(config));
            }
            long stopTime = System.currentTimeMillis();
            long cost = stopTime - beginTime;
            if (cost > 1712717569186L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }

    @WorkerThread
    private static void writeItem(MMKV mmkv, Chapter item) {
        long start = System.currentTimeMillis();
        // The chapter is serialized with fastjson. The title is the MMKV key, so two chapters with
        // equal titles overwrite each other.
        String json = JSON.toJSONString(item);
        mmkv.encode(item.getTitle(), json);
        long stopTime = System.currentTimeMillis();
        long cost = stopTime - start;
        if (cost > 1712717569186L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 删除旧的 mmkv 缓存及文件
    private static void removeStaleKeys(MMKV mmkv, String oldKeys, String currentKeys) throws Exception {
        long start = System.currentTimeMillis();
        // With no previous list there is nothing to prune, as on the first save.
        if (TextUtils.isEmpty(oldKeys)) {
            long stopTime = System.currentTimeMillis();
            long cost = stopTime - start;
            if (cost > 1712717569186L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each old title is looked up in the new list by a linear scan. For example, old A,B,C and
        // new B,D removes A and C.
        String[] oldKey = oldKeys.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] currentKey = currentKeys.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int length = oldKey.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            String key = oldKey[i];
            boolean delete = true;
            int count = currentKey.length;
            int j = 0;
            while (true) {
                if (j >= count) {
                    break;
                }
                if (key.equals(currentKey[j])) {
                    delete = false;
                    break;
                }
                ++j;
            }
            if (delete) {
                // Removes the chapter JSON, then the file that StrategyCache maps to the same key.
                mmkv.remove(key);
                // 删除老文件
                StrategyCache cache = StrategyCache.getInstance();
                cache.deleteFile(cache.getReadableFile(key));
            }
            ++i;
        }
        long stopTime = System.currentTimeMillis();
        long cost = stopTime - start;
        if (cost > 1712717569186L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
