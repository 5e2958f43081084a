/*
 * Handles a position whose platform cannot serve ads: each load attempt records an error and
 * reports failure at once, and showing does nothing. The constructor copies the source name and
 * platform from its inputs and keeps a non-null source controller, creating a new LaunchHandler
 * when none is passed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {
    public String sourceId = "";
    public String adPlatform;
    public AbstractAdController sourceConfig;

    public PlatformAdLoader(Context context, AbstractAdController info, PositionConfigBean.PositionConfigItem item, AdListener2 listener, ViewState config, String key) {
        super(context, info, item, listener, config, key);
        // Without a controller, sourceId keeps its empty default.
        if (info != null) {
            this.sourceId = info.getAdName();
        }
        // item is used here without a null check, so it must be non-null.
        this.adPlatform = item.getAdPlatform();
        // getAdSource returns this field, so it never yields null.
        this.sourceConfig = info != null ? info : new LaunchHandler();
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports the ERROR source type.
        AdSourceType res = AdSourceType.ERROR;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569174L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId);
        // The recorded text holds the position id, source id and platform, and it is recorded
        // before notifyLoadFailed is called.
        recordError(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyLoadFailed();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569174L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Nothing is shown for this loader.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569174L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AbstractAdController getAdSource() {
        long startTime = System.currentTimeMillis();
        AbstractAdController res = this.sourceConfig;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569174L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
