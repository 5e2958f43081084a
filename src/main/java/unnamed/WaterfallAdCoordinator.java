/*
 * Shows an ad through a chain node's loaders and reports whether the node can show one. The node's
 * top loader is used if present; if not, it asks AdLoaderChooser for one. An expired or stale top
 * loader is replaced by the highest-eCPM loader or by a slot loader, and a usable one may be
 * swapped for a pick from pickLoader or pickLoaders before a copy of it is shown. With no loader,
 * control passes to nextChain or the listener gets an error code. showAd hands straight to
 * loadWithFallback, and isReady checks the same top loader and nextChain; both change the node's
 * loader list, filled flag and debugLog.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * Extends AdLoadChain with a fallback show path and a readiness check. Both work on the node's
 * loaderList and move on to nextChain when the node has no top loader.
 */
public class WaterfallAdCoordinator extends AdLoadChain {

  // Highest price wins; ties go to the higher rank, then to the higher order.
  private static AdLoader pickHighestPriceLoader(List<AdLoader> adLoaders) {
    long currentTimeMillis = System.currentTimeMillis();
    // Starts as null so the first loader is taken as-is, and an empty list returns null. Example:
    // two loaders with equal eCPM and rank and orders 1 and 3 give the order-3 one; with equal
    // orders too, the earlier one is kept because the comparison is strict.
    AdLoader adLoader = null;
    for (AdLoader loader : adLoaders) {
      if (adLoader == null) {
        adLoader = loader;
      } else if (adLoader.getEcpm() == loader.getEcpm()) {
        if (adLoader.getRank() == loader.getRank()) {
          if (adLoader.getOrder() < loader.getOrder()) {
            adLoader = loader;
          }
        } else if (adLoader.getRank() < loader.getRank()) {
          adLoader = loader;
        }
      } else if (adLoader.getEcpm() < loader.getEcpm()) {
        adLoader = loader;
      }
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1712717569162L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adLoader;
  }

  /**
   * adType and priority are read only after super(adWaterfall) has run, so the tag shows whatever
   * values the superclass constructor left in them.
   */
  public WaterfallAdCoordinator(Profile adWaterfall) {
    super(adWaterfall);
    this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adType
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adWaterfall.getPath()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.priority
        + StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  /**
   * Static and given the node explicitly; showAd passes this. The activity and int are only passed
   * on to showAd or show calls further down.
   */
  public static void loadWithFallback(AdLoadChain adChainNode, Activity activity, int i) {
    long currentTimeMillis = System.currentTimeMillis();
    AppLog.info(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
        new byte[]{}));
    AdLoader loader = adChainNode.getTopLoader();
    // Computed from loaderList before anything below appends or drops loaders, so later changes to
    // the list do not affect this pick.
    AdLoader bestLoader = pickHighestPriceLoader(adChainNode.loaderList);
    // The channel is recorded whenever the list has any loader, before checking whether a top
    // loader exists.
    if (adChainNode.loaderList.size() > 0) {
      adChainNode.getPlacement().recordChannel(adChainNode.channel);
    }
    if (loader == null) {
      // Only the first chosen loader is used; an empty array leaves loader null, and the node is
      // marked filled only when one is found.
      AdLoader[] loaders = AdLoaderChooser.chooseLoaders(adChainNode.adType, adChainNode.placement,
          null, true, false);
      if (loaders.length > 0) {
        loader = loaders[0];
      }
      if (loader != null) {
        adChainNode.filled = true;
        adChainNode.appendLoader(loader);
      } else {
        AppLog.info(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
            new byte[]{}));
      }
    }
    if (loader != null) {
      loader.attach(adChainNode);
      AppLog.info(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
          new byte[]{}));
      boolean isExpired = loader.isExpired();
      boolean isStale = AdLoaderCacheEntry.isStale(loader);
      // This branch always returns, so an expired or stale loader never reaches the cache and
      // bid-limit checks below.
      if (isExpired || isStale) {
        String reason;
        // When the loader is both expired and stale, the expired reason wins.
        if (isExpired) {
          reason = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
          reason = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        AppLog.info(adChainNode.logKey, adChainNode.logTag + reason + StringDecoder.decode(
            new byte[]{}, new byte[]{}) + loader.getLoaderName());
        // With a highest-price loader, that loader is only taken out of loaderList, and the stale
        // one stays until detachLoader below. Without one, the stale loader is dropped and a
        // replacement is taken from the slot that matches its high-priority flag.
        if (bestLoader != null) {
          adChainNode.loaderList.remove(bestLoader);
          AppLog.infoToFile(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(
              new byte[]{}, new byte[]{}) + bestLoader.getLoaderName(), adChainNode.sorted);
        } else {
          adChainNode.dropLoader(loader);
          bestLoader = adChainNode.getLoaderFromSlot(loader.isHighPriority(), true);
          // A slot result that is the stale loader itself is discarded, because otherwise showAd
          // could land on the same stale loader again.
          if (bestLoader == loader) {
            bestLoader = null;
          }
          if (bestLoader != null) {
            AppLog.infoToFile(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(
                new byte[]{}, new byte[]{}) + bestLoader.getLoaderName(), adChainNode.sorted);
          }
        }
        if (bestLoader != null) {
          AppLog.info(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
              new byte[]{}) + bestLoader.getLoaderName());
          adChainNode.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
          adChainNode.detachLoader(loader, false);
          adChainNode.appendLoader(bestLoader);
          // Re-enters loadWithFallback through showAd, now with the replacement appended to the
          // node.
          adChainNode.showAd(activity, i);
        } else {
          AppLog.info(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
              new byte[]{}));
          // With no replacement, the error is recorded on the stale loader and the listener gets
          // 503 with the same reason.
          loader.recordError(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
          AdListener2 callback = adChainNode.listener;
          if (callback != null) {
            callback.onAdError(new ResultInfo(503, reason));
          }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569162L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
      }
      AppLog.debug(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
          new byte[]{}) + loader.getLoaderName());
      // This flag is passed to pickLoader or pickLoaders, whichever the cacheEnabled branch below
      // uses.
      boolean hasCachedTtl = AdCacheManager5.hasCachedTtl(loader);
      AdLoader chosenLoader;
      // With caching off, one better loader is picked. With caching on, pickLoaders returns a
      // chosen loader and a backup.
      if (!adChainNode.cacheEnabled) {
        chosenLoader = adChainNode.pickLoader(loader, hasCachedTtl);
        if (chosenLoader != null) {
          adChainNode.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
          adChainNode.dropLoader(loader);
          adChainNode.appendLoader(chosenLoader);
          // The original loader and channel are recorded only when the loader is not a cached one.
          if (!loader.isCached()) {
            adChainNode.recordLoader(adChainNode.channel, loader);
            adChainNode.getPlacement().recordChannel(adChainNode.channel);
          }
          AppLog.debug(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
              new byte[]{}) + chosenLoader.getEcpm() + StringDecoder.decode(new byte[]{},
              new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
          // When no better loader exists and the current one is fresh, the loader is reported with
          // index 1, then dropped and recorded if uncached or released if cached. The node is then
          // marked unfilled and the listener gets -500. Otherwise the current loader itself is
          // shown.
          if (AdCacheManager5.isFresh(loader)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.warn(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
                new byte[]{}));
            ReportBuilder.reportEventIndexed(loader.getPositionConfig(), 1);
            if (!loader.isCached()) {
              adChainNode.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
              adChainNode.dropLoader(loader);
              adChainNode.recordLoader(adChainNode.channel, loader);
              adChainNode.getPlacement().recordChannel(adChainNode.channel);
            } else {
              AppLog.debug(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(
                  new byte[]{}, new byte[]{}));
              loader.release();
            }
            adChainNode.filled = false;
            AdListener2 callback = adChainNode.listener;
            if (callback != null) {
              callback.onAdError(new ResultInfo(-500, StringDecoder.decode(new byte[]{},
                  new byte[]{})));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569162L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
          }
          AppLog.debug(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
              new byte[]{}));
          chosenLoader = loader;
        }
      } else {
        // The result is expected to hold at least two slots: index 0 is the chosen loader and
        // index 1 the backup.
        AdLoader[] loaders = adChainNode.pickLoaders(loader, hasCachedTtl);
        chosenLoader = loaders[0];
        AdLoader backupLoader = loaders[1];
        if (chosenLoader != null) {
          // A cached original is released before it is dropped in favour of the chosen loader.
          if (loader.isCached()) {
            loader.release();
          }
          adChainNode.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
          adChainNode.dropLoader(loader);
          adChainNode.appendLoader(chosenLoader);
          if (!loader.isCached()) {
            adChainNode.recordLoader(adChainNode.channel, loader);
            adChainNode.getPlacement().recordChannel(adChainNode.channel);
          }
          // A fresh original is still reported even after a better loader replaced it.
          if (AdCacheManager5.isFresh(loader)) {
            ReportBuilder.reportEventIndexed(loader.getPositionConfig(), 1);
          }
          AppLog.debug(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
              new byte[]{}) + chosenLoader.getEcpm() + StringDecoder.decode(new byte[]{},
              new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
          // Same fresh-loader refusal as in the non-cached branch, ending with a -500 error and an
          // early return.
          if (AdCacheManager5.isFresh(loader)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.warn(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
                new byte[]{}));
            ReportBuilder.reportEventIndexed(loader.getPositionConfig(), 1);
            if (!loader.isCached()) {
              adChainNode.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
              adChainNode.dropLoader(loader);
              adChainNode.recordLoader(adChainNode.channel, loader);
              adChainNode.getPlacement().recordChannel(adChainNode.channel);
            } else {
              AppLog.debug(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(
                  new byte[]{}, new byte[]{}));
              loader.release();
            }
            adChainNode.filled = false;
            AdListener2 callback = adChainNode.listener;
            if (callback != null) {
              callback.onAdError(new ResultInfo(-500, StringDecoder.decode(new byte[]{},
                  new byte[]{})));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569162L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
          }
          AppLog.debug(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
              new byte[]{}));
          chosenLoader = loader;
        }
        // With caching on and the bid limit passed, the backup path runs here, and the same check
        // below then also shows a copy.
        if (adChainNode.getPlacement() != null
            && !adChainNode.getPlacement().isBelowBidLimit(null, chosenLoader)) {
          AdLoaderHelper.showAdWithBackup(chosenLoader, loader, backupLoader);
        }
      }
      // A null placement fails this check, so the code falls through to reportExpose instead of
      // showing.
      if (adChainNode.getPlacement() != null
          && !adChainNode.getPlacement().isBelowBidLimit(null, chosenLoader)) {
        // What gets shown is a copy built from the node's context, placement, request params, ad
        // unit id and listener, attached to the node, not chosenLoader itself.
        AdLoader showLoader = chosenLoader.copyWith(adChainNode.context,
            adChainNode.getPlacement(), adChainNode.requestParams, adChainNode.adUnitId,
            adChainNode.listener);
        showLoader.attach(adChainNode);
        showLoader.show(activity, i);
      } else {
        adChainNode.reportExpose(chosenLoader);
      }
    } else if (adChainNode.nextChain != null) {
      AppLog.info(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
          new byte[]{}));
      adChainNode.nextChain.showAd(activity, i);
    } else {
      AppLog.info(adChainNode.logKey, adChainNode.logTag + StringDecoder.decode(new byte[]{},
          new byte[]{}));
      adChainNode.filled = false;
      int code;
      String message;
      // 509 means the placement has disabled the slot for this ad unit; any other end of the chain
      // gives 500. The placement is dereferenced here without a null check.
      if (!adChainNode.getPlacement().isSlotEnabled(adChainNode.adUnitId)) {
        code = 509;
        message = StringDecoder.decode(new byte[]{}, new byte[]{});
      } else {
        code = 500;
        message = StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      AdListener2 callback = adChainNode.listener;
      if (callback != null) {
        callback.onAdError(new ResultInfo(code, message));
      }
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1712717569162L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Ready when the top loader is an ordinary one or is neither expired nor stale. Otherwise the
   * top loader is swapped for the first loader of the matching slot and the replacement is tested
   * in turn.
   */
  @Override
  public boolean isReady() {
    long currentTimeMillis = System.currentTimeMillis();
    AdLoader loader = getTopLoader();
    if (loader != null) {
      // An ordinary loader is one that is not cached, not shared and not high priority, and it
      // counts as ready even when expired. Example: a cached expired loader fails both sides and
      // falls through to the slot swap.
      if ((!loader.isCached() && !loader.isShared() && !loader.isHighPriority())
          || (!loader.isExpired() && !AdLoaderCacheEntry.isStale(loader))) {
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569162L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
      }
      // The slot is chosen by the stale loader's high-priority flag, the same way loadWithFallback
      // looks for its slot replacement.
      AdLoader slotLoader = getFirstLoader(loader.isHighPriority());
      if (slotLoader != null) {
        AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{},
            new byte[]{}) + slotLoader.getLoaderName(), this.sorted);
        this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dropLoader(loader);
        appendLoader(slotLoader);
        // Recursing re-checks the new top loader, and each call that swaps drops one more loader
        // from the node.
        boolean isReady = isReady();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569162L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isReady;
      }
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 1712717569162L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    } else if (this.nextChain != null) {
      boolean isReady = this.nextChain.isReady();
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 1712717569162L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return isReady;
    } else {
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 1712717569162L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }
  }

  @Override
  public void showAd(Activity activity, int i) {
    long currentTimeMillis = System.currentTimeMillis();
    // All showing logic lives in the static method, which gets this node as its chain node.
    loadWithFallback(this, activity, i);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1712717569162L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
