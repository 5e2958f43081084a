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

public abstract class AdBaseScheduler {
    // ── 核心字段 ────────────────────────────────────────────────
    public final AdLoadController placement;
    public final int priority;
    public final String adType;
    public final String scene;
    public final String channel;
    public final ViewState adConfig;
    public final Context context;
    public Profile.Ticket requestParams;
    public AdBaseScheduler nextChain;
    public AdLoadChain parentChain;
    public int weight;
    public boolean bidding;
    public boolean autoLoad;

    // ── 候选加载器链表 ───────────────────────────────────────────
    public AdLoader headLoader;
    public AdLoader tailLoader;
    public List<AdLoader> loaderList;

    // ── 填充 / 状态标志 ───────────────────────────────────────────
    public boolean filled;
    public boolean expired;
    public boolean sorted;
    public boolean cacheEnabled;
    public boolean verbose;
    public boolean closed;
    public boolean released;
    public boolean reporting;

    // ── 调试 & 监听器 ────────────────────────────────────────────
    public StringBuffer debugLog;
    @Nullable
    public AdListener2 listener;

    // ── 其他派生字段 ─────────────────────────────────────────────
    public final int placementTag;
    public long timeoutMillis;
    public String adUnitId;
    @Nullable
    public final String placementKey;
    public String logTag;
    public String logKey;

    // ── 价格缓存 ─────────────────────────────────────────────────
    public Map<String, ZoneLookup.ZoneInfo> priceMap;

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
        this.cacheEnabled = AdConfigManager2.getInstance().isForceEnabled();
        this.debugLog = new StringBuffer();
        this.verbose = config.isVisible();
        this.autoLoad = config.isActive();
        this.placementKey = config.getName();
        this.placementTag = config.getSize();

