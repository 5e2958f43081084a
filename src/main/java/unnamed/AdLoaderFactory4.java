/*
 * Picks the ad loader for a placement. It first checks that the controller's ad name equals a
 * decoded string, then switches on the config's numeric ad type. Each listed type builds one
 * loader class from the same six arguments. It returns null when the name does not match or the
 * type has no case.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂
 */
public class AdLoaderFactory4 {
    /**
     * A null controller gives an empty name and a null config gives type -1, so neither argument
     * throws here. Type -1 falls to the default branch, and the method then returns null.
     */
    public static AdLoader createLoader(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ViewState viewParams, String logTag) {
        long l = System.currentTimeMillis();
        String adName = (adController != null) ? adController.getAdName() : "";
        int type = (config != null) ? config.getAdType() : -1;
        AdLoader loader = null;
        // The type switch runs only when the ad name matches. Otherwise loader keeps its initial
        // null and that null is returned.
        if (adName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                switch (type) {
                    // Each case builds exactly one loader and then breaks. The listener, view
                    // state and log tag pass through unchanged to the constructor of the chosen
                    // loader.
                    case 2:
                        loader = new SplashAdAdapter2(context, adController, config, listener, viewParams, logTag);
                        break;

                    case 3:
                        loader = new BaiduNativeAd2(context, adController, config, listener, viewParams, logTag);
                        break;
                    case 4:
                        loader = new BaiduExpressLoader(context, adController, config, listener, viewParams, logTag);
                        break;
                    case 5:
                        loader = new BaiduFeedAd(context, adController, config, listener, viewParams, logTag);
                        break;
                    case 6:
                        loader = new RewardVideoAdapter2(context, adController, config, listener, viewParams, logTag);
                        break;
                    case 7:
                        loader = new FullScreenVideoLoader(context, adController, config, listener, viewParams, logTag);
                        break;
                    case 8:
                        loader = new BaiduFeedAd2(context, adController, config, listener, viewParams, logTag);
                        break;
                    case 9:
                        loader = new BaiduInterstitialAdapter(context, adController, config, listener, viewParams, logTag);
                        break;
                    case 10:
                        loader = new BaiduNativeAd(context, adController, config, listener, viewParams, logTag);
                        break;
                    case 11:
                        loader = new RewardVideoAdLoader(context, adController, config, listener, viewParams, logTag);
                        break;
                    case 12:
                        loader = new BaiduFeedAd3(context, adController, config, listener, viewParams, logTag);
                        break;
                    case 13:
                        loader = new BaiduFeedAdLoader(context, adController, config, listener, viewParams, logTag);
                        break;
                    case 15:
                        loader = new SplashAd3(context, adController, config, listener, viewParams, logTag);
                        break;
                    // Types with no case, for example 1, 14 or anything above 15, leave loader
                    // null. Callers must handle that null return.
                    default:
                        break;
                }
            
        }
        // The elapsed time is printed only when it exceeds the constant. The printout never
        // changes the returned loader.
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569523L){System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return loader;
    }
}
