/*
 * Contract for a keyed store of AdLoader objects, with lookup, insert, replace, remove and
 * priority queries by string key. It also carries the request parameters inherited from
 * AdRequestParams.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderManager extends AdRequestParams {
    /**
     * Interface fields are implicitly public static final, so this value is computed once when the
     * interface is initialized.
     */
    String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader getLoader(String adKey, boolean addPlaceholder);

    AdLoader loadOrCache(String key, @Nullable AdLoader adLoader, boolean cacheResult, boolean forceLoad);

    void removeLoader(String key);

    void putLoader(String key, AdLoader adLoader);

    void replaceLoader(String key, AdLoader adLoader);

    boolean hasLoader(String key);

    AdLoader peekLoader(String key);

    int getLoaderPriority(String key, boolean checkSubsequent);

    AdLoader[] getLoaders(String key, @Nullable AdLoader adLoader, boolean includeCache);
}
