package unnamed;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载管理类
 *
 */
public class AdLoadController {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private Context context;

    private AdRequestListener adListener;

    private ViewState adConfig;
    private TextHolder adStatus;

    private AdLoader adLoader;

    private long createTime;
    private long loadStartTime;
    private long configTimeMillis;

    private List<AdListener2> adItems = new CopyOnWriteArrayList<>();

    private AdWaterfall adRequest;

    private boolean hasCache; //是否有缓存

    private boolean loading;
    private final AtomicBoolean isCancelled = new AtomicBoolean();

    private final String adPosition;//广告位标识
    private final String slotKey;
    private final AtomicBoolean hasTimedOut;//是否超时
    private final AdRequestController adEventReporter;
    private Record loadRequest;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private String adPosKey;
    private int adPositionType2;
    private BottomAdPoolItemWrapper adConfig2;
    private CompositeAdListener adCallback;
    private String context2;
    private String adKey;
    private int flags = 0;

    private static final int FLAG_1 = 0x0001;
    private static final int FLAG_2 = 0x0002;
    private static final int FLAG_4 = 0x0004;
    private static final int FLAG_16 = 0x0010;
    private static final int FLAG_1024 = 0x0400;
    private static final int FLAG_2048 = 0x0800;

    public static long DEFAULT_TIMEOUT_MS = 5000L;


