/*
 * Reuses the parent adapter's loading and display unchanged and only changes the reported ad
 * source type to SPLASH, so code that branches on getAdSourceType treats these ads as splash ads.
 * The constructor forwards all its arguments to the parent untouched.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd3 extends BaiduInterstitialAdapter {
    public SplashAd3(Context context, AbstractAdController session, PositionConfigBean.PositionConfigItem item, AdListener2 observer, ViewState pair, String slot) {
        super(context, session, item, observer, pair, slot);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        AdSourceType result = AdSourceType.SPLASH;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569524L) {
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
