/*
 * Holds one ad request's state and wiring. The constructor copies the ad id, weight and price from
 * the config item and wraps the caller's listener in LoaderListener, which updates the flags
 * before forwarding each callback. A load goes load() to beforeLoad(), which resets the flags,
 * then startLoad(), which calls the subclass and turns any throw into onLoadFailed; success and
 * failure both end in scheduler.onLoaded(this). Loaders form a doubly linked chain through next
 * and prev, which findReadyLoader walks and removeFromCache splices. duplicate and copyWith make
 * copies with their own state and listener, for caching and for showing.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import unnamed.AbstractAdController;
import unnamed.AdBaseScheduler;
import unnamed.AdListener2;
import unnamed.AdLoadController;
import unnamed.AdPositionConfig;
import unnamed.ResultInfo;
import unnamed.TextHolder;
import unnamed.ViewState;

/**
 * 广告加载器基类：一个广告源（平台 + 代码位）的一次请求。
 * 子类实现 {@link #loadAd()} 与 {@link #showAd(Activity)}，SDK 回调经 {@link #adListener} 通知；
 * 本类记录加载状态、价格与所在调度链（{@link AdBaseScheduler}）中的前后节点。
 */
public abstract class AdLoader implements Cloneable {

    // 状态位
    public static final int FLAG_UPSTREAM = 4;
    /**
     * The two flags are distinct bits (4 and 8), so both can be set at once: flags becomes 12, and
     * removeFlag(4) leaves 8.
     */
    public static final int FLAG_DOWNSTREAM = 8;

    public Context context;
    /** 广告平台 */
    public AbstractAdController adSource;
    /** 本广告源的配置项 */
    public PositionConfigBean.PositionConfigItem positionConfigItem;
    /** 包装后的监听：先记录加载器状态、通知调度链，再转给外部监听 */
    public AdListener2 adListener;
    /**
     * The caller's listener, set at construction and replaced on copies by copyWith.
     */
    public AdListener2 outerListener;
    public ViewState viewState;
    /** 应用内广告位 id */
    public String positionId;
    /** 平台代码位 id */
    public String codeId;
    /**
     * Built once in the constructor as "AdLoader_" + source name + "_" + positionId, with an empty
     * name when adSource is null.
     */
    public String logTag;
    /** 上报记录 */
    public AdPositionConfig report = new AdPositionConfig();

    /**
     * Chain links; setNext notifies both ends, while removeFromCache and release cut them.
     */
    public AdLoader next;
    public AdLoader prev;
    public AdBaseScheduler scheduler;
    public AdLoadController loadController;
    public TextHolder textHolder;
    public String slotId;
    public String requestId;
    public int index;
    public int position;
    public int weight;
    /**
     * Bit set managed by addFlag, removeFlag and hasFlag.
     */
    public int flags;
    /**
     * Zero or less means a loaded ad never expires; see isExpired.
     */
    public long timeoutMillis;
    /**
     * Set by prepare and again on load success, so expiry is measured from the successful load.
     */
    public long loadTime;
    /**
     * Starts from the item's thirdEcpm and stays 0 when that is null.
     */
    public double ecpm;

    public boolean loadStarted;
    public boolean loadFinished;
    public boolean succeeded;
    public boolean failed;
    /**
     * Set by show and markUsed; a used loader is neither ready nor showable.
     */
    public boolean used;
    public boolean shown;
    public boolean clicked;
    public boolean cached;
    public boolean preloaded;
    /**
     * Starts true; only setActive and stopLoading clear it.
     */
    public boolean active = true;
    public boolean exposeLimited;
    public boolean destroyed;
    public boolean highPriority;
    public boolean shared;
    public boolean priceReady;
    public int rank;
    public int cacheType;
    public int shareCount;
    public String errorMessage;
    /** 广告位策略配置 */
    public PositionConfigBean positionConfigBean;
    /**
     * Shared by all loaders, so each new instance gets a distinct id starting at "1"; clone copies
     * the final field, so duplicates keep their source's id.
     */
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();
    public final String loaderId = String.valueOf(NEXT_ID.incrementAndGet());

