/*
 * Decides whether an incoming eCPM, given as a decimal string, is high enough, using ad statistics
 * read from ConfigCache. It returns true when the first of two rules passes. The first rule
 * compares against the ecpm of the price range whose video-count bounds contain the finished
 * reward-video count. The second compares against the average of the most recent recorded eCPMs,
 * scaled by a percentage from beyondStat. Missing stats, or neither rule passing, give false. The
 * message strings only collect text and never change the result.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class ThresholdChecker {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean meetsThreshold(List<PriceRange> priceRanges, BeyondStat beyondStat, String incomingEcpm) {
        if (DebugFlags.isDebug()) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (priceRanges != null) message += priceRanges.toString();
            if (beyondStat != null) message += beyondStat.toString();
        }

        String message = "";
        // Without stored stats neither rule can run, so the method returns false.
        AdStats adStats = ConfigCache.readConfig();
        if (adStats != null) {
            message += StringDecoder.decode(new byte[]{}, new byte[]{}) + adStats.toString();

            if (priceRanges != null) {
                long watchedVideos = adStats.rewardVideoFinishCount;

                // first range containing the finished-video count decides
                for (PriceRange range : priceRanges) {
                    // Bounds are inclusive at both ends. With ranges 0–5 and 5–10 and a count of
                    // 5, only the first range is checked, because of the break below.
                    if (range.startVideoTimes <= watchedVideos && watchedVideos <= range.endVideoTimes) {
                        if (DebugFlags.isDebug()) {
                            message += StringDecoder.decode(new byte[]{}, new byte[]{}) + range.toString();
                        }
                        try {
                            // A non-numeric incomingEcpm or range ecpm throws here. The exception
                            // is swallowed and the loop still breaks, so that case falls through
                            // to the recent-average rule.
                            BigDecimal incomingEcpmDecimal = new BigDecimal(incomingEcpm);
                            if (incomingEcpmDecimal.compareTo(new BigDecimal(range.ecpm)) >= 0) {
                                if (DebugFlags.isDebug()) {
                                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception ignored) {
                        }
                        // Only the first matching range is consulted, even when it fails; later
                        // ranges are never tried.
                        break;
                    }
                }
            }

            if (DebugFlags.isDebug()) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            if (beyondStat != null) {
                String lastEcpms = adStats.lastRewardVideoEcpms;
                if (lastEcpms != null) {
                    // The stored eCPMs are a single string split on a separator. Arrays.asList
                    // gives a fixed-size view, and the subList below only narrows it.
                    List<String> ecpmList = Arrays.asList(lastEcpms.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    int requiredTimes = beyondStat.recentTimes;

                    if (DebugFlags.isDebug()) {
                        message += StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmList.size();
                    }

                    // This rule is skipped when fewer values are recorded than recentTimes
                    // requires.
                    if (ecpmList.size() >= requiredTimes) {
                        if (DebugFlags.isDebug()) {
                            message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        int size = ecpmList.size();
                        // Keeps the newest requiredTimes entries: with 5 stored and recentTimes 3,
                        // subList(2, 5) keeps the last three.
                        if (size > requiredTimes) {
                            ecpmList = ecpmList.subList(size - requiredTimes, ecpmList.size());
                        }

                        BigDecimal sum = new BigDecimal(0);
                        // These values are parsed outside the try, so a non-numeric stored entry
                        // throws out of the method instead of giving false.
                        for (String s : ecpmList) {
                            sum = sum.add(new BigDecimal(s));
                        }

                        try {
                            // Dividing with only a rounding mode keeps the sum's scale, so "10"
                            // and "11" give 21 / 2 = 11 rather than 10.5. If recentTimes is zero
                            // the list is empty, and the division by zero throws an
                            // ArithmeticException that is caught, so the method returns false.
                            BigDecimal average = sum.divide(new BigDecimal(ecpmList.size()), RoundingMode.HALF_UP);
                            // The threshold is the average times beyondPercent times a constant
                            // factor parsed from a string.
                            BigDecimal threshold = average.multiply(new BigDecimal(beyondStat.beyondPercent)
                                    .multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}))));

                            if (DebugFlags.isDebug()) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold.toString();
                            }

                            // An eCPM exactly equal to the threshold counts as passing.
                            if (new BigDecimal(incomingEcpm).compareTo(threshold) >= 0) {
                                if (DebugFlags.isDebug()) {
                                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        if (DebugFlags.isDebug()) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }
}
