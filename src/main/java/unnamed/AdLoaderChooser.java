/*
 * Picks which cached ad loader a position should use. Candidates come from four caches reached
 * through AdCacheManager2: the repository (pool), factory, queue and store. Each is consulted only
 * when its own gate passes for the position config. chooseBestLoader keeps the single highest-eCPM
 * candidate via pickHigherPrice, while chooseLoaders ranks every candidate in a TreeSet and also
 * returns a runner-up. Both then weigh the winner against the current loader by price and, on a
 * tie, by getLoaderRank, before optionally calling load(). collectLoaders reads the same four
 * sources, keyed mostly by position index, into one sorted list.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Has no fields and every member is static, so nothing is kept between calls and the methods need
 * no particular calling order.
 */
public class AdLoaderChooser {
    /**
     * 选取最优的广告对象。
     *
     * @param preferCurrent    是否优先现有的
     * @param ignoreLoadAction 为 true 时不对选中的广告执行 load
     * @return 可能为空
     */
    public static AdLoader chooseBestLoader(final String position, AdLoadController controller, AdLoader currentLoader, boolean preferCurrent, boolean ignoreLoadAction) {
        long startTime = System.currentTimeMillis();
        // With no current loader the current price is -1, so a candidate priced at -1 or more
        // passes the price checks below; only a candidate below -1 would lose to an absent loader.
        double currentPrice = currentLoader != null ? currentLoader.getEcpm() : -1;
        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(position);

        // The queue and pool share controller.getCacheKey(); the factory is keyed by the position
        // type text and the store by the source id.
        final String cacheKey_Queue = controller.getCacheKey();
        final String cacheKey_Pool = controller.getCacheKey();
        final String cacheKey_Factory = controller.getPositionTypeText();
        final String cacheKey_Store = controller.getSourceId();
        // Despite its name, customLoader is only the log prefix passed to AppLog.debug, not a
        // loader.
        String customLoader = controller.getLogPrefix();

        AdLoader choosedLoader_Pool = null;
        // The four lookups are independent: a source whose gate fails leaves its candidate null,
        // and pickHigherPrice then passes over that null.
        if (PositionPoolManager.getInstance().canShowPosition(position, positionConfigBean)) {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            // The source also receives currentLoader and preferCurrent; whatever it returns
            // competes on eCPM with the other three sources' picks.
            choosedLoader_Pool = AdCacheManager2.getAdRepository().loadOrCache(cacheKey_Pool, currentLoader, preferCurrent, true);
            if (choosedLoader_Pool != null) {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader_Pool.getLoaderId());
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader_Pool.getEcpm());
            } else {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        AdLoader choosedLoader_Factory = null;
        // The factory gate is a global cache flag rather than anything from the position config.
        if (AdConfigManager2.isCacheFlagEnabled()) {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            // Unlike the other sources, the factory needs the raw position and the controller's
            // placement in addition to its key.
            choosedLoader_Factory = AdCacheManager2.getAdFactory().createLoaderWithCache(cacheKey_Factory, position, controller.getPlacement(), currentLoader, preferCurrent, true);
            if (choosedLoader_Factory != null) {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader_Factory.getLoaderId());
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader_Factory.getEcpm());
            } else {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        AdLoader choosedLoader_Queue = null;

        // The queue is used only when a position config exists and enables caching; a null config
        // skips it outright, while the pool and store gates receive the null config as is.
        if (positionConfigBean != null && positionConfigBean.isEnableCache()) {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            choosedLoader_Queue = AdCacheManager2.getAdQueue().createLoader(cacheKey_Queue, currentLoader, preferCurrent, true);
            if (choosedLoader_Queue != null) {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader_Queue.getLoaderId());
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader_Queue.getEcpm());
            } else {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        AdLoader choosedLoader_Store = null;

        // The store is gated by AdPoolManager's position filter, which is a different manager from
        // the PositionPoolManager gate used for the pool.
        if (AdPoolManager.getInstance().checkPositionFilter(position, positionConfigBean)) {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            choosedLoader_Store = AdCacheManager2.getAdStore().selectLoader(cacheKey_Store, currentLoader, preferCurrent);
            if (choosedLoader_Store != null) {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader_Store.getLoaderId());
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader_Store.getEcpm());
            } else {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        // 然后比较哪个更大！
        // 1.先取最大值
        AdLoader choosedLoader = pickHigherPrice(choosedLoader_Queue, pickHigherPrice(choosedLoader_Pool, pickHigherPrice(choosedLoader_Store, choosedLoader_Factory)));

        // Stays null whenever the current loader is kept; it becomes non-null only when a
        // different loader wins every test below.
        AdLoader retLoader = null;
        // 2.然后与当前选择的对比
        if (choosedLoader != null) {
            // This is an identity comparison: when the best candidate is the current loader object
            // itself, there is nothing to switch to and nothing is loaded.
            if (choosedLoader == currentLoader) {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                retLoader = null; // 返回null即可
                long endTime = System.currentTimeMillis();
                long costTime = (endTime - startTime);
                // The elapsed milliseconds are printed only when they exceed this fixed constant;
                // the check never changes the return value.
                if (costTime > 1712717569174L) {
                    System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return retLoader;
            }


            double choosedPrice = choosedLoader.getEcpm();
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader.getLoaderName() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader.getLoaderId() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedPrice);

            // 如果当前的广告是优先使用的，不再比较价格
            boolean currentIsPreferred = preferCurrent && currentLoader != null && AdCacheManager5.isFresh(currentLoader);
            // When preferCurrent is set and the current loader is fresh, both price checks are
            // skipped. The candidate is then loaded (unless ignoreLoadAction is set) and returned,
            // even if it is cheaper than the current loader.
            if (currentIsPreferred) {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedPrice);
            } else if (choosedPrice < currentPrice) {
                // 如果选择的loader与当前使用的price相等比较级别
                // 2.如果相等，比较等级
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedPrice + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + currentPrice + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                retLoader = null;
                long endTime = System.currentTimeMillis();
                long costTime = (endTime - startTime);
                if (costTime > 1712717569174L) {
                    System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return retLoader; // 返回null即可
            } else if (choosedPrice == currentPrice) {
                // This branch is reached with currentLoader null only when the candidate's price
                // is exactly -1. getLoaderRank then gives -1 for the current loader, below any
                // non-null rank, so the test below fails and the log that dereferences
                // currentLoader never runs.
                int chosenLoaderLv = getLoaderRank(choosedLoader);
                int currentLoaderLv = getLoaderRank(currentLoader);

                // Ties go to the current loader when its rank is at least the candidate's.
                // Example: both at eCPM 2.5, current not loaded (10), candidate showable (9): 10
                // >= 9, so null is returned. With the states swapped, 9 >= 10 fails and the
                // candidate wins.
                if (currentLoaderLv >= chosenLoaderLv) {
                    AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedPrice + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader.getLoaderId() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + currentLoader.getLoaderId() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                    retLoader = null;
                    long endTime = System.currentTimeMillis();
                    long costTime = (endTime - startTime);
                    if (costTime > 1712717569174L) {
                        System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return retLoader; // 返回null即可
                }
            }

            // load() runs only on a loader that will be returned, after every keep-current exit,
            // so a rejected candidate is never loaded.
            if (!ignoreLoadAction) {
                choosedLoader.load();
            }
            // Reaching here means the candidate costs more than the current loader, won a rank tie
            // at equal price, or the current loader was preferred and fresh.
            retLoader = choosedLoader;
        }

        long endTime = System.currentTimeMillis();
        long costTime = (endTime - startTime);
        if (costTime > 1712717569174L) {
            System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return retLoader;
    }

    /**
     * Returns the argument with the larger eCPM, or the non-null one if only one is set; ties keep
     * first. Given the nesting in chooseBestLoader, equal prices resolve in the order queue, pool,
     * store, factory. Example: store 3.0 vs factory 3.0 keeps store; pool 2.0 vs store 3.0 gives
     * store; queue 3.0 vs store 3.0 keeps queue.
     */
    private static AdLoader pickHigherPrice(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();

        // If both are null this returns first, which is null.
        if (second == null) {
            long endTime = System.currentTimeMillis();
            long costTime = (endTime - startTime);
            if (costTime > 1712717569175L) {
                System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return first;
        }

        if (first != null) {
            if (first.getEcpm() >= second.getEcpm()) {
                long endTime = System.currentTimeMillis();
                long costTime = (endTime - startTime);
                if (costTime > 1712717569175L) {
                    System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return first;
            } else {
                long endTime = System.currentTimeMillis();
                long costTime = (endTime - startTime);
                if (costTime > 1712717569175L) {
                    System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return second;
            }
        } else {
            long endTime = System.currentTimeMillis();
            long costTime = (endTime - startTime);
            if (costTime > 1712717569175L) {
                System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return second;
        }
    }

    /**
     * Returns an array of two. Slot 0 is the loader to switch to, or null when the current loader
     * is kept. Slot 1 is normally the loader that follows the winner in PriceOrderedLoader order.
     * When the winner is cheaper than a current loader that is not preferred, slot 1 holds the
     * winner itself instead.
     */
    public static AdLoader[] chooseLoaders(String position, AdLoadController controller, AdLoader currentLoader, boolean preferCurrent, boolean ignoreLoadAction) {
        long startTime = System.currentTimeMillis();
        double currentPrice = currentLoader != null ? currentLoader.getEcpm() : -1;
        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(position);

        final String cacheKey_Queue = controller.getCacheKey();
        final String cacheKey_Pool = controller.getCacheKey();
        final String cacheKey_Factory = controller.getPositionTypeText();
        final String cacheKey_Store = controller.getSourceId();
        String customLoader = controller.getLogPrefix();

        AdLoader[] choosedLoaders_Pool = null;
        if (PositionPoolManager.getInstance().canShowPosition(position, positionConfigBean)) {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            // Each source returns an array; only its element 0 is logged, but every non-null
            // element enters the ranking below.
            choosedLoaders_Pool = AdCacheManager2.getAdRepository().getLoaders(cacheKey_Pool, currentLoader, preferCurrent);
            if (choosedLoaders_Pool != null && choosedLoaders_Pool[0] != null) {
                AdLoader loader = choosedLoaders_Pool[0];
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderId());
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        AdLoader[] choosedLoader_Factory = null;
        if (AdConfigManager2.isCacheFlagEnabled()) {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            choosedLoader_Factory = AdCacheManager2.getAdFactory().getLoaders(cacheKey_Factory, position, controller.getPlacement(), currentLoader, preferCurrent);
            if (choosedLoader_Factory != null && choosedLoader_Factory[0] != null) {
                AdLoader loader = choosedLoader_Factory[0];
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderId());
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        AdLoader[] choosedLoaders_Queue = null;

        if (positionConfigBean != null && positionConfigBean.isEnableCache()) {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            choosedLoaders_Queue = AdCacheManager2.getAdQueue().createLoaders(cacheKey_Queue, currentLoader, preferCurrent);
            if (choosedLoaders_Queue != null && choosedLoaders_Queue[0] != null) {
                AdLoader loader = choosedLoaders_Queue[0];
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderId());
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        AdLoader[] choosedLoaders_Store = null;

        if (AdPoolManager.getInstance().checkPositionFilter(position, positionConfigBean)) {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            choosedLoaders_Store = AdCacheManager2.getAdStore().loadAll(cacheKey_Store, currentLoader, preferCurrent);
            if (choosedLoaders_Store != null && choosedLoaders_Store[0] != null) {
                AdLoader loader = choosedLoaders_Store[0];
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getLoaderId());
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        // 然后比较哪个更大！
        // 1.先取最大值
        NavigableSet<PriceOrderedLoader> sortedLoaders = new TreeSet<>();

        // The TreeSet orders entries by PriceOrderedLoader and drops any element that compares
        // equal to one already inside. The add order queue, pool, store, factory therefore decides
        // which of two equal entries survives.
        addLoaders(sortedLoaders, choosedLoaders_Queue);
        addLoaders(sortedLoaders, choosedLoaders_Pool);
        addLoaders(sortedLoaders, choosedLoaders_Store);
        addLoaders(sortedLoaders, choosedLoader_Factory);

        PriceOrderedLoader _choosedLoader = null;
        AdLoader choosedLoader = null;

        if (!sortedLoaders.isEmpty()) {
            // The winner is the set's first element. It is taken before the current loader is
            // added, so the current loader can be the winner only if a source returned it.
            _choosedLoader = sortedLoaders.first();
        }
        if (_choosedLoader != null) {
            choosedLoader = _choosedLoader.loader;
        }


        // 比较当前广告。
        addLoaders(sortedLoaders, currentLoader);

        // Once the current loader is added, higher() gives the element strictly after the winner,
        // which may now be the current loader. It is null when the winner is last.
        PriceOrderedLoader _nextLoader = null;
        AdLoader nextLoader = null;
        if (_choosedLoader != null && !sortedLoaders.isEmpty()) {
            _nextLoader = sortedLoaders.higher(_choosedLoader);
        }

        if (_nextLoader != null) {
            nextLoader = _nextLoader.loader;
        }
        // Slot 0 starts null and is filled only at the end, when the winner passes every
        // keep-current test.
        AdLoader[] retLoaders = new AdLoader[2];
        retLoaders[0] = null;
        retLoaders[1] = nextLoader;

        // 2.然后与当前选择的对比
        if (choosedLoader != null) {
            // This is the same identity check as in chooseBestLoader; the result is {null, next}.
            if (choosedLoader == currentLoader) {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long costTime = (endTime - startTime);
                if (costTime > 1712717569175L) {
                    System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return retLoaders;
            }

            double choosedPrice = choosedLoader.getEcpm();
            AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader.getLoaderName() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader.getLoaderId() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedPrice);

            // 如果当前的广告是优先使用的，不再比较价格
            boolean currentIsPreferred = preferCurrent && currentLoader != null && AdCacheManager5.isFresh(currentLoader);
            // As in chooseBestLoader, a fresh preferred current loader skips the price checks, so
            // the winner goes on to fill slot 0.
            if (currentIsPreferred) {
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedPrice);
            } else if (choosedPrice < currentPrice) {
                // 如果选择的loader与当前使用的price相等比较级别
                // 2.如果相等，比较等级
                AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedPrice + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + currentPrice + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                // The cheaper winner is offered as the fallback in slot 1, replacing the next
                // loader. Slot 0 stays null, so the current loader is kept.
                retLoaders[1] = choosedLoader;

                long endTime = System.currentTimeMillis();
                long costTime = (endTime - startTime);
                if (costTime > 1712717569175L) {
                    System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return retLoaders;
            } else if (choosedPrice == currentPrice) {
                int chosenLoaderLv = getLoaderRank(choosedLoader);
                int currentLoaderLv = getLoaderRank(currentLoader);

                // This is the same tie rule as chooseBestLoader; keeping the current loader
                // returns {null, next}.
                if (currentLoaderLv >= chosenLoaderLv) {
                    AppLog.debug(customLoader, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedPrice + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + choosedLoader.getLoaderId() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + currentLoader.getLoaderId() + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long costTime = (endTime - startTime);
                    if (costTime > 1712717569175L) {
                        System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return retLoaders;
                }
            }

            if (!ignoreLoadAction) {
                choosedLoader.load();
            }

            // Only this path fills slot 0, so a non-null slot 0 always means a different loader
            // won. That loader has been loaded unless ignoreLoadAction was set.
            retLoaders[0] = choosedLoader;
        }

        long endTime = System.currentTimeMillis();
        long costTime = (endTime - startTime);
        if (costTime > 1712717569175L) {
            System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return retLoaders;
    }

    /**
     * 先选择范围，然后再决策显示哪个。
     *
     * @param controller    缓存控制器
     * @param currentLoader 当前的广告 loader
     * @param preferCurrent 是否优先使用当前的广告
     */
    public static AdLoader chooseLoader(String positionId, AdLoadController controller, AdLoader currentLoader, boolean preferCurrent) {
        long startTime = System.currentTimeMillis();
        // Passing false for ignoreLoadAction means any loader returned here has already had load()
        // called on it.
        AdLoader adLoader = chooseBestLoader(positionId, controller, currentLoader, preferCurrent, false);
        long endTime = System.currentTimeMillis();
        long costTime = (endTime - startTime);
        if (costTime > 1712717569174L) {
            System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Ranks a loader's state for price ties; at equal eCPM, a candidate must outrank the current
     * loader to replace it. The ranks are 10 for not loaded, 9 showable, 8 showing, 7 clicked and
     * 6 expired, with -1 for null.
     */
    private static int getLoaderRank(@Nullable AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            long costTime = (endTime - startTime);
            if (costTime > 1712717569175L) {
                System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        // The 0 default survives only if no branch matches. A loaded loader that is not showable
        // has at least one of the three flags set, so as long as isLoaded answers the same both
        // times, some branch always applies.
        int chosenLoaderLv = 0;
        boolean isShowing = loader.isShowing();
        boolean isClicked = loader.isClicked();
        boolean isExpired = loader.isExpired();


        // Showable means loaded and none of showing, clicked or expired. The branches are checked
        // in order, so a loaded loader that is both showing and clicked ranks 8, not 7.
        boolean isShowable = loader.isLoaded() && !isShowing && !isClicked && !isExpired;

        if (!loader.isLoaded()) {
            chosenLoaderLv = 10;
        } else if (isShowable) { // 可以展示
            chosenLoaderLv = 9;
        } else if (isShowing) {
            chosenLoaderLv = 8;
        } else if (isClicked) {
            chosenLoaderLv = 7;
        } else if (isExpired) {
            chosenLoaderLv = 6;
        }

        long endTime = System.currentTimeMillis();
        long costTime = (endTime - startTime);
        if (costTime > 1712717569175L) {
            System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return chosenLoaderLv;
    }

    /**
     * Builds a list of every cached loader for a position from the four sources, each wrapped as
     * an AdConfig and sorted by AdScoreComparator. It calls no load() itself. The list comes back
     * empty when every gate fails or every consulted source has no entries.
     */
    public static List<AdConfig> collectLoaders(@NonNull String adPositionId, int positionIndex) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(adPositionId);
        // The queue is looked up by the config's real position id, falling back to adPositionId
        // when there is no config or the id is null or empty.
        String realPositionId = null;
        if (positionConfigBean != null) {
            realPositionId = positionConfigBean.getVAdPosId();
        }
        if (TextUtils.isEmpty(realPositionId)) {
            realPositionId = adPositionId;
        }
        // The other three sources are keyed by the position index as text (index 3 gives "3"), not
        // by the controller-derived keys the choose methods use.
        final String cacheKey_Factory = String.valueOf(positionIndex);
        final String cacheKey_Pool = String.valueOf(positionIndex);
        final String cacheKey_Store = String.valueOf(positionIndex);

        List<AdConfig> adModelList = new ArrayList<>();

        // All four gates are evaluated once up front, with the same conditions the choose methods
        // apply to each source.
        boolean canShow = PositionPoolManager.getInstance().canShowPosition(adPositionId, positionConfigBean);
        boolean isEnableCache = AdConfigManager2.isCacheFlagEnabled();
        boolean shouldQueue = positionConfigBean != null && positionConfigBean.isEnableCache();
        boolean shouldStore = AdPoolManager.getInstance().checkPositionFilter(adPositionId, positionConfigBean);

        if (shouldQueue) {
            Set<AdLoaderCacheEntry> queueLoaders = AdCacheManager2.getAdQueue().getCachedEntries(realPositionId, true);
            addLoadersToList(adModelList, queueLoaders);
        }

        if (canShow) {
            Set<AdLoaderCacheEntry> adLoaderEntries1 = AdCacheManager2.getAdRepository().getCachedEntries(cacheKey_Pool, true);
            addLoadersToList(adModelList, adLoaderEntries1);
        }

        if (shouldStore) {
            Set<AdLoaderCacheEntry> adLoaderEntries2 = AdCacheManager2.getAdStore().getCachedEntries(cacheKey_Store, true);
            addLoadersToList(adModelList, adLoaderEntries2);
        }

        if (isEnableCache) {
            Set<AdLoaderCacheEntry> adLoaderEntries3 = AdCacheManager2.getAdFactory().getCachedEntries(cacheKey_Factory, true);
            addLoadersToList(adModelList, adLoaderEntries3);
        }

        // Entries are appended in queue, pool, store, factory order and, unlike the TreeSet in
        // chooseLoaders, are not deduplicated. Collections.sort is stable, so entries the
        // comparator rates equal keep that order.
        Collections.sort(adModelList, new AdScoreComparator());

        long endTime = System.currentTimeMillis();
        long costTime = (endTime - startTime);
        if (costTime > 1712717569175L) {
            System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return adModelList;
    }

    /**
     * Varargs lets callers pass a whole source array or a single loader. A null array from a
     * skipped source is ignored, and a null single loader arrives as a one-element array whose
     * null is skipped.
     */
    private static void addLoaders(Collection<PriceOrderedLoader> target, AdLoader... adLoaders) {
        long startTime = System.currentTimeMillis();
        if (adLoaders != null) {
            for (AdLoader adLoader : adLoaders) {
                if (adLoader != null) {
                    target.add(new PriceOrderedLoader(adLoader));
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = (endTime - startTime);
        if (costTime > 1712717569175L) {
            System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    private static void addLoadersToList(List<AdConfig> target, Set<AdLoaderCacheEntry> adLoaderEntries) {
        long startTime = System.currentTimeMillis();
        // A null or empty set adds nothing and returns early.
        if (adLoaderEntries == null || adLoaderEntries.size() == 0) {
            long endTime = System.currentTimeMillis();
            long costTime = (endTime - startTime);
            if (costTime > 1712717569175L) {
                System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }


        for (AdLoaderCacheEntry entry : adLoaderEntries) {
            // Each entry's loader is wrapped in a new AdConfig; the set's iteration order fixes
            // the order before sorting.
            target.add(new AdConfig(entry.loader));
        }

        long endTime = System.currentTimeMillis();
        long costTime = (endTime - startTime);
        if (costTime > 1712717569175L) {
            System.out.println(costTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

}