    public AdLoader(Context context, AbstractAdController adSource, PositionConfigBean.PositionConfigItem item,
                    AdListener2 listener, ViewState viewState, String positionId) {
        this.context = context;
        this.adSource = adSource;
        this.positionConfigItem = item;
        this.outerListener = listener;
        this.viewState = viewState;
        this.positionId = positionId;
        // A null item leaves codeId null and weight and ecpm at zero.
        if (item != null) {
            this.codeId = item.getAdId();
            this.weight = item.getWeightL();
            if (item.getThirdEcpm() != null) {
                this.ecpm = item.getThirdEcpm();
            }
        }
        this.logTag = "AdLoader_" + (adSource != null ? adSource.getAdName() : "") + "_" + positionId;
        // Created last, as an inner-class instance bound to this loader; a copy needs its own,
        // which duplicate makes.
        this.adListener = new LoaderListener();
    }

    // ---- 子类实现 ----

    /** 向平台发起请求 */
    public abstract void loadAd();

    /** 展示已加载的广告 */
    public abstract void showAd(Activity activity);

    public abstract AdSourceType getAdSourceType();

    public void destroy() {
    }

    /** 平台返回数据（反射读取，用于上报） */
    public Object getAdInfo() throws Throwable {
        // The base returns null; subclasses that hold platform data override it.
        return null;
    }

    /** 竞价失败通知平台（胜出者为 winner） */
    public void onBiddingFail(AdLoader winner) {
    }

    public boolean supportsBidding() {
        // Base loaders are waterfall loaders; isBiddingAd, isBidding and getLoadMode all follow
        // this value.
        return false;
    }

    public boolean canShow() {
        // Unlike isReady, this ignores expiry.
        return succeeded && !used;
    }

    public boolean isReady() {
        // Ready means loaded, not used and not expired; findReadyLoader and isValid build on it.
        return succeeded && !used && !isExpired();
    }

    public void onUpstreamAttached(AdLoader adLoader) {
    }

    public void onDownstreamAttached(AdLoader adLoader) {
    }

    // ---- 加载 / 展示流程 ----

    public void prepare() {
        // The uptime clock is used, so wall-clock changes do not affect expiry.
        loadTime = SystemClock.uptimeMillis();
    }

    public void beforeLoad() {
        // Clears the last result so a retried loader reads as loading; used, shown and clicked are
        // kept.
        loadStarted = true;
        loadFinished = false;
        succeeded = false;
        failed = false;
    }

    public void load() {
        beforeLoad();
        startLoad();
    }

    public void startLoad() {
        try {
            // A throw from the subclass becomes a normal failure; a throwable without a message
            // gives the text "null".
            loadAd();
        } catch (Throwable t) {
            onLoadFailed(String.valueOf(t.getMessage()));
        }
    }

    public void show(Activity activity, int netType) {
        // Marked used before the subclass shows, so the ad counts as consumed even if showAd
        // throws.
        used = true;
        showAd(activity);
    }

    public void onLoadSucceeded() {
        loadFinished = true;
        succeeded = true;
        failed = false;
        // Restarts the expiry clock at the moment the ad arrived.
        loadTime = SystemClock.uptimeMillis();
        // The outer listener is not called here; LoaderListener.onAdLoaded does that after this
        // returns.
        if (scheduler != null) {
            scheduler.onLoaded(this);
        }
    }

    public void onLoadFailed(String msg) {
        errorMessage = msg;
        loadFinished = true;
        succeeded = false;
        failed = true;
        // Unlike success, failure tells the outer listener here; the scheduler then gets the same
        // onLoaded call as on success, so it tells the outcomes apart by the flags.
        if (outerListener != null) {
            outerListener.onAdFailed(msg);
        }
        if (scheduler != null) {
            scheduler.onLoaded(this);
        }
    }

