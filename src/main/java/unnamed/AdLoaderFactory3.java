/*
 * Chooses the ad loader for one ad slot. createLoader first checks the ad source name from the
 * controller. Only a matching name goes on to createBiddingAdLoader, which picks a concrete loader
 * class by the numeric ad type of the position config item. Every other combination gives null, so
 * callers must handle a missing loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory3 {

    /**
     * 按广告源名称和广告类型创建加载器，不匹配时返回 null
     */
    public static AdLoader createLoader(Context activityContext, AbstractAdController adInfo, PositionConfigBean.PositionConfigItem adItem, AdListener2 callback, ViewState pathEnum, String adKey) {
        long a1 = System.currentTimeMillis();
        // A null controller gives an empty name rather than a NullPointerException, so the equals
        // check below is always safe to call.
        String adName = adInfo != null ? adInfo.getAdName() : "";
        // A null config item gives -1. That value reaches the default branch of the switch and so
        // yields null.
        int adType = (adItem != null) ? adItem.getAdType() : -1;

        AdLoader ret;
        // Only one source name leads to a loader. Any other name, including the empty fallback,
        // returns null without looking at the ad type.
        if (adName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ret = createBiddingAdLoader(activityContext, adInfo, adItem, callback, pathEnum, adKey, adType);
        } else {
            ret = null;
        }
        long b1 = System.currentTimeMillis();
        boolean c = b1 - a1 > 1712717569494L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private static AdLoader createBiddingAdLoader(Context activityContext,
                                                  AbstractAdController adInfo,
                                                  PositionConfigBean.PositionConfigItem adItem,
                                                  AdListener2 callback,
                                                  ViewState pathEnum,
                                                  String adKey,
                                                  int adType) {
        // Types 4, 5 and 7 all share PlatformAdLoader, and 6 and 8 have no case. For example,
        // adType 5 gives a PlatformAdLoader, while adType 6 falls to default and returns null.
        switch (adType) {
            case 1:
                return new KsFullScreenVideoAdapter(activityContext, adInfo, adItem, callback, pathEnum, adKey);
            case 2:
                return new InteractionAd(activityContext, adInfo, adItem, callback, pathEnum, adKey);
            case 3:
                return new KsInterstitialAdapter(activityContext, adInfo, adItem, callback, pathEnum, adKey);
            case 4:
                return new PlatformAdLoader(activityContext, adInfo, adItem, callback, pathEnum, adKey);

            case 5:
                return new PlatformAdLoader(activityContext, adInfo, adItem, callback, pathEnum, adKey);
            case 7:
                return new PlatformAdLoader(activityContext, adInfo, adItem, callback, pathEnum, adKey);

            case 9:
                return new KsSplashAdWrapper(activityContext, adInfo, adItem, callback, pathEnum, adKey);
            case 10:
                return new KsNativeAdLoader(activityContext, adInfo, adItem, callback, pathEnum, adKey);
            case 11:
                return new KsDrawAdWrapper(activityContext, adInfo, adItem, callback, pathEnum, adKey);
            default:
                break;
        }
        return null;
    }
}
