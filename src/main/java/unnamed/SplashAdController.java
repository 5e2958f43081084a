/*
 * Schedules one splash ad over a chain of ad loaders held by the base scheduler. create binds a
 * single loader as both head and tail of the chain. Loader callbacks then set `filled` and post a
 * loaded or failed notification, and showAd chooses which loader to display. `filled` gates both
 * findLoader and showAd, so a load result must arrive before either returns or shows anything.
 * isReady and showAd both replace an unusable top loader with another one from the base class and
 * then call themselves again.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class SplashAdController extends AdBaseScheduler {

    /**
     * logTag is built once, after super(profile) has set adType and priority. Its suffix switches
     * when AdSwitchConfig is enabled. Every log line in this class starts with this tag.
     */
    public SplashAdController(Profile profile) {
        super(profile);
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (AdSwitchConfig.isEnabled()) {
            suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // The tag joins adType, the profile name and priority, each between decoded separators.
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + profile.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Runs on the main thread when startLoad posts it. It always writes the file log line, but
     * calls onAdLoaded only when a listener is set.
     */
    private void notifyLoaded() {
        // Every method in this class uses the same timing pattern: the start time is taken first,
        // the difference is computed at the end, and it is printed with a decoded suffix only when
        // it exceeds the constant.
        long time = System.currentTimeMillis();
        AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1712717569160L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Main-thread counterpart of notifyLoaded for a failed load. Nothing is logged, and with no
     * listener it does nothing.
     */
    private void notifyFailed() {
        long time = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        time = System.currentTimeMillis() - time;
        if (time > 1712717569160L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Replays onLoaded for the current head loader. onStart schedules this so that a loader bound
     * before start is processed as if it had just reported. A null head is ignored by onLoaded.
     */
    private void runDeferredLoad() {
        long time = System.currentTimeMillis();
        this.onLoaded(this.headLoader);
        time = System.currentTimeMillis() - time;
        if (time > 1712717569160L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void bindLoader(AdLoader loader) {
        long time = System.currentTimeMillis();
        // The loader becomes head and tail at once, so the chain starts with exactly this one
        // loader.
        this.headLoader = loader;
        this.tailLoader = loader;
        // Applies when the loader has no scheduler or one that is not a SplashAdController. The
        // loader is dropped from the chain, head and tail are set again so it stays bound whatever
        // dropLoader changed, and it is attached to this controller. A loader already owned by any
        // SplashAdController is bound here but not attached.
        if (loader.getScheduler() == null || !(loader.getScheduler() instanceof SplashAdController)) {
            this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.dropLoader(loader);
            this.headLoader = loader;
            this.tailLoader = loader;
            loader.attach(this);
        }

        time = System.currentTimeMillis() - time;
        if (time > 1712717569160L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Construction and binding happen together, so callers always receive a controller whose chain
     * already holds the loader.
     */
    public static SplashAdController create(Profile profile, AdLoader loader) {
        long time = System.currentTimeMillis();
        SplashAdController controller = new SplashAdController(profile);
        controller.bindLoader(loader);
        time = System.currentTimeMillis() - time;
        if (time > 1712717569160L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return controller;
    }

    /**
     * Shared by onLoaderStart and onLoaded. It does nothing while the chain isEmpty. Otherwise
     * loader.succeeded decides both `filled` and which notification is posted. Listener calls go
     * through postToMain instead of being made directly from the calling thread.
     */
    private void startLoad(AdLoader loader) {
        long time = System.currentTimeMillis();
        if (this.isEmpty()) {
            time = System.currentTimeMillis() - time;
            if (time > 1712717569160L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // `filled` is written here before posting, so findLoader and showAd see the new state
            // even before the notification runs.
            if (loader.succeeded) {
                this.filled = true;
                // The detail describes the top of the chain, which can be a different loader from
                // the one that reported. It stays the empty literal when there is no top.
                AdLoader top = this.getTopLoader();
                String detail = "";
                if (top != null) {
                    detail = StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getLoadMode() + StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), this.sorted);
                AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + detail, this.sorted);
                ThreadUtils3.postToMain(() -> {
                    this.notifyLoaded();
                });
            } else {
                this.filled = false;
                ThreadUtils3.postToMain(() -> {
                    this.notifyFailed();
                });
            }

            time = System.currentTimeMillis() - time;
            if (time > 1712717569160L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * A start callback takes the same route as a load result, so it also sets `filled` from
     * loader.succeeded.
     */
    @Override
    public void onLoaderStart(AdLoader loader) {
        long time = System.currentTimeMillis();
        AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
        this.startLoad(loader);
        time = System.currentTimeMillis() - time;
        if (time > 1712717569160L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns null until a successful result has set `filled`.
     */
    @Override
    public AdLoader findLoader(boolean fallback) {
        long time = System.currentTimeMillis();
        AdLoader result;
        if (!this.filled) {
            time = System.currentTimeMillis() - time;
            if (time > 1712717569160L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            // With a head present, the answer is whatever headLoader.findReadyLoader gives, and
            // `fallback` is ignored.
            if (this.headLoader != null) {
                result = this.headLoader.findReadyLoader();
                time = System.currentTimeMillis() - time;
                if (time > 1712717569160L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            } else if (!fallback) {
                time = System.currentTimeMillis() - time;
                if (time > 1712717569160L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            } else {
                // In the fallback case the first non-priority loader is appended to the chain. The
                // method returns getTopLoader, not the fetched loader, so the result reflects the
                // chain after the append.
                result = this.getFirstLoader(false);
                AdLoader top;
                if (result != null) {
                    AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getPositionId(), this.sorted);
                    this.appendLoader(result);
                    top = this.getTopLoader();
                    time = System.currentTimeMillis() - time;
                    if (time > 1712717569160L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return top;
                } else {
                    time = System.currentTimeMillis() - time;
                    if (time > 1712717569160L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return null;
                }
            }
        }
    }

    /**
     * No release work besides the timing block.
     */
    @Override
    public void onRelease() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1712717569160L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Does nothing on an empty chain. Otherwise it reads headLoader, so a non-empty chain is
     * assumed to have a head.
     */
    @Override
    public void onStart() {
        long time = System.currentTimeMillis();
        if (this.isEmpty()) {
            time = System.currentTimeMillis() - time;
            if (time > 1712717569160L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            AppLog.info(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.headLoader.getPositionId());
            // The replay of the head's result is handed to runOnMainThread rather than run inline.
            ThreadUtils3.runOnMainThread(() -> {
                this.runDeferredLoad();
            }, false);
            time = System.currentTimeMillis() - time;
            if (time > 1712717569160L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * No finish work besides the timing block.
     */
    @Override
    public void onFinish() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1712717569160L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Ready means the chain has a top loader that passes the freshness check. A top that fails the
     * check is swapped for the next candidate and the check is repeated.
     */
    @Override
    public boolean isReady() {
        long time = System.currentTimeMillis();
        AdLoader top = this.getTopLoader();
        boolean ready;
        AdLoader next;
        if (top == null) {
            time = System.currentTimeMillis() - time;
            if (time > 1712717569160L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        } else if ((!top.isCached() && !top.isShared() && !top.isHighPriority() || !top.isExpired() && !AdLoaderCacheEntry.isStale(top))) {
            time = System.currentTimeMillis() - time;
            if (time > 1712717569160L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        } else {
            // the top loader is no longer usable, so check the next one instead
            next = this.getFirstLoader(top.isHighPriority());
            if (next != null) {
                AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getPositionId(), this.sorted);
                this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each recursion step drops one top loader and appends one replacement before
                // checking again. The recursion stops at the first top that passes or when
                // getFirstLoader returns null.
                this.dropLoader(top);
                this.appendLoader(next);
                ready = this.isReady();
                time = System.currentTimeMillis() - time;
                if (time > 1712717569160L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return ready;
            } else {
                time = System.currentTimeMillis() - time;
                if (time > 1712717569160L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
        }
    }

    /**
     * If `filled` is false, -500 goes through notifyCallback. If it is set but there is no top
     * loader, the caller gets 506 or 509. Otherwise the top is checked: a usable one is shown,
     * possibly after being replaced by a picked loader, and an expired or stale one is swapped and
     * showAd runs again.
     */
    @Override
    public void showAd(Activity activity, int container) {
        long time = System.currentTimeMillis();
        AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
        if (this.filled) {
            AdLoader loader = this.getTopLoader();
            if (loader == null) {
                // 506 goes straight to the listener only when a placement exists, is enabled and a
                // listener is set. Every other case falls through to 509 via notifyCallback.
                if (this.getPlacement() != null && this.getPlacement().isEnabled() && this.listener != null) {
                    this.listener.onAdError(new ResultInfo(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    time = System.currentTimeMillis() - time;
                    if (time > 1712717569160L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }

                AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
                this.notifyCallback(new ResultInfo(509, StringDecoder.decode(new byte[]{}, new byte[]{})));
                time = System.currentTimeMillis() - time;
                if (time > 1712717569160L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            // The top is attached before the freshness checks, so even a loader that is dropped
            // below has been attached.
            loader.attach(this);
            AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
            boolean expired = loader.isExpired();
            boolean stale = AdLoaderCacheEntry.isStale(loader);
            if (!expired && !stale) {
                AppLog.debugChunked(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
                // hasCache is passed to the picking step that follows.
                boolean hasCache = AdCacheManager5.hasCachedTtl(loader);
                AdLoader target;
                // The picking step depends on cacheEnabled. When it is false, pickLoader returns
                // one candidate. When it is true, pickLoaders returns a target plus a backup, and
                // the backup can be passed to showAdWithBackup.
                if (!cacheEnabled) {
                    target = this.pickLoader(loader, hasCache);
                    // A picked target replaces the current top in the chain. The replaced loader
                    // is recorded for the channel only when it is not cached.
                    if (target != null) {
                        this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        this.dropLoader(loader);
                        this.appendLoader(target);
                        if (!loader.isCached()) {
                            this.recordLoader(this.channel, loader);
                            this.getPlacement().recordChannel(this.channel);
                        }

                        AppLog.debugChunked(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + target.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (AdCacheManager5.isFresh(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.warn(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loader.isCached()) {
                            AppLog.debugChunked(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.removeFromCache();
                        }

                        ReportBuilder.reportResultWithFlag(loader.getPositionConfig(), 1);
                        this.filled = false;
                        if (this.listener != null) {
                            this.listener.onAdError(new ResultInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        time = System.currentTimeMillis() - time;
                        if (time > 1712717569160L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return;
                    } else {
                        AppLog.debugChunked(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        target = loader;
                    }
                } else {
                    // Index 0 is the replacement target and index 1 the backup, so the array must
                    // have at least two slots.
                    AdLoader[] loaders = this.pickLoaders(loader, hasCache);
                    target = loaders[0];
                    AdLoader backup = loaders[1];
                    if (target != null) {
                        // Here the replaced loader is removed from the cache first. The isCached
                        // test below sees whatever state that removal leaves.
                        if (loader.isCached()) {
                            loader.removeFromCache();
                        }

                        this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        this.dropLoader(loader);
                        this.appendLoader(target);
                        if (!loader.isCached()) {
                            this.recordLoader(this.channel, loader);
                            this.getPlacement().recordChannel(this.channel);
                        }

                        // A fresh loader is reported with flag 1 even though it has been replaced
                        // by the target.
                        if (AdCacheManager5.isFresh(loader)) {
                            ReportBuilder.reportResultWithFlag(loader.getPositionConfig(), 1);
                        }

                        AppLog.debugChunked(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + target.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (AdCacheManager5.isFresh(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.warn(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loader.isCached()) {
                            AppLog.debugChunked(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.removeFromCache();
                        }

                        ReportBuilder.reportResultWithFlag(loader.getPositionConfig(), 1);
                        this.filled = false;
                        if (this.listener != null) {
                            this.listener.onAdError(new ResultInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        time = System.currentTimeMillis() - time;
                        if (time > 1712717569160L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return;
                    } else {
                        AppLog.debugChunked(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        target = loader;
                    }

                    // With a placement whose bid limit the target is not below, the target, the
                    // original and the backup go to showAdWithBackup, and execution then continues
                    // to the check below.
                    if (this.placement != null && !this.placement.isBelowBidLimit(null, target)) {
                        AdLoaderHelper.showAdWithBackup(target, loader, backup);
                    }
                }

                // With no placement, or a target below the bid limit, only reportExpose runs and
                // this method shows nothing.
                if (this.placement == null || this.placement.isBelowBidLimit(null, target)) {
                    this.reportExpose(target);
                    time = System.currentTimeMillis() - time;
                    if (time > 1712717569160L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }

                // The shown loader is a copy carrying this controller's context, placement,
                // request parameters, ad unit id and listener. It is attached here before show so
                // that its callbacks come back to this controller.
                AdLoader shown = target.copyWith(this.context, this.getPlacement(), this.requestParams, this.adUnitId, this.listener);
                shown.attach(this);
                shown.show(activity, container);
                time = System.currentTimeMillis() - time;
                if (time > 1712717569160L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                String reason;
                // When a loader is both expired and stale, the expired reason wins.
                if (expired) {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                AppLog.infoToFile(this.logKey, this.logTag + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), this.sorted);
                this.dropLoader(loader);
                // The replacement is taken with the same high-priority flag as the dropped loader.
                AdLoader next = this.getLoaderFromSlot(loader.isHighPriority(), true);
                // getting the same loader back means there is no replacement
                if (next == loader) {
                    next = null;
                }

                // The old loader is detached and the replacement appended, then showAd runs again
                // on the new top. The recursion ends at a usable top or when no replacement is
                // left.
                if (next != null) {
                    AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getPositionId(), this.sorted);
                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.detachLoader(loader, false);
                    this.appendLoader(next);
                    this.showAd(activity, container);
                } else {
                    AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
                    // Mirrors the case with no top loader. An enabled placement with a listener
                    // gets 506 directly. Otherwise the loader is marked with the reason and 503
                    // carrying that reason goes through notifyCallback.
                    if (this.getPlacement() != null && this.getPlacement().isEnabled() && this.listener != null) {
                        loader.markError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        this.listener.onAdError(new ResultInfo(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        time = System.currentTimeMillis() - time;
                        if (time > 1712717569160L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return;
                    }

                    loader.markError(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    this.notifyCallback(new ResultInfo(503, reason));
                }

                time = System.currentTimeMillis() - time;
                if (time > 1712717569160L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        } else {
            // A show request made before any successful load ends here with -500 via
            // notifyCallback, not the listener.
            AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
            this.notifyCallback(new ResultInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
            time = System.currentTimeMillis() - time;
            if (time > 1712717569160L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A null loader, which runDeferredLoad passes when there is no head, is ignored. Otherwise the
     * result is logged and handed to startLoad, the same path onLoaderStart takes.
     */
    @Override
    public void onLoaded(AdLoader loader) {
        long time = System.currentTimeMillis();
        if (loader == null) {
            time = System.currentTimeMillis() - time;
            if (time > 1712717569160L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            AppLog.infoToFile(this.logKey, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
            this.startLoad(loader);
            time = System.currentTimeMillis() - time;
            if (time > 1712717569160L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