    public void onLoadFailed(int code, String msg) {
        // For example, code 3 with msg "timeout" becomes "3:timeout".
        onLoadFailed(code + ":" + msg);
    }

    public void notifyLoadFailed() {
        // Reports the message stored earlier by recordError or markError.
        onLoadFailed(errorMessage);
    }

    public void recordError(String msg) {
        errorMessage = msg;
    }

    public void markError(String msg) {
        recordError(msg);
        // Marks failure without finishing the load or telling the scheduler or the listener.
        failed = true;
    }

    public void release() {
        // destroyed is set before the subclass's destroy runs; unlike removeFromCache, this clears
        // only this loader's links, and the neighbours keep theirs.
        destroyed = true;
        destroy();
        next = null;
        prev = null;
        scheduler = null;
    }

    // ---- 状态位 ----

    public void addFlag(int flag) {
        flags |= flag;
    }

    public void removeFlag(int flag) {
        flags &= ~flag;
    }

    public boolean hasFlag(int flag) {
        // True if any bit of flag is set, so hasFlag(12) is true when only 4 is set.
        return (flags & flag) != 0;
    }

    public boolean isBiddingAd() {
        return supportsBidding();
    }

    public boolean isBidding() {
        return isBiddingAd();
    }

    // ---- 调度链 ----

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
        // next.prev is not set here; setPrev does that separately.
        if (next != null) {
            // Both hooks are empty in the base; the downstream loader hears first, then this one.
            next.onUpstreamAttached(this);
            onDownstreamAttached(next);
        }
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public AdBaseScheduler getScheduler() {
        return scheduler;
    }

