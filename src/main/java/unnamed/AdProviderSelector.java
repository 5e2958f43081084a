/*
 * Maps an ad loader's source name to a Channel and caches one channel per branch in instance
 * fields. Once a branch's channel exists, later calls reuse it. Each channel comes from a nested
 * provider whose createRequest wraps the position in a ChannelAdWrapper. The wrapper's limit is
 * set from a weight that getWeight reads from the show-count config, or 1 when that config is
 * absent. Every method records its start time and prints the elapsed milliseconds when they exceed
 * a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdProviderSelector {

    /**
     * Each field is null until its branch in getProvider first runs, then keeps that channel for
     * the life of this selector; field names do not follow the provider classes they hold, so
     * check the assignment before reusing one.
     */
    private Channel thirdProviderCache;
    private Channel fourthProvider;
    private Channel firstProvider;
    private Channel thirdProvider;
    private Channel fallbackProvider;

    // Returns the channel for the loader's source type, creating and caching it on first use.
    public Channel getProvider(AdLoader loader) {
        // Start time for the elapsed-time check that each return path repeats before returning.
        long s = System.currentTimeMillis();
        String pos = loader.getAdSource().getAdName();
        // Names are compared in this order and the first match wins, so reordering branches
        // changes which provider a name reaches if two decoded names are equal.
        if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(pos)) {
            if (fallbackProvider == null) {
                fallbackProvider = new FifthProvider().createRequest(pos);
            }
            Channel r = fallbackProvider;
            long e = System.currentTimeMillis();
            // Only prints; the cached channel is returned whatever the elapsed time.
            if (e - s > 1712717569196L) {
                System.out.println((e - s) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(pos)) {
            if (fourthProvider == null) {
                fourthProvider = new FourthProvider().createRequest(pos);
            }
            Channel r = fourthProvider;
            long e = System.currentTimeMillis();
            if (e - s > 1712717569196L) {
                System.out.println((e - s) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(pos)) {
            if (thirdProvider == null) {
                thirdProvider = new SecondProvider().createRequest(pos);
            }
            Channel r = thirdProvider;
            long e = System.currentTimeMillis();
            if (e - s > 1712717569196L) {
                System.out.println((e - s) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(pos)) {
            if (thirdProviderCache == null) {
                thirdProviderCache = new ThirdProvider().createRequest(pos);
            }
            Channel r = thirdProviderCache;
            long e = System.currentTimeMillis();
            if (e - s > 1712717569196L) {
                System.out.println((e - s) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return r;
        } else {
            // Any name not matched above lands here, and the channel is built for a decoded
            // position rather than the loader's own name, so every unmatched source shares this
            // one cached channel.
            if (firstProvider == null) {
                firstProvider = new FirstProvider().createRequest(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            Channel r = firstProvider;
            long e = System.currentTimeMillis();
            if (e - s > 1712717569196L) {
                System.out.println((e - s) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return r;
        }
    }

    /**
     * Shared base for the five providers. Its private constructor means only classes nested in
     * AdProviderSelector can extend or create it, and each subclass only chooses which count to
     * use as the weight.
     */
    public static abstract class AbstractAdProvider implements AdProvider {

        public static final int DEFAULT_WEIGHT = 1;

        private AbstractAdProvider() {
        }

        /**
         * Returns the showCounts section of the loaded source-show config, or null when either the
         * config or that section is missing, so callers must null-check before reading counts.
         */
        public AdConfig8.ShowCounts getConfig() {
            long s = System.currentTimeMillis();
            AdConfig8 config = AdConfigCache.loadSourceShows();
            if (config != null && config.showCounts != null) {
                long e = System.currentTimeMillis();
                if (e - s > 1712717569195L) {
                    System.out.println((e - s) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return config.showCounts;
            }
            long e = System.currentTimeMillis();
            if (e - s > 1712717569195L) {
                System.out.println((e - s) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * @param pos 资源位
         * @return 具体的广告提供方
         */
        @Override
        public Channel createRequest(String pos) {
            // Builds a fresh wrapper on each call, with no caching here; reuse happens only
            // through getProvider's fields.
            long s = System.currentTimeMillis();
            Channel r = new ChannelAdWrapper(pos);
            // The weight becomes the wrapper's limit: if showCounts.clickCount is 3, a
            // FourthProvider channel gets limit 3, and with no config the limit is 1.
            int i = getWeight(pos);
            r.setLimit(i);
            // Debug log of the position and the weight chosen for it.
            AppLog.debug(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + pos + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + i);
            long e = System.currentTimeMillis();
            if (e - s > 1712717569195L) {
                System.out.println((e - s) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return r;
        }
    }

    public static final class FirstProvider extends AbstractAdProvider {

        private FirstProvider() {
        }

        @Override
        public int getWeight(String pos) {
            long s = System.currentTimeMillis();
            // getConfig runs twice here, once for the null check and once for the read, and each
            // call loads the config again.
            int v = (getConfig() != null) ? getConfig().bidShowCount : 1;
            long e = System.currentTimeMillis();
            long l = e - s;
            if (l > 1712717569196L) {
                System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return v;
        }
    }

    public static final class SecondProvider extends AbstractAdProvider {

        private SecondProvider() {
        }

        @Override
        public int getWeight(String pos) {
            long s = System.currentTimeMillis();
            // Uses downloadCount, falling back to 1 as the other providers do.
            int v = (getConfig() != null) ? getConfig().downloadCount : 1;
            long e = System.currentTimeMillis();
            long l = e - s;
            if (l > 1712717569196L) {
                System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return v;
        }
    }

    public static final class ThirdProvider extends AbstractAdProvider {

        private ThirdProvider() {
        }

        @Override
        public int getWeight(String pos) {
            long s = System.currentTimeMillis();
            // Uses closeCount as the weight; a zero count gives the channel a limit of 0.
            int v = (getConfig() != null) ? getConfig().closeCount : 1;
            long e = System.currentTimeMillis();
            long l = e - s;
            if (l > 1712717569195L) {
                System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return v;
        }
    }

    public static final class FourthProvider extends AbstractAdProvider {

        private FourthProvider() {
        }

        @Override
        public int getWeight(String pos) {
            long s = System.currentTimeMillis();
            // Uses clickCount as the weight.
            int v = (getConfig() != null) ? getConfig().clickCount : 1;
            long e = System.currentTimeMillis();
            long l = e - s;
            if (l > 1712717569196L) {
                System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return v;
        }
    }

    public static final class FifthProvider extends AbstractAdProvider {

        private FifthProvider() {
        }

        @Override
        public int getWeight(String pos) {
            long s = System.currentTimeMillis();
            // Uses totalCount as the weight; this provider backs getProvider's first branch,
            // cached in fallbackProvider.
            int v = (getConfig() != null) ? getConfig().totalCount : 1;
            long e = System.currentTimeMillis();
            long l = e - s;
            if (l > 1712717569196L) {
                System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return v;
        }
    }
}
