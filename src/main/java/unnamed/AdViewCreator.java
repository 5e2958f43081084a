/*
 * One factory call turns a style id and native ad data into an AdResult inside the given
 * container.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 自定义信息流广告视图：按样式 id 在容器里为广告数据创建展示用的广告视图
 */
public interface AdViewCreator {

    AdResult createAdView(int styleId, Context context, ViewGroup container, NativeAdRenderer<?> nativeAd);
}
