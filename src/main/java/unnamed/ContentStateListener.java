/*
 * One call that takes the context, a CacheConfig that carries the result listener, and the
 * ContentConfig that says what to load.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 按内容配置加载内容信息（频道等），结果经 {@link CacheConfig#getListener()} 回调
 */
public interface ContentStateListener {

    void loadInfo(Context context, CacheConfig cacheConfig, ContentConfig contentConfig);
}
