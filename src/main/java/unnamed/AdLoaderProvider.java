/*
 * Declares the one factory call that turns a single ad-source config item, plus its controller,
 * listener, view state and place id, into an AdLoader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** 由广告源配置创建具体 AdLoader 的工厂 */
public interface AdLoaderProvider {

    AdLoader createAdLoader(Context context, AbstractAdController platform, PositionConfigBean.PositionConfigItem positionItem,
                            AdListener2 listener, ViewState state, String placeId);
}
