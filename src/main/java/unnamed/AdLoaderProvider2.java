/*
 * Declares a contract for getting, creating, storing, checking, recycling and clearing AdLoader
 * instances by ad type, with source and online flag optional where annotated; it also inherits the
 * members of AdRequestParams.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 类描述：广告信息提供器<br/>
 */
public interface AdLoaderProvider2 extends AdRequestParams {

    /**
     * As an interface field it is implicitly public, static and final, fixed once when the
     * interface is initialized.
     */
    String LOADER_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader getLoader(String adType, @Nullable String adSource, @Nullable String onlineFlag);

    AdLoader createLoaderWithCache(String adType, @Nullable String adSource, @Nullable String onlineFlag, @Nullable AdLoader loader, boolean toCache, boolean hasLoaded);

    void putLoader(String adInfo, AdLoader loader);

    boolean containsLoader(String adType, String adSource);

    void recycleLoader(String adType, AdLoader loader);

    void clearLoaders(String adType);

    AdLoader[] getLoaders(String adType, @Nullable String adSource, @Nullable String onlineFlag, @Nullable AdLoader loader, boolean toCache);

    AdLoader createLoader(String adType, @Nullable String adSource, @Nullable String onlineFlag, boolean formSetting);

    boolean hasLoader(String adType, @Nullable String adSource, @Nullable String onlineFlag);
}
