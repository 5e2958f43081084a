package unnamed;

import android.app.Activity;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    @Deprecated
    public static final String LEGACY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int MAX_ITEMS = 8;
    private final Map<String, TaskConfig> adCache = new ConcurrentHashMap<>();
    private final String adPosition;
    private final Handler handler;
    private final AtomicBoolean hasTimedOut;
    private final AdRequestController adEventReporter;
    private String adPosKey;
    private AdWaterfall adRequest;
    private AdLoader adLoader;
    private AdLoader currentLoader = null;
    private boolean loading;
    private AdRequestListener adListener;
    private boolean hasCache;

    private void showLoadedAd(PositionConfigBean item) {
        long startTime = System.currentTimeMillis();
        final AdLoader loader = currentLoader;
        if (loader != null && this.adRequest != null) {
            loader.setWaterfall(this.adRequest);
            if (this.currentLoader.getAdInfo() != null) {
                final AdLoader shownLoader = this.currentLoader;
                shownLoader.show(shownLoader.getAdInfo().getAdId());
            } else {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adRequest);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader pickBetterLoader(AdLoader loader1, AdLoader loader2) {
        long startTime = System.currentTimeMillis();
        if (loader2 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader1;
        }
        if (loader1 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader2;
        } else {
            if (loader1.getEcpm() >= loader2.getEcpm()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569214L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader1;
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569214L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader2;
            }
        }
    }

    public static void putAd(AdLoadController controller, String key, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        controller.requestAd(key, bean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reset() {
        long startTime = System.currentTimeMillis();
        handler.removeCallbacksAndMessages(null);
        hasTimedOut.compareAndSet(true, false);
        hasCache = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showAd(Activity activity, int remainTime) {
        long startTime = System.currentTimeMillis();
        if (!isDestroyed() && adRequest != null) {
            adEventReporter.recordRequest(this, adPosition, adRequest.getAdUnitId());
            ReportBuilder.sendStringPair(adPosition, adRequest.getAdUnitId());
            adRequest.showAd(activity, remainTime);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoader getLoader(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = controller.adLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    private AdLoader loadBestAd() {
        long startTime = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderChooser.chooseLoaders(adPosition, this, null, true, false);
        AdLoader bestLoader = loaders != null && loaders.length > 0 ? loaders[0] : null;

        if (bestLoader != null) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSessionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getLoadTime()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
        }
        String handlerTag = getCacheKey();
        AdLoader adLoader01;
        AdLoader newLoader1;
        if (handlerTag != null) {
            adLoader01 = getCachedLoader(handlerTag, adPosKey, 0);
            if (adLoader01 != null) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader01.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader01.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader01.getAdType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader01.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader01.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader01.getSessionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader01.getLoadTime()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
            }
            newLoader1 = getCachedLoader(handlerTag, adPosKey, 1);
            if (newLoader1 != null) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader1.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader1.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader1.getAdType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader1.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader1.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader1.getSessionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader1.getLoadTime()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
            }
        } else {
            adLoader01 = null;
            newLoader1 = null;
        }
        // 取 ecpm 较高者，相同时后者优先
        if (newLoader1 != null && (adLoader01 == null || !(adLoader01.getEcpm() > newLoader1.getEcpm()))) {
            adLoader01 = newLoader1;
        }
        if (adLoader01 != null && (bestLoader == null || !(bestLoader.getEcpm() > adLoader01.getEcpm()))) {
            bestLoader = adLoader01;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    private static final int BUFFER_SIZE = 512;

    private void postTask(ResultInfo result) {
        long startTime = System.currentTimeMillis();
        ThreadUtils3.postToMain(() -> handleCacheResult(result));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
