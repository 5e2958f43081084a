/*
 * A parent node in a waterfall or bidding schedule, built on AdChainLoader. onStart clears the
 * failure flag and lets the AdConfig5 strategy skip the node. It then arms a main-thread timeout
 * that calls config.cancel and starts loading. onFinish removes the timeout and posts the
 * strategy's start task, or finishes directly when there is no strategy. runLoadTask is the last
 * step and calls the base onFinish, and findBestLoader compares this node with the waterfall chain
 * that starts at nextNode.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 竞价/瀑布流的父节点：自身的广告源并发加载，结束后由加载策略 {@link AdConfig5} 决定
 * 是否请求服务端配置、推进到下一节点（nextNode，瀑布流链头）或结束整条链
 */
public abstract class AdLoadChain extends AdChainLoader {

    /** 本节点的加载策略 */
    public AdConfig5 config;
    /** 本节点结束后启动的瀑布流链头 */
    public AdBaseScheduler nextNode;
    /** 所属的广告位控制器 */
    public final AdLoadController stats;
    /**
     * Main-looper handler: the timeout and the finish steps run on the UI thread, and
     * removeCallbacks on it cancels a pending timeout.
     */
    public final Handler loadResultHandler = new Handler(Looper.getMainLooper());
    public final String requestSource;
    public String prefix;
    public String chainName;
    public String chainKey;
    public String logMessage;
    public volatile boolean isFailed;
    public boolean preloadEnabled;
    public boolean fallbackEnabled;
    public boolean biddingEnabled;
    public boolean asyncEnabled;
    /**
     * Posted in onStart and removed whenever the node finishes. If it fires first, the strategy's
     * cancel decides the outcome; without a strategy it does nothing.
     */
    private final Runnable timeoutTask = () -> {
        if (config != null) {
            config.cancel();
        }
    };

    public AdLoadChain(Profile config) {
        super(config);
        // Copies fields that the base constructor set from the Profile, so super(config) has to
        // run first.
        this.stats = placement;
        this.requestSource = scene;
        this.chainName = adType;
        this.chainKey = adUnitId;
        this.prefix = logTag;
        this.logMessage = "";
        this.asyncEnabled = cacheEnabled;
    }

    public void setConfig(AdConfig5 config) {
        this.config = config;
    }

    /** 链头（瀑布流第一个节点） */
    public AdBaseScheduler getParent() {
        return nextNode;
    }

    public void setParent(AdBaseScheduler head) {
        this.nextNode = head;
    }

    public AdPriceSelection getPriceMap() {
        return priceSelection;
    }

    public long getOverTime() {
        return timeoutMillis;
    }

    public boolean isEmptyChain() {
        return headLoader == null;
    }

    public boolean isChainReady() {
        return filled || isExhausted();
    }

    /**
     * Walks the node's linked loaders from headLoader and returns true at the first one that
     * reports isLoaded.
     */
    public boolean hasPendingLoader() {
        for (AdLoader loader = headLoader; loader != null; loader = loader.getNext()) {
            if (loader.isLoaded()) {
                return true;
            }
        }
        return false;
    }

    /** 本节点与其后的瀑布流中价格最高的已加载广告 */
    public AdLoader findBestLoader() {
        // Starts from this node's loader and walks nextNode and every node after it. A candidate
        // replaces the best only with a strictly higher eCPM, so on a tie the earlier one stays.
        // Example: this node at 5.0 and waterfall nodes at 5.0 and 7.5 give the 7.5 loader.
        AdLoader best = findLoader(false);
        for (AdBaseScheduler node = nextNode; node != null; node = node.getNext()) {
            AdLoader candidate = node.findLoader(false);
            if (candidate != null && (best == null || candidate.getEcpm() > best.getEcpm())) {
                best = candidate;
            }
        }
        return best;
    }

    public void releaseHeadLoader(boolean release) {
        releaseHead(release);
    }

    /** 换上新的活动加载器：被换下的记回缓存，新的接到本节点链尾 */
    public void bindLoaders(AdLoader newActive, AdLoader replacedActive) {
        // The replaced loader is recorded under channel before the new one is appended; a null on
        // either side is skipped.
        if (replacedActive != null) {
            recordLoader(channel, replacedActive);
        }
        if (newActive != null) {
            appendLoader(newActive);
        }
    }

    /** 在主线程上结束本节点 */
    public void postTask() {
        // Cancels the timeout at once, then defers the finish to a later turn of the main loop so
        // it never runs inside the caller's stack.
        loadResultHandler.removeCallbacks(timeoutTask);
        loadResultHandler.post(this::runLoadTask);
    }

    /** 结束本节点并通知广告位 */
    public void runLoadTask() {
        loadResultHandler.removeCallbacks(timeoutTask);
        super.onFinish();
    }

    @Override
    public void onStart() {
        // Reset so that a restarted node doesn't keep the previous run's failure.
        isFailed = false;
        // A strategy that returns false has already advanced past the node itself, so no timeout
        // is armed and loading doesn't start.
        if (config != null && !config.shouldContinue()) {
            return;
        }
        // A timeout of 0 or less disables the timer.
        if (timeoutMillis > 0) {
            loadResultHandler.postDelayed(timeoutTask, timeoutMillis);
        }
        super.onStart();
    }

    @Override
    public void onFinish() {
        // Without a strategy the node ends at once on the current thread; with one, the strategy's
        // task is posted to the main thread and decides what happens next.
        if (config == null) {
            runLoadTask();
            return;
        }
        loadResultHandler.removeCallbacks(timeoutTask);
        loadResultHandler.post(config.createStartTask());
    }
}
