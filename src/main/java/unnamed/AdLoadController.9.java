package unnamed;

import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * <p>一个广告位的控制中心，广告队列、广告仓库等都在这里面。
 */
public class AdLoadController {

    private final String adPosition;

    public String adPositionKey;
    private static final int MAX_ITEMS = 8;

    private boolean loading;

    private AdLoader adLoader;
    private Record loadRequest;
    private AdLoader currentLoader = null;
    private final AdRequestController adEventReporter;
    private AdWaterfall adRequest;

    private BottomAdPoolItemWrapper adConfig2;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private long loadStartTime;
    private long configTimeMillis;

    public void resetState() {
        long t = System.currentTimeMillis();
        resetFlags();
        addFlags(256);
        addFlags(32);
        startAdLoad();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712717569214L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void dispatchAdRequest(String adPositionId){
        long t = System.currentTimeMillis();
        AdSource source = buildAdSource();
        if(this.isRepositoryMode()){
            AdCacheManager2.getAdRepository().request(adPositionId,source);
        }else if(this.isStoreMode()){
            AdCacheManager2.getAdStore().request(adPositionId,source);
        }else{
            AdCacheManager2.getAdQueue().request(adPositionId,source);
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712717569214L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取竞价限制的 ecpm
     *
     * @return 竞价限制的 ecpm，未配置时为 null
     */
    public Double getBidLimitEcpm() {
        long t = System.currentTimeMillis();
        if (highEcpmItem == null) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1712717569214L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            Double returnValue =  highEcpmItem.bidLimitEcpm;
            long cost = System.currentTimeMillis() - t;
            if (cost > 1712717569214L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
    }

    /**
     * 指定位置的广告配置
     *
     * @param adPositionConfig2 位置的广告配置
     */
    public void setAdConfig(BottomAdPoolItemWrapper adPositionConfig2) {
        long t = System.currentTimeMillis();
        resetFlags();
        this.adConfig2 = adPositionConfig2;
        addFlags(1024);
        startAdLoad();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712717569214L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void configurePosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long loadStartTime, long timeMillis) {
        long t = System.currentTimeMillis();
        resetFlags();
        addFlags(64);
        this.highEcpmItem = item;
        this.loadStartTime = loadStartTime;
        this.configTimeMillis = timeMillis;
        startAdLoad();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712717569214L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public synchronized void loadAd(String uuIdentity) {
        long t = System.currentTimeMillis();
        boolean isLoad = true;
        TaskConfig dataHolder2 = getDataHolder(uuIdentity);
        boolean running = dataHolder2.isRunning();
        int level = dataHolder2.getLevel();
        int retryTime = dataHolder2.getRetryCount();
        int tierByRemainCount = dataHolder2.getMaxSize();
        String descriptions = dataHolder2.getLabel();
        AdPositionConfig adPositionConfig2 =  dataHolder2.getPolicy();

        int mode = adPositionConfig2.getMode();

        boolean enable = adPositionConfig2.isEnabled2();
        String url = adPositionConfig2.getUrl3();

        // 记录当前的广告 ID
        adPositionConfig2.setAdId(adEventReporter.getAdId());
        if (!running) {
            // 这里去拿广告
            AdLoader loader = getSelectedLoader();
            long stt = adPositionConfig2.getStartedAt();
            long mType = SystemClock.uptimeMillis();
            // 缓存的加载器属于当前位置且 ecpm 更高时优先使用
            if (currentLoader != null) {
                if (currentLoader.getPositionId().equals(uuIdentity)) {
                    if (loader == null || loader.getEcpm() < currentLoader.getEcpm()) {
                        loader = currentLoader;
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority());
                    }
                }
            }


            if (loader != null) {
                AdPositionConfig reportObject;

                if (loader.isCached() && !loader.getPositionId().equals(uuIdentity)) { //缓存的广告和当前位置不匹配
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{})+adPosition,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 广告上报
                    if (isDetailedReport()) {
                        adPositionConfig2.setWinnerPriority(adPositionConfig2.getPriority());
                        adPositionConfig2.setWinnerSourceId(adPositionConfig2.getSourceId());
                        adPositionConfig2.setWinnerEcpm( adPositionConfig2 .getEcpm());
                        adPositionConfig2.setWinnerAdType(adPositionConfig2 .getAdType());
                        adPositionConfig2.setWinnerCostTime( SystemClock.elapsedRealtime() - loadRequest.getStartTime());
                    }
                    reportObject = adPositionConfig2;
                } else {
                    reportObject = loader.getAdPositionConfig();
                    reportObject.setPriority(loader.getPriority());
                    // 广告上报
                    if (isDetailedReport()) {
                        reportObject.setWinnerPriority(loader.getPriority());
                        reportObject.setWinnerSourceId(loader.getSource().getSourceId());
                        reportObject.setWinnerEcpm(loader.getEcpm());
                        reportObject.setWinnerAdType(loader.getAdPositionConfig().getAdType());
                        reportObject.setWinnerCostTime( loader.getLoadedTime() - loadRequest.getStartTime());
                    }
                }
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{})+adPosition,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + reportObject.getPriority() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + reportObject.getSessionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + reportObject.getEcpm()
                );
                fillReportStatus(reportObject, getReportRecord());

                if (isDetailedReport()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    reportObject.setToken(loadRequest.getToken());
                    reportObject.setRecordLabel(loadRequest.getLabel());
                    reportObject.setRatio(loadRequest.getRatio());
                    reportObject.setAddress(loadRequest.getAddress());

                } else if (isRepositoryMode()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isStoreMode()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isQueueMode()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBannerMode()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isSplashMode()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (loader.getAdInstance() != null) {
                    reportObject.setAdHashCode(loader.getAdInstance().hashCode());
                }
                reportObject.setTraceId(adPositionConfig2.getTraceId());
                reportObject.setLevel(level);
                reportObject.setRetryCount(retryTime);
                reportObject.setMaxSize(tierByRemainCount);
                reportObject.setLabel(descriptions);
                reportObject.setMode(mode);
                reportObject.setEnabled2(enable);
                reportObject.setUrl3(url);
                // 广告总耗时
                // 先拿到dataHolder里面的时间戳
                long timeStamp = dataHolder2.getTimestamp();
                // 耗时不为正时用当前时间重新计算
                long loadTime = mType - timeStamp;
                if (loadTime <= 0) {
                    loadTime = SystemClock.uptimeMillis() - timeStamp;
                }
                adEventReporter.updateLoadTime(loadTime);
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reportObject.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadTime);
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                ReportBuilder.sendFullReport(reportObject, timeStamp, mType, loadTime);
                dataHolder2.setRunning(true);
                if (dataHolder2.isStrict()) {
                    dataHolder2.setStrict(false);
                    adEventReporter.commitResult(adRequest);
                }
                // 存入竞价广告缓存列表
                AdPositionConfig config2AD = loader.getAdPositionConfig();
                BidRecordCache.getInstance().putRecord(true, config2AD.getPositionId(),
                        loader.getSourceType(), config2AD.getSessionId(), loader.getPriority(),
                        loader.getCodeId(), config2AD.getAdStyle(), config2AD.getSourceId(),
                        false, System.currentTimeMillis());

            } else {
                // 上报
                fillReportStatus(adPositionConfig2, getReportRecord());
                if (isDetailedReport()) {
                    adPositionConfig2.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isRepositoryMode()) {
                    adPositionConfig2.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isStoreMode()) {
                    adPositionConfig2.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isQueueMode()) {
                    adPositionConfig2.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBannerMode()) {
                    adPositionConfig2.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isSplashMode()) {
                    adPositionConfig2.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                adPositionConfig2.setAdHashCode(hashCode());
                adPositionConfig2.setLevel(level);
                adPositionConfig2.setRetryCount(retryTime);
                adPositionConfig2.setMaxSize(tierByRemainCount);
                adPositionConfig2.setLabel(descriptions);
                adPositionConfig2.setEndTime(SystemClock.uptimeMillis());
                ReportBuilder.sendFullReport(adPositionConfig2, stt, mType, adPositionConfig2.getLoadDuration());
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfig2.getLoadDuration());
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                adEventReporter.updateLoadTime(adPositionConfig2.getLoadDuration());
                dataHolder2.setRunning(true);
                if (dataHolder2.isStrict()) {
                    dataHolder2.setStrict(false);
                    adEventReporter.commitResult(adRequest);
                }
            }
        } else {
            // 当前广告位正在加载广告，不用再去加载了
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition,StringDecoder.decode(new byte[]{}, new byte[]{}));
            isLoad = false;
        }
        dispatchAdRequest(adPositionKey);
        if (isLoad) {
            showLoadedAd(null);
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712717569214L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

}
