/*
 * Creates an ad loader only for a controller whose name matches one fixed name, ignoring case, and
 * hands the actual construction to AdLoaderFactory4.createLoader with the same arguments. Each
 * step is logged under a tag built from reqId. The caller gets null either when the name does not
 * match or when the delegate returns none.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory5 implements AdLoaderProvider {

    private static final String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public AdLoader createAdLoader(Context context,
                           AbstractAdController adController,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           AdListener2 adListener,
                           ViewState viewState,
                           String reqId) {

        long startTime = System.currentTimeMillis();
        // A null controller gives an empty name and a null config item gives style -1, so the
        // logging below never dereferences null; the empty name then goes through the same name
        // comparison as any other.
        String adName = adController != null ? adController.getAdName() : "";
        int adStyle = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + reqId + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adStyle);
        // 名称不匹配时不创建加载器
        if (!adName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            // Elapsed milliseconds are printed only when they exceed the constant; the same check
            // guards both exits of the method.
            if (endTime - startTime > 1712717569517L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // A null from the delegate is passed back to the caller unchanged, after an error log that
        // includes the ad style.
        AdLoader adLoader = AdLoaderFactory4.createLoader(context, adController, positionConfigItem, adListener, viewState, reqId);
        if (adLoader != null) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adStyle + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569517L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adLoader;
    }


}