    private void startLoad(PositionConfigBean positionConfig, AdLoader loader, String taskDesc) {

        long startTime2 = System.currentTimeMillis();

        Profile adParams = new Profile();
        adParams.setConfig(this);
        adParams.setTitle(adPosition);
        adParams.setPolicy(adCallback);
        adParams.setAppContext(context);
        adParams.setMetadata(adConfig);
        adParams.setPath(positionConfig.getStgId());
        adParams.setDepth(positionConfig.getAdPositionType());
        adParams.setLabel(taskDesc);
        adParams.setWidth(loader.getLoadMode() == 0 ? 0 : 1);

        AdLoadController callbackWrapper = loader.getLoadController();
        if (callbackWrapper != null) {
            callbackWrapper.loading = true;
            if (!callbackWrapper.isDestroyed() && !callbackWrapper.isStale()) {
                if (positionConfig.isLocalCacheConfig()) {
                    loader.getReportConfig().setReference(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    loader.getReportConfig().setReference(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            } else if (callbackWrapper.isStale()) {
                loader.getReportConfig().setModuleId(positionConfig.getModuleId());
                loader.getReportConfig().setModuleName(positionConfig.getModuleName());
                loader.getReportConfig().setAdPosName(positionConfig.getAdPosName());
                loader.getReportConfig().setAdPositionType(positionConfig.getAdPositionType());
                loader.getReportConfig().setAdPositionTypeName(positionConfig.getAdPositionTypeName());
            }
        }


        adRequest = SplashAdController.create(adParams, loader);
        loading = true;
        log(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceName());
        log(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadMode());
        log(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadState());
        log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        log(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheState());

        adEventReporter.applyManualStrategy(positionConfig);
        adRequest.onStart();
        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void dispatchResult() {
        long startTime2 = System.currentTimeMillis();
        ThreadUtils3.postToMain(() -> handleResult());
        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void prepareAndLoad(PositionConfigBean positionConfig, AdLoader loader) {

        long startTime2 = System.currentTimeMillis();
        Profile adParams = new Profile();
        adParams.setConfig(this);
        adParams.setTitle(adPosition);
        adParams.setPolicy(adCallback);
        adParams.setAppContext(context);
        adParams.setMetadata(adConfig);
        adParams.setPath(positionConfig.getStgId());
        adParams.setDepth(positionConfig.getAdPositionType());
        adParams.setWidth(loader.getLoadMode() == 0 ? 0 : 1);
        adParams.setLabel(loader.getTaskDesc());

        adRequest = SplashAdController.create(adParams, loader);
        log(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceName());
        log(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadMode());
        log(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadState());
        log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        log(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheState());

        adEventReporter.applyAutoStrategy(positionConfig);
        adRequest.onStart();

        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void postLoadTask() {
        long startTime2 = System.currentTimeMillis();
        ThreadUtils3.postToMain(() -> {
            handleResponse();
        });

        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String setSlotId(AdLoadController fb1, String slotId) {
        long startTime2 = System.currentTimeMillis();
        fb1.context2 = slotId;
        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return slotId;
    }

    public static AdRequestListener getListener(AdLoadController fb1) {

        long startTime2 = System.currentTimeMillis();
        AdRequestListener lst = fb1.adListener;
        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return lst;
    }

    public static AdRequestController getCacheManager(AdLoadController fb1) {

        long startTime2 = System.currentTimeMillis();
        AdRequestController request = fb1.adEventReporter;
        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    private void updateChainStatus(String taskDesc) {

        long startTime2 = System.currentTimeMillis();
        AdWaterfall chain = adRequest;

        boolean oneGroup = false, multiGroup = false;
        boolean isHead = chain instanceof AdLoadChain;

        // 遍历链，直到同时见到单个和多个加载器的节点
        while (chain != null) {
            if (chain.getLoaderCount() < 2) {
                if (!oneGroup) {
                    oneGroup = true;
                }
            } else {
                if (!multiGroup) {
                    multiGroup = true;
                }
            }
            if (oneGroup && multiGroup)
                break;
            chain = chain.getNext();
        }

        String desc = multiGroup
                ? (isHead ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                : (isHead ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        getTaskConfig(taskDesc).setLabel(desc);

        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResult() {
        long startTime2 = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String mLabel = ReportBuilder.fetchCachedString();
            TaskConfig adParams = getTaskConfig(mLabel);
            adParams.setDurationMillis(loadStartTime);
            if (highEcpmItem.isSuccess()) {
                new ErrorLogger(this, mLabel).onConfigReceived(highEcpmItem);
            } else {
                new ErrorLogger(this, mLabel).onEvent(-1, highEcpmItem.errorMsg);
            }
        } else {
            if (this.adCallback != null) {
                adCallback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isCached(AdLoadController fb1) {
        long startTime2 = System.currentTimeMillis();
        boolean bln = fb1.hasCache;
        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bln;
    }

    public static String getAdPositionKey(AdLoadController fb1) {
        long startTime2 = System.currentTimeMillis();
        String str = fb1.adPosition;
        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void invokePrepareAndLoad(AdLoadController fb1, PositionConfigBean positionConfig, AdLoader loader) {
        long startTime2 = System.currentTimeMillis();

        fb1.prepareAndLoad(positionConfig, loader);

        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void invokeLoadStep(AdLoadController fb1) {
        long startTime2 = System.currentTimeMillis();

        fb1.reset();

        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void registerWithManager() {

        long startTime2 = System.currentTimeMillis();
        hasTimedOut.compareAndSet(true, false);

        if (!hasCache) {
            RequestQueue2.getInstance().failRequests(this);
        }

        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void invokeStartLoad(AdLoadController fb1, PositionConfigBean positionConfig, AdLoader loader, String taskDesc) {
        long startTime2 = System.currentTimeMillis();

        fb1.startLoad(positionConfig, loader, taskDesc);

        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    private void reportLoadEvent(PositionConfigBean config, int statusCode) {
        long startTime2 = System.currentTimeMillis();
        AdPositionConfig posConfig = new AdPositionConfig();
        if (adConfig != null) {
            posConfig.setKey(adConfig.getLabel());
            posConfig.setAdPosition(adPosition);
            posConfig.setSummary(adConfig.getLabel());
            posConfig.setPayload(adConfig.getJsonObject());
        }

        if (config == null) {
            config = AdConfigCache.getPositionConfig(adPosition);
        }
        if (config != null) {
            posConfig.setCpAdPosId(config.getCpAdPosId());
            posConfig.setVAdPosId(config.getVAdPosId());
            posConfig.setVadPosName(config.getVadPosName());
            posConfig.setAdPosName(config.getAdPosName());
            posConfig.setAdPositionType(config.getAdPositionType());
            posConfig.setAdPositionTypeName(config.getAdPositionTypeName());
            posConfig.setHint(StringDecoder.decode(new byte[]{}, new byte[]{}));
            posConfig.setMimeType(String.valueOf(statusCode));
            posConfig.setReference(StringDecoder.decode(new byte[]{}, new byte[]{}));
            posConfig.setStgId(config.getStgId());
            posConfig.setTempPath(config.getStgName());
            posConfig.setCrowdId(config.getCrowdId());
            posConfig.setModuleId(config.getModuleId());
            posConfig.setModuleName(config.getModuleName());
            posConfig.setMaxSize(config.getEcpmLimit());
            posConfig.setAdPosKey(adPosKey);
        }
        ReportBuilder.reportEvent(posConfig, buildErrorInfo(), 701, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void handleCacheResult(ResultInfo response) {
        long startTime2 = System.currentTimeMillis();


        adEventReporter.onAdResponse(this, getCurrentLoader(), response);


        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addFlags(int flag) {
        long startTime2 = System.currentTimeMillis();
        this.flags |= flag;
        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void fillReportStatus(AdPositionConfig posConfig, HttpErrorInfo errInfo) {
        long startTime2 = System.currentTimeMillis();
        posConfig.setSource(errInfo.getTag());
        if (isDestroyed()) {
            posConfig.setStatus(3);
        } else if (isStale()) {
            posConfig.setStatus(4);
        } else if (isCompleted() || isReadyToShow()) {
            if (isLoaded()) {
                posConfig.setStatus(1);
            } else if (isFailed()) {
                posConfig.setStatus(2);
            } else if (isPending()) {
                posConfig.setStatus(2);
            } else {
                posConfig.setStatus(0);
            }
        } else {
            posConfig.setStatus(0);
        }
        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void invokeLoadCallback(AdLoadController fb1, ResultInfo rst) {

        long startTime2 = System.currentTimeMillis();

        fb1.postTask(rst);

        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static AdWaterfall getLoaderChain(AdLoadController fb1) {
        long startTime2 = System.currentTimeMillis();
        AdWaterfall obj = fb1.adRequest;
        long endTime2 = System.currentTimeMillis();
        long duration = endTime2 - startTime2;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return obj;
    }
}
