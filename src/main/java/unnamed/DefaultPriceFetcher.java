/*
 * Supplies a bid price for an ad loader by converting the loader's eCPM through EcpmTracker and
 * handing the result to a callback as a string. prepareBid does no work apart from timing,
 * requestBid prices only two position types, and getBidType always returns 7.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultPriceFetcher implements AdBidder {
    private static final String TAG = decode(new byte[]{}, new byte[]{});

    @Override
    public void prepareBid(CounterCallback callback) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569227L) {
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBid(AdLoader loader, final CounterCallback callback) {
        long startTime = System.currentTimeMillis();

        // A null loader returns early without calling the callback.
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569227L) {
                System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int loaderType = loader.getAdPositionType();
        // Only position types 6 and 4 are priced. For any other type the callback is never called,
        // so a caller waiting for onResult gets no answer.
        if (loaderType == 6 || loaderType == 4) {
            EcpmTracker.getInstance().convertToDecimal(loader.getEcpm(), ecpm -> {
                long innerStartTime = System.currentTimeMillis();

                String loaderName = loader.getSourceName();
                AppLog.debug(TAG, decode(new byte[]{}, new byte[]{}) + loaderName);
                AppLog.debug(TAG, decode(new byte[]{}, new byte[]{}) + ecpm.toString());
                // The converted value is passed in its toString form. This runs inside the
                // conversion callback, so it happens whenever EcpmTracker delivers the result, not
                // necessarily before requestBid returns.
                callback.onResult(ecpm.toString());

                long innerEndTime = System.currentTimeMillis();
                if (innerEndTime - innerStartTime > 1712717569227L) {
                    System.out.println(innerEndTime - innerStartTime + decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569227L) {
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getBidType() {
        long currentTime = System.currentTimeMillis();

        int priority = 7;

        long endTime = System.currentTimeMillis();
        if (endTime - currentTime > 1712717569227L) {
            System.out.println(endTime - currentTime + decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }
}
