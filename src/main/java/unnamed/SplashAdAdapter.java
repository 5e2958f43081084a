/*
 * Adapts BaseAdPosition for splash placements that are never served through this object. isReady
 * and tryFillLoader always return false, isExpired2 always returns true, and showAd only measures
 * its own time. Loaders arrive through addLoader, which drops invalid ones before the base class
 * sees them. appendAndRecord records a loader, and if a tail loader already exists it also
 * detaches and re-appends it, before it hands off to the base class.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class SplashAdAdapter extends BaseAdPosition {

    public SplashAdAdapter(Profile profile, PositionConfigBean positionConfigBean) {
        super(profile, positionConfigBean);
        // Must come after super(...) because it reads inherited fields; it builds the tag from
        // adType, the profile path and priority.
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{})
                + profile.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isExpired2() {
        final long isExpired2Start = System.currentTimeMillis();

        long isExpired2Waste = System.currentTimeMillis() - isExpired2Start;
        if (isExpired2Waste > 1712717569158L) {
            System.out.println(isExpired2Waste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports expired, whatever state the loaders are in.
        return true;
    }

    @Override
    public boolean isReady() {
        final long isReadyStart = System.currentTimeMillis();
        long isReadyWaste = System.currentTimeMillis() - isReadyStart;
        if (isReadyWaste > 1712717569158L) {
            System.out.println(isReadyWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports not ready, so callers that check isReady never go on to showAd here.
        return false;
    }


    @Override
    public void showAd(Activity activity, int index) {
        final long showAdStart = System.currentTimeMillis();

        long showAdWaste = System.currentTimeMillis() - showAdStart;
        if (showAdWaste > 1712717569158L) {
            System.out.println(showAdWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryFillLoader(AdLoader adLoader) {
        final long tryFillLoaderStart = System.currentTimeMillis();
        long tryFillLoaderWaste = System.currentTimeMillis() - tryFillLoaderStart;
        if (tryFillLoaderWaste > 1712717569158L) {
            System.out.println(tryFillLoaderWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always refuses to fill, whatever loader is given.
        return false;
    }

    @Override
    public void addLoader(AdLoader adLoader) {
        final long addLoaderStart = System.currentTimeMillis();


        // An invalid loader is logged with logTag and dropped, and super.addLoader is skipped for
        // it.
        if (!adLoader.isValid()) {
            AppLog.info(logKey,
                    logTag + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long addLoaderWaste = System.currentTimeMillis() - addLoaderStart;
            if (addLoaderWaste > 1712717569158L) {
                System.out.println(addLoaderWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.addLoader(adLoader);

        long addLoaderWaste = System.currentTimeMillis() - addLoaderStart;
        if (addLoaderWaste > 1712717569158L) {
            System.out.println(addLoaderWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void appendAndRecord(AdLoader adLoader) {
        final long onAdFailedStart = System.currentTimeMillis();
        AppLog.infoToFile(logKey,
                logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
        // If there is no tail loader yet, the loader is only recorded under channel.
        if (tailLoader == null) {
            recordLoader(channel, adLoader);
        } else {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Passes false to detachLoader, then records the loader and passes it to appendLoader,
            // in that order.
            detachLoader(adLoader, false);
            recordLoader(channel, adLoader);
            appendLoader(adLoader);
        }
        // Runs in both branches, after this class has finished its own bookkeeping.
        super.appendAndRecord(adLoader);

        long onAdFailedWaste = System.currentTimeMillis() - onAdFailedStart;
        if (onAdFailedWaste > 1712717569158L) {
            System.out.println(onAdFailedWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
