/*
 * Resolves cache files for CacheKey values inside one named subdirectory of the app cache,
 * preferring external cache storage and falling back to internal storage. getFile and
 * getStorageFile do the same work. Each resolves the directory, passes its path to
 * FileUtils3.deleteFile, recreates it with mkdirs, and returns a file named by a decoded prefix
 * plus the key name.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CacheFileLocator extends BaseFileProvider {

    private File getCacheDirectory() {
        Context c = AppContextHolder2.getInstance().getContext();
        File appCacheDir = c.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache directory is used then.
        if (appCacheDir == null) {
            appCacheDir = c.getCacheDir();
        }
        return new File(appCacheDir,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File getFile(CacheKey key) {
        File cacheDir = getCacheDirectory();
        FileUtils3.deleteFile(getCacheDirectory().getAbsolutePath());
        cacheDir.mkdirs();
        return new File(cacheDir,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key.getName());
    }

    @Override
    public File getStorageFile(CacheKey key) {
        File cacheDir = getCacheDirectory();
        FileUtils3.deleteFile(getCacheDirectory().getAbsolutePath());
        cacheDir.mkdirs();
        return new File(cacheDir,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key.getName());
    }
}
