/*
 * Loads preset ad placement strategies from a protobuf blob and turns them into an AdConfig6.
 * loadStrategies drives the flow: readAssetOrFile fetches the bytes named after the device UUID
 * from the app assets, or in debug mode from the external cache directory. parseStrategies then
 * builds one AdConfig6.AdPosition per entry, and logLoadState reports the outcome. In debug mode a
 * background task also passes the result to persistStrategies. That method writes the positions as
 * JSON through the nested StrategyCacheFile, or deletes that cache file when there are none.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AdPresetStrategyLoader {

    /**
     * 输出日志.
     */
    private static final boolean logEnabled = true;

    /**
     * Suffix added to the device UUID to form the asset or file name that loadStrategies reads.
     */
    public static final String cacheFileName =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    private static final String logTag =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns the full content of the named asset; a failed open is swallowed, leaving the stream
     * null. In debug mode it then tries the same name under the external cache directory. It
     * returns null when neither source opens.
     */
    private byte[] readAssetOrFile(String name) {
        long st = System.currentTimeMillis();
        InputStream is = null;
        try {
            is = Utils.getApp().getAssets().open(name);
        } catch (IOException e) {
        }
        // In debug mode, fall back to a file in the external cache directory
        if (AppBootstrap2.isDebugMode() && is == null) {
            try {
                String file = AppBootstrap2.getApplication().getExternalCacheDir() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + file);
                is = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        byte[] bytes = null;
        // Bytes stay null unless a stream was opened, and loadStrategies treats null as having no
        // strategy.
        if (is != null) {
            bytes = ConvertUtils.input2OutputStream(is).toByteArray();
        }
        long ed = System.currentTimeMillis();
        if (ed - st > 1712717569037L) {
            System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bytes;
    }

    /**
     * Only the positions list is persisted; this runs on the background task posted by
     * loadStrategies.
     */
    private void saveLoadResult(AdConfig6 adConfig) {
        long st = System.currentTimeMillis();
        persistStrategies(adConfig.positions);
        long ed = System.currentTimeMillis();
        if (ed - st > 1712717569037L) {
            System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parse exceptions are caught and printed, so corrupt bytes give null instead of throwing. A
     * blob with zero entries also gives null, so callers cannot tell the two cases apart.
     * Otherwise it returns one AdPosition per proto entry, in proto order.
     */
    private List<AdConfig6.AdPosition> parseStrategies(byte[] data) {
        long st = System.currentTimeMillis();
        List<AdConfig6.AdPosition> adPositions = new ArrayList<>();
        AdPresetStrategyProto.PresetStrategyData presetStrategyData = null;
        try {
            presetStrategyData = AdPresetStrategyProto.PresetStrategyData.parseFrom(data);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Example: bytes that parse but hold no data entries return null here, so loadStrategies
        // logs "has strategy, but failed".
        if (presetStrategyData == null || presetStrategyData.getDataCount() == 0) {
            long ed = System.currentTimeMillis();
            if (ed - st > 1712717569037L) {
                System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        for (int i = 0; i < presetStrategyData.getDataCount(); i++) {
            AdConfig6.AdPosition adPosition = new AdConfig6.AdPosition();
            AdPresetStrategyProto.PersetStrategy persetStrategy = presetStrategyData.getData(i);
            // The converted config may be null, which is why the type name below is set only
            // behind a null check.
            adPosition.positionConfig = ConfigConverter.convertPositionConfig(persetStrategy.getAdConfig());
            adPosition.sourceIds = persetStrategy.getAdPositionIdListList();
            // The task captures this same adPosition object, and it is still filled in after this
            // call, so the logged state depends on when the task runs.
            ThreadUtils3.executeTask(() -> {
                long st2 = System.currentTimeMillis();
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                long ed2 = System.currentTimeMillis();
                if (ed2 - st2 > 1712717569037L) {
                    System.out.println((ed2 - st2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            adPosition.positionType = persetStrategy.getAdPositionType();
            if (adPosition.positionConfig != null) {
                adPosition.positionConfig.setAdPositionTypeName(persetStrategy.getAdPositionTypeName());
            }
            adPositions.add(adPosition);
        }
        long ed = System.currentTimeMillis();
        if (ed - st > 1712717569037L) {
            System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositions;
    }

    /**
     * Does file I/O, so it is kept off the main thread. A non-empty list is written as JSON. A
     * null or empty list deletes the cache file so no earlier result is left behind.
     */
    @WorkerThread
    private void persistStrategies(List<AdConfig6.AdPosition> adPositions) {
        long st = System.currentTimeMillis();
        if (adPositions != null && adPositions.size() > 0) {
            // writeCache calls this callback on the same thread right after writing. It passes the
            // file whether or not the write worked, so the callback checks that the file exists.
            StrategyCacheFile.saveStrategies(adPositions, (ResultCallback3<File>) file -> {
                long st2 = System.currentTimeMillis();
                if (!file.exists()) {
                    AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
                }
                long ed2 = System.currentTimeMillis();
                if (ed2 - st2 > 1712717569037L) {
                    System.out.println((ed2 - st2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            StrategyCacheFile.clearCache();
        }
        long ed = System.currentTimeMillis();
        if (ed - st > 1712717569037L) {
            System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打印加载日志.
     *
     * @param hasStrategy 请求是否返回了策略
     * @param success     真实请求后，最终是否申请成功
     */
    public static void logLoadState(boolean hasStrategy, boolean success) {
        long st = System.currentTimeMillis();
        String reason, toast;
        boolean nice;
        // The three cases match loadStrategies. Success logs at info level with no toast. Data
        // that was read but not parsed, and no data at all, each log a warning and pick their own
        // toast text.
        if (success) {
            reason = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            nice = true;
            toast = null;
        } else {
            if (hasStrategy) {
                reason = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                toast = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else {
                reason = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                toast = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
            nice = false;
        }
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
        if (nice) {
            AppLog.info(logTag, msg);
        } else {
            AppLog.warn(logTag, msg);
        }
        // A toast appears only in debug mode and only with non-empty text, so a successful load
        // never shows one.
        if (AppBootstrap2.isDebugMode() && !TextUtils.isEmpty(toast)) {
            ToastUtils.showLong(toast);
        }
        long ed = System.currentTimeMillis();
        if (ed - st > 1712717569037L) {
            System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every path returns the new AdConfig6 built below. Example: no bytes gives enabled=false,
     * preloadEnabled=false and logLoadState(false,false). Bytes that fail to parse give
     * enabled=true, preloadEnabled=false and logLoadState(true,false).
     */
    @NonNull
    public AdConfig6 loadStrategies(Context context) {
        long st = System.currentTimeMillis();


        AdConfig6 adConfig = new AdConfig6();

        byte[] data = readAssetOrFile(AppBootstrap2.getDeviceUuid()
                + cacheFileName);

        boolean hasStrategy = data != null && data.length > 0;


        List<AdConfig6.AdPosition> adPositions = null;
        if (hasStrategy) {
            adPositions = parseStrategies(data);
        } else {
            adPositions = null;
        }

        adConfig.positions = adPositions;
        // enabled depends only on whether bytes were read, not on whether they parsed;
        // preloadEnabled needs a parsed list.
        adConfig.enabled = hasStrategy;
        adConfig.preloadEnabled = adPositions != null;


        if (adPositions == null) {
            if (!hasStrategy) {
                logLoadState(false, false);
            } else {
                logLoadState(true, false);
            }
        } else {
            logLoadState(true, true);
        }


        // The task shares the adConfig object returned to the caller, so it saves whatever that
        // object holds when the task runs.
        if (AppBootstrap2.isDebugMode()) {
            ThreadUtils3.executeTask(() -> saveLoadResult(adConfig));
        }
        long ed = System.currentTimeMillis();
        if (ed - st > 1712717569037L) {
            System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig;
    }

    /**
     * Static holder for the JSON cache file. The file is located at cacheFilePath under the
     * external cache directory.
     */
    public static final class StrategyCacheFile {

        private static final String tag =
                StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Computed once at class initialization from the device UUID, so AppBootstrap2 must be
         * able to supply the UUID before this class is first used.
         */
        public static final String cacheFilePath =
                AppBootstrap2.getDeviceUuid() +
                        StringDecoder.decode(new byte[]{}, new byte[]{});

        private StrategyCacheFile() {
        }

        private static File childFile(File parent, String path) {
            long st = System.currentTimeMillis();
            File file = new File(parent, path);
            long ed = System.currentTimeMillis();
            if (ed - st > 1712717569037L) {
                System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return file;
        }

        public static void clearCache() {
            long st = System.currentTimeMillis();
            deleteCacheFile();
            long ed = System.currentTimeMillis();
            if (ed - st > 1712717569037L) {
                System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Creates the cache directory if it is missing, then serializes the list to JSON text and
         * writes it to the cache file. It hands the file to the completion callback without
         * checking whether the write succeeded.
         */
        private static void writeCache(List<AdConfig6.AdPosition> adPositions,
                                       ResultCallback3<File> completion) {
            long st = System.currentTimeMillis();
            File dir = cacheDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = childFile(dir, cacheFilePath);
            String dataStr = JSON.toJSONString(adPositions);
            FileIOUtils.writeFileFromString(file, dataStr);
            completion.onResult(file);
            long ed = System.currentTimeMillis();
            if (ed - st > 1712717569037L) {
                System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private static File cacheDir() {
            long st = System.currentTimeMillis();
            File extCacheDir = AppBootstrap2.getApplication().getExternalCacheDir();
            long ed = System.currentTimeMillis();
            if (ed - st > 1712717569037L) {
                System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return extCacheDir;
        }

        /**
         * Deletes the file only if it exists and is writable; a missing file makes this a no-op.
         */
        private static void deleteCacheFile() {
            long st = System.currentTimeMillis();
            File file = childFile(cacheDir(), cacheFilePath);
            if (file.exists() && file.canWrite()) {
                file.delete();
            }
            long ed = System.currentTimeMillis();
            if (ed - st > 1712717569037L) {
                System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Raw types are passed straight to writeCache, so callers must supply a list of
         * AdConfig6.AdPosition and a callback for File.
         */
        public static void saveStrategies(List adPositions,
                                          ResultCallback3 onSaveComplete) {
            long st = System.currentTimeMillis();
            writeCache(adPositions, onSaveComplete);
            long ed = System.currentTimeMillis();
            if (ed - st > 1712717569037L) {
                System.out.println((ed - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
