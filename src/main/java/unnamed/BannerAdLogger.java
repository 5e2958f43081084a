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
        long currentTimeMillis = System.currentTimeMillis();
        String typ2 = sourceId;
        if (TextUtils.isEmpty(sourceId) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceId)) {
            typ2 = adPlatform;
        }
        String logMsg = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), BannerAdLogger.class.getSimpleName(), slotId, positionId, typ2);

        AppLog.error(logTag, logMsg);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569174L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void beforeLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        super.beforeLoad();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569174L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
