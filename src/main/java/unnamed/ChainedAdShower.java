/*
 * ChainedAdShower decides whether an ad can be shown and shows it using the AdLoader objects held
 * by the parent AdLoadChain. isReady and showAd both start from getTopLoader(); when that loader
 * is expired or stale they swap in another loader with dropLoader and appendLoader, then call
 * themselves again so the retry sees the updated list. showAd takes one of two routes depending on
 * cacheEnabled (pickLoader versus pickLoaders), then either reports exposure or shows a copy of
 * the chosen loader. Failures go to notifyCallback or listener.onAdError. bindLoaders lets an
 * outside caller move a loader into this chain.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * AdLoadChain实现，负责具体的show
 */
public class ChainedAdShower extends AdLoadChain {

    /**
     * Builds logTag from adType, the profile path and priority, joined by decoded separator
     * strings. These fields are read after super(profile), so they hold whatever the parent has
     * set by that point.
     */
    public ChainedAdShower(Profile profile) {
        super(profile);
        // logTag is the prefix of every AppLog message this class writes, so one chain's log lines
        // can be told apart from another's.
        logTag = StringDecoder.decode(new byte[]{},
                new byte[]{})
                + adType
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + profile.getPath()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + priority
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns false when there is no top loader. Returns true when the top loader passes the
     * checks below. If the top loader is stale, it tries one replacement from getFirstLoader and
     * re-runs isReady on the changed list.
     */
    @Override
    public boolean isReady() {
        final long startTime = System.currentTimeMillis();
        AdLoader activeLoader = getTopLoader();
        if (activeLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            // The println runs only when the elapsed time exceeds this fixed constant. Every exit
            // path of each method here ends with the same timing check.
            if (elapsed > 1712717569159L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        // The expiry checks apply only to a loader that is cached, shared or high priority.
        // Example: a loader with all three flags false but isExpired() true makes the whole
        // condition false, so the method falls through and returns true.
        if ((activeLoader.isCached()
                || activeLoader.isShared()
                || activeLoader.isHighPriority())
                && (activeLoader.isExpired()
                || AdLoaderCacheEntry.isStale(activeLoader))) {
            // The lookup is keyed on whether the stale loader was high priority.
            AdLoader bestLoader = this.getFirstLoader(
                    activeLoader.isHighPriority());
            if (bestLoader != null) {
                AppLog.info(logKey,
                        logTag
                                + StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                                + bestLoader.describe());
                debugLog.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The stale loader is dropped before the replacement is appended. The recursive
                // call then re-reads getTopLoader() against that new state.
                this.dropLoader(activeLoader);
                this.appendLoader(bestLoader);
                boolean ready = this.isReady();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return ready;
            }
            // No replacement was available, so the stale loader leaves the chain not ready.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569159L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    /**
     * Shows an ad through the top loader, replacing or re-picking it as needed. activity and i are
     * passed unchanged to the recursive call and to the final show call.
     */
    @Override
    public void showAd(Activity activity, int i) {
        final long startTime = System.currentTimeMillis();
        AppLog.info(logKey,
                logTag + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        AdLoader activeLoader = this.getTopLoader();
        // An empty chain falls back to AdLoaderChooser for this adType and placement. Only the
        // first loader returned is used, and filled is set to true only when one was found.
        if (activeLoader == null) {
            AdLoader[] loaders = AdLoaderChooser.chooseLoaders(
                    adType, this.placement, null, true, false);
            // The length check keeps an empty array from indexing slot 0. In that case
            // activeLoader stays null and control ends in the error branch further down.
            if (loaders.length > 0) {
                activeLoader = loaders[0];
            }
            if (activeLoader != null) {
                filled = true;
                this.appendLoader(activeLoader);
            } else {
                AppLog.info(logKey,
                        logTag + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }
        // candidateLoader is read after the possible append above, so it reflects the list as it
        // stands now. It is null when loaderList is empty.
        AdLoader candidateLoader;
        if (loaderList.size() > 0) {
            candidateLoader = loaderList.get(0);
        } else {
            candidateLoader = null;
        }
        if (activeLoader != null) {
            // The loader is attached before any expiry handling, so it is bound to this chain on
            // every path that follows.
            activeLoader.attach(this);
            AppLog.info(logKey,
                    logTag
                            + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            // Two separate staleness signals are checked. When both are true, the expired reason
            // wins in expiredReason.
            boolean stateAdExpired = activeLoader.isExpired();
            boolean packageError = AdLoaderCacheEntry.isStale(activeLoader);
            if (stateAdExpired || packageError) {
                String expiredReason;
                if (stateAdExpired) {
                    expiredReason = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    expiredReason = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
                AppLog.info(logKey,
                        logTag
                                + expiredReason
                                + StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                                + activeLoader.describe());
                // An existing candidate is used as the replacement as it is. Otherwise a new one
                // is fetched below.
                if (candidateLoader != null) {
                    AppLog.info(logKey,
                            logTag
                                    + StringDecoder.decode(new byte[]{},
                                            new byte[]{})
                                    + candidateLoader.describe());
                } else {
                    // The stale loader is dropped before getLoaderFromSlot is asked, using its
                    // priority flag. The identity check throws away a result that is the same
                    // stale loader, so that loader is not retried.
                    this.dropLoader(activeLoader);
                    candidateLoader = this.getLoaderFromSlot(activeLoader.isHighPriority(), true);
                    if (candidateLoader == activeLoader) {
                        candidateLoader = null;
                    }
                    if (candidateLoader != null) {
                        AppLog.info(logKey,
                                logTag
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                        + candidateLoader.describe());
                    }
                }
                if (candidateLoader != null) {
                    debugLog.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The stale loader is detached and the candidate appended, then showAd
                    // restarts from the top with the new list.
                    this.detachLoader(activeLoader, false);
                    this.appendLoader(candidateLoader);
                    this.showAd(activity, i);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569159L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else {
                    AppLog.info(logKey,
                            logTag + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    // With no replacement, the loader is marked in error with the reason, and the
                    // callback receives code 503 carrying the same reason.
                    activeLoader.markError(StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + expiredReason);
                    this.notifyCallback(
                            new ResultInfo(503, expiredReason));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569159L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            } else {
                AppLog.debug(logKey,
                        logTag
                                + StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                                + activeLoader.describe());
                // hasFreshCache is passed into pickLoader or pickLoaders, whichever route runs
                // below.
                boolean hasFreshCache = AdCacheManager5.hasCachedTtl(activeLoader);
                AdLoader mLoader = null;
                AdLoader pLoader;
                // Without caching, compareLoaders decides between the top loader and
                // candidateLoader. A negative result makes the candidate the active loader.
                if (!this.cacheEnabled) {
                    if (this.compareLoaders(activeLoader, candidateLoader) < 0) {
                        debugLog.append(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // dropLoader runs before appendLoader, so the candidate is removed before
                        // being added back.
                        this.dropLoader(candidateLoader);
                        this.appendLoader(candidateLoader);
                        activeLoader = candidateLoader;
                    }
                    // A non-null pick replaces activeLoader in the list. A non-cached activeLoader
                    // is recorded against the channel and the placement before being displaced.
                    pLoader = this.pickLoader(activeLoader, hasFreshCache);
                    if (pLoader != null) {
                        debugLog.append(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        this.dropLoader(activeLoader);
                        this.appendLoader(pLoader);
                        if (!activeLoader.isCached()) {
                            this.recordLoader(this.channel, activeLoader);
                            this.getPlacement().recordChannel(this.channel);
                        }
                        AppLog.debug(logKey,
                                logTag
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                        + pLoader.getLoaderId()
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                        + activeLoader.getLoaderId()
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                    } else if (AdCacheManager5.isFresh(activeLoader)) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // Nothing was picked and AdCacheManager5.isFresh held, so the show is
                        // abandoned. filled is cleared, the event is reported with index 1, the
                        // loader is recorded or removed from cache, the listener gets -500, and
                        // the method returns.
                        AppLog.warn(logKey,
                                logTag
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                        filled = false;
                        ReportBuilder.reportEventIndexed(
                                activeLoader.getPositionConfig(), 1);
                        if (!activeLoader.isCached()) {
                            this.recordLoader(this.channel, activeLoader);
                            this.getPlacement().recordChannel(this.channel);
                        } else {
                            AppLog.debug(logKey,
                                    logTag + StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                            activeLoader.removeFromCache();
                        }
                        if (listener != null) {
                            listener.onAdError(new ResultInfo(-500,
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{})));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569159L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    } else {
                        // Falling through both checks means the active loader itself is the one
                        // shown.
                        pLoader = activeLoader;
                        AppLog.debug(logKey,
                                logTag + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }
                } else {
                    // The array from pickLoaders is read at index 0 (the loader to show) and index
                    // 1 (passed as the third loader to showAdWithBackup), so it must hold at least
                    // two entries.
                    AdLoader[] loaders = this.pickLoaders(activeLoader, hasFreshCache);
                    pLoader = loaders[0];
                    mLoader = loaders[1];
                    if (pLoader != null) {
                        // A cached active loader is removed from cache before being swapped out
                        // for pLoader.
                        if (activeLoader.isCached()) {
                            activeLoader.removeFromCache();
                        }
                        debugLog.append(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        this.dropLoader(activeLoader);
                        this.appendLoader(pLoader);
                        if (!activeLoader.isCached()) {
                            this.recordLoader(this.channel, activeLoader);
                            this.getPlacement().recordChannel(this.channel);
                        }
                        // Unlike the non-cache route, the index-1 event is reported here only when
                        // isFresh holds, while the swap itself still proceeds.
                        if (AdCacheManager5.isFresh(activeLoader)) {
                            ReportBuilder.reportEventIndexed(
                                    activeLoader.getPositionConfig(), 1);
                        }
                        AppLog.debug(logKey,
                                logTag
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                        + pLoader.getLoaderId()
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                        + activeLoader.getLoaderId()
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                    } else if (AdCacheManager5.isFresh(activeLoader)) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        AppLog.warn(logKey,
                                logTag
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                        filled = false;
                        ReportBuilder.reportEventIndexed(
                                activeLoader.getPositionConfig(), 1);
                        if (!activeLoader.isCached()) {
                            this.recordLoader(this.channel, activeLoader);
                            this.getPlacement().recordChannel(this.channel);
                        } else {
                            AppLog.debug(logKey,
                                    logTag + StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                            activeLoader.removeFromCache();
                        }
                        if (listener != null) {
                            listener.onAdError(new ResultInfo(-500,
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{})));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569159L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    } else {
                        pLoader = activeLoader;
                        AppLog.debug(logKey,
                                logTag + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }
                    // Only the cache route calls showAdWithBackup. It runs when a placement exists
                    // and pLoader is not below its bid limit.
                    if (this.placement != null
                            && !this.placement.isBelowBidLimit(null, pLoader)) {
                        AdLoaderHelper.showAdWithBackup(
                                pLoader, activeLoader, mLoader);
                    }
                }
                // Both routes end here. A null placement or a pLoader below the bid limit only
                // reports exposure. Otherwise a copy of pLoader is built and shown, so on the
                // cache route this follows showAdWithBackup.
                if (this.placement == null
                        || this.placement.isBelowBidLimit(null, pLoader)) {
                    this.reportExpose(pLoader);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569159L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else {
                    // The copy carries this chain's context, placement, request params, adUnitId
                    // and listener. It is attached to this chain before show so it reports back
                    // here.
                    AdLoader adView = pLoader.copyWith(
                            context, this.getPlacement(), this.requestParams, this.adUnitId, this.listener);
                    adView.attach(this);
                    adView.show(activity, i);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569159L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            }
        } else {
            // No loader exists even after the chooser fallback. The error code is 509 when the
            // placement reports this adUnitId's slot as disabled, and 500 otherwise.
            AppLog.info(logKey,
                    logTag + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            filled = false;
            int errorCode;
            String errorMsg;
            if (!this.getPlacement().isSlotEnabled(this.adUnitId)) {
                errorCode = 509;
                errorMsg = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else {
                errorCode = 500;
                errorMsg = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
            this.notifyCallback(
                    new ResultInfo(errorCode, errorMsg));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569159L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Moves newActive into this chain when it replaces replacedActive. newActive is dereferenced
     * without a check, so it must be non-null, while replacedActive may be null.
     */
    @Override
    public void bindLoaders(AdLoader newActive, AdLoader replacedActive) {
        final long startTime = System.currentTimeMillis();
        if (replacedActive != null) {
            // replacedActive is detached through its own scheduler, which may be a different chain
            // from this one. It is recorded only when not cached.
            if (replacedActive.getScheduler() != null) {
                debugLog.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                replacedActive.getScheduler().detachLoader(replacedActive, false);
            }
            if (!replacedActive.isCached()) {
                this.recordLoader(this.channel, replacedActive);
            }
        }
        // A cached newActive is left as is. A non-cached one is detached from this chain,
        // recorded, and then re-appended, so it ends up listed here once.
        if (!newActive.isCached()) {
            debugLog.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            this.detachLoader(newActive, false);
            this.recordLoader(this.channel, newActive);
            this.appendLoader(newActive);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
