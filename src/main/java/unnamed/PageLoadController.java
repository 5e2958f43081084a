/*
 * Runs one ad slot's chain of loaders. onStart resets the shared slotCache and the log ids, then
 * either stops or asks pageFetcher to load asynchronously. The result comes back through
 * applyPages, which stores pageList, gives it to slotCache and calls refreshPages. refreshPages
 * then either releases an empty slot or starts slotCache loading from headLoader. Loader callbacks
 * wrap the parent's handling between slotCache calls, and the ordering, reachability and readiness
 * checks are delegated to slotCache. markReleased destroys slotCache and drops pageList.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * Subclasses supply isExpired2 and isRetryable, and may override shouldSkipLoad and finishRound to
 * steer onStart.
 */
public abstract class PageLoadController extends AdLoadChain {

    /**
     * Last list delivered by pageFetcher. It is null before the first delivery and again after
     * markReleased, and isEmpty treats null and an empty list the same way.
     */
    public List<AdItem> pageList;
    /**
     * Built once in the constructor with a reference back to this controller. Because the field is
     * final, resetState reuses it through reset() rather than replacing it.
     */
    public final CacheManager2 slotCache;
    /**
     * Nothing in this class assigns this field. It is read only when building log text and the
     * debugLog entry.
     */
    public String slotKey;
    /**
     * Must be set before onStart runs, since resetState calls setLogInfo on it and onStart calls
     * loadAsync on it.
     */
    public AdPipeline pageFetcher;

    /**
     * Sets the inherited closed flag to true before creating slotCache. slotCache is created after
     * super(profile), so the controller it references is already initialised by the parent.
     */
    public PageLoadController(Profile profile, PositionConfigBean positionConfig) {
        super(profile);
        this.closed = true;
        this.slotCache = new PendingLoadManager(this);
    }

