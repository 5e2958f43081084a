/*
 * Chooses and builds the ad loader for one ad position from the controller's name and the
 * position's ad type. createAdLoader first requires the controller name to equal one decoded
 * string. It then maps the integer ad type to a concrete loader class and passes every argument
 * through unchanged. Any other name or type yields null, so callers must handle a missing loader.
 * The call is timed, and a message is printed only when the elapsed time exceeds a fixed limit.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器构建工厂
 */
public class AdLoaderFactory2 {
    /**
     * 创建广告加载器
     *
     * @param context           上下文
     * @param adController      控制器
     * @param positionConfig    位置
     * @param adListener        回调
     * @param posId             广告位ID
     * @param callbackViewState 回调ViewState状态
     */
    public static AdLoader createAdLoader(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, ViewState callbackViewState, String posId) {
        long currentTimeMillis = System.currentTimeMillis();

        // A null controller becomes an empty name here instead of throwing.
        String cType = adController != null ? adController.getAdName() : "";

        // A null config becomes -1, which no branch below matches, so the loader stays null.
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        // Stays null unless both the name check and one of the type branches succeed.
        AdLoader loader = null;
        // cType is never null at this point, so equals is called on it without a guard.
        if (cType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 按广告类型选择加载器
            if (adType == 3) {
                loader = new GdtNativeExpressAd(context, adController, positionConfig, adListener, callbackViewState, posId);
            } else if (adType == 22) {
                // Types 22 and 23 both build a PlatformAdLoader with identical arguments.
                loader = new PlatformAdLoader(context, adController, positionConfig, adListener, callbackViewState, posId);
            } else if (adType == 23) {
                loader = new PlatformAdLoader(context, adController, positionConfig, adListener, callbackViewState, posId);
            } else if (adType == 6) {
                loader = new RewardVideoAdapter(context, adController, positionConfig, adListener, callbackViewState, posId);
            } else if (adType == 7) {
                loader = new GdtNativeAdLoader(context, adController, positionConfig, adListener, callbackViewState, posId);
            } else if (adType == 8) {
                loader = new SplashAdProvider2(context, adController, positionConfig, adListener, callbackViewState, posId);
            } else if (adType == 9) {
                loader = new GdtInterstitialAdapter(context, adController, positionConfig, adListener, callbackViewState, posId);
            } else if (adType == 10) {
                loader = new BannerAd(context, adController, positionConfig, adListener, callbackViewState, posId);
            } else if (adType == 11) {
                loader = new GdtInterstitialAd(context, adController, positionConfig, adListener, callbackViewState, posId);
            } else if (adType == 12) {
                loader = new GdtInterstitialAd2(context, adController, positionConfig, adListener, callbackViewState, posId);
            } else if (adType == 13) {
                loader = new NativeAdController(context, adController, positionConfig, adListener, callbackViewState, posId);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed only when it exceeds this fixed limit in milliseconds.
        if (elapsed > 1712717568859L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