        this.closed = false;
    }

    private final int retryCount;

    // ═══════════════════════════════════════════════════════════════
    //  abstract，由子类实现
    // ═══════════════════════════════════════════════════════════════

    public abstract void onStart();

    public abstract void onFinish();

    public abstract AdLoader findLoader(boolean b);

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
        if (headLoader == null) {
            headLoader = adLoader;
        } else {
            tailLoader.setNext(adLoader);
            adLoader.setPrev(tailLoader);
        }
        tailLoader = adLoader;
        adLoader.setScheduler(this);
        adLoader.setPosition(indexOfLoader(adLoader));
    }

    /** newLoader 顶替 replaced：旧的从所在链摘下、记回缓存，新的接到本链 */
    public void bindLoaders(AdLoader newLoader, AdLoader replaced) {
        if (replaced != null) {
            dropLoader(replaced);
            recordLoader(channel, replaced);
        }
        appendLoader(newLoader);
    }

    public void dropLoader(AdLoader adLoader) {

        detachLoader(adLoader, true);
    }

    // 返回链表中第一个尚未完成的 loader
    public AdLoader firstActiveLoader() {

        AdLoader headLoader = this.headLoader;
        while (headLoader != null && headLoader.loadFinished) {
            headLoader = headLoader.getNext();
        }
        return headLoader;
    }

    public void setHead(AdLoader adLoader) {

        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.headLoader = adLoader;
        this.tailLoader = adLoader;
        if (adLoader.getScheduler() == null) {
            debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            dropLoader(adLoader);
            this.headLoader = adLoader;
            this.tailLoader = adLoader;
            adLoader.setScheduler(this);
        }
    }

    public void detachLoader(AdLoader adLoader, boolean b) {

        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(adLoader.getSourceName())
                .append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(adLoader.getOrder())
                .append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        removeLoader(adLoader, b);
    }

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

    public int compareLoaders(final AdLoader obj, final AdLoader o) {

        if (obj != null && o != null) {
            int i;
            if (obj.getRank() == o.getRank()) {
                if (obj.getWeight() == o.getWeight()) {
                    if (obj.getOrder() > o.getOrder()) {
                        i = 1;
                    } else {
                        i = -1;
                    }
                } else if (obj.getWeight() > o.getWeight()) {
                    i = 1;
                } else {
                    i = -1;
                }
            } else if (obj.getRank() > o.getRank()) {
                i = 1;
            } else {
                i = -1;
            }
            return i;
        }
        if (obj != null && o == null) {
            return 1;
        }
        if (obj == null && o != null) {
            return -1;
        }
        return 0;
    }

    private void scheduleLoad(final AdLoader adLoader) {

        if (adLoader.loadStarted) {
            return;
        }
        adLoader.prepare();
        adLoader.loadStarted = true;
        this.onLoaderStart(adLoader);
    }

    public void scheduleLoadAsync(final AdLoader adLoader) {

        ThreadUtils3.executeTask(() -> scheduleLoad(adLoader));
    }

    // ═══════════════════════════════════════════════════════════════
    //  AdLoader 选择
    // ═══════════════════════════════════════════════════════════════

    public AdLoader pickLoader(final AdLoader adLoader, final boolean b) {

        return AdLoaderChooser.chooseLoader(this.adType, this.placement, adLoader,
                b);
    }

    public AdLoader[] pickLoaders(final AdLoader adLoader, final boolean b) {

        return AdLoaderChooser.chooseLoaders(
                this.adType, this.placement, adLoader, b, false);
    }

    // ═══════════════════════════════════════════════════════════════
    //  缓存位置
    // ═══════════════════════════════════════════════════════════════

    public AdLoader getFirstLoader(final boolean b) {

        return this.getLoaderFromSlot(b, false);
    }

    public AdLoader getLoaderFromSlot(final boolean b, final boolean b2) {

        return this.placement.pickLoader(b, b2);
    }

    public boolean tryFillLoader(final AdLoader adLoader) {

        if (this.placement == null) {
            return false;
        }
        if (!this.placement.isCacheEnabled()) {
            AppLog.info(this.logKey, this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }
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
            final boolean checkPositionFilter = AdPoolManager.getInstance().checkPositionFilter(
                    this.placement.getPositionId(),
                    AdConfigCache.getPositionConfig(this.placement.getPositionId()));
            if (adLoader == null && checkPositionFilter) {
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
            } else if (!checkPositionFilter) {
                AppLog.debug(this.logKey,
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + this.placement.getPositionId()
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        return false;
    }

    public void recordLoader(final String s, final AdLoader adLoader) {

        this.placement.registerLoader(s, adLoader);
    }

    // ═══════════════════════════════════════════════════════════════
    //  链表生命周期
    // ═══════════════════════════════════════════════════════════════

    private void loadAd(final AdLoader adLoader) {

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

        ThreadUtils3.executeTask(() -> loadAd(adLoader));
    }

    private void removeLoader(final AdLoader adLoader, final boolean b) {

        if (adLoader == null) {
            return;
        }
        final AdBaseScheduler scheduler = adLoader.getScheduler();
        if (scheduler == this) {
            AdLoader headLoader = this.headLoader;
            if (adLoader != headLoader) {
                while (headLoader != null && headLoader != adLoader) {
                    headLoader = headLoader.getNext();
                }
                if (headLoader == this.headLoader) {
                    headLoader = null;
                }
            }
            if (headLoader != null) {
                if (headLoader == this.headLoader) {
                    this.headLoader = headLoader.getNext();
                } else if (headLoader == this.tailLoader) {
                    this.tailLoader = headLoader.getPrev();
                    if (headLoader.getPrev() != null) {
                        headLoader.getPrev().setNext(null);
                    }
                } else {
                    if (headLoader.getPrev() != null) {
                        headLoader.getPrev().setNext(headLoader.getNext());
                    }
                    if (headLoader.getNext() != null) {
                        headLoader.getNext().setPrev(headLoader.getPrev());
                    }
                }
                headLoader.setPrev(null);
                headLoader.setNext(null);
            }
            if (b) {
                adLoader.destroy();
            }
        } else if (scheduler != null) {
            scheduler.removeLoader(adLoader, b);
        } else if (adLoader.getPrev() != null || adLoader.getNext() != null) {
            debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void releaseHead(final boolean b) {

        if (this.headLoader == null) {
            return;
        }
        if (b) {
            this.headLoader.release();
        }
        this.headLoader = null;
    }

    public void ensureRequested() {

        if (this.nextChain == null && this.isChainValid()) {
            AppLog.debug(this.logKey, this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
            this.onFinish();
        }
    }

    // 检查链表是否有效，发现环时截断并上报
    public boolean isChainValid() {

        AdLoader adLoader = this.headLoader;
        final Set<AdLoader> set = new HashSet<AdLoader>();
        while (adLoader != null) {
            if (!this.isLoaderReady(adLoader)) {
                return false;
            }
            if (set.contains(adLoader)) {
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
                set.add(adLoader);
                adLoader = adLoader.getNext();
            }
        }
        return true;
    }

    public boolean isLoaderReady(final AdLoader adLoader) {

        return adLoader.isValid();
    }

    public int indexOfLoader(final AdLoader adLoader) {

        AdLoader headLoader = this.headLoader;
        if (headLoader == null) {
            return -1;
        }
        int n2 = 0;
        while (headLoader != null && headLoader != adLoader) {
            headLoader = headLoader.getNext();
            ++n2;
        }
        return n2;
    }

    public void setTimeoutMillis(final long timeoutMillis) {

        this.timeoutMillis = timeoutMillis;
    }

    public boolean isReachable(final AdLoader adLoader) {

        AdLoader headLoader = this.headLoader;
        while (headLoader != adLoader) {
            if (!headLoader.loadFinished) {
                return false;
            }
            if (headLoader.succeeded && !headLoader.used) {
                return false;
            }
            headLoader = headLoader.getNext();
            if (headLoader == null) {
                break;
            }
            if (headLoader.getOrder() <= adLoader.getOrder()) {
                continue;
            }
            break;
        }
        return true;
    }

    public void logLoaderRange(AdLoader headLoader, final AdLoader adLoader) {

        while (headLoader != null) {
            debugLog.append(headLoader.getSourceName());
            debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (headLoader == adLoader) {
                headLoader = null;
            } else {
                headLoader = headLoader.getNext();
            }
        }
    }

    // 将 loader 移到链表头部
    public void appendLoader(final AdLoader obj) {

        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(obj.getSourceName())
                .append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(obj.getOrder())
                .append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (obj == this.headLoader) {
            return;
        }
        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.detachLoader(obj, false);
        if (this.headLoader != null) {
            this.headLoader.setPrev(obj);
            obj.setNext(this.headLoader);
            if (this.headLoader.getNext() == null) {
                this.tailLoader = this.headLoader;
            }
        } else {
            obj.setPrev(null);
            obj.setNext(null);
            this.tailLoader = obj;
        }
        this.headLoader = obj;
        obj.setScheduler(this);
        obj.setPosition(indexOfLoader(obj));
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

        return null;
    }

    public AdBaseScheduler getNext() {

        return this.nextChain;
    }

    public int getLoaderCount() {

        AdLoader headLoader = this.headLoader;
        int n2;
        for (n2 = 0; headLoader != null; headLoader = headLoader.getNext(), ++n2) {
        }
        return n2;
    }

    public void reportExpose(final AdLoader adLoader) {

        final ResultInfo resultInfo = new ResultInfo();
        resultInfo.setStatusCode(515);
        resultInfo.setMessage(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.notifyCallback(resultInfo);
        if (adLoader == null) {
            return;
        }
        final AdPositionConfig positionConfig = adLoader.getPositionConfig();
        ReportBuilder.reportWithCode(positionConfig,
                (this.placement != null) ? this.placement.getAdPosKey() : null, 515,
                StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public void notifyCallback(final ResultInfo obj) {

        final AdListener2 listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onAdError(obj);
    }

    public void reportLoaderSkip(final AdLoader adLoader) {

        this.getPlacement().notifySkip(this.adUnitId);
    }

    public AdLoader getTopLoader() {

        return this.findLoader(true);
    }

    public boolean isTopLoader(final AdLoader adLoader) {

        final AdLoader topLoader = this.findLoader(false);
        return topLoader != null && topLoader == adLoader;
    }

    public boolean isExhausted() {

        AdLoader headLoader = this.headLoader;
        while (headLoader != null) {
            if (!headLoader.loadFinished) {
                return false;
            }
            if (headLoader.succeeded) {
                return false;
            }
            headLoader = headLoader.getNext();
        }
        return true;
    }

    public AdLoader createLoader(final String s, final int n) {

        return this.placement.loadFromSource(s, this.adUnitId, n);
    }

    public void applyPrices(final Map<String, Double> map, final AdBaseScheduler chain) {

        String s = StringDecoder.decode(new byte[] {}, new byte[] {});
        ZoneLookup.ZoneInfo zoneInfo = null;
        HashMap<String, ZoneLookup.ZoneInfo> priceMap = null;
        double n = 0.0;
        double n2 = 0.0;
        final AdLoadController.BidConfigHolder bidConfigHolder = new AdLoadController.BidConfigHolder(this.placement);
        if (map.size() > 0) {
            priceMap = new HashMap<String, ZoneLookup.ZoneInfo>();
            int n3 = 0;
            for (final Map.Entry<String, Double> entry : map.entrySet()) {
                final double doubleValue = entry.getValue();
                final String s2 = entry.getKey();
                if (doubleValue < 0.0) {
                    continue;
                }
                ++n3;
                if (n < doubleValue) {
                    s = s2;
                    n = doubleValue;
                }
                n2 += doubleValue;
            }
            if (n2 > 0.0) {
                n2 /= n3;
            }
            map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), n2);
            for (final Map.Entry<String, Double> entry2 : map.entrySet()) {
                final String s3 = entry2.getKey();
                String s4;
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(s3)) {
                    s4 = StringDecoder.decode(new byte[] {}, new byte[] {});
                } else {
                    s4 = s3;
                }
                if (chain != null) {
                    double doubleValue2 = entry2.getValue();
                    boolean b = false;
                    if (doubleValue2 < 0.0) {
                        doubleValue2 = n;
                        b = true;
                    }
                    AppLog.info(this.logKey, this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {})
                            + this.placementKey + StringDecoder.decode(new byte[] {}, new byte[] {}) + s4
                            + StringDecoder.decode(new byte[] {}, new byte[] {}) + doubleValue2
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final ZoneLookup.ZoneInfo matchZone = ZoneLookup.matchZone(this.placementTag,
                            this.placementKey, this.retryCount, doubleValue2, s3);
                    if (zoneInfo == null || s3.equals(s)) {
                        zoneInfo = matchZone;
                    }
                    if (matchZone == null) {
                        AppLog.warn(this.logKey, this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {})
                                + this.placementKey + StringDecoder.decode(new byte[] {}, new byte[] {}) + s4
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + doubleValue2
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        AdConfigManager2.getInstance().onPositionRequested(chain.getAdType());
                    } else {
                        matchZone.minValue = n;
                        matchZone.maxValue = n2;
                        matchZone.title = s;
                        if (b) {
                            matchZone.name = s;
                        }
                        AppLog.info(this.logKey, this.logTag + StringDecoder.decode(new byte[] {}, new byte[] {})
                                + this.placementKey + StringDecoder.decode(new byte[] {}, new byte[] {}) + s4
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + doubleValue2
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + matchZone.describe());
                        bidConfigHolder.add(matchZone);
                    }
                    priceMap.put(s3, matchZone);
                } else {
                    priceMap.put(s3, null);
                }
            }
            if (this.priority == 0) {
                for (AdLoader headLoader = this.headLoader; headLoader != null; headLoader = headLoader.getNext()) {
                    ZoneLookup.ZoneInfo zoneInfo2 = priceMap.get(headLoader.getAdSource().getAdName());
                    if (zoneInfo2 == null) {
                        zoneInfo2 = ZoneLookup.ZoneInfo.create(this.placementKey, n, n2, s);
                    }
                    headLoader.setPriceZone(zoneInfo2, null);
                }
            }
        }
        this.priceMap = priceMap;
        if (zoneInfo == null) {
            zoneInfo = ZoneLookup.ZoneInfo.create(this.placementKey, n, n2, s);
        }
        if (this.getPlacement() != null) {
            this.getPlacement().applyZoneInfo(this.adUnitId, zoneInfo);
        }
        AdBaseScheduler nextChain = chain;
        while (nextChain != null) {
            nextChain.priceMap = priceMap;
            nextChain = nextChain.nextChain;
            if (nextChain instanceof PositionAdLoader) {
                ((PositionAdLoader) nextChain).adResult = zoneInfo;
            }
        }
    }

    public boolean hasPriceInfo() {

        return this.getPlacement() != null && this.getPlacement().hasPriceInfo(this.adUnitId);
    }

    // 空实现
    public void addObserver(final Observer observer) {

    }

    public void markReleased() {

        this.released = true;
        this.listener = null;
        final AdBaseScheduler nextChain = this.nextChain;
        if (nextChain != null) {
            nextChain.markReleased();
        }
    }

    /** 本层的加载器都已有结果 */
    public boolean isLoadFinished() {
        for (AdLoader loader = headLoader; loader != null; loader = loader.getNext()) {
            if (!loader.loadFinished) {
                return false;
            }
        }
        return true;
    }
}
