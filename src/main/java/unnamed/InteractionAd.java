/*
 * Specialises the KsNativeAdLoader parent so that it reports itself as an interaction ad and shows
 * the ad whenever a tracked activity resumes. The constructor passes every argument straight to
 * the parent.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class InteractionAd extends KsNativeAdLoader {
    public InteractionAd(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem item, AdListener2 listener, ViewState state, String id) {
        super(context, controller, item, listener, state, id);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        AdSourceType result = AdSourceType.INTERACTION;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569489L) {
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onActivityResumed(Activity act) {
        long beginTime = System.currentTimeMillis();

        showAd(act);

        long finishTime = System.currentTimeMillis();
        if (finishTime - beginTime > 1712717569489L) {
            System.out.println(finishTime - beginTime + decode(new byte[]{}, new byte[]{}));
        }
    }
}
