/*
 * Static helpers that show an ad by attaching a fallback loader to a ready primary loader through
 * onUpstreamAttached. showAdWithBackup lets a non-null override replace the given backup. showAd
 * uses the primary loader itself when no backup is given. Both return early on a null primary
 * loader and only log when it is not ready.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载辅助类
 */
public class AdLoaderHelper {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String TAG_TIMING = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 显示广告（支持备用广告）
     * @param loader 主广告加载器
     * @param backupLoader 备用广告加载器
     * @param overrideBackup 覆盖备用广告
     */
    public static void showAdWithBackup(AdLoader loader, AdLoader backupLoader, AdLoader overrideBackup) {
        long startTime = System.currentTimeMillis();
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == null) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569169L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 如果有覆盖备用广告，则使用覆盖备用广告
        if (overrideBackup != null) {
            backupLoader = overrideBackup;
        }
        // onUpstreamAttached is called only when isReady is true; otherwise the method just logs
        // the source name, code id and ad type.
        if (loader.isReady()) {
            loader.onUpstreamAttached(backupLoader);
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569169L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示广告（未传备用广告加载器时使用主加载器本身）
     * @param loader 广告加载器
     * @param backupLoader 备用广告加载器
     */
    public static void showAd(AdLoader loader, AdLoader backupLoader) {
        long startTime = System.currentTimeMillis();
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569169L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (backupLoader == null) {
            backupLoader = loader;
        }
        if (loader.isReady()) {
            loader.onUpstreamAttached(backupLoader);
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569169L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
