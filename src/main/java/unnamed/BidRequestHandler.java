/*
 * Bidding handler that, for ad loaders of position type 5, gets the winning price from EcpmTracker
 * and passes it to the caller's callback as a string. Other types, and a null loader, return
 * without ever calling the callback, and prepareBid does nothing.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

// 竞价：拉取竞胜方价格
public class BidRequestHandler implements AdBidder  {

    private static final String logTag =  StringDecoder.decode(new byte[]{}, new byte[]{});

    public BidRequestHandler() {
    }

    @Override
    public void prepareBid(AdBidder.CounterCallback callback) {
        long callTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBid(AdLoader adLoader, AdBidder.CounterCallback callback) {
        long callTime = System.currentTimeMillis();
        // Returns without notifying the callback, so callers must not wait for a result when they
        // pass no loader.
        if (null == adLoader) {
            long elapsed = System.currentTimeMillis() - callTime;
            if (elapsed > 1712717569227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 仅对该类型的广告源拉取竞胜方价格
        if (adLoader.getAdPositionType() == 5) {
            // Captured as a final local so the lambda can log the source name once the converted
            // price arrives.
            final String ts = adLoader.getSourceName();
            // The loader's eCPM goes through EcpmTracker, and the callback is invoked from inside
            // the lambda, so the result arrives only when the tracker delivers the converted
            // value.
            EcpmTracker.getInstance().convertToDecimal(adLoader.getEcpm(), highestEcpm -> {
                long callTime2 = System.currentTimeMillis();
                String tag = logTag;
                AppLog.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ts);
                AppLog.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + highestEcpm.toString());
                // 通知回调当前竞胜方的价格
                callback.onResult(highestEcpm.toString());

                long elapsed2 = System.currentTimeMillis() - callTime2;
                if (elapsed2 > 1712717569227L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getBidType() {
        long callTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717569227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed bid type identifier reported by this handler.
        return 6;
    }
}