    // 加载结果回调
    private void applyPages(List<AdItem> fetchedPages) {
        long startMillis = System.currentTimeMillis();
        // pageList must be stored before refreshPages is called, because refreshPages decides
        // through isEmpty, which reads pageList. The same list is then handed to slotCache.
        this.pageList = fetchedPages;
        slotCache.setLoaderItems(fetchedPages);
        refreshPages();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isPriorityChanged() {
        long startMillis = System.currentTimeMillis();
        // True only when slotCache has been started and weight is at least 2. For example, weight
        // 1 gives false even after recordTiming has started slotCache.
        boolean ready = slotCache.isStarted() && weight > 1;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    public abstract boolean isExpired2();

    /**
     * When this returns true, onStart logs a warning and calls finishRound, then onRelease,
     * without fetching any pages.
     */
    public abstract boolean isRetryable();

    /**
     * Does no work here. On the retry path of onStart it runs just before onRelease.
     */
    public void finishRound() {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The result is whether AppLog is enabled and says nothing about pages. onFinish uses it to
     * decide whether to dump the loader chain.
     */
    public boolean hasCachedPages() {
        long startMillis = System.currentTimeMillis();
        boolean enabled = AppLog.isEnabled();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Called from applyPages after each fetch. It does nothing once the inherited released flag is
     * set.
     */
    public void refreshPages() {
        long startMillis = System.currentTimeMillis();
        if (released) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // loaderList is cleared before the branch, so both the release path and the loading path
        // start with an empty list.
        loaderList.clear();
        // With no pages, whether from a null list, a zero-size list or an empty parent, the slot
        // is released straight away.
        if (isEmpty()) {
            AppLog.debug(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onRelease();
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            debugLog.append(slotKey).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // slotCache begins loading first, and only then is the price selection's next loader
            // set to the head of the chain.
            slotCache.startLoading();
            priceSelection.nextLoader = headLoader;
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onLoaderStart(AdLoader adLoader) {
        long startMillis = System.currentTimeMillis();
        // The loader is taken out of slotCache before the parent handles the start and enqueued
        // again afterwards. Both calls pass false, whereas onLoaded passes true.
        slotCache.cancelLoader(adLoader, false);
        super.onLoaderStart(adLoader);
        slotCache.enqueueLoader(adLoader, false);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false here, so onStart goes on to the retry check. An override returning true makes
     * onStart stop right after resetState.
     */
    public boolean shouldSkipLoad() {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void onStart() {
        long startMillis = System.currentTimeMillis();
        AppLog.debug(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // resetState runs before any branch, so slotCache and pageFetcher get the current log ids
        // even when loading is skipped.
        resetState();
        if (shouldSkipLoad()) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (isRetryable()) {
            AppLog.warn(logKey, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            finishRound();
            onRelease();
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // onStart returns at once. applyPages runs later, when the fetcher delivers its list.
            pageFetcher.loadAsync(this::applyPages);
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean isLoaderReady(AdLoader adLoader) {
        long startMillis = System.currentTimeMillis();
        // A preloaded loader counts as ready even when the parent's check says it is not.
        boolean ready = super.isLoaderReady(adLoader) || adLoader.isPreloaded();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public void recordTiming() {
        long startMillis = System.currentTimeMillis();
        // The only work is starting slotCache. isPriorityChanged later reads that started state.
        slotCache.start();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        long startMillis = System.currentTimeMillis();
        // The dump runs only while AppLog is enabled. It follows getNext from headLoader until
        // null, then reports tailLoader if one is present. super.onFinish runs in every case.
        if (hasCachedPages()) {
            AppLog.debug(getLogTag(), logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdLoader current = headLoader; current != null; current = current.getNext()) {
                String summary = slotCache.describeLoader(current);
                AppLog.debug(getLogTag(), logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + summary);
            }
            if (tailLoader != null) {
                AppLog.info(getLogTag(), logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + tailLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + tailLoader.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + tailLoader.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.debug(getLogTag(), logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.onFinish();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the static logTag2, which is used as the tag in onFinish and passed to slotCache and
     * pageFetcher in resetState.
     */
    public String getLogTag() {
        long startMillis = System.currentTimeMillis();
        String tag = logTag2;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public void reportIdle() {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void checkLoadLimit(AdLoader adLoader) {
        long startMillis = System.currentTimeMillis();
        if (requestParams.getCount() < weight && isChainValid()) {
            AppLog.infoBlock(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestParams.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight + StringDecoder.decode(new byte[]{}, new byte[]{}));
            slotCache.onLoadProgress(adLoader, requestParams.getCount());
        } else if (isChainValid() && weight > 1 && requestParams.getCount() >= weight) {
            AppLog.infoBlock(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestParams.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isChainValid() && weight <= 1) {
            AppLog.info(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetState() {
        long startMillis = System.currentTimeMillis();
        // Reset happens before setIds, so the fresh state gets logKey, logTag and the tag from
        // getLogTag.
        slotCache.reset();
        slotCache.setIds(logKey, logTag, getLogTag());
        pageFetcher.setLogInfo(getLogTag(), logTag);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReachable(AdLoader adLoader) {
        long startMillis = System.currentTimeMillis();
        // Reachability is decided entirely by slotCache.dispatchNext for this loader.
        boolean reachable = slotCache.dispatchNext(adLoader);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reachable;
    }

    @Override
    public void releaseHead(boolean release) {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaded(AdLoader adLoader) {
        long startMillis = System.currentTimeMillis();
        // Same wrapping as onLoaderStart, but both slotCache calls pass true around the parent's
        // onLoaded.
        slotCache.cancelLoader(adLoader, true);
        super.onLoaded(adLoader);
        slotCache.enqueueLoader(adLoader, true);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEmpty() {
        long startMillis = System.currentTimeMillis();
        // True if the parent reports empty, or if pageList is null or has no items. After
        // markReleased this is therefore always true.
        boolean empty = super.isEmpty() || pageList == null || pageList.size() == 0;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    @Override
    public boolean isBetterLoader(AdLoader lastLoader, AdLoader newLoader) {
        long startMillis = System.currentTimeMillis();
        // Which of the two loaders wins is decided only by slotCache.hasHigherPriority.
        boolean higher = slotCache.hasHigherPriority(lastLoader, newLoader);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return higher;
    }

    // 标记资源已释放（释放时调用）
    @Override
    public void markReleased() {
        long startMillis = System.currentTimeMillis();
        // The parent is released first, then slotCache is destroyed and pageList cleared, so later
        // isEmpty calls return true.
        super.markReleased();
        slotCache.destroy();
        pageList = null;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by every instance, and read only through getLogTag.
     */
    public static final String logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
