/*
 * Adds log output to two load hooks of PlatformAdLoader, whose sourceId, adPlatform, slotId,
 * positionId and logTag it reads. On an error it writes one error entry naming this class, the
 * slot, the position and the source. Before a load it runs the parent's preparation first, then
 * writes an info entry that carries the source id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

/**
 * 日志统计类
 */
public class BannerAdLogger extends PlatformAdLoader {

    public BannerAdLogger(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem position, AdListener2 adListener, ViewState viewState, String adPlatform) {
        super(context, controller, position, adListener, viewState, adPlatform);
    }

    @Override
    public void recordError(String typ) {
        long startTime = System.currentTimeMillis();
        String sourceName = sourceId;
        // When sourceId is empty or equals a fixed decoded value, the entry names adPlatform as
        // the source instead.
        if (TextUtils.isEmpty(sourceId) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceId)) {
            sourceName = adPlatform;
        }
        // The locale is fixed, so number formatting does not follow the device. Arguments go in
        // this order: simple class name, slot, position, chosen source name.
        String logMsg = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), BannerAdLogger.class.getSimpleName(), slotId, positionId, sourceName);

        AppLog.error(logTag, logMsg);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717569174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void beforeLoad() {
        long startTime = System.currentTimeMillis();
        // The parent's preparation runs before the info entry is written.
        super.beforeLoad();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
        String loadMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717569174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
