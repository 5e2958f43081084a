/*
 * Builds the scheduling structure for one ad-slot load request from a position configuration.
 * loadAds first walks the bidding items, creating each loader through createLoader and
 * createSdkLoader, filtering it, and grouping the loaders that support bidding into one lazily
 * created chain node. It then walks the waterfall items, admitting each through loadItem and
 * grouping consecutive items of equal priority into scheduler nodes linked head to tail. The
 * caller gets the chain node with the waterfall head set as its parent, or the waterfall head
 * alone when no chain node was built. Every node shares one Profile.Ticket carrying the listener
 * and timeout, and the overTime of the ad-type entry. LoadRequest and LoadResult carry the input
 * and output of loadItem, which is public and can also be called for a single item.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * 广告加载编排器<br>
 * 负责根据输入的广告配置创建加载器与广告位节点，并构建调度链。<br>
 */
public class AdLoadOrchestrator {

    // ── 工具 ──────────────────────────────────────────────────────────────────

    private static AdConfig5 createStrategy(AdLoadChain chain, boolean autoStrategy, boolean onlyBidding) {
        long startMillis = System.currentTimeMillis();
        AdConfig5 result;
        // Picks the strategy object for a node. Auto-strategy is checked before bidding-only, so a
        // config with both flags set gets AdStrategyLoader, and SequentialStrategy is the
        // fallback. The chain passed in is the node that receives the result through setConfig.
        if (autoStrategy) {
            result = new AdStrategyLoader(chain);
        } else if (onlyBidding) {
            result = new AdWaterfallTask(chain);
        } else {
            result = new SequentialStrategy(chain);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    // ── 主入口 ────────────────────────────────────────────────────────────────

    public static AdBaseScheduler loadAds(LoadRequest request) {
        // Every request field is read up front. request.adSource must be non-null, because its id,
        // callback and view state are fetched before any check runs; the same values are then
        // copied into every node Profile built below.
        long startMillis = System.currentTimeMillis();
        // ── 解构入参 ──
        String        slotId               = request.slotId;
        // request.bidding decides which of the two chain kinds is built and which one becomes the
        // returned tail. It is separate from the config's own bid-strategy flag read below.
        boolean       hasBiddingConfig     = request.bidding;
        Context       context              = request.context;
        PositionConfigBean positionConfi2gs = request.config;
        AdLoadController adSource             = request.adSource;
        String        adSourceId           = adSource.getSourceId();
        String        adScene              = request.adScene;
        AdListener2  callback             = adSource.getCallback();
        ViewState     viewState            = adSource.getViewState();
        TextHolder       adListener           = request.adListener;
        long          timeoutMillis        = request.timeoutMillis;

        // These three config flags steer node selection. isAutoStrategy picks the fixed-price node
        // types and the local flow, isBidStrategy feeds onlyBiddingLoad, and all three are copied
        // into each Profile.
        int  strategyAutoType  = positionConfi2gs.getAutoStrategyType();
        boolean hasFixedPriceConfig  = positionConfi2gs.isAutoStrategy();
        boolean hasBiddingModel      = positionConfi2gs.isBidStrategy();

        // Bidding-only loading requires the bid-strategy flag, a non-empty bid list, and a config
        // that did not come from cache. Example: with bid strategy on, two bid items and a cached
        // config, this is false, so the waterfall items are still loaded normally.
        boolean onlyBiddingLoad = hasBiddingModel
                && positionConfi2gs.getBidConfigs() != null
                && positionConfi2gs.getBidConfigs().size() > 0
                && !positionConfi2gs.isConfigFromCache();

        // Runs when bidding is configured but bidding-only loading is off, and only while logging
        // is enabled. The branch separates the cached-config case from the empty or missing
        // bid-list case.
        if (AppLog.isEnabled() && hasBiddingModel && !onlyBiddingLoad) {
            if (positionConfi2gs.isConfigFromCache()) {
                AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // ── 初始化配置 ──
        String strategyAutoId         = positionConfi2gs.getAutoStrategyId();
        // The binder is keyed by the source id. It later stamps each admitted waterfall loader
        // through applyTo and, outside fixed-price mode, the chain tail through propagate.
        AdLoaderIdBinder loadIdFactory  = new AdLoaderIdBinder(adSourceId);
        int            adPositionType    = positionConfi2gs.getAdPositionType();
        // The ad-type entry is looked up by position type. Its expireTime becomes each loader's
        // index, and its overTime is the timeout set on every node and written into each admitted
        // loader's position config.
        AdConfig8.PositionAdTypeConfig positionTypeInfo   = AdConfigManager2.getInstance().getAdSourceById(adPositionType);
        int            thirdRequestCount = positionTypeInfo.expireTime;
        int            positionLoadTime  = positionTypeInfo.overTime;

        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs =
                positionConfi2gs.getBidConfigs();

        ArrayList<PositionConfigBean.PositionConfigItem> positionConfigs =
                positionConfi2gs.getAdConfig();

        // 仅竞价加载时，瀑布流只放一个空配置项作为占位节点
        if (onlyBiddingLoad) {
            // A fresh list replaces the configured waterfall, so the configured items are not
            // loaded at all. The single empty item yields exactly one scheduler node with no
            // loaders.
            positionConfigs = new ArrayList<>();
            positionConfigs.add(new PositionConfigBean.PositionConfigItem());
        }

        // ── 过滤 ──
        AdItemFilter icvModel = AppBootstrap2.isDebugMode()
                ? new unnamed.AdPlatformFilter() : null;

        // One ticket holding the listener and the timeout is shared by every Profile built below,
        // for bidding and waterfall nodes alike.
        Profile.Ticket loadModel = new Profile.Ticket();
        loadModel.setHolder(adListener);
        loadModel.setStamp(timeoutMillis);
        // ── 竞价配置：构建竞价链 ──
        ChainedAdShower chainStrategy = null;
        // Both chain nodes are created lazily on the first eligible bidding item. Which one gets
        // filled depends only on request.bidding, so at most one of them is ever non-null.
        AdChainStrategy bidStrategy = null;
        // Set when the debug-only filter blocks an item, here or inside loadItem. At the end it
        // triggers a single short toast.
        boolean       isRecordedRTB = false;

        // 遍历每个配置项
        for (PositionConfigBean.PositionConfigItem configItem : bidConfigs) {

            // 调试过滤器拦截的配置项直接跳过
            if (icvModel != null && icvModel.logBlockedPlatform(configItem)) {
                isRecordedRTB = true;
                continue;
            }

            // 创建该平台的加载器
            AdLoader adLoader = createLoader(slotId, context, configItem, callback,
                    viewState, adListener, timeoutMillis, adSourceId, adSource, thirdRequestCount);
            // createLoader returns null in two cases: no ad source is registered for the platform,
            // or only the default loader could be built. The item is then skipped after an error
            // log.
            if (adLoader == null) {
                String platformId = configItem.getAdPlatform();
                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformId);
                AppLog.error(null, platformId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            // The loader gets the whole position config before the filters run, ahead of any
            // report sent for it.
            adLoader.setPositionConfig(positionConfi2gs);

            // 记录日志
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), configItem.getAdId());

            // Each check reports its own code (1 blocked, 2 restricted, 3 expired) and skips the
            // item. As the filter is written, all three return false, so every created loader
            // moves on.
            AdPlatformFilter filter = new AdPlatformFilter();
            if (filter.isBlockedPlatform(configItem)) {
                ReportBuilder.sendReportWithCode(adLoader.getPositionConfig(), 1);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            if (filter.isRestricted(configItem)) {
                ReportBuilder.sendReportWithCode(adLoader.getPositionConfig(), 2);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            if (filter.isExpired(configItem)) {
                ReportBuilder.sendReportWithCode(adLoader.getPositionConfig(), 3);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Only loaders that support bidding join a chain node. The others are dropped here
            // with no log or report.
            if (adLoader.supportsBidding()) {
                // This node profile gets width 0, whereas waterfall nodes get the item priority as
                // width. A profile is built for every bidding loader, but only the first one is
                // used to create the node.
                Profile bidAdLoader = new Profile();
                bidAdLoader.setConfig(adSource);
                bidAdLoader.setWidth(0);
                bidAdLoader.setTitle(adSourceId);
                bidAdLoader.setSummary(adScene);
                bidAdLoader.setPolicy(callback);
                bidAdLoader.setContext(context);
                bidAdLoader.setMetadata(viewState);
                bidAdLoader.setPath(positionConfi2gs.getStgId());
                bidAdLoader.setDepth(adPositionType);
                bidAdLoader.setLabel(slotId);
                bidAdLoader.setIndex(positionConfi2gs.getFillAdTargetNum());
                bidAdLoader.setTicket(loadModel);
                bidAdLoader.setVisible(hasFixedPriceConfig);
                bidAdLoader.setSize(strategyAutoType);
                bidAdLoader.setName(strategyAutoId);
                bidAdLoader.setActive(hasBiddingModel);

                if (hasBiddingConfig) {
                    // In a bidding request, an invalid loader is deactivated, reported with code
                    // 508 and skipped, so it never enters the node.
                    if (!adLoader.isValid()) {
                        adLoader.setActive(false);
                        ReportBuilder.reportTaskEvent(adLoader.getPositionConfig(), 508,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPlatform());
                        continue;
                    }

                    // The first valid loader creates the node and sets its timeout and strategy;
                    // later loaders are only appended.
                    if (bidStrategy == null) {
                        bidStrategy = new AdChainStrategy(bidAdLoader);
                        bidStrategy.setTimeoutMillis(positionLoadTime);
                        bidStrategy.setConfig(createStrategy(bidStrategy, hasFixedPriceConfig, onlyBiddingLoad));
                    }

                    bidStrategy.addLoader(adLoader);
                    // After each loader is added, its position config takes the node's over-time,
                    // so all loaders in the node carry the same value.
                    adLoader.getPositionConfig().setOverTime(bidStrategy.getOverTime());

                } else {
                    // Non-bidding requests use ChainedAdShower, with the same lazy creation and
                    // the same over-time copy as the bidding branch.
                    if (chainStrategy == null) {
                        chainStrategy = new ChainedAdShower(bidAdLoader);
                        chainStrategy.setTimeoutMillis(positionLoadTime);
                        chainStrategy.setConfig(createStrategy(chainStrategy, hasFixedPriceConfig, onlyBiddingLoad));
                    }

                    chainStrategy.addLoader(adLoader);
                    adLoader.getPositionConfig().setOverTime(chainStrategy.getOverTime());
                }
            }
        }

        // ── 瀑布流配置：按优先级构建调度链 ──
        int          lastPriority    = -1;
        // headStrategy is the first waterfall node and later becomes the parent of the chain tail.
        // lastStrategy is the node used most recently, and the next new node is linked after it.
        AdBaseScheduler headStrategy = null;
        AdBaseScheduler lastStrategy   = null;
        // 遍历每个配置项
        for (PositionConfigBean.PositionConfigItem configItem : positionConfigs) {

            // In fixed-price or bidding-only mode no per-item loading happens. No loaders are
            // created and every item counts as priority 1, so all items collapse into one node.
            boolean isLocalShowingFlow = hasFixedPriceConfig || onlyBiddingLoad;

            AdLoader adLoader1;
            if (!isLocalShowingFlow) {
                // loadItem runs the ecpm, filter and show-count checks. A null loader means the
                // item was rejected and is skipped before any node is created; success only
                // records a debug-filter block.
                LoadResult sr = loadItem(request, configItem, positionTypeInfo, icvModel);
                isRecordedRTB |= sr.success;
                adLoader1     = sr.loader;
                if (adLoader1 == null) {
                    continue;
                }
                // The binder is applied only to loaders that were admitted.
                loadIdFactory.applyTo(adLoader1);
            } else {
                adLoader1 = null;
            }

            // Grouping follows list order, not sorted priority: consecutive items with equal
            // priority share a node. Example: admitted items with priorities 1, 1, 2, 1 give three
            // nodes, [1,1] then [2] then [1].
            int itemPriority = configItem.getPriorityS();
            if (isLocalShowingFlow) itemPriority = 1;

            AdBaseScheduler currentStrategy;
            if (lastPriority != itemPriority) {
                Profile nextLoader = new Profile();
                nextLoader.setConfig(adSource);
                nextLoader.setWidth(itemPriority);
                nextLoader.setTitle(adSourceId);
                nextLoader.setSummary(adScene);
                nextLoader.setPolicy(callback);
                nextLoader.setContext(context);
                nextLoader.setMetadata(viewState);
                nextLoader.setPath(positionConfi2gs.getStgId());
                nextLoader.setLabel(slotId);
                nextLoader.setTicket(loadModel);
                nextLoader.setDepth(adPositionType);
                nextLoader.setIndex(positionConfi2gs.getFillAdTargetNum());
                nextLoader.setTicket(loadModel);
                nextLoader.setVisible(hasFixedPriceConfig);
                nextLoader.setSize(strategyAutoType);
                nextLoader.setName(strategyAutoId);
                nextLoader.setActive(hasBiddingModel);

                // Two flags choose the node type. Fixed-price mode picks InterstitialAdStrategy or
                // ChainedAdController, bidding-only mode picks SplashAdAdapter or
                // FallbackAdStrategy, and the plain waterfall picks the bidding or the plain
                // coordinator; in each pair the choice follows request.bidding.
                if (hasFixedPriceConfig) {
                    if (hasBiddingConfig) {
                        currentStrategy = new InterstitialAdStrategy(nextLoader, positionConfi2gs);
                    } else {
                        currentStrategy = new ChainedAdController(nextLoader, positionConfi2gs);
                    }
                } else if (onlyBiddingLoad) {
                    if (hasBiddingConfig) {
                        currentStrategy = new SplashAdAdapter(nextLoader, positionConfi2gs);
                    } else {
                        currentStrategy = new FallbackAdStrategy(nextLoader, positionConfi2gs);
                    }
                } else if (hasBiddingConfig) {
                    currentStrategy = new BiddingWaterfallAdCoordinator(nextLoader);
                } else {
                    currentStrategy = new WaterfallAdCoordinator(nextLoader);
                }

                // Each new waterfall node gets the same chain node as its parent chain, provided
                // the bidding loop built one.
                AdLoadChain parentForNextNode;
                if (hasBiddingConfig) {
                    parentForNextNode = bidStrategy;
                } else {
                    parentForNextNode = chainStrategy;
                }

                if (parentForNextNode != null) {
                    currentStrategy.setParentChain(parentForNextNode);
                }

                // Every waterfall node uses the ad-type overTime, the same value given to the
                // chain node.
                currentStrategy.setTimeoutMillis(positionLoadTime);

                // The first node becomes the head, and each later node is appended after
                // lastStrategy. The nodes form a singly linked list in creation order.
                if (headStrategy == null) {
                    headStrategy = currentStrategy;
                } else {
                    lastStrategy.setNextChain(currentStrategy);
                }

                lastPriority    = itemPriority;
            } else {
                // The priority matches the previous node, so that node is reused and no new one is
                // created.
                currentStrategy = lastStrategy;
            }

            // adLoader加入当前节点
            if (!isLocalShowingFlow && adLoader1 != null) {
                // Local-flow nodes stay without loaders; in that mode the node constructors
                // receive the whole position config instead.
                currentStrategy.addLoader(adLoader1);
            }
            // This also runs for reused nodes, so lastStrategy always points at the current end of
            // the list.
            lastStrategy = currentStrategy;
        }

        // The toast is shown once per call, even when several items were blocked.
        if (isRecordedRTB) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // ── 构建最终调度链并返回 ──
        AdLoadChain tail;
        // The returned root is the chain node that matches request.bidding. The other chain
        // variable is always null at this point.
        if (hasBiddingConfig) {
            tail = bidStrategy;
        } else {
            tail = chainStrategy;
        }

        // Outside fixed-price mode the binder is propagated to the tail. The tail may be null here
        // when no chain node was built.
        if (!hasFixedPriceConfig) {
            loadIdFactory.propagate(tail, adSourceId);
        }

        if (tail != null) {
            // The waterfall head becomes the parent of the chain node, so the caller holds the
            // chain node and reaches the waterfall through it.
            if (headStrategy != null) {
                tail.setParent(headStrategy);
            }

            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return tail;
        } else {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With no chain node, the waterfall head is returned. It is null when no waterfall
            // item was admitted and bidding built nothing, so callers must handle a null result.
            return headStrategy;
        }
    }

    // ── Factory helper: create AdLoader for one config item ──────────────────

    private static AdLoader createLoader(String slotId, Context context,
                                                PositionConfigBean.PositionConfigItem configItem,
                                                AdListener2 callback,
                                                ViewState adInfo,
                                                TextHolder adListener,
                                                long timeoutMillis,
                                                String adSourceId,
                                                AdLoadController adSource,
                                                int thirdRequestCount) {
        // Resolves the platform's ad source, builds a loader through createSdkLoader and
        // configures it from the request. A null return means no usable loader.
        long startMillis = System.currentTimeMillis();
        String            platformId       = configItem.getAdPlatform();
        AbstractAdController adNetwork  = AdSourceManager.requireInstance().getSource(platformId);

        // With no registered source, a placeholder strategy and a default loader are built only to
        // get a position config for the code 501 report; then null is returned.
        if (adNetwork == null) {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformId);
            SlotAdStrategy tempManager = new SlotAdStrategy(platformId);
            ReportBuilder.reportTaskEvent(new BannerAdLogger(context, tempManager, configItem, callback, adInfo, adSourceId).getPositionConfig(), 501,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // createSdkLoader never returns null, so the setters below run on every created loader,
        // including the default one.
        AdLoader created = createSdkLoader(context, adNetwork, configItem, callback, adInfo, adSourceId);
        created.setTextHolder(adListener);
        created.setTimeoutMillis(timeoutMillis);
        // The slot id reaches the loader three ways: through bindAdSource, through setSlotId, and
        // copied into its position config.
        created.bindAdSource(adSource, slotId);
        created.setSlotId(slotId);
        // The index receives the ad-type expireTime, passed in as thirdRequestCount.
        created.setIndex(thirdRequestCount);
        created.getPositionConfig().setSlotId(slotId);

        // A BannerAdLogger here means neither factory matched the platform. It is reported with
        // code 502 and discarded, so callers see null, the same as for a missing source.
        if (created instanceof BannerAdLogger) {
            ReportBuilder.reportTaskEvent(created.getPositionConfig(), 502, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return created;
    }

    // ── 单平台加载 ────────────────────────────────────────────────────────────

    public static LoadResult loadItem(LoadRequest request,
                                               PositionConfigBean.PositionConfigItem configItem,
                                               AdConfig8.PositionAdTypeConfig positionTypeInfo,
                                               @Nullable AdItemFilter icvModel) {
        // Checks run in this order: debug filter, ecpm skip, loader creation, validity in bidding
        // requests, platform filter, show-count cap. The first rejection returns with a message
        // set and the loader left null.
        long startMillis = System.currentTimeMillis();
        // success is true only for a debug-filter block. Callers should treat a non-null loader as
        // the only sign that the item was admitted.
        LoadResult result = new LoadResult();
        String        slotId         = request.slotId;
        boolean       hasBidding     = request.bidding;
        Context       context        = request.context;
        PositionConfigBean positionConfigs = request.config;
        AdLoadController rtbInfo        = request.adSource;
        String        adSourceId     = rtbInfo.getSourceId();
        AdListener2 callback       = rtbInfo.getCallback();
        ViewState adInfo         = rtbInfo.getViewState();
        TextHolder adListener     = request.adListener;
        long          timeoutMillis  = request.timeoutMillis;
        int           thirdRequestCount = positionTypeInfo.expireTime;
        int              positionLoadTime = positionTypeInfo.overTime;

        // 过滤器拦截
        if (icvModel != null && icvModel.logBlockedPlatform(configItem)) {
            // Marked as success even though no loader is produced; loadAds uses this flag only to
            // show its toast.
            result.success = true;
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        // 已有不低于该配置项的 ecpm 时跳过
        Double thirdModelEcpm = configItem.getThirdEcpm();
        // The item is skipped when a preload is ready and its bid limit ecpm is at least this
        // item's ecpm. Example: limit 5.0 with item ecpm 3.0 is skipped; item ecpm 6.0 continues.
        // A null on either side never causes a skip.
        if (rtbInfo.isPreloadReady()
                && rtbInfo.getBidLimitEcpm() != null
                && thirdModelEcpm != null
                && rtbInfo.getBidLimitEcpm() >= thirdModelEcpm) {
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdModelEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + rtbInfo.getBidLimitEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        // 创建 loader
        AdLoader adLoader = createLoader(slotId, context, configItem, callback, adInfo, adListener, timeoutMillis, adSourceId, rtbInfo, thirdRequestCount);
        if (adLoader == null) {
            AppLog.error(null, result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPlatform());
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        // This attaches request.config, the same object loadAds attaches to its bidding loaders.
        adLoader.setPositionConfig(positionConfigs);

        // 竞价时加载器无效则拒绝
        if (hasBidding && !adLoader.isValid()) {
            // The same rejection as in the bidding loop: the loader is deactivated, reported with
            // code 508, and not returned.
            adLoader.setActive(false);
            ReportBuilder.reportTaskEvent(adLoader.getPositionConfig(), 508,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.error(null, result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPlatform());
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), configItem.getAdId());

        // 平台过滤
        AdPlatformFilter filter = new AdPlatformFilter();
        // Codes 1, 2 and 3 match those used in the bidding loop. As written, each of these checks
        // returns false.
        if (filter.isBlockedPlatform(configItem)) {
            ReportBuilder.sendReportWithCode(adLoader.getPositionConfig(), 1);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        if (filter.isRestricted(configItem)) {
            ReportBuilder.sendReportWithCode(adLoader.getPositionConfig(), 2);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        if (filter.isExpired(configItem)) {
            ReportBuilder.sendReportWithCode(adLoader.getPositionConfig(), 3);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        // 展示计数限制检查
        adLoader.setExposeLimited(false);
        // The limited flag was just reset, so a loader is marked limited only when the cap check
        // below applies.
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Items without a record key are not counted and skip the cap entirely.
        String recordKey = configItem.getRecordShowCountKey();
        if (recordKey == null) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + recordKey);

            int fixedEcpmLimit = positionConfigs.getEcpmLimit();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + fixedEcpmLimit);

            // A limit equal to Integer.MAX_VALUE skips the cap. Otherwise the cap applies only
            // when the item's ecpm is non-null and at least the limit.
            if (fixedEcpmLimit == Integer.MAX_VALUE) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdModelEcpm);

                if (thirdModelEcpm != null) {
                    if (thirdModelEcpm >= fixedEcpmLimit) {
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        int maxShows = configItem.getMaxShowCount();
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + maxShows);

                        int showCount = ShowCounter.getInstance().getCount(recordKey);
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);

                        // The loader is marked limited before the counts are compared, so a loader
                        // that is admitted above the limit still carries the flag. Example: limit
                        // 10, ecpm 12, max shows 3. A count of 2 keeps the loader, flagged; a
                        // count of 3 rejects it with code 4.
                        adLoader.setExposeLimited(true);
                        if (showCount >= maxShows) {
                            ReportBuilder.sendReportWithCode(adLoader.getPositionConfig(), 4);
                            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long elapsed = System.currentTimeMillis() - startMillis;
                            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return result;
                        }
                    } else {
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Only admitted loaders get the ad-type overTime written into their position config.
        adLoader.getPositionConfig().setOverTime(positionLoadTime);
        result.loader = adLoader;

        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 依次尝试两个加载器工厂，都没有结果时返回默认加载器<br>
     *
     * @param context  上下文对象<br>
     * @param adNetwork 广告源<br>
     * @param configItem  广告位配置<br>
     * @param callback   广告监听<br>
     * @param statusMetadata   广告展示信息对象<br>
     * @param adSourceId      广告源位id<br>
     */
    public static AdLoader createSdkLoader(Context context, AbstractAdController adNetwork,
                                                  PositionConfigBean.PositionConfigItem configItem,
                                                  AdListener2 callback, ViewState statusMetadata,
                                                  String adSourceId) {
        // The first factory takes precedence over the second. The default BannerAdLogger is a last
        // resort, and createLoader treats it as no adapter and rejects it.
        long startMillis = System.currentTimeMillis();
        AdLoader adLoader = AdLoaderFactory4.createLoader(context, adNetwork, configItem, callback, statusMetadata, adSourceId);
        if (adLoader != null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adLoader;
        }
        adLoader = AdLoaderFactory.createAdLoader(context, adNetwork, configItem, callback, statusMetadata, adSourceId);
        if (adLoader != null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adLoader;
        }
        //都没有加载默认的
        adLoader = new BannerAdLogger(context, adNetwork, configItem, callback, statusMetadata, adSourceId);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adLoader;
    }

    // ── 内部静态类 ────────────────────────────────────────────────────────────

    public static final class LoadRequest {
        /**
         * A plain mutable carrier filled in by the caller. loadAds and loadItem call methods on
         * config and adSource directly, so both must be set.
         */
        public String              slotId;
        /**
         * When true, the AdChainStrategy and the bidding node types are chosen, and invalid
         * loaders are rejected with code 508.
         */
        public boolean             bidding;
        public Context             context;
        public PositionConfigBean       config;
        public AdLoadController                 adSource;
        public String              adScene;
        public TextHolder             adListener;
        /**
         * Copied onto each created loader and into the shared ticket.
         */
        public long                timeoutMillis;
    }

    public static final class LoadResult {
        /**
         * True only when the debug filter blocked the item.
         */
        public boolean success;
        public String  message;
        /**
         * Non-null only when the item passed every check in loadItem.
         */
        public AdLoader loader;
    }

    /**
     * Holds no state, and a new instance is created per item. The private constructor limits
     * creation to the enclosing class.
     */
    public static final class AdPlatformFilter {
        private AdPlatformFilter() {}

        /**
         * Returns false on both paths; the platform comparison only changes what is logged.
         */
        public boolean isBlockedPlatform(PositionConfigBean.PositionConfigItem configItem) {
            long startMillis = System.currentTimeMillis();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (configItem.getAdPlatform().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        /**
         * Logs, then returns false in every case.
         */
        public boolean isExpired(PositionConfigBean.PositionConfigItem configItem) {
            long startMillis = System.currentTimeMillis();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        /**
         * Like isBlockedPlatform, this returns false on both paths; the platform comparison only
         * affects logging.
         */
        public boolean isRestricted(PositionConfigBean.PositionConfigItem configItem) {
            long startMillis = System.currentTimeMillis();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String platform = configItem.getAdPlatform();
            configItem.getAdPositionType();
            if (platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712717569161L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }
}
