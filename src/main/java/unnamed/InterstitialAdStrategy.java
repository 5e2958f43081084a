package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class InterstitialAdStrategy extends PositionAdLoader {

    public InterstitialAdStrategy(Profile profile,
                                  PositionConfigBean config) {
        super(profile, config);
        adInfoPrefix = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                + positionTag + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + profile.getPath()
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + positionKey
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});
    }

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
        if (!adLoader.isEligible()) {
            AppLog.info(logTag, adInfoPrefix + adLoader + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }
        super.addLoader(adLoader);
    }

    @Override
    public void loadAd2(AdLoader willLoaders) {
        AppLog.infoToFile(logTag, adInfoPrefix + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), logFileTag);
        if (activeLoader == null) {
            attachLoader(loaderGroup, willLoaders);
        } else {
            debugInfo.append(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            updateLoaderState(willLoaders, false);
            attachLoader(loaderGroup, willLoaders);
            finishLoader(willLoaders);
        }
        super.loadAd2(willLoaders);
    }
}
