/*
 * Wraps an AdLoader together with the SystemClock.elapsedRealtime moment it was loaded, so cached
 * loaders can be sorted and checked for expiry. Entries are built only through create or
 * createNow, and the constructor also writes the load time into the loader, which lets isStale
 * later rebuild a temporary entry from the loader alone and reuse isTimedOut. compareWith defines
 * the sort order: bidding loaders of the same kind by descending eCPM and then load time, two
 * loaders that both have a non-zero priority by priority and then order, and all other pairs by
 * descending eCPM. isTimedOut picks an expiry in minutes from config or the loader, and may
 * recheck a priority-0 loader against its own expiry when its controller asks to keep it.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * 广告加载结果缓存
 */
public class AdLoaderCacheEntry implements Comparable {

    /**
     * The wrapped loader; the constructor stamps it with the same load time this entry holds, so
     * the two stay in step.
     */
    public final AdLoader loader;

    /**
     * 广告加载时间
     */
    private final long loadTime;

    /**
     * Starts false and changes only through setLoading; within this class it is read only by
     * isLoading.
     */
    private boolean loading;

    /**
     * Per-entry debug tag ending in the loader's position id; isTimedOut passes it to every
     * AppLog.debug call it makes.
     */
    private final String logTag;

    private AdLoaderCacheEntry(AdLoader loader, long loadTime) {
        this.loader = loader;
        this.loadTime = loadTime;
        // Stores the time on the loader so isStale can recover it later without an entry. A null
        // loader fails here with a NullPointerException.
        loader.setLoadTime(loadTime);
        this.loading = false;

        this.logTag = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getPositionId();
    }

