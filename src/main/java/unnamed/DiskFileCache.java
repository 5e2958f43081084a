package unnamed;

import java.io.File;

/** Keeps a download in a given folder, under the key's name. */
public class DiskFileCache extends BaseFileProvider {
    private final String dir;

    public DiskFileCache(String dir) {
        this.dir = dir;
    }

    @Override
    public File getFile(CacheKey key) {
        File folder = new File(dir);
        folder.mkdirs();
        return new File(folder, key.getName());
    }

    @Override
    public File getStorageFile(CacheKey key) {
        return getFile(key);
    }
}
