package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载控制器，管理单个广告位的加载器、状态标志与任务配置。
 * 各方法末尾的耗时检查阈值极大，实际上不会输出。
 */
public class AdLoadController {

    private final Handler handler;

    private boolean isPreloadMode;
    private CompositeAdListener adCallback;

    private final String adPosition;
    private String context2;
    private String displayPosition;

    private String adKey;
    public volatile boolean bidInProgress;
    private int flags = 0;
    private final AtomicBoolean isCancelled = new AtomicBoolean();
    private final Map<String, TaskConfig> adCache = new ConcurrentHashMap<>();
    private StringBuilder logBuilder;
    private AdLoader currentLoader = null;
    private final AdEventReporter adEventReporter;
    private ViewState adConfig;
    private int adPositionType2;
    private AdLoader adLoader;
    private BottomAdPoolItemWrapper adConfig2;
    private AdSource adSource;
    private AdWaterfall adRequest;

    public AdCallback getAdCallback() {
         long key21 = System.currentTimeMillis();
        CompositeAdListener adCallback = this.adCallback;
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }
    public boolean isTaskRunning(String key) {
         long key21 = System.currentTimeMillis();
        boolean z = getOrCreateTaskConfig(key).isRunning();
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
    public String getDisplayPosition() {
         long key21 = System.currentTimeMillis();
        if (TextUtils.isEmpty(this.displayPosition)) {
            String adPosition = this.adPosition;
             long key32 = System.currentTimeMillis() - key21;
            if (key32 > 1712717569214L) {
                System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adPosition;
        }
        String displayPosition = this.displayPosition;
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return displayPosition;
    }
    public void onAdClosed() {
         long key21 = System.currentTimeMillis();
        CompositeAdListener adCallback = this.adCallback;
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
        AdLoader loader = findActiveLoader();
        if (loader != null && loader.isShown()) {
            releaseLoader(loader);
        }
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void incrementLevel(String key) {
         long key21 = System.currentTimeMillis();
        TaskConfig key3 = getOrCreateTaskConfig(key);
        key3.setLevel(key3.getLevel() + 1);
        long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public boolean isFlagEight() {
         long key21 = System.currentTimeMillis();
        boolean key1 = hasFlag(8);
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key1;
    }
    public String getFlagsBinary() {
         long key21 = System.currentTimeMillis();
        String binaryString = Integer.toBinaryString(flags);
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return binaryString;
    }
    public String getTaskLabel(String key) {
         long key21 = System.currentTimeMillis();
        String label = getOrCreateTaskConfig(key).getLabel();
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }
    public void setAdKey(String adKey) {
         long key21 = System.currentTimeMillis();
         this.adKey = adKey;
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public long getReportTime(String key) {
         long key21 = System.currentTimeMillis();
        long lastTime = adEventReporter.getLastTime(key);
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastTime;
    }
    public boolean isFlagFour() {
         long key21 = System.currentTimeMillis();
        boolean key1 = hasFlag(4);
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key1;
    }
    public void displayAd(Activity activity, int traceId) {
         long key21 = System.currentTimeMillis();
        showAd(activity, traceId, null);
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public TaskConfig getOrCreateTaskConfig(String key) {
        long key21 = System.currentTimeMillis();
        TaskConfig result;
        if (adCache.containsKey(key)) {
            result = adCache.get(key);
        } else {
            TaskConfig config = new TaskConfig();
            config.setEnabled(AdConfigManager2.getInstance().shouldShowAd(adPosition));
            adCache.put(key, config);
            result = config;
        }

        long timeCost = System.currentTimeMillis() - key21;
        if (timeCost > 1712717569214L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public void incrementMaxSize(String key) {
         long key21 = System.currentTimeMillis();
        TaskConfig key3 = getOrCreateTaskConfig(key);
        key3.setMaxSize(key3.getMaxSize() + 1);
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void startLoadWithFlags() {
         long key21 = System.currentTimeMillis();
        resetFlags();
        addFlags(2048);
        addFlags(2);
        startAdLoad();
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public ViewState getAdConfig() {
         long key21 = System.currentTimeMillis();
        ViewState adConfig = this.adConfig;
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig;
    }
    public AdWaterfall getAdRequest() {
         long key21 = System.currentTimeMillis();
        AdWaterfall adRequest = this.adRequest;
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRequest;
    }
    public void releaseOnMain() {
         long key21 = System.currentTimeMillis();
        UiThreadExecutor.runOnMainThread(this::release, false);
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void startLoadBasic() {
         long key21 = System.currentTimeMillis();
        resetFlags();
        addFlags(32);
        startAdLoad();
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public boolean isBelowBidLimit(PositionConfigBean bean, AdLoader loader) {
         long key21 = System.currentTimeMillis();
        boolean z = false;
        if (loader == null || !loader.isBidding()) {
             long key32 = System.currentTimeMillis() - key21;
            if (key32 > 1712717569214L) {
                System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            if (bean == null) {
                bean = PositionConfigStore.getPositionConfig(adPosition);
            }
            double ecpmLimit = -1.0;
            if (bean != null) {
                ecpmLimit = bean.getBidEcpmLimit();
            }
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLimit);
            if (loader.getEcpm() < ecpmLimit) {
                z = true;
            }
             long key32 = System.currentTimeMillis() - key21;
            if (key32 > 1712717569214L) {
                System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }
    }
    public boolean isCancelled() {
         long key21 = System.currentTimeMillis();
        boolean z = isCancelled.get();
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
    public void copyLoaderInfo(String key, AdLoader loader) {
         long key21 = System.currentTimeMillis();
        TaskConfig key3 = getOrCreateTaskConfig(key);
        AdPositionConfig adPositionConfig = loader.getAdPositionConfig();
        AdPositionConfig policy = key3.getPolicy();
        if (policy != null) {
            policy.setAlias3(adPositionConfig.getOldKey());
            policy.setHeading(adPositionConfig.getHeading());
            policy.setOwner(adPositionConfig.getBucketName());
            policy.setCode(adPositionConfig.getCode());
            policy.setProgress(adPositionConfig.getRatio());
            policy.setRating(adPositionConfig.getRatioOrDefault());
            policy.setAutoSaveEnabled(adPositionConfig.isReady());
        }
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public int getPositionType() {
         long key21 = System.currentTimeMillis();
        int exceptionHandler = adPositionType2;
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exceptionHandler;
    }
    public boolean isFlag1024() {
         long key21 = System.currentTimeMillis();
        boolean key1 = hasFlag(1024);
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key1;
    }
    public AdLoader loadFromSource(String key1, String sourceCode, int loadMode) {
         long key21 = System.currentTimeMillis();
        AdLoader createLoader = getAdSource().createLoader(key1, sourceCode, loadMode);
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createLoader;
    }
    public void loadFlagged512() {
         long key21 = System.currentTimeMillis();
        resetFlags();
        addFlags(512);
        addFlags(2);
        startAdLoad();
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public AdLoader getCurrentLoader() {
         long key21 = System.currentTimeMillis();
        AdLoader currentLoader = this.currentLoader;
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentLoader;
    }
    public int getStateCode() {
         long key21 = System.currentTimeMillis();
        if (isFlagFour()) {
            long key2 = System.currentTimeMillis() - key21;
            if (key2 > 1712717569214L) {
                System.out.println(key2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        } else if (isExpired()) {
            long key22 = System.currentTimeMillis() - key21;
            if (key22 > 1712717569214L) {
                System.out.println(key22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        } else if (isLoading()) {
            long key23 = System.currentTimeMillis() - key21;
            if (key23 > 1712717569214L) {
                System.out.println(key23 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 4;
        } else if (isBidRejected()) {
            long key24 = System.currentTimeMillis() - key21;
            if (key24 > 1712717569214L) {
                System.out.println(key24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 5;
        } else if (isFlag1024()) {
            long key25 = System.currentTimeMillis() - key21;
            if (key25 > 1712717569214L) {
                System.out.println(key25 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        } else if (isBidDone()) {
            long key26 = System.currentTimeMillis() - key21;
            if (key26 > 1712717569214L) {
                System.out.println(key26 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 7;
        } else {
            long key27 = System.currentTimeMillis() - key21;
            if (key27 > 1712717569214L) {
                System.out.println(key27 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
    }
    public void loadFlagged128() {
         long key21 = System.currentTimeMillis();
        resetFlags();
        addFlags(2);
        addFlags(128);
        startAdLoad();
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void loadFlagged256() {
         long key21 = System.currentTimeMillis();
        resetFlags();
        addFlags(256);
        addFlags(2);
        startAdLoad();
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void applyZoneInfo(String key, ZoneLookup.ZoneInfo zoneInfo) {
         long key21 = System.currentTimeMillis();
        if (zoneInfo == null) {
            long key32 = System.currentTimeMillis() - key21;
            if (key32 > 1712717569214L) {
                System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdPositionConfig policy = getOrCreateTaskConfig(key).getPolicy();
        if (policy != null) {
            policy.setCacheDir(zoneInfo.label);
            policy.setAuthor(zoneInfo.title);
            policy.setWeight2(zoneInfo.baseValue);
            policy.setSpeed(zoneInfo.minValue);
            policy.setSource(zoneInfo.id);
            policy.setLevel2(2);
            if (policy.getIndex2() > 0) {
                policy.setLevel2(policy.getIndex2());
            } else {
                policy.setLevel2(2);
            }
            if (zoneInfo.region != null) {
                policy.setAttempts(zoneInfo.region.getCount());
                policy.setRange(zoneInfo.region.getOffset(), zoneInfo.region.getDepth());
            }
        }
         long key32 = System.currentTimeMillis() - key21;
        if (key32 > 1712717569214L) {
            System.out.println(key32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