    /**
     * Counts a loader as ready only when it is non-null and its priority is exactly 0, so a
     * priority of 2 gives false; compareWith and isTimedOut use this as their tier test.
     */
    private boolean isReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean ret = loader != null && loader.getPriority() == 0;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The loadTime must come from SystemClock.elapsedRealtime, because isTimedOut and
     * getRemainingTime subtract it from that clock; a wall-clock value would give a meaningless
     * age.
     */
    public static AdLoaderCacheEntry create(AdLoader loader, long loadTime) {
        long startTime = System.currentTimeMillis();
        AdLoaderCacheEntry ret = new AdLoaderCacheEntry(loader, loadTime);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Stamps the entry with the current elapsedRealtime, so its age starts at zero.
     */
    public static AdLoaderCacheEntry createNow(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoaderCacheEntry ret = create(loader, SystemClock.elapsedRealtime());

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static boolean isStale(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean ret;
        // A null loader, or one whose load time is still 0 because it was never stamped, is never
        // reported stale. Otherwise a throwaway entry is built from the loader's own time, which
        // rewrites the same value onto the loader, and isTimedOut decides.
        if (loader == null || loader.getLoadTime() == 0L)
            ret = false;
        else
            ret = create(loader, loader.getLoadTime()).isTimedOut();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setLoading(boolean loading) {
        long startTime = System.currentTimeMillis();
        this.loading = loading;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int compareTo(Object o) {
        long startTime = System.currentTimeMillis();
        // The cast throws ClassCastException for a non-entry argument, and a null argument fails
        // inside compareWith when it reads other.loader.
        int ret = compareWith((AdLoaderCacheEntry) o);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 比较 2 条广告加载信息缓存，指定顺序
     */
    public int compareWith(AdLoaderCacheEntry other) {
        long startTime = System.currentTimeMillis();
        AdLoader thisLoader = this.loader, otherLoader = other.loader;
        // Two entries wrapping the same loader object compare equal before any field is read.
        if (thisLoader == otherLoader) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717569185L) {
                System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Applies when both loaders use the same bidding kind, whether plain, multi or shared.
        if (thisLoader.isBidding() && otherLoader.isBidding()
                || thisLoader.isMultiBidding() && otherLoader.isMultiBidding()
                || thisLoader.isSharedBidding() && otherLoader.isSharedBidding()) {
            // Returning -1 when this eCPM is larger puts the highest eCPM first in an ascending
            // sort; for example 5.0 against 3.0 gives -1.
            if (thisLoader.getEcpm() > otherLoader.getEcpm()) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1712717569185L) {
                    System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (thisLoader.getEcpm() < otherLoader.getEcpm()) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1712717569185L) {
                    System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return 1;
            }

            // On equal eCPM the entry with the smaller, earlier elapsedRealtime load time sorts
            // first; equal times fall back to the loaders' hashCode, which yields 0 when the
            // hashes match.
            int ret = this.loadTime != other.getLoadTime() ? Long.compare(this.loadTime, other.getLoadTime())
                    : Integer.compare(thisLoader.hashCode(), otherLoader.hashCode());
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717569185L) {
                System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return ret;
        } else if (!isReady(thisLoader) && !isReady(otherLoader)) {
            if (thisLoader.getPriority() < otherLoader.getPriority()) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1712717569185L) {
                    System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (thisLoader.getPriority() > otherLoader.getPriority()) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1712717569185L) {
                    System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return 1;
            }

            if (thisLoader.getOrder() < otherLoader.getOrder()) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1712717569185L) {
                    System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (thisLoader.getOrder() > otherLoader.getOrder()) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1712717569185L) {
                    System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return 1;
            }

            int ret = Integer.compare(thisLoader.hashCode(), otherLoader.hashCode());
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712717569185L) {
                System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        // The remaining cases are mixed bidding kinds, or at least one priority-0 loader.
        // Arguments are swapped for a descending order: this 2.0 against other 4.0 gives
        // Double.compare(4.0, 2.0) = 1, so this entry sorts after.
        int ret = thisLoader.getEcpm() != otherLoader.getEcpm() ? Double.compare(otherLoader.getEcpm(), thisLoader.getEcpm())
                : Integer.compare(thisLoader.hashCode(), otherLoader.hashCode());
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean isTimedOut() {
        long startTime = System.currentTimeMillis();
        boolean isReady = isReady(this.loader);
        // Only a priority-0 loader with the force flag on uses bidCacheTime from the cached source
        // shows, and only when those shows load; every other case uses the loader's
        // getExpireMinutes.
        int currentExpireTime = isReady && AdConfigManager2.getInstance().isForceEnabled()
                ? AdConfigCache.loadSourceShows() != null
                ? AdConfigCache.loadSourceShows().bidCacheTime : this.loader.getExpireMinutes()
                : this.loader.getExpireMinutes();
        // Age in milliseconds on the elapsedRealtime clock, which keeps counting through device
        // sleep and ignores wall-clock changes.
        long diff = SystemClock.elapsedRealtime() - this.loadTime;
        // The bound is inclusive: with 30 minutes the limit is 1,800,000 ms, and an age of exactly
        // 1,800,000 ms already counts as timed out.
        boolean timedOut =
                diff >= TimeUnit.MINUTES.toMillis(currentExpireTime);
        // Logs the age in whole seconds (diff / 1000) next to the chosen expiry in minutes.
        AppLog.debug(logTag,
                StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + this.loader.getPositionId()
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + this.loader.getSourceId()
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + Integer.toHexString(hashCode())
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + isReady
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + (diff / 1000)
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + currentExpireTime
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        AdLoadController adLoadController = this.loader.getLoadController();
        // Only priority-0 entries that passed the chosen expiry get a second check; other expired
        // entries are only logged.
        if (timedOut && isReady) {
            // True only when a controller exists and it reports none of the finished states tested
            // here.
            boolean needOpt =
                    !(adLoadController == null
                            || adLoadController.isCompleted()
                            || adLoadController.isCancelled()
                            || adLoadController.isFailed()
                            || AdLoadController.isTimedOut(adLoadController)
                            || adLoadController.isLoaded()
                            || adLoadController.isCancelled());
            // On either branch keepLoader ends up true only when the loader has a controller whose
            // shouldKeepLoader accepts it.
            boolean keepLoader;
            if (needOpt) {
                AdLoadController controller = this.loader.getLoadController() != null
                        ? this.loader.getLoadController() : this.loader.getLoadController();
                keepLoader = controller != null && controller.shouldKeepLoader(this.loader);

                AppLog.debug(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                        + keepLoader);

            } else {
                keepLoader = this.loader.getLoadController() != null
                        && this.loader.getLoadController().shouldKeepLoader(this.loader);

                AppLog.debug(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                        + keepLoader);
            }
            // a kept loader is judged by its own expire time instead of the configured one
            if (keepLoader) {
                int expireTime = this.loader.getExpireMinutes();
                // For example, a configured bidCacheTime of 10 and a loader expiry of 30 with an
                // age of 15 minutes gives true at first and false here, so the entry stays cached.
                timedOut = diff
                        >= TimeUnit.MINUTES.toMillis(expireTime);

                AppLog.debug(logTag,
                        StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + this.loader.getPositionId()
                                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + this.loader.getSourceId()
                                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + expireTime
                                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + timedOut);
            } else {
                AppLog.debug(logTag,
                        StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + this.loader.getPositionId()
                                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + this.loader.getSourceId()
                                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + currentExpireTime
                                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else if (timedOut) {
            // A non-ready entry that expired is only logged, and the method still returns true.
            AppLog.debug(logTag,
                    StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + this.loader.getPositionId()
                            + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + this.loader.getSourceId()
                            + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + currentExpireTime
                            + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return timedOut;
    }

    /**
     * Reports milliseconds until expiry, always from the loader's own expire minutes, so for a
     * priority-0 loader under the force flag it can differ from the limit isTimedOut applies.
     */
    public long getRemainingTime() {
        long startTime = System.currentTimeMillis();
        long elapsedRealtime = SystemClock.elapsedRealtime();

        long diff = elapsedRealtime - loadTime;
        // The cast to long comes before the multiply, which keeps the product clear of int
        // overflow, and negative remainders clamp to 0; for 30 minutes and an age of 20 minutes
        // the result is 600,000 ms.
        long re = Math.max(0, (long) loader.getExpireMinutes() * 60 * 1000 - diff);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return re;
    }

    /**
     * Returns the stamp fixed at construction; compareWith reads it from the other entry through
     * this getter.
     */
    public long getLoadTime() {
        long startTime = System.currentTimeMillis();
        long ret = loadTime;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean ret = loading;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Reads loader.getAdSource() without a null check; the controller's log buffer is added
        // only when a controller exists, and an empty string is used otherwise.
        String ret = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                + loader.getSourceName()
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                + loader.getPriority()
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                + loader.getOrder()
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                + loader.getSourceId()
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                + loader.getAdSource().getAdName()
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                + loader.getEcpm()
                + '}'
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                + (loader.getLoadController() == null ? "" : loader.getLoadController().getLogBuffer())
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569185L) {
            System.out.println(elapsedTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
