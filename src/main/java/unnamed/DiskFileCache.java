/*
 * Places each download for a CacheKey in a named folder of the app's cache. The file name is
 * derived from the key's version, so the URL is not part of the name. getFile and getStorageFile
 * return the same path.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/** Keeps downloads in a named folder of the app's cache, each under its version's file name. */
public class DiskFileCache extends BaseFileProvider {
    /**
     * The folder name inside the cache directory, fixed per instance.
     */
    private final String dirName;

    public DiskFileCache(String dirName) {
        this.dirName = dirName;
    }

    /** The app's cache folder of that name (on external storage where there is one). */
    public static File getCacheDirectory(String dirName) {
        Context context = AppContextHolder2.getInstance().getContext();
        // getExternalCacheDir returns null when external storage is unavailable, and then the
        // internal cache is used.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, dirName);
    }

    /** A version's file name: the version's MD5, so any text (a url too) makes a valid name. */
    public static String toFileName(String version) {
        // The same version always maps to the same name, so downloading it again overwrites the
        // same file, while different versions sit side by side.
        return Md5Util.stringMd5(version);
    }

    @Override
    public File getFile(CacheKey key) {
        File folder = getCacheDirectory(dirName);
        // Creates the folder if it is missing, so the download can open its file there. The result
        // of mkdirs is not checked.
        folder.mkdirs();
        return new File(folder, toFileName(key.getVersion()));
    }

    @Override
    public File getStorageFile(CacheKey key) {
        return getFile(key);
    }
}