    public void setScheduler(AdBaseScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTextHolder(TextHolder textHolder) {
        this.textHolder = textHolder;
    }

    public TextHolder getTextHolder() {
        return textHolder;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void bindAdSource(AdLoadController controller, String slotId) {
        this.loadController = controller;
        this.slotId = slotId;
    }

    public AdLoadController getLoadController() {
        return loadController;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setExposeLimited(boolean exposeLimited) {
        this.exposeLimited = exposeLimited;
    }

    public boolean isExpired() {
        // With timeoutMillis 30000 and loadTime 1000, at uptime 32000 the age is 31000 > 30000, so
        // the ad has expired; a loader whose load never finished never expires.
        return timeoutMillis > 0 && loadFinished && SystemClock.uptimeMillis() - loadTime > timeoutMillis;
    }

    // ---- 属性 ----

    public String getPositionId() {
        return positionId;
    }

    public String getCodeId() {
        return codeId;
    }

    public AbstractAdController getAdSource() {
        return adSource;
    }

    public String getSourceName() {
        return adSource != null ? adSource.getAdName() : null;
    }

    /** 平台竞价类型（5 为竞价），取自该平台的 AdSourceIDConfig */
    public int getBidType() {
        // Looked up on each call by source name; when no config is found the result is 0.
        com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig config =
                unnamed.ConfigRegistry.getInstance().getConfig(getSourceName());
        return config != null ? config.bidType : 0;
    }

    public PositionConfigBean.PositionConfigItem getConfigItem() {
        return positionConfigItem;
    }

    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : 0;
    }

    public int getAdPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public int getPriority() {
        return positionConfigItem != null ? positionConfigItem.getPriorityS() : 0;
    }

    public int getWeight() {
        return weight;
    }

    public int getOrder() {
        return index;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(Double ecpm) {
        // A null price becomes 0.
        this.ecpm = ecpm != null ? ecpm : 0d;
    }

    public ViewState getViewState() {
        return viewState;
    }

    /** 本次请求的上报记录 */
    public AdPositionConfig getPositionConfig() {
        return report;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isLoaded() {
        return succeeded;
    }

    public boolean isLoading() {
        // True between beforeLoad and the first success or failure; stopLoading also ends it.
        return loadStarted && !loadFinished;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isConsumed() {
        return used;
    }

    public String getLogTag() {
        return logTag;
    }

    // ---- 缓存 / 选择用的属性 ----

    public String getLoaderId() {
        return loaderId;
    }

    /** 本广告源在缓存里的键：平台 + 代码位 */
    public String getAdKey() {
        // Source "A" with codeId "123" gives "A_123"; a null source name gives "null_123".
        return getSourceName() + "_" + codeId;
    }

    public String getTypeName() {
        return positionConfigItem != null ? positionConfigItem.getAdTypeName() : null;
    }

    public String getLoaderName() {
        return getClass().getSimpleName();
    }

    public int getRank() {
        return rank;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setPositionConfig(PositionConfigBean positionConfigBean) {
        this.positionConfigBean = positionConfigBean;
    }

    public int getCacheType() {
        return cacheType;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void markPreload() {
        preloaded = true;
    }

    public void setPreloading(boolean preloading) {
        // Sets the same flag as markPreload, so passing false clears it.
        preloaded = preloading;
    }

    public void markCached() {
        cached = true;
    }

    public void markUsed() {
        used = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isValid() {
        // isReady already checks used and expiry; this adds destroyed.
        return !destroyed && isReady();
    }

    public boolean isHighPriority() {
        return highPriority;
    }

    public boolean isShared() {
        return shared;
    }

    public void markShared() {
        shared = true;
    }

    public void addShareCount() {
        shareCount++;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isRewardVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO;
    }

    public boolean isFullVideo() {
        return getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    public String getLoadState() {
        return "started=" + loadStarted + ", finished=" + loadFinished + ", succeeded=" + succeeded + ", used=" + used;
    }

    public String describe() {
        return getLoaderName() + "[" + getSourceName() + ", " + codeId + ", ecpm=" + ecpm + ", " + getLoadState() + "]";
    }

    /** 加入某个调度链 */
    public void attach(AdBaseScheduler scheduler) {
        setScheduler(scheduler);
    }

    /** 从所在调度链取下 */
    public void removeFromCache() {
        if (prev != null) {
            // Joins the neighbours to each other first, so a chain A↔B↔C becomes A↔C when B is
            // removed.
            prev.next = next;
        }
        if (next != null) {
            next.prev = prev;
        }
        prev = null;
        next = null;
        scheduler = null;
    }

    /** 链上从本节点起第一个可展示的加载器 */
    public AdLoader findReadyLoader() {
        // Walks forward only, so loaders before this one are never returned.
        for (AdLoader loader = this; loader != null; loader = loader.next) {
            if (loader.isReady()) {
                return loader;
            }
        }
        return null;
    }

    // ---- 缓存 / 来源 ----
    /** 来自广告位缓存池 */
    public static final int CACHE_POSITION_POOL = 1;
    /** 来自加载器缓存 */
    public static final int CACHE_LOADER = 2;
    public int cacheIndex;
    public boolean reused;
    public boolean biddingCached;
    public boolean selected;
    /** 外层请求的上报记录（复用缓存时的原请求） */
    public AdPositionConfig backupConfig;
    /** 等待展示的请求数 */
    public int pendingCount;

    /** 平台代码位 id */
    public String getSourceId() {
        return codeId;
    }

    public String getSourceSlotId() {
        return codeId;
    }

    /** 广告源（平台）键 */
    public String getSourceKey() {
        return getSourceName();
    }

    public String getSourceType() {
        return String.valueOf(getAdSourceType());
    }

    public double getPrice() {
        return ecpm;
    }

    /** 0 瀑布流，1 竞价 */
    public int getLoadMode() {
        return isBiddingAd() ? 1 : 0;
    }

    public String getCacheState() {
        return "cacheType=" + cacheType + ", cached=" + cached + ", preloaded=" + preloaded + ", reused=" + reused;
    }

    public String getTaskDesc() {
        return describe();
    }

    public String getStatus() {
        return getLoadState();
    }

    public String getCacheKey() {
        return getAdKey();
    }

    public String getUniqueKey() {
        // Puts the position in front of getAdKey, giving for example "p1_A_123".
        return positionId + "_" + getAdKey();
    }

    public int getCacheLevel() {
        return cacheType;
    }

    public boolean isFromPositionPool() {
        return cacheType == CACHE_POSITION_POOL;
    }

    public boolean isFromLoaderCache() {
        return cacheType == CACHE_LOADER;
    }

    public boolean isCancelable() {
        return isLoading();
    }

    public boolean isInvalid() {
        return !isValid();
    }

    public boolean isFinished() {
        return loadFinished;
    }

    public boolean isShowing() {
        return shown && !destroyed;
    }

    public boolean isCacheSuccess() {
        return cached && succeeded && !used;
    }

    /** 广告在展示时才创建真正的加载器 */
    public boolean isProxy() {
        // Base loaders are real loaders, and createProxyLoader returns this loader unchanged.
        return false;
    }

    public AdLoader createProxyLoader(Activity activity, AdLoadController controller, ViewState viewState, String adPosKey, Object listener) {
        return this;
    }

    /** 平台返回的广告对象 */
    public Object getAdInstance() {
        return null;
    }

    public void stopLoading() {
        active = false;
        // Clears loadStarted without setting loadFinished, so isLoading turns false and the loader
        // reads as never started.
        loadStarted = false;
    }

    public void markTimeout() {
        // Stores a failure with the message "timeout", but loadFinished stays false and nobody is
        // told.
        markError("timeout");
    }

    public void markSelected() {
        selected = true;
    }

    public int getExpireMinutes() {
        // Whole minutes rounded down: 90000 ms gives 1.
        return (int) (timeoutMillis / 60000L);
    }

    public boolean isMultiBidding() {
        return report != null && report.isMultiBidding();
    }

    public boolean isServerBidding() {
        return report != null && report.isBidding();
    }

    public boolean isSharedBidding() {
        return shared && isBiddingAd();
    }

    /** 可以转存到共享缓存的广告源 */
    public boolean isCacheable() {
        // A null item is never cacheable.
        return positionConfigItem != null && positionConfigItem.isOpenShare();
    }

    public boolean isTrimmable() {
        // Reused or preloaded loaders are kept.
        return !reused && !preloaded;
    }

    public void setCacheIndex(int cacheIndex) {
        this.cacheIndex = cacheIndex;
    }

    public void markReuse() {
        reused = true;
    }

    public void markBidding() {
        biddingCached = true;
    }

    public AdPositionConfig getBackupConfig() {
        return backupConfig;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void prepareCache() {
        markCached();
    }

    public void onAddedToCache() {
        markCached();
    }

    /** 存入缓存用的浅拷贝：共用平台广告对象，状态各自独立 */
    public AdLoader duplicate() {
        try {
            // Object.clone copies fields as they are, so the copy shares adSource, the config
            // item, report, loaderId and the chain links with the original.
            AdLoader copy = (AdLoader) clone();
            // The cloned listener is still bound to the original, so without a new one the copy's
            // callbacks would update the original's flags.
            copy.adListener = copy.new LoaderListener();
            return copy;
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    /** 展示用的拷贝：挂到本次请求的上下文、控制器与回调上 */
    public AdLoader copyWith(Context context, AdLoadController controller, unnamed.Profile.Ticket ticket, String slotId,
                             AdListener2 listener) {
        AdLoader copy = duplicate();
        // Only these four fields change; price, flags and everything else come from the source
        // loader.
        copy.context = context;
        copy.loadController = controller;
        copy.slotId = slotId;
        copy.outerListener = listener;
        return copy;
    }

    /** 自动策略命中的区间与行 */
    public unnamed.ZoneLookup.ZoneInfo zoneInfo;
    public unnamed.Outline.Span span;

    public void setPriceZone(unnamed.ZoneLookup.ZoneInfo zoneInfo, unnamed.Outline.Span span) {
        this.zoneInfo = zoneInfo;
        this.span = span;
    }

    /** 包装外部监听：记录状态并通知调度链 */
    public class LoaderListener implements AdListener2 {
        @Override
        public void onAdLoaded() {
            // State is updated and the scheduler told before the outer listener hears of the load.
            onLoadSucceeded();
            if (outerListener != null) {
                outerListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // onLoadFailed already calls the outer listener, so it is not called again here.
            onLoadFailed(msg);
        }

        @Override
        public void onAdError(ResultInfo error) {
            // Only forwarded; errors do not change the loader's flags.
            if (outerListener != null) {
                outerListener.onAdError(error);
            }
        }

        @Override
        public void onAdShow() {
            // Both show and impression set shown, whichever of the two the platform sends.
            shown = true;
            if (outerListener != null) {
                outerListener.onAdShow();
            }
        }

        @Override
        public void onAdImpression() {
            shown = true;
            if (outerListener != null) {
                outerListener.onAdImpression();
            }
        }

        @Override
        public void onAdClicked() {
            // Recorded for isClicked before it is forwarded.
            clicked = true;
            if (outerListener != null) {
                outerListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (outerListener != null) {
                outerListener.onAdClosed();
            }
        }

        @Override
        public void onAdDismiss() {
            if (outerListener != null) {
                outerListener.onAdDismiss();
            }
        }

        @Override
        public void onAdRewarded() {
            if (outerListener != null) {
                outerListener.onAdRewarded();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (outerListener != null) {
                outerListener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (outerListener != null) {
                outerListener.onVideoFinish();
            }
        }
    }

    /** 平台应用 id，取自该平台的 AdSourceIDConfig */
    public String getAppId() {
        com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig config =
                unnamed.ConfigRegistry.getInstance().getConfig(getSourceName());
        return config != null ? config.appId : null;
    }

    /** 激励回调（服务端验证）带给平台的用户 id */
    public String getUserId() {
        // Read from the host config on every call.
        return unnamed.AppBootstrap2.getHostConfig().getUserId();
    }

    /** 带给平台、在奖励回调里原样回传的扩展参数：广告位、代码位、本次请求，需要时加上用户 */
    public String buildExtraInfo(boolean withUser) {
        // Gives for example {"positionId":"p1","codeId":"123","requestId":"r1"}, with userId added
        // when withUser is true; org.json leaves out a key whose value is null.
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("positionId", positionId);
            json.put("codeId", codeId);
            json.put("requestId", getPositionConfig().getRequestId());
            if (withUser) {
                json.put("userId", getUserId());
            }
        } catch (org.json.JSONException ignored) {
        }
        return json.toString();
    }

    public String getMediaExtra() {
        // Always includes the user id.
        return buildExtraInfo(true);
    }

    /** 信息流类广告加载成功后的平台广告数据，展示时由它渲染 */
    public unnamed.NativeAdRenderer adWrapper;

    /** 本次加载结束：不再处于加载中（失败原因随后由 onLoadFailed / recordError 记下） */
    public void resetLoadState() {
        // Only loadStarted changes; loadFinished keeps whatever value it had.
        loadStarted = false;
    }

    /** 把广告数据包成要展示的视图，子类可换成自己的样式 */
    public unnamed.AdResult createRenderView(unnamed.AdResult adResult) {
        // The base returns the result unchanged.
        return adResult;
    }

    /** 展示前把当前页面交给平台（下载确认弹窗等用） */
    public void bindActivity(Activity activity) {
    }

    public void attachActivity(Activity activity) {
        // Another name for bindActivity.
        bindActivity(activity);
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    /** 视频静音设置，取自广告源配置：0 用平台默认，1 静音，其他有声 */
    public int getMuted() {
        // A null item gives 0, the platform default.
        return positionConfigItem != null ? positionConfigItem.getMuted() : 0;
    }
}
