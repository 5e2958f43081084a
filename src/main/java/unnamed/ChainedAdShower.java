package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * AdLoadChain实现，负责具体的show
 */
public class ChainedAdShower extends AdLoadChain {

    public ChainedAdShower(Profile profile) {
        super(profile);
        logTag = StringDecoder.decode(new byte[]{},
                new byte[]{})
                + adType
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + profile.getPath()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + priority
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isReady() {
        final long startTime = System.currentTimeMillis();
        AdLoader activeLoader = currentLoader();
        if (activeLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569159L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        if ((activeLoader.lI11ii()
                || activeLoader.Iil11l1()
                || activeLoader.iII1i())
                && (activeLoader.li1liI()
                || AdLoaderChecks.isStale(activeLoader))) {
            AdLoader bestLoader = this.appendLoaderCandidate(
                    activeLoader.iII1i());
            if (bestLoader != null) {
                AppLog.infoToFile(logKey,
                        logTag
                                + StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                                + bestLoader.liilli1iI(),
                        fileLog);
                debugLog.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                this.releaseLoader(activeLoader);
                this.appendLoader(bestLoader);
                boolean ready = this.isReady();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return ready;
            }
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

    @Override
    public void showAd(Activity activity, int i) {
        final long startTime = System.currentTimeMillis();
        AppLog.infoToFile(logKey,
                logTag + StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                fileLog);
        AdLoader activeLoader = this.currentLoader();
        if (activeLoader == null) {
            AdLoader[] loaders = AdLoaderChooser.chooseLoaders(
                    adType, this.controller, null, true, false);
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
        AdLoader candidateLoader;
        if (loaderList.size() > 0) {
            candidateLoader = loaderList.get(0);
        } else {
            candidateLoader = null;
        }
        if (activeLoader != null) {
            activeLoader.liIll(this);
            AppLog.infoToFile(logKey,
                    logTag
                            + StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                    fileLog);
            boolean stateAdExpired = activeLoader.li1liI();
            boolean packageError = AdLoaderChecks.isStale(activeLoader);
            if (stateAdExpired || packageError) {
                String expiredReason;
                if (stateAdExpired) {
                    expiredReason = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    expiredReason = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
                AppLog.infoToFile(logKey,
                        logTag
                                + expiredReason
                                + StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                                + activeLoader.liilli1iI(),
                        fileLog);
                if (candidateLoader != null) {
                    AppLog.infoToFile(logKey,
                            logTag
                                    + StringDecoder.decode(new byte[]{},
                                            new byte[]{})
                                    + candidateLoader.liilli1iI(),
                            fileLog);
                } else {
                    this.releaseLoader(activeLoader);
                    candidateLoader = this.getLoaderFromSlot(activeLoader.iII1i(), true);
                    if (candidateLoader == activeLoader) {
                        candidateLoader = null;
                    }
                    if (candidateLoader != null) {
                        AppLog.infoToFile(logKey,
                                logTag
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                        + candidateLoader.liilli1iI(),
                                fileLog);
                    }
                }
                if (candidateLoader != null) {
                    debugLog.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    this.detachLoader(activeLoader, false);
                    this.appendLoader(candidateLoader);
                    this.showAd(activity, i);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569159L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else {
                    AppLog.infoToFile(logKey,
                            logTag + StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            fileLog);
                    activeLoader.iIill1(StringDecoder.decode(new byte[]{},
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
                                + activeLoader.liilli1iI());
                boolean hasFreshCache = AdCacheManager5.hasCachedTtl(activeLoader);
                AdLoader mLoader = null;
                AdLoader pLoader;
                if (!this.cacheEnabled) {
                    if (this.compareLoaders(activeLoader, candidateLoader) < 0) {
                        debugLog.append(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        this.releaseLoader(candidateLoader);
                        this.appendLoader(candidateLoader);
                        activeLoader = candidateLoader;
                    }
                    pLoader = this.pickLoader(activeLoader, hasFreshCache);
                    if (pLoader != null) {
                        debugLog.append(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        this.releaseLoader(activeLoader);
                        this.appendLoader(pLoader);
                        if (!activeLoader.lI11ii()) {
                            this.recordLoader(this.channel, activeLoader);
                            this.getPriceMap().markRecorded(this.channel);
                        }
                        AppLog.debug(logKey,
                                logTag
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                        + pLoader.ilIlI11i()
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                        + activeLoader.ilIlI11i()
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
                                activeLoader.i1il1li(), 1);
                        if (!activeLoader.lI11ii()) {
                            this.recordLoader(this.channel, activeLoader);
                            this.getPriceMap().markRecorded(this.channel);
                        } else {
                            AppLog.debug(logKey,
                                    logTag + StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                            activeLoader.ilI1lIi();
                        }
                        if (callback != null) {
                            callback.onError(new ResultInfo(-500,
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
                } else {
                    AdLoader[] loaders = this.pickLoaders(activeLoader, hasFreshCache);
                    pLoader = loaders[0];
                    mLoader = loaders[1];
                    if (pLoader != null) {
                        if (activeLoader.lI11ii()) {
                            activeLoader.ilI1lIi();
                        }
                        debugLog.append(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        this.releaseLoader(activeLoader);
                        this.appendLoader(pLoader);
                        if (!activeLoader.lI11ii()) {
                            this.recordLoader(this.channel, activeLoader);
                            this.getPriceMap().markRecorded(this.channel);
                        }
                        if (AdCacheManager5.isFresh(activeLoader)) {
                            ReportBuilder.reportEventIndexed(
                                    activeLoader.i1il1li(), 1);
                        }
                        AppLog.debug(logKey,
                                logTag
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                        + pLoader.ilIlI11i()
                                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                        + activeLoader.ilIlI11i()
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
                                activeLoader.i1il1li(), 1);
                        if (!activeLoader.lI11ii()) {
                            this.recordLoader(this.channel, activeLoader);
                            this.getPriceMap().markRecorded(this.channel);
                        } else {
                            AppLog.debug(logKey,
                                    logTag + StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                            activeLoader.ilI1lIi();
                        }
                        if (callback != null) {
                            callback.onError(new ResultInfo(-500,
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
                    if (this.controller != null
                            && !this.controller.canAccept(null, pLoader)) {
                        AdLoaderHelper.showAdWithBackup(
                                pLoader, activeLoader, mLoader);
                    }
                }
                if (this.controller == null
                        || this.controller.canAccept(null, pLoader)) {
                    this.reportExpose(pLoader);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569159L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else {
                    AdLoader adView = pLoader.I1ii(
                            context, this.getPriceMap(),
                            adConfig, placement, callback);
                    adView.liIll(this);
                    adView.iliiII(activity, i);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569159L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            }
        } else {
            AppLog.infoToFile(logKey,
                    logTag + StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    fileLog);
            filled = false;
            int errorCode;
            String errorMsg;
            if (this.getPriceMap().containsPlacement(placement)) {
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

    @Override
    public void bindLoaders(AdLoader newActive, AdLoader replacedActive) {
        final long startTime = System.currentTimeMillis();
        if (replacedActive != null) {
            if (replacedActive.IllllIII() != null) {
                debugLog.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                replacedActive.IllllIII().releaseLoader(replacedActive);
            }
            if (!replacedActive.lI11ii()) {
                this.recordLoader(this.channel, replacedActive);
            }
        }
        if (!newActive.lI11ii()) {
            debugLog.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            this.releaseLoader(newActive);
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
