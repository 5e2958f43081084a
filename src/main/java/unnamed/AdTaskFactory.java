/*
 * Chooses a load strategy for an ad loader and files that loader into one of several cache stores
 * reached through AdCacheManager2. createTask checks the loader's flags and returns one of four
 * LoadTask classes, each holding the controller and position id it was built with. Every task's
 * load follows the same sequence: take a key from the controller, log it, put the slot description
 * from before insertion into the config, report with code 3, store the loader under the key, then
 * put the description into the config again. The classes differ in the store they write to, and
 * the waterfall task also differs in taking the source id rather than the cache key.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdTaskFactory {
    /**
     * Checks run in a fixed order and the first match wins, so a loader that reports both server
     * bidding and bidding gets a HeaderBidLoadTask. A loader with neither flag but a non-null
     * scheduler gets a WaterfallLoadTask, and one with none of the three gets a PlainLoadTask. The
     * loader itself is not kept in the task, so it must be passed again to load.
     */
    public static LoadTask createTask(@NonNull AdLoader component, AdLoadController registry, String posId) {
        long startTime = System.currentTimeMillis();

        long endTime;

        LoadTask task;
        if (component.isServerBidding()) {
            task = new HeaderBidLoadTask(registry, posId);
        } else if (component.isBidding()) {
            task = new BiddingLoadTask(registry, posId);
        } else if (component.getScheduler() != null) {
            task = new WaterfallLoadTask(registry, posId);
        } else {
            task = new PlainLoadTask(registry, posId);
        }

        endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569194L) {
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    /**
     * Writes into the queue returned by AdCacheManager2.getAdQueue, keyed by the controller's
     * cache key.
     */
    public final static class PlainLoadTask implements LoadTask {
        private final AdLoadController adSource;
        private final String posId;

        public PlainLoadTask(AdLoadController source, String id) {
            adSource = source;
            posId = id;
        }

        @Override
        public void load(AdPositionConfig config, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            String adId = adSource.getCacheKey();
            AppLog.info(posId, decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + decode(new byte[]{}, new byte[]{}) + adId);

            LoaderManager channelManager = AdCacheManager2.getAdQueue();
            // The description is read before putLoader so that the config holds the slot's state
            // from before insertion when it is passed to reportWithCode. The later setLocation
            // then overwrites it with the state after insertion.
            String prevPriority = channelManager.describeSlot(adId);
            config.setLocation(prevPriority);
            ReportBuilder.reportWithCode(config, adId, 3, loader.getSourceName());
            // Stores the loader under the same key used for the description and the report, so all
            // three refer to one slot.
            channelManager.putLoader(adId, loader);
            config.setLocation(channelManager.describeSlot(adId));

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569194L) {
                System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Follows the same sequence as PlainLoadTask but writes into the provider from
     * AdCacheManager2.getAdFactory.
     */
    public final static class BiddingLoadTask implements LoadTask {
        private final AdLoadController adSource;
        private final String posId;

        public BiddingLoadTask(AdLoadController controller, String id) {
            adSource = controller;
            posId = id;
        }

        @Override
        public void load(AdPositionConfig config, AdLoader loader) {
            long startTime = System.currentTimeMillis();

            String adId = adSource.getCacheKey();
            AppLog.info(posId, decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + decode(new byte[]{}, new byte[]{}) + adId);

            AdLoaderProvider2 adProvider = AdCacheManager2.getAdFactory();

            String prevPriority = adProvider.describeSlot(adId);
            config.setLocation(prevPriority);
            ReportBuilder.reportWithCode(config, adId, 3, loader.getSourceName());
            adProvider.putLoader(adId, loader);
            config.setLocation(adProvider.describeSlot(adId));

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569194L) {
                System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Chosen for non-bidding loaders that have a scheduler, and writes into the store from
     * AdCacheManager2.getAdStore.
     */
    public final static class WaterfallLoadTask implements LoadTask {
        private final AdLoadController adSource;
        private final String posId;

        public WaterfallLoadTask(AdLoadController source, String id) {
            posId = id;
            adSource = source;
        }

        @Override
        public void load(AdPositionConfig config, AdLoader loader) {
            long loadStartTime = System.currentTimeMillis();

            // Keys by getSourceId rather than getCacheKey, unlike the other three tasks, so the
            // log, description, report and stored entry all use the source id.
            String adId = adSource.getSourceId();
            AppLog.info(posId, decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + decode(new byte[]{}, new byte[]{}) + adId);

            AdLoaderStore provider = AdCacheManager2.getAdStore();
            String prevPriority = provider.describeSlot(adId);
            config.setLocation(prevPriority);
            ReportBuilder.reportWithCode(config, adId, 3, loader.getSourceName());
            provider.putLoader(adId, loader);
            config.setLocation(provider.describeSlot(adId));

            long loadEndTime = System.currentTimeMillis();
            if (loadEndTime - loadStartTime > 1712717569194L) {
                System.out.println(loadEndTime - loadStartTime + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Chosen for server-bidding loaders, and writes into the repository from
     * AdCacheManager2.getAdRepository keyed by the cache key.
     */
    public final static class HeaderBidLoadTask implements LoadTask {
        private final String posId;
        private final AdLoadController adSource;

        public HeaderBidLoadTask(AdLoadController controller, String id) {
            posId = id;
            adSource = controller;
        }

        @Override
        public void load(AdPositionConfig config, AdLoader loader) {
            long loadStartTime = System.currentTimeMillis();

            String adId = adSource.getCacheKey();
            AppLog.info(posId, decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + decode(new byte[]{}, new byte[]{}) + adId);

            AdLoaderManager repository = AdCacheManager2.getAdRepository();

            String prevPriority = repository.describeSlot(adId);
            config.setLocation(prevPriority);
            ReportBuilder.reportWithCode(config, adId, 3, loader.getSourceName());
            repository.putLoader(adId, loader);
            // The description is read again after putLoader, so the config ends with the slot
            // state that includes this loader.
            config.setLocation(repository.describeSlot(adId));

            long loadEndTime = System.currentTimeMillis();
            if (loadEndTime - loadStartTime > 1712717569194L) {
                System.out.println(loadEndTime - loadStartTime + decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
