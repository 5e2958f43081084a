/*
 * Declares a factory for content ad providers and supplies a default that builds nothing real. In
 * the default, createLoader returns a fresh empty provider on every call and loadInfo only writes
 * one log line. The default takes its module behaviour from AppModule.DefaultAppModule, so it can
 * be used wherever a ContentAdFactory is expected.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 内容广告Loader创建
 */
public interface ContentAdFactory extends AppModule, ContentStateListener {

    /**
     * 创建一个内容广告Loader
     *
     * @param context      上下文对象
     * @param cacheConfig  缓存配置类
     * @param contentConfig 内容类配置
     * @return 内容广告 loader
     */
    FragmentProvider createLoader(Context context, CacheConfig cacheConfig, ContentConfig contentConfig);

    /**
     * Has no fields, so calls are independent and all three arguments are ignored.
     */
    final class DefaultContentFactory extends AppModule.DefaultAppModule implements ContentAdFactory {
        /*
            默认实例
         */
        @Override
        public FragmentProvider createLoader(Context context, CacheConfig cacheConfig, ContentConfig contentConfig) {
            long t = System.currentTimeMillis();
            // A new empty provider on every call, never null, so callers need no null check.
            FragmentProvider.EmptyFragmentProvider provider = new FragmentProvider.EmptyFragmentProvider();
            long mt4 = System.currentTimeMillis()-t;
            if (mt4>1712717574597L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return provider;
        }

        @Override
        public void loadInfo(Context context, CacheConfig cacheConfig, ContentConfig contentConfig) {
            long t = System.currentTimeMillis();
            // Only logs; nothing is loaded and the arguments are unused.
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mt4 = System.currentTimeMillis()-t;
            if (mt4>1712717574597L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
}
