/*
 * Keeps one ad placement's candidate loaders in a doubly linked list (headLoader to tailLoader,
 * linked through each loader's next and prev, with each loader pointing back through its
 * scheduler), and leaves starting, finishing, readiness and showing to subclasses. Loaders enter
 * at the tail through addLoader, or at the head through appendLoader, bindLoaders and setHead.
 * They leave through detachLoader and removeLoader, which pass the work to whichever scheduler
 * owns the loader. tryFillLoader can swap in a loader from the shared caches, and applyPrices
 * turns per-source prices into zone info that it spreads along the nextChain of schedulers.
 * debugLog records list edits and is sent out when isChainValid finds a cycle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * Subclasses supply onStart, onFinish, findLoader, onLoaded, onLoaderStart, isReady, showAd and
 * onRelease. The base class calls onLoaded and onLoaderStart from its load paths, findLoader from
 * getTopLoader and isTopLoader, and onFinish from ensureRequested.
 */
public abstract class AdBaseScheduler {
    // ── 核心字段 ────────────────────────────────────────────────
    public final AdLoadController placement;
    /**
     * Taken from the profile's width; applyPrices gives a price zone to every loader in the list
     * only when this is 0.
     */
    public final int priority;
    public final String adType;
    public final String scene;
    /**
     * Set to the placement's cache key; bindLoaders and tryFillLoader use it as the key under
     * which displaced loaders are registered back with the placement.
     */
    public final String channel;
    public final ViewState adConfig;
    public final Context context;
    public Profile.Ticket requestParams;
    /**
     * Next scheduler in a singly linked chain; setNextChain accepts only the same runtime class,
     * and markReleased and applyPrices walk it.
     */
    public AdBaseScheduler nextChain;
    public AdLoadChain parentChain;
    public int weight;
    public boolean bidding;
    public boolean autoLoad;

    // ── 候选加载器链表 ───────────────────────────────────────────
    public AdLoader headLoader;
    /**
     * Last node of the loader list; addLoader links after it, and appendLoader and removeLoader
     * move it when the end of the list changes.
     */
    public AdLoader tailLoader;
    public List<AdLoader> loaderList;

    // ── 填充 / 状态标志 ───────────────────────────────────────────
    public boolean filled;
    public boolean expired;
    public boolean sorted;
    public boolean cacheEnabled;
    public boolean verbose;
    public boolean closed;
    /**
     * Set by markReleased on this scheduler and on every later one in nextChain.
     */
    public boolean released;
    /**
     * When true, loadAd writes a bid record for each loader it starts.
     */
    public boolean reporting;

    // ── 调试 & 监听器 ────────────────────────────────────────────
    public StringBuffer debugLog;
    /**
     * Receives onAdError through notifyCallback; markReleased sets it to null, and errors are
     * dropped after that.
     */
    @Nullable
    public AdListener2 listener;

    // ── 其他派生字段 ─────────────────────────────────────────────
    public final int placementTag;
    public long timeoutMillis;
    /**
     * Key used with the placement for skip notices, zone info, price checks and loader creation.
     */
    public String adUnitId;
    /**
     * Passed to ZoneLookup as the key for price zones in applyPrices; may be null.
     */
    @Nullable
    public final String placementKey;
    public String logTag;
    /**
     * Log tag for AppLog calls, built from the placement's log prefix plus a decoded suffix.
     */
    public String logKey;

    // ── 价格缓存 ─────────────────────────────────────────────────
    public Map<String, ZoneLookup.ZoneInfo> priceMap;

    /**
     * Copies every setting from the profile once. The placement returned by getConfig must be
     * non-null, because channel and logKey are read from it straight away.
     */
    public AdBaseScheduler(Profile config) {
        AdLoadController pos = config.getConfig();
        this.placement = pos;
        this.adUnitId = config.getLabel();
        this.priority = config.getWidth();
        this.adType = config.getTitle();
        this.scene = config.getSummary();
        this.channel = pos.getCacheKey();
        this.listener = config.getPolicy();
        this.adConfig = config.getMetadata();
        this.context = config.getContext();
        this.retryCount = config.getDepth();

        this.requestParams = config.getTicket();
        this.weight = config.getIndex();
        this.bidding = false;
        this.logKey = pos.getLogPrefix() + StringDecoder.decode(new byte[] {}, new byte[] {});

        this.loaderList = new ArrayList<AdLoader>();
        // Read from the global AdConfigManager2 at construction, so later changes there do not
        // reach this scheduler.
        this.cacheEnabled = AdConfigManager2.getInstance().isForceEnabled();
        this.debugLog = new StringBuffer();
        this.verbose = config.isVisible();
        this.autoLoad = config.isActive();
        this.placementKey = config.getName();
        this.placementTag = config.getSize();

        this.closed = false;
    }

