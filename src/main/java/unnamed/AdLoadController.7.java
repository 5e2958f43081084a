package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdLoadController {

    private AdRequestListener adListener;
    private ViewState adConfig;

    private final String adPosition;
    public String adPositionKey;
    private String adKey;
    private int adPositionType2;
    private Context context;
    private AdWaterfall adRequest;

    private final AdRequestController adEventReporter;

    private int flags = 0;
    private AdSource adCacheWrapper;
    private boolean loading;
    private StringBuilder logBuilder;
    private boolean isReady = false;
    private Record loadRequest;
    private boolean hasCache;

    private AdLoader currentLoader = null;








    private AdLoader adLoader;


    public int getChainLength() {
        long start = System.currentTimeMillis();
        // 从当前起始 AdWaterfall（如果当前是 AdLoadChain，则先获取其封装的链头 getParent()）
        AdWaterfall head = adRequest;

        // 如果当前 adRequest 是一个 AdLoadChain，则先拿到它的 parent 作为真正的链头
        if (head instanceof AdLoadChain) {
            head = ((AdLoadChain) head).getParent();
        }

        int length = 0;
        // 遍历链表统计节点数
        while (head != null) {
            head = head.getNext();
            length++;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return length;
    }

    public boolean checkFlag128() {
        long start = System.currentTimeMillis();
        boolean flag = hasFlag(128);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public void restartLoad() {
        long start = System.currentTimeMillis();
        resetFlags();
        addFlags(512);
        addFlags(32);
        startAdLoad();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoaderReady() {
        long start = System.currentTimeMillis();
        boolean result;
        if (getActiveLoader() == null || !getActiveLoader().isLoaded()) {
            result = false;
        } else {
            result = true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Deprecated()
    public void showToastAndReset() {
        long start = System.currentTimeMillis();
        if (AppBootstrap2.isDebugMode()) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        adEventReporter.applyToken(adConfig != null ? adConfig.getLabel() : null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getSlotMaxSize(String slotId) {
        long start = System.currentTimeMillis();
        int maxSize = getSlotHolder(slotId).getMaxSize();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxSize;
    }

    public void showAdOnMain(Activity activity, int adSource, ViewState config) {
        long start = System.currentTimeMillis();
        if (config != null) {
            adConfig = config;
        }
        ThreadUtils3.postToMain(() -> showAd(activity, adSource));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean checkFlag512() {
        long start = System.currentTimeMillis();
        boolean flag = hasFlag(512);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public boolean canRetryLoad() {
        long start = System.currentTimeMillis();
        if (adRequest == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false; // 无法处理返回 false
        }

        if (!adRequest.isReady()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean result;
        AdLoader loader = getActiveLoader();

        if (canUseLoader(null, loader)) {
            result = false;
        } else {
            result = true;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdRecord getRecord() {
        long start = System.currentTimeMillis();
        AdRecord record = adEventReporter.getAdRecord();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    public void reloadAd() {
        long start = System.currentTimeMillis();
        AppLog.debug(adKey, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetFlags();
        addFlags(1);
        startAdLoad();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showAdDefault(Activity activity) {
        long start = System.currentTimeMillis();
        showAdOnMain(activity, -1, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSlotRetryCount(String slotId, int count) {
        long start = System.currentTimeMillis();
        getSlotHolder(slotId).setRetryCount(count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void checkCurrentTimeout() {
        long start = System.currentTimeMillis();
        checkTimeout(getActiveLoader());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean checkFlag16() {
        long start = System.currentTimeMillis();
        boolean flag = hasFlag(16);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public Double getRatio() {
        long start = System.currentTimeMillis();
        if (loadRequest == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double ratio = loadRequest.getRatio();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ratio;
    }

    public void restartWithFlag2() {
        long start = System.currentTimeMillis();
        resetFlags();
        addFlags(2);
        startAdLoad();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void registerLoader(String holder, AdLoader loader) {
        long start = System.currentTimeMillis();
        getRequestParams().putLoader(holder, loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean checkFlag2048() {
        long start = System.currentTimeMillis();
        boolean flag = hasFlag(2048);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public void addFlag16() {
        long start = System.currentTimeMillis();
        addFlags(16);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdSource getRequestParams() {
        long start = System.currentTimeMillis();
        if (adCacheWrapper != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adCacheWrapper; // 已有封装，直接返回
        }

        // 根据策略模式选择合适的缓存封装
        if (isBiddingMode()) {
            adCacheWrapper = AdCacheManager2.newBiddingSource(adPositionKey);
        } else if (isPreloadMode()) {
            adCacheWrapper = AdCacheManager2.newAdStore(adPositionKey);
        } else {
            adCacheWrapper = AdCacheManager2.createAdQueue(adPositionKey);
        }

        AdSource result = adCacheWrapper;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdInfo3 getCurrentSource() {
        long start = System.currentTimeMillis();
        AdLoader loader = getActiveLoader();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdInfo3 result = loader.getAdInfo();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isSlotEnabled(String slotId) {
        long start = System.currentTimeMillis();
        boolean enabled = getSlotHolder(slotId).isEnabled();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public AdLoader getActiveLoader() {
        long start = System.currentTimeMillis();
        AdLoader loader = null;

        if (adRequest != null) {
            loader = adRequest.getTopLoader();
        }

        if (loader != null) {
            AppLog.info(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStatus() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adRequest.getAdUnitId()
            );
        }

        // 标记开启且没有可用的 loader 时，改走默认加载流程
        if (isReady && (loader == null || loader.isInvalid())) {
            loader = loadBestAd();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public boolean checkFlag4() {
        long start = System.currentTimeMillis();
        boolean flag = hasFlag(4);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public String getLogBuffer() {
        long start = System.currentTimeMillis();
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        String content = logBuilder.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }

    public String getFlagsText() {
        long start = System.currentTimeMillis();
        String value = String.valueOf(adPositionType2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setSlotFlag(String slotId, boolean flag) {
        long start = System.currentTimeMillis();
        getSlotHolder(slotId).getPolicy().setFlag(flag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoading() {
        long start = System.currentTimeMillis();
        boolean result = loading;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoader pickLoader(boolean fromChain, boolean isMediation) {
        long start = System.currentTimeMillis();

        String key = getHolderKey();
        String slotId = getTag();
        String extra = getFlagsText();
        String adKey = getSourceKey();

        List<AdLoader> loaders = new ArrayList<>();

        if (fromChain) {
            loaders.add(AdCacheManager2.getAdRepository().getCachedLoader(slotId, isMediation));
        }
        loaders.add(AdCacheManager2.getAdFactory().getLoader(extra, getPlacement(), getSlotKey(), isMediation));
        loaders.add(AdCacheManager2.getAdQueue().getQueuedLoader(key, isMediation));

        // 如果广告位通过策略池的过滤，则添加 AdStore
        PositionConfigBean config = AdConfigCache.getPositionConfig(adPosition);
        if (AdPoolManager.getInstance().checkPositionFilter(adPosition, config)) {
            loaders.add(AdCacheManager2.getAdStore().getStoredLoader(adKey));
        }

        Collections.sort(loaders, new AdLoaderComparator());

        AdLoader result = loaders.get(0);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
