/*
 * Prepares and starts one automatic ad load for the chain held in mConfig. First it takes the best
 * price per ad source from the loader chain. Only the first call to load gets past the mLoaded
 * flag. That call waits until AdConfigCache is ready, either at once or through a StrategyManager
 * callback. startLoad then runs on a worker thread and posts proceed to the main thread.
 * shouldContinue, cancel and the start task all end in load, so any of them can be the call that
 * triggers the load.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自动广告的加载封装
 */
public class AdStrategyLoader implements AdConfig5 {
    /**
     * Shared chain state that this class both reads and writes: preloadEnabled, fallbackEnabled,
     * biddingEnabled, isFailed and filled are all set from here.
     */
    private final AdLoadChain mConfig;
    /**
     * Set to true by the first load call and never reset here, so one instance triggers the ready
     * path at most once.
     */
    private final AtomicBoolean mLoaded;
    private final String tag;
    private final String logTag;
    public AdStrategyLoader(AdLoadChain config) {
        this.mConfig = config;
        this.mLoaded = new AtomicBoolean(false);
        this.tag = config.logKey;
        this.logTag = config.logTag;
    }
    /**
     * Runs on a worker thread, scheduled by onAdsReady. The order matters: the placement's load
     * state is updated before the prices reach nextNode, and proceed is posted to the main thread
     * only after the bid holder has started.
     */
    private void startLoad(Map prices) {
        long startTime = System.currentTimeMillis();
        boolean loaded = ZoneLookup.isLoaded(mConfig.placementTag, mConfig.placementKey, mConfig.getRetryCount());
        this.updatePlacementState(loaded);
        mConfig.applyPrices(prices, mConfig.nextNode);
        AdLoadController.BidConfigHolder holder = new AdLoadController.BidConfigHolder(mConfig.placement);
        holder.start();
        ThreadUtils3.postToMain(this::proceed);
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569168L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
    }
    private void updatePlacementState(boolean loaded) {
        long startTime = System.currentTimeMillis();
        // A missing placement is skipped rather than treated as an error; the loaded value is then
        // simply not recorded.
        if (mConfig.getPlacement() != null) {
            mConfig.getPlacement().updateLoadState(mConfig.adUnitId, loaded);
        }
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569168L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
    }
    /**
     * The ready value is not read; reaching this callback is itself the signal to log and move the
     * load onto a worker thread.
     */
    private void onAdsReady(Map prices, Boolean ready) {
        long startTime = System.currentTimeMillis();
        AppLog.info(tag, logTag + StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        ThreadUtils3.executeTask(() -> startLoad(prices));
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569168L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
    }
    private void runTask() {
        long startTime = System.currentTimeMillis();
        // Set before load so that the preload flag is already on when the prices are collected and
        // the ready path begins.
        this.mConfig.preloadEnabled = true;
        AppLog.info(tag, logTag + StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        load();
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569168L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
    }
    // 按广告源汇总最高价格，没有价格的记为 -1
    private Map<String, Double> collectBidPrices() {
        long startTime = System.currentTimeMillis();
        HashMap prices = new HashMap();
        AdLoader loader = mConfig.headLoader;
        while (loader != null) {
            // Loaders that are neither loaded nor finished are skipped, so they add no entry at
            // all, not even -1.
            if (!loader.isLoaded() && !loader.isFinished()) {
                loader = loader.getNext();
                continue;
            }
            String sourceType = loader.getAdSource().getAdName();
            // The eCPM counts only for bidding loaders or loaders whose price is ready; every
            // other finished loader records -1.
            double price = loader.isBidding() || loader.priceReady ? loader.getEcpm() : -1.0;
            // Keeps the maximum per source. For example, loaders of one source priced 1.5 and then
            // 2.0 leave 2.0, and -1 followed by 0.8 leaves 0.8.
            if (!prices.containsKey(sourceType)) {
                prices.put(sourceType, price);
            } else {
                Double previous = (Double)prices.get(sourceType);
                double previousPrice = previous == null ? -1.0 : previous;
                if (price > previousPrice) {
                    prices.put(sourceType, price);
                }
            }
            loader = loader.getNext();
        }
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569168L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        return prices;
    }
    @Override
    public boolean shouldContinue() {
        long startTime = System.currentTimeMillis();
        // With no next node, this node enables fallback and bidding on the shared config.
        if (mConfig.nextNode == null) {
            mConfig.fallbackEnabled = true;
            mConfig.biddingEnabled = true;
        } else {
            AppLog.debug(tag, logTag + StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        // If the chain is empty, it triggers load and returns false so the caller stops; otherwise
        // it returns true to continue.
        if (mConfig.isEmpty()) {
            AppLog.info(tag, logTag + StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            load();
            long endTime = System.currentTimeMillis();
            if(endTime -startTime >1712717569168L) {
                System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            }
            return false;
        }
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569168L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        return true;
    }
    @Override
    public void cancel() {
        long startTime = System.currentTimeMillis();
        // isFailed stays set, so only the first cancel on this config logs and calls load.
        if (!this.mConfig.isFailed) {
            this.mConfig.isFailed = true;
            AppLog.debug(tag, logTag + StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            load();
        }
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569168L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
    }
    @Override
    public Runnable createStartTask() {
        long startTime = System.currentTimeMillis();
        // Returns the deferred work; nothing runs until the caller executes the task.
        Runnable task = () -> this.runTask();
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569168L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        return task;
    }
    @Override
    public void onLoaderReady() {
        long startTime = System.currentTimeMillis();
        AdLoader bestLoader = mConfig.findBestLoader();
        // filled records whether a best loader exists. When none exists, the head is released
        // first, and postTask runs in both cases.
        mConfig.filled = bestLoader != null;
        if (!mConfig.filled) {
            mConfig.releaseHead(true);
        }
        mConfig.postTask();
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569168L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
    }
    @Override
    public void proceed() {
        long startTime = System.currentTimeMillis();
        // Posted to the main thread by startLoad. A next node takes over through onStart. Without
        // one, the config is marked unfilled, and cacheEnabled decides between postTask and
        // runLoadTask.
        AdBaseScheduler mNextNode = this.mConfig.nextNode;
        if (mNextNode != null) {
            mNextNode.onStart();
        } else {
            AppLog.info(tag, logTag + StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            this.mConfig.filled = false;
            if(this.mConfig.cacheEnabled) {
                this.mConfig.postTask();
            }else {
                this.mConfig.runLoadTask();
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569168L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
    }
    @Override
    public void load() {
        long startTime = System.currentTimeMillis();
        // Prices are collected before the flag check, so rejected calls also walk the chain. The
        // lambda captures only the snapshot from the successful call.
        Map prices = this.collectBidPrices();
        if (!mLoaded.compareAndSet(false, true)) {
            long endTime = System.currentTimeMillis();
            if(endTime -startTime >1712717569168L) {
                System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            }
            return;
        }
        final ResultCallback3<Boolean> readyCallback = (ready) -> this.onAdsReady(prices, ready);
        final OnceResultCallback onceCallback = new OnceResultCallback(readyCallback);
        DelayedResultCallback delayedCallback = new DelayedResultCallback(onceCallback, 60, false);
        // When the cache is ready, true is delivered at once. Otherwise the callback is registered
        // with StrategyManager, and its after-callback removes it from the manager again.
        if (AdConfigCache.isCacheReady()) {
            delayedCallback.onResult(true);
        } else {
            delayedCallback.setAfterCallback(() -> {
                long callbackStartTime = System.currentTimeMillis();
                StrategyManager.getInstance().removeCallback(delayedCallback);
                long callbackEndTime = System.currentTimeMillis();
                if(callbackEndTime -callbackStartTime >1712717569168L) {
                    System.out.println(callbackEndTime -callbackStartTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
                }
            });
            StrategyManager.getInstance().addCallback(delayedCallback);
        }
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569168L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
    }
}
