/*
 * A PositionAdLoader subclass whose readiness, expiry, display and fill hooks return fixed
 * answers. Adding and appending loaders still goes through the parent, after extra checks and
 * bookkeeping.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class InterstitialAdStrategy extends PositionAdLoader {

    public InterstitialAdStrategy(Profile profile,
                                  PositionConfigBean config) {
        super(profile, config);
        // The tag combines the parent's ad type and priority with the profile path, and is
        // prefixed to this class's log lines.
        logTag = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                + adType + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + profile.getPath()
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + priority
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});
    }

    /**
     * Always reports expired, and the next method never reports ready; showAd does nothing and
     * tryFillLoader always declines.
     */
    @Override
    public boolean isExpired2() {
        return true;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void showAd(Activity activity, int tabIndex) {

    }

    @Override
    public boolean tryFillLoader(AdLoader currentLoader) {
        return false;
    }

    @Override
    public void addLoader(AdLoader adLoader) {
        // Loaders that fail isValid are logged and dropped without reaching the parent.
        if (!adLoader.isValid()) {
            AppLog.info(logKey, logTag + adLoader + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }
        super.addLoader(adLoader);
    }

    @Override
    public void appendAndRecord(AdLoader willLoaders) {
        AppLog.infoToFile(logKey, logTag + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), sorted);
        // With no tail loader the new loader is only recorded on the channel. Otherwise it is
        // detached, recorded, then appended. In both cases the parent's appendAndRecord runs
        // afterwards.
        if (tailLoader == null) {
            recordLoader(channel, willLoaders);
        } else {
            debugLog.append(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            detachLoader(willLoaders, false);
            recordLoader(channel, willLoaders);
            appendLoader(willLoaders);
        }
        super.appendAndRecord(willLoaders);
    }
}
