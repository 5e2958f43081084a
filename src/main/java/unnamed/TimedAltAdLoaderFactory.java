/*
 * Does the same gated creation as TimedAdLoaderFactory but delegates to
 * AdLoaderFactory3.createLoader and compares against its own elapsed-time threshold. The
 * controller's ad name must equal one decoded name, case ignored, or the method logs an error and
 * returns null. Missing inputs degrade instead of throwing: a null controller means an empty name,
 * which then fails the name check, and a null config means ad type -1 in the logs. The created
 * loader's class name, or the ad type when creation yields null, is logged before returning.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class TimedAltAdLoaderFactory implements AdLoaderProvider {
    @Override // unnamed.AdLoaderProvider
    public AdLoader createAdLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ViewState viewState, String str) {
        String adName;
        long startTime = System.currentTimeMillis();
        if (controller != null) {
            adName = controller.getAdName();
        } else {
            adName = "";
        }
        int adType = -1;
        if (config != null) {
            adType = config.getAdType();
        }
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The log tag is a decoded prefix, the caller's str and a decoded suffix, which keeps each
        // caller's messages under its own tag.
        String logTag = prefix + str + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        if (!adName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569485L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Arguments are forwarded unchanged; a null result is not replaced by any fallback and is
        // returned after a warning.
        AdLoader adLoader = AdLoaderFactory3.createLoader(context, controller, config, listener, viewState, str);
        if (adLoader != null) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime2 = System.currentTimeMillis();
        if (endTime2 - startTime <= 1712717569485L) {
            return adLoader;
        }
        System.out.println(endTime2 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adLoader;
    }
}
