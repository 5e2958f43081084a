/*
 * Adds a price gate to the ad load chain that decides, for each loader, whether it is dropped or
 * kept. The constructor builds one log prefix from the chain name, the profile's path, the chain
 * key and a suffix picked by the first enabled mode in AdSwitchConfig. isLoaderReady3 and
 * isPriceAcceptable together guard recordLoader and reportLoaderSkip: a loaded or cached loader
 * that passes the gate is only logged, and any other loader goes to the parent. bindLoaders drops
 * gated loaders and otherwise detaches, records and appends them. isReady and tryFillLoader always
 * return false, and showAd does nothing.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdChainStrategy extends AdLoadChain {

    public AdChainStrategy(Profile config) {
        super(config);
        // Default prefix; only the price-compare branch replaces it.
        String chainInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String finalChainInfo;
        // The modes are checked in a fixed order (waterfall, bidding, preload, price compare), so
        // when several switches are on, only the first one picks the suffix; with none on, the
        // suffix is empty.
        if (AdSwitchConfig.isWaterfallEnabled()) {
            finalChainInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isBiddingEnabled()) {
            finalChainInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isPreloadEnabled()) {
            finalChainInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isPriceCompare()) {
            finalChainInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            chainInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            finalChainInfo = "";
        }
        // Built once here and used as the prefix of every log line the class writes; chainName and
        // chainKey are read as they stand after super(config) returns.
        this.logMessage = chainInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.chainName + StringDecoder.decode(new byte[]{}, new byte[]{})
                + config.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.chainKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalChainInfo + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Compares the loader's price with the configured bid floor or price limit
    private boolean isPriceAcceptable(AdLoader loader) {
        // Returns true when the price is at or under the bar. In bidding mode the bar is the bid
        // floor, or 0.0 when it is unset, so an eCPM of 0.0 gives true and 1.5 gives false. In
        // price-compare mode the bar is the limit and the test is strict, so with a limit of 2.0
        // an eCPM of 1.5 gives true and 2.0 gives false.
        long startTime = System.currentTimeMillis();
        double priceFromAdLoader = loader.getEcpm();
        AppLog.info(this.logTag, this.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceFromAdLoader);
        // Bidding is checked before price compare, so when both are on, the floor rule wins.
        if (AdSwitchConfig.isBiddingEnabled()) {
            double price = 0.0;
            if (AdSwitchConfig.getBidFloor() != null) {
                price = AdSwitchConfig.getBidFloor();
            }
            AppLog.info(this.logTag, this.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            boolean res = priceFromAdLoader <= price;
            long endTime = System.currentTimeMillis() - startTime;
            // Each method times itself and prints the elapsed milliseconds only when they exceed
            // this fixed threshold.
            if (endTime > 1712717569159L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        } else if (AdSwitchConfig.isPriceCompare()) {
            Double price = AdSwitchConfig.getPriceLimit();
            AppLog.info(this.logTag, this.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // A null limit yields false instead of being unboxed.
            boolean res = price != null && (priceFromAdLoader < price.doubleValue());
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717569159L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569159L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With neither mode on, no loader is gated.
        return false;
    }

    private boolean isLoaderReady3(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader yields false, and callers test this first with &&, so isPriceAcceptable
        // never receives null.
        boolean res = loader != null && (loader.isLoaded() || loader.isCacheSuccess());
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569159L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Always reports not ready, whatever loaders the chain holds.
        boolean res = false;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569159L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void showAd(Activity activity, int index) {
        // Shows nothing; the activity and index are ignored.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569159L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportLoaderSkip(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(this.logTag, this.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A ready loader that passes the gate is only logged with its source and eCPM, and the
        // parent is never told of the skip.
        if (isLoaderReady3(loader) && isPriceAcceptable(loader)) {
            AppLog.warn(this.logTag, this.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.reportLoaderSkip(loader);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569159L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindLoaders(AdLoader loader, AdLoader otherLoader) {
        long startTime = System.currentTimeMillis();
        // A null loader does nothing apart from the timing check.
        if (loader != null) {
            double price = loader.getEcpm();
            AppLog.info(this.logTag, this.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (isPriceAcceptable(loader)) {
                if (AdSwitchConfig.isBiddingEnabled()) {
                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.info(this.logTag, this.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdSwitchConfig.isPriceCompare()) {
                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.info(this.logTag, this.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Gated loaders leave the chain whichever mode logged them.
                dropLoader(loader);
            } else {
                this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Order of steps: detach first, then recordLoader on this chain's channel, which
                // runs the gate again, then appendLoader.
                detachLoader(loader, false);
                recordLoader(this.channel, loader);
                appendLoader(loader);
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569159L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryFillLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Never fills a loader.
        boolean res = false;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569159L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void recordLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(this.logTag, this.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same gate as reportLoaderSkip: a passing loader is logged instead of being stored under
        // key, while a null loader fails the readiness check and goes to the parent.
        if (isLoaderReady3(loader) && isPriceAcceptable(loader)) {
            AppLog.warn(this.logTag, this.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.recordLoader(key, loader);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569159L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
