/*
 * Resolves ad chapters against the locally saved ad record and fetches strategies for chapters
 * that have none. parseAndResolve and resolveAndDispatch attach sections found by title in the
 * saved record, report the whole list to the caller at once, and pass chapters without sections to
 * fetchPending. fetchPending asks the StrategyManager given to setCallback for each missing
 * chapter. On success, cacheStrategy reads a protobuf strategy file named after the title,
 * converts it and saves it; when no tables are found it hands the title and description to
 * storeToken. setCallback must run before any chapter goes pending, because callback is used
 * without a null check.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class StrategyCache {

    private static final String dirName = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});
    private static final String cacheFolder = null;
    /**
     * Lazily created by getInstance with the application context and reused by every later call.
     */
    private static StrategyCache instance;
    private final Context context;
    /**
     * Supplies token requests and token storage; it is used by fetchPending and cacheStrategy.
     */
    private StrategyManager callback;

    private StrategyCache(Context context) {
        this.context = context;
    }

    /**
     * 切换ad父表json转成组列表
     */
    @WorkerThread
    public void parseAndResolve(JSONArray ads, ResultCallback3<List<Outline.Chapter>> resultCallback) {

        // Null or empty input reports null here, while resolveAndDispatch reports an empty list
        // for the same case.
        if (ads == null || ads.length() == 0) {
            if (resultCallback != null) {
                resultCallback.onResult(null);
            }
            return;
        }

        final List<Outline.Chapter> pending = new ArrayList<>();
        List<Outline.Chapter> ret = new ArrayList<>();

        final Outline adRecord = AdConfigCache.loadAdRecord();

        for (int i = 0; i < ads.length(); i++) {
            JSONObject child = ads.optJSONObject(i);
            // Each array element becomes a Chapter through fastjson, so the element's title is the
            // key for the record lookup below.
            Outline.Chapter group = JSON.parseObject(child.toString(),
                    Outline.Chapter.class);

            // Null means no title matched in the saved record, and an empty list means a match
            // without sections; both cases are logged separately and treated as pending.
            final ArrayList<Outline.Section> childrenList = findGroupList(adRecord, group.getTitle());
            if (childrenList != null && childrenList.size() > 0) {
                group.setSections(childrenList);
                ret.add(group);
            } else {

                if (childrenList == null) {
                    AppLog.debug(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + group.getTitle() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.debug(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + group.getTitle() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                pending.add(group);
                ret.add(group);
            }
        }

        // The caller gets the list before any fetch starts, so pending chapters arrive without
        // sections and only the saved record is updated later.
        resultCallback.onResult(ret);
        if (pending.size() > 0) {
            fetchPending(ret, pending);
        }
    }

    public void setCallback(StrategyManager callback) {
        this.callback = callback;
    }

    private void fetchPending(List<Outline.Chapter> ret, List<Outline.Chapter> pending) {

        if (pending.size() == 0) {
            return;
        }

        // The latch counts one per pending chapter, and each chapter counts down exactly once on
        // one of the paths below. For example, three pending chapters where one already has
        // sections give a count of 3 that drops to 2 at once, leaving two network requests.
        final CountDownLatch latch = new CountDownLatch(pending.size());
        final long timeStamp = System.currentTimeMillis();

        for (Outline.Chapter tableV2 : pending) {

            String title = tableV2.getTitle();
            String subtitle = tableV2.getSubtitle();

            ret.add(tableV2);

            // A chapter that already carries its own sections, such as one passed into
            // resolveAndDispatch, needs no request.
            if (tableV2.getSections() != null && tableV2.getSections().size() > 0) {
                latch.countDown();
                continue;

            }

            callback.requestToken(title, subtitle, new ResultCallback4() {

                @Override
                public void onSuccess(Object o) {

                    onTokenReceived((String) o);

                }

                @Override
                public void onFailure(String result) {

                    latch.countDown();

                }

                public void onTokenReceived(String result) {

                    // The count drops before cacheStrategy runs, so the waiter may finish while
                    // the last strategy is still being saved.
                    latch.countDown();
                    cacheStrategy(title, subtitle);

                }
            });
        }

        // 后台等待所有请求完成（最多30秒）并记录结果
        ThreadUtils3.executeTask(() -> {

            try {
                final String ret1;
                // The wait runs on a background task so fetchPending returns straight away; false
                // means at least one request did not finish within 30 seconds, and the count still
                // left is logged together with the elapsed milliseconds.
                final boolean gotResult = latch.await(30, TimeUnit.SECONDS);
                if (gotResult) {
                    ret1 = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});
                } else {
                    ret1 = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});
                }
                long elapsed = System.currentTimeMillis() - timeStamp;
                AppLog.debug(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + ret1 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + latch.getCount() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            } catch (InterruptedException e) {

            }
        });
    }

    /**
     * 按标题查找组的策略列表：先从 chapters 中查找，找不到再从 appendices 中查找
     */
    private ArrayList<Outline.Section> findGroupList(Outline adRecord, String title) {

        if (adRecord == null) {
            return null;
        }

        // Chapters are searched before appendices, and the first title match wins, so a title that
        // appears in both resolves to the chapter. title must be non-null because equals is called
        // on it.
        if (adRecord.getChapters() != null) {
            for (Outline.Chapter tableV2 : adRecord.getChapters()) {
                if (title.equals(tableV2.getTitle())) {
                    return tableV2.getSections();
                }
            }
        }

        if (adRecord.getAppendices() != null) {
            for (Outline.Chapter tableV2 : adRecord.getAppendices()) {
                if (title.equals(tableV2.getTitle())) {
                    return tableV2.getSections();
                }
            }
        }

        return null;
    }

    public static StrategyCache getInstance() {

        if (instance == null) {
            instance = new StrategyCache(AppBootstrap2.getApplication());
        }

        return instance;
    }

    /**
     * Runs after a token arrives: a stored strategy with at least one table is converted and saved
     * with desc as its subtitle. A missing file, a read or parse error (printed and treated as
     * null) or an empty table list sends title and desc to storeToken instead.
     */
    public void cacheStrategy(String title, String desc) {

        AdAutoStrategyProto.AdAutoStrategy strategy = null;
        try {
            strategy = loadStrategy(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (strategy != null && strategy.getAdAutoStrategyTablesList() != null && strategy.getAdAutoStrategyTablesList().size() > 0) {
            final Outline.Chapter group = AdStrategyConverter.convertV2Strategy(strategy);
            group.setSubtitle(desc);
            AdConfigCache.saveAdStat(group);
        } else {
            AppLog.warn(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + title);
            callback.storeToken(title, desc);
        }
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategy(File file) throws Exception {

        // try-with-resources closes the stream whether parsing succeeds or throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return AdAutoStrategyProto.AdAutoStrategy.parseFrom(inputStream);
        }
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String title) throws Exception {

        File file = getCacheFile(title);
        // A missing or unreadable file yields null rather than an exception; only read and parse
        // errors propagate.
        if (file.exists() && file.canRead()) {
            return readStrategy(file);
        }

        return null;
    }

    public File getCacheFile(String title) {

        // The title is used directly as the file name inside the dirName subfolder. The subfolder
        // is created on demand and the result of mkdirs is not checked.
        File parentDir = FileUtils2.getExternalOrInternalDir(this.context, cacheFolder);
        File targetDir = new File(parentDir, dirName);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        return new File(targetDir, title);
    }

    public File getReadableFile(String title) {

        File ret = getCacheFile(title);

        if (ret.exists() && ret.canRead()) {
            return ret;
        }

        return null;
    }

    /**
     * 刷新广告组信息
     */
    public void saveGroup(Outline.Chapter group) {
        // Uses updateAdStat, whereas cacheStrategy stores newly converted strategies through
        // saveAdStat.
        AdConfigCache.updateAdStat(group);
    }

    public boolean deleteFile(File file) {

        // Returns false for null or absent files; an exception thrown by delete is logged and also
        // yields false.
        if (file == null || !file.exists()) {
            return false;
        }

        try {
            return file.delete();
        } catch (Exception e) {
            String path = null;

            AppLog.warn(path, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
        }

        return false;
    }

    /**
     * 将组列表根据本地缓存的表信息进行组装
     */
    @WorkerThread
    public void resolveAndDispatch(ArrayList<Outline.Chapter> ads, ResultCallback3<List<Outline.Chapter>> resultCallback) {


        // Same flow as parseAndResolve, but the chapters are already built and are changed in
        // place by setSections. Empty input reports a new empty list instead of null.
        if (ads == null || ads.size() == 0) {
            if (resultCallback != null) {
                resultCallback.onResult(new ArrayList<Outline.Chapter>());
            }
            return;
        }

        final List<Outline.Chapter> pending = new ArrayList<>();
        List<Outline.Chapter> ret = new ArrayList<>();

        final Outline adRecord = AdConfigCache.loadAdRecord();

        for (int i = 0; i < ads.size(); i++) {
            Outline.Chapter group = ads.get(i);

            final ArrayList<Outline.Section> childrenList = findGroupList(adRecord, group.getTitle());
            if (childrenList != null && childrenList.size() > 0) {
                group.setSections(childrenList);
                ret.add(group);
            } else {

                if (childrenList == null) {
                    AppLog.debug(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + group.getTitle() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.debug(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + group.getTitle() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                pending.add(group);
                ret.add(group);
            }
        }

        resultCallback.onResult(ret);
        if (pending.size() > 0) {
            fetchPending(ret, pending);
        }
    }
}