    /**
     * Assigned in the constructor from the profile's depth; applyPrices passes it to
     * ZoneLookup.matchZone and getRetryCount exposes it.
     */
    private final int retryCount;

    // ═══════════════════════════════════════════════════════════════
    //  abstract，由子类实现
    // ═══════════════════════════════════════════════════════════════

    public abstract void onStart();

    public abstract void onFinish();

    public abstract AdLoader findLoader(boolean fill);

    public abstract void onLoaded(AdLoader adLoader);

    public abstract void onLoaderStart(AdLoader adLoader);

    public abstract boolean isReady();

    public abstract void showAd(Activity activity, int n);

    public abstract void onRelease();

    // ═══════════════════════════════════════════════════════════════
    //  链表通用操作
    // ═══════════════════════════════════════════════════════════════

    public void addLoader(AdLoader adLoader) {

        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .append(adLoader.getSourceName())
                .append(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .append(adLoader.getOrder())
                .append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Appends at the tail. An empty list makes the loader both head and tail; otherwise it is
        // linked after the old tail. The position is computed after linking, so the third loader
        // added to an empty list gets index 2.
        if (headLoader == null) {
            headLoader = adLoader;
        } else {
            tailLoader.setNext(adLoader);
            adLoader.setPrev(tailLoader);
        }
        tailLoader = adLoader;
        // Pointing the loader back at this scheduler lets removeLoader recognise this scheduler as
        // its owner.
        adLoader.setScheduler(this);
        adLoader.setPosition(indexOfLoader(adLoader));
    }

    /** newLoader 顶替 replaced：旧的从所在链摘下、记回缓存，新的接到本链 */
    public void bindLoaders(AdLoader newLoader, AdLoader replaced) {
        // The displaced loader is unlinked with destroy false so it survives being handed back. A
        // null replaced skips straight to moving newLoader to the head.
        if (replaced != null) {
            detachLoader(replaced, false);
            recordLoader(channel, replaced);
        }
        appendLoader(newLoader);
    }

    public void dropLoader(AdLoader adLoader) {

        // Destruction happens only when removeLoader finds an owning scheduler, this one or
        // another it delegates to; a loader with no owner is left intact.
        detachLoader(adLoader, true);
    }

    // 返回链表中第一个尚未完成的 loader
    public AdLoader firstActiveLoader() {

        // Returns null when the list is empty or every loader has loadFinished set.
        AdLoader loader = this.headLoader;
        while (loader != null && loader.loadFinished) {
            loader = loader.getNext();
        }
        return loader;
    }

    public void setHead(AdLoader adLoader) {

        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Makes the loader the whole list; earlier nodes simply stop being referenced from head
        // and tail.
        this.headLoader = adLoader;
        this.tailLoader = adLoader;
        // A loader with no owner first goes through dropLoader, which only logs if it still has
        // links and does not destroy it. Head and tail are then set again and the loader is
        // adopted. A loader already owned elsewhere keeps its owner.
        if (adLoader.getScheduler() == null) {
            debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            dropLoader(adLoader);
            this.headLoader = adLoader;
            this.tailLoader = adLoader;
            adLoader.setScheduler(this);
        }
    }

    public void detachLoader(AdLoader adLoader, boolean destroy) {

        // Logs the source name and order, then lets removeLoader find the real owner; destroy is
        // forwarded unchanged.
        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(adLoader.getSourceName())
                .append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(adLoader.getOrder())
                .append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        removeLoader(adLoader, destroy);
    }

    /**
     * Only succeeded loaders count. The winner has the highest rank, ties go to higher weight,
     * then to higher order, and a full tie keeps the earlier one. Example: ranks 2,3,3 with
     * weights 1,5,5 and orders 0,1,4 pick the third, because order 4 beats 1. A null or empty
     * list, or one with no success, gives null.
     */
    public AdLoader pickBestLoader(List<AdLoader> list) {

        AdLoader best = null;
        if (list != null && list.size() != 0) {
            for (final AdLoader candidate : list) {
                if (candidate.succeeded) {
                    if (best == null) {
                        best = candidate;
                    } else if (best.getRank() < candidate.getRank()) {
                        best = candidate;
                    } else if (best.getRank() == candidate.getRank()) {
                        if (best.getWeight() < candidate.getWeight()) {
                            best = candidate;
                        } else if (best.getWeight() == candidate.getWeight()) {
                            if (best.getOrder() < candidate.getOrder()) {
                                best = candidate;
                            }
                        }
                    }
                }
            }
        }
        return best;
    }

    /**
     * Compares by rank, then weight, then order, ascending. It returns 0 only when both are null,
     * and a non-null loader sorts above null. When rank and weight match it gives 1 only if
     * first's order is strictly greater, so loaders equal in all three give -1.
     */
    public int compareLoaders(final AdLoader first, final AdLoader second) {

        if (first != null && second != null) {
            int result;
            if (first.getRank() == second.getRank()) {
                if (first.getWeight() == second.getWeight()) {
                    if (first.getOrder() > second.getOrder()) {
                        result = 1;
                    } else {
                        result = -1;
                    }
                } else if (first.getWeight() > second.getWeight()) {
                    result = 1;
                } else {
                    result = -1;
                }
            } else if (first.getRank() > second.getRank()) {
                result = 1;
            } else {
                result = -1;
            }
            return result;
        }
        if (first != null && second == null) {
            return 1;
        }
        if (first == null && second != null) {
            return -1;
        }
        return 0;
    }

    private void scheduleLoad(final AdLoader adLoader) {

        // loadStarted stops a second start. prepare runs before the flag is set and before
        // onLoaderStart, so the subclass sees a prepared loader.
        if (adLoader.loadStarted) {
            return;
        }
        adLoader.prepare();
        adLoader.loadStarted = true;
        this.onLoaderStart(adLoader);
    }

    public void scheduleLoadAsync(final AdLoader adLoader) {

        // Wraps scheduleLoad in a task given to ThreadUtils3.executeTask; the caller gets no
        // result or failure back.
        ThreadUtils3.executeTask(() -> scheduleLoad(adLoader));
    }

    // ═══════════════════════════════════════════════════════════════
    //  AdLoader 选择
    // ═══════════════════════════════════════════════════════════════

    public AdLoader pickLoader(final AdLoader adLoader, final boolean preferCurrent) {

        // Delegates to AdLoaderChooser with this scheduler's adType and placement.
        return AdLoaderChooser.chooseLoader(this.adType, this.placement, adLoader,
                preferCurrent);
    }

    public AdLoader[] pickLoaders(final AdLoader adLoader, final boolean preferCurrent) {

        // Same as pickLoader, but through chooseLoaders, which returns several loaders and gets an
        // extra false argument.
        return AdLoaderChooser.chooseLoaders(
                this.adType, this.placement, adLoader, preferCurrent, false);
    }

    // ═══════════════════════════════════════════════════════════════
    //  缓存位置
    // ═══════════════════════════════════════════════════════════════

    public AdLoader getFirstLoader(final boolean fromChain) {

        // Shorthand for getLoaderFromSlot with isMediation false.
        return this.getLoaderFromSlot(fromChain, false);
    }

    public AdLoader getLoaderFromSlot(final boolean fromChain, final boolean isMediation) {

        return this.placement.pickLoader(fromChain, isMediation);
    }

    /**
     * Tries to replace the list's head with a loader from the shared caches, and returns true only
     * when the head changed. It needs a placement with caching enabled. A factory loader from a
     * different controller is taken outright when adLoader is null, or swapped in when adLoader
     * has a lower rank; a factory loader of this same placement changes nothing. With no factory
     * loader, the pool store is tried, but only when adLoader is null and the position filter
     * allows it.
     */
    public boolean tryFillLoader(final AdLoader adLoader) {

        if (this.placement == null) {
            return false;
        }
        if (!this.placement.isCacheEnabled()) {
            AppLog.info(this.logKey, this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }
        // createLoader is called with false here, and its result only serves to compare
        // controllers and ranks; the loader actually installed comes from getLoader.
        final AdLoader cachedLoader = AdCacheManager2.getAdFactory().createLoader(
                this.placement.getPositionTypeText(), this.placement.getPositionId(), this.placement.getPlacement(), false);
        if (cachedLoader != null) {
            if (cachedLoader.getLoadController() != this.placement) {
                AppLog.info(this.logKey,
                        this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adLoader == null) {
                    final AdLoader replacement = AdCacheManager2.getAdFactory().getLoader(this.placement.getPositionTypeText(),
                            this.placement.getPositionId(), this.placement.getPlacement());
                    if (replacement != null) {
                        AppLog.info(this.logKey,
                                this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        this.setHead(replacement);
                        // filled is set only when an empty slot was filled, not in the rank swap
                        // below.
                        this.filled = true;
                        return true;
                    }
                } else if (adLoader.getRank() < cachedLoader.getRank()) {
                    AppLog.info(this.logKey,
                            this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final AdLoader replacement2 = AdCacheManager2.getAdFactory().getLoader(this.placement.getPositionTypeText(),
                            this.placement.getPositionId(), this.placement.getPlacement());
                    if (replacement2 != null) {
                        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        // The outranked loader is destroyed if it has an owner, registered back
                        // under channel, and removed from its own controller's cache, all before
                        // the replacement becomes head.
                        this.dropLoader(adLoader);
                        this.recordLoader(this.channel, adLoader);
                        if (adLoader.getLoadController() != null) {
                            adLoader.getLoadController().removeCachedLoader(adLoader.getCacheKey(), adLoader);
                        }
                        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        this.setHead(replacement2);
                        return true;
                    }
                }
            } else {
                AppLog.info(this.logKey,
                        this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        } else {
            AppLog.info(this.logKey,
                    this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
            // The filter is checked even when adLoader is non-null, only to log a debug message
            // when the position is blocked.
            final boolean positionAllowed = AdPoolManager.getInstance().checkPositionFilter(
                    this.placement.getPositionId(),
                    AdConfigCache.getPositionConfig(this.placement.getPositionId()));
            if (adLoader == null && positionAllowed) {
                AppLog.info(this.logKey,
                        this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
                final AdLoader pooledLoader = AdCacheManager2.getAdStore().getLoader(this.placement.getCacheKey());
                if (pooledLoader != null) {
                    AppLog.info(this.logKey,
                            this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {})
                                    + pooledLoader.getSourceName()
                                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + pooledLoader.getTypeName());
                    debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    this.setHead(pooledLoader);
                    this.filled = true;
                    return true;
                }
            } else if (!positionAllowed) {
                AppLog.debug(this.logKey,
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + this.placement.getPositionId()
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        return false;
    }

    public void recordLoader(final String cacheKey, final AdLoader adLoader) {

        // Registers the loader with the placement under the given key; used for loaders handed
        // back to the cache.
        this.placement.registerLoader(cacheKey, adLoader);
    }

    // ═══════════════════════════════════════════════════════════════
    //  链表生命周期
    // ═══════════════════════════════════════════════════════════════

    private void loadAd(final AdLoader adLoader) {

        // Same start sequence as scheduleLoad, but it ends in onLoaded. When reporting is on, it
        // also stores a bid record built from the loader's position, source, code, priority and
        // eCPM with the current time.
        if (adLoader.loadStarted) {
            return;
        }
        adLoader.prepare();
        adLoader.loadStarted = true;
        this.onLoaded(adLoader);
        if (this.reporting) {
            BidRecordCache.getInstance().putRecord(false, adLoader.getPositionConfig().getPositionId(),
                    adLoader.getSourceName(), adLoader.getSourceType(), adLoader.getCodeId(), adLoader.getPriority(),
                    adLoader.getEcpm(), adLoader.getPositionConfig().getSessionId(),
                    false, System.currentTimeMillis());
        }
    }

    public void loadAdAsync(final AdLoader adLoader) {

        // Async counterpart of loadAd through ThreadUtils3.executeTask.
        ThreadUtils3.executeTask(() -> loadAd(adLoader));
    }

    private void removeLoader(final AdLoader adLoader, final boolean destroy) {

        if (adLoader == null) {
            return;
        }
        // A loader owned by another scheduler is passed to that scheduler's removeLoader. One with
        // no owner is only logged if it still has links, and is never destroyed.
        final AdBaseScheduler scheduler = adLoader.getScheduler();
        if (scheduler == this) {
            // The walk starts at head. If it ends back on head, the loader counts as not found,
            // and only the destroy step can still apply.
            AdLoader node = this.headLoader;
            if (adLoader != node) {
                while (node != null && node != adLoader) {
                    node = node.getNext();
                }
                if (node == this.headLoader) {
                    node = null;
                }
            }
            if (node != null) {
                // Removing the head only advances headLoader. Removing the tail moves tailLoader
                // back and cuts its next link. A middle node is bridged over.
                if (node == this.headLoader) {
                    this.headLoader = node.getNext();
                } else if (node == this.tailLoader) {
                    this.tailLoader = node.getPrev();
                    if (node.getPrev() != null) {
                        node.getPrev().setNext(null);
                    }
                } else {
                    if (node.getPrev() != null) {
                        node.getPrev().setNext(node.getNext());
                    }
                    if (node.getNext() != null) {
                        node.getNext().setPrev(node.getPrev());
                    }
                }
                // The removed node's own links are cleared whenever it was found, so it can be
                // linked into another list.
                node.setPrev(null);
                node.setNext(null);
            }
            // destroy applies even when the node was not found in this list, as long as this
            // scheduler owns it.
            if (destroy) {
                adLoader.destroy();
            }
        } else if (scheduler != null) {
            scheduler.removeLoader(adLoader, destroy);
        } else if (adLoader.getPrev() != null || adLoader.getNext() != null) {
            debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void releaseHead(final boolean release) {

        // Clears headLoader, calling release on it first when asked; isEmpty is true afterwards.
        if (this.headLoader == null) {
            return;
        }
        if (release) {
            this.headLoader.release();
        }
        this.headLoader = null;
    }

    public void ensureRequested() {

        // Only the last scheduler of a nextChain, with a valid loader list, calls onFinish;
        // isChainValid may cut a cycle on the way.
        if (this.nextChain == null && this.isChainValid()) {
            AppLog.debug(this.logKey, this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
            this.onFinish();
        }
    }

    // 检查链表是否有效，发现环时截断并上报
    public boolean isChainValid() {

        // Returns false as soon as any loader fails isLoaderReady. A loader seen twice marks a
        // cycle: the list is logged from head to that loader, the loop is cut by clearing its
        // prev's next link, the whole debugLog is reported, and the walk ends with true. An empty
        // list is valid.
        AdLoader adLoader = this.headLoader;
        final Set<AdLoader> seen = new HashSet<AdLoader>();
        while (adLoader != null) {
            if (!this.isLoaderReady(adLoader)) {
                return false;
            }
            if (seen.contains(adLoader)) {
                debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                this.logLoaderRange(this.headLoader, adLoader);
                debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                final AdLoader prev = adLoader.getPrev();
                if (prev != null) {
                    prev.setNext(null);
                }
                ReportBuilder.sendIntAndString(1, debugLog.toString());
                adLoader = null;
            } else {
                seen.add(adLoader);
                adLoader = adLoader.getNext();
            }
        }
        return true;
    }

    public boolean isLoaderReady(final AdLoader adLoader) {

        // Public and non-final, so subclasses can change what isChainValid accepts; by default it
        // defers to isValid.
        return adLoader.isValid();
    }

    public int indexOfLoader(final AdLoader adLoader) {

        // Counts steps from head. It gives -1 for an empty list and the list length when the
        // loader is absent, for example 3 for a missing loader in a three-node list.
        AdLoader loader = this.headLoader;
        if (loader == null) {
            return -1;
        }
        int index = 0;
        while (loader != null && loader != adLoader) {
            loader = loader.getNext();
            ++index;
        }
        return index;
    }

    public void setTimeoutMillis(final long timeoutMillis) {

        this.timeoutMillis = timeoutMillis;
    }

    public boolean isReachable(final AdLoader adLoader) {

        // Walks from head toward adLoader and returns false if an earlier loader is unfinished, or
        // succeeded but unused. The walk stops with true at the end of the list, or once the next
        // loader's order exceeds adLoader's: with head orders 1 then 3 and an adLoader of order 2,
        // only the first is checked. The list must be non-empty.
        AdLoader loader = this.headLoader;
        while (loader != adLoader) {
            if (!loader.loadFinished) {
                return false;
            }
            if (loader.succeeded && !loader.used) {
                return false;
            }
            loader = loader.getNext();
            if (loader == null) {
                break;
            }
            if (loader.getOrder() <= adLoader.getOrder()) {
                continue;
            }
            break;
        }
        return true;
    }

    public void logLoaderRange(AdLoader loader, final AdLoader adLoader) {

        // Appends each source name with a separator, from loader up to and including adLoader, or
        // to the end if adLoader is never met.
        while (loader != null) {
            debugLog.append(loader.getSourceName());
            debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (loader == adLoader) {
                loader = null;
            } else {
                loader = loader.getNext();
            }
        }
    }

    // 将 loader 移到链表头部
    public void appendLoader(final AdLoader loader) {

        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(loader.getSourceName())
                .append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(loader.getOrder())
                .append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // When the loader is already at head, only the log entry is written.
        if (loader == this.headLoader) {
            return;
        }
        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Detaching first, without destroy, takes the loader out of whichever list holds it before
        // it is linked in front.
        this.detachLoader(loader, false);
        if (this.headLoader != null) {
            this.headLoader.setPrev(loader);
            loader.setNext(this.headLoader);
            // If the old head was the only node, it also becomes the tail.
            if (this.headLoader.getNext() == null) {
                this.tailLoader = this.headLoader;
            }
        } else {
            loader.setPrev(null);
            loader.setNext(null);
            this.tailLoader = loader;
        }
        this.headLoader = loader;
        loader.setScheduler(this);
        // Position is recomputed only for the moved loader, giving 0; other loaders keep their
        // stored positions.
        loader.setPosition(indexOfLoader(loader));
    }

    // ═══════════════════════════════════════════════════════════════
    //  Getters
    // ═══════════════════════════════════════════════════════════════

    public AdLoadController getPlacement() {

        return this.placement;
    }

    public String getAdUnitId() {

        return this.adUnitId;
    }

    public int getPriority() {

        return this.priority;
    }

    public boolean isClosed() {

        return this.closed;
    }

    public boolean isEmpty() {

        return this.headLoader == null;
    }

    public boolean isExpired() {

        return this.expired;
    }

    /** 本节点所属的竞价父节点 */
    public void setParentChain(final AdLoadChain parentChain) {
        this.parentChain = parentChain;
    }

    public void setNextChain(final AdBaseScheduler next) {

        // next must be non-null and of exactly this runtime class; otherwise getClass throws or an
        // IllegalArgumentException is raised.
        if (next.getClass() != this.getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        this.nextChain = next;
    }

    public String getAdType() {

        return this.adType;
    }

    public boolean isBidding() {

        return this.bidding;
    }

    public boolean isFilled() {

        return this.filled;
    }

    public boolean isReporting() {

        return this.reporting;
    }

    public long getTimeoutMillis() {

        return this.timeoutMillis;
    }

    public int getRetryCount() {

        return this.retryCount;
    }

    public AdPriceSelection getReporter() {

        // Always null in this class.
        return null;
    }

    public AdBaseScheduler getNext() {

        return this.nextChain;
    }

    public int getLoaderCount() {

        // Counts by walking next links; 0 for an empty list.
        AdLoader loader = this.headLoader;
        int count;
        for (count = 0; loader != null; loader = loader.getNext(), ++count) {
        }
        return count;
    }

    public void reportExpose(final AdLoader adLoader) {

        // The listener is told of the error even when adLoader is null; only the report built from
        // the loader's position config needs the loader. The position key is null when there is no
        // placement.
        final ResultInfo resultInfo = new ResultInfo();
        resultInfo.setStatusCode(Constants9.ERROR_CODE_515);
        resultInfo.setMessage(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.notifyCallback(resultInfo);
        if (adLoader == null) {
            return;
        }
        final AdPositionConfig positionConfig = adLoader.getPositionConfig();
        ReportBuilder.reportWithCode(positionConfig,
                (this.placement != null) ? this.placement.getAdPosKey() : null, Constants9.ERROR_CODE_515,
                StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public void notifyCallback(final ResultInfo info) {

        // Reads the field once, so the null check and the call use the same listener even if
        // markReleased clears it in between.
        final AdListener2 listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onAdError(info);
    }

    public void reportLoaderSkip(final AdLoader adLoader) {

        // Notifies the placement of a skip for this adUnitId.
        this.getPlacement().notifySkip(this.adUnitId);
    }

    public AdLoader getTopLoader() {

        // Asks findLoader with true, while isTopLoader asks with false.
        return this.findLoader(true);
    }

    public boolean isTopLoader(final AdLoader adLoader) {

        final AdLoader topLoader = this.findLoader(false);
        // Compares by identity, so a null top loader never matches.
        return topLoader != null && topLoader == adLoader;
    }

    public boolean isExhausted() {

        // True when every loader has finished and none succeeded, including for an empty list; any
        // pending or successful loader gives false.
        AdLoader loader = this.headLoader;
        while (loader != null) {
            if (!loader.loadFinished) {
                return false;
            }
            if (loader.succeeded) {
                return false;
            }
            loader = loader.getNext();
        }
        return true;
    }

    public AdLoader createLoader(final String key, final int loadMode) {

        // Forwards to the placement with this scheduler's adUnitId.
        return this.placement.loadFromSource(key, this.adUnitId, loadMode);
    }

    public void applyPrices(final Map<String, Double> map, final AdBaseScheduler chain) {

        // Turns per-source prices into price zones. Negative prices are skipped when taking the
        // maximum and the mean. The mean is then added to the caller's map under an extra key, so
        // that map is changed. Example: a=2.0, b=4.0, c=-1.0 give count 2, maxPrice 4.0 from b and
        // avgPrice 3.0. With no chain every source maps to null; otherwise each source goes
        // through ZoneLookup.matchZone.
        String bestSource = StringDecoder.decode(new byte[] {}, new byte[] {});
        ZoneLookup.ZoneInfo zoneInfo = null;
        HashMap<String, ZoneLookup.ZoneInfo> priceMap = null;
        double maxPrice = 0.0;
        double avgPrice = 0.0;
        final AdLoadController.BidConfigHolder bidConfigHolder = new AdLoadController.BidConfigHolder(this.placement);
        if (map.size() > 0) {
            priceMap = new HashMap<String, ZoneLookup.ZoneInfo>();
            int count = 0;
            for (final Map.Entry<String, Double> entry : map.entrySet()) {
                final double price = entry.getValue();
                final String source = entry.getKey();
                if (price < 0.0) {
                    continue;
                }
                ++count;
                if (maxPrice < price) {
                    bestSource = source;
                    maxPrice = price;
                }
                avgPrice += price;
            }
            // Dividing only when the sum is positive avoids dividing by a zero count when every
            // price was negative.
            if (avgPrice > 0.0) {
                avgPrice /= count;
            }
            map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), avgPrice);
            for (final Map.Entry<String, Double> entry : map.entrySet()) {
                final String source = entry.getKey();
                String displaySource;
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(source)) {
                    displaySource = StringDecoder.decode(new byte[] {}, new byte[] {});
                } else {
                    displaySource = source;
                }
                if (chain != null) {
                    double price = entry.getValue();
                    boolean usedMax = false;
                    // A negative price, skipped above, is matched at maxPrice instead and flagged,
                    // so the zone's name is set to the best source; c=-1.0 in the example is
                    // matched at 4.0.
                    if (price < 0.0) {
                        price = maxPrice;
                        usedMax = true;
                    }
                    AppLog.info(this.logKey, this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {})
                            + this.placementKey + StringDecoder.decode(new byte[] {}, new byte[] {}) + displaySource
                            + StringDecoder.decode(new byte[] {}, new byte[] {}) + price
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final ZoneLookup.ZoneInfo matchZone = ZoneLookup.matchZone(this.placementTag,
                            this.placementKey, this.retryCount, price, source);
                    // While zoneInfo is null, any result fills it, including null, and the best
                    // source's result always replaces it. So it ends as the best source's zone,
                    // unless that was null and a later match filled it in.
                    if (zoneInfo == null || source.equals(bestSource)) {
                        zoneInfo = matchZone;
                    }
                    if (matchZone == null) {
                        AppLog.warn(this.logKey, this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {})
                                + this.placementKey + StringDecoder.decode(new byte[] {}, new byte[] {}) + displaySource
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + price
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        // A source with no matching zone is reported to AdConfigManager2 with the
                        // chain's ad type and stored as null.
                        AdConfigManager2.getInstance().onPositionRequested(chain.getAdType());
                    } else {
                        // Every matched zone carries the shared values whatever its own price:
                        // minValue is set to maxPrice, maxValue to avgPrice, and title to the best
                        // source.
                        matchZone.minValue = maxPrice;
                        matchZone.maxValue = avgPrice;
                        matchZone.title = bestSource;
                        if (usedMax) {
                            matchZone.name = bestSource;
                        }
                        AppLog.info(this.logKey, this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {})
                                + this.placementKey + StringDecoder.decode(new byte[] {}, new byte[] {}) + displaySource
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + price
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + matchZone.describe());
                        bidConfigHolder.add(matchZone);
                    }
                    priceMap.put(source, matchZone);
                } else {
                    priceMap.put(source, null);
                }
            }
            // Only a scheduler with priority 0 pushes zones to its own loaders, looked up by each
            // loader's ad source name. Loaders with no zone get a fresh one built from the max,
            // the mean and the best source.
            if (this.priority == 0) {
                for (AdLoader loader = this.headLoader; loader != null; loader = loader.getNext()) {
                    ZoneLookup.ZoneInfo zone = priceMap.get(loader.getAdSource().getAdName());
                    if (zone == null) {
                        zone = ZoneLookup.ZoneInfo.create(this.placementKey, maxPrice, avgPrice, bestSource);
                    }
                    loader.setPriceZone(zone, null);
                }
            }
        }
        // With an empty map, priceMap stays null and the fallback zone is built from 0.0, 0.0 and
        // the initial bestSource.
        this.priceMap = priceMap;
        if (zoneInfo == null) {
            zoneInfo = ZoneLookup.ZoneInfo.create(this.placementKey, maxPrice, avgPrice, bestSource);
        }
        if (this.getPlacement() != null) {
            this.getPlacement().applyZoneInfo(this.adUnitId, zoneInfo);
        }
        // The same priceMap is shared by chain and every scheduler after it. adResult is set only
        // on later nodes that are PositionAdLoader, not on chain itself.
        AdBaseScheduler node = chain;
        while (node != null) {
            node.priceMap = priceMap;
            node = node.nextChain;
            if (node instanceof PositionAdLoader) {
                ((PositionAdLoader) node).adResult = zoneInfo;
            }
        }
    }

    public boolean hasPriceInfo() {

        // False without a placement; otherwise the placement decides for adUnitId.
        return this.getPlacement() != null && this.getPlacement().hasPriceInfo(this.adUnitId);
    }

    // 空实现
    public void addObserver(final Observer observer) {

    }

    public void markReleased() {

        // Recurses down nextChain, so every later scheduler is also flagged and loses its
        // listener.
        this.released = true;
        this.listener = null;
        final AdBaseScheduler nextChain = this.nextChain;
        if (nextChain != null) {
            nextChain.markReleased();
        }
    }

    /** 本层的加载器都已有结果 */
    public boolean isLoadFinished() {
        // An empty list counts as finished; unlike isExhausted, successes do not matter here.
        for (AdLoader loader = headLoader; loader != null; loader = loader.getNext()) {
            if (!loader.loadFinished) {
                return false;
            }
        }
        return true;
    }
}
