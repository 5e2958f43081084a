package unnamed;

import java.io.File;

/** Where a download's file goes. */
public abstract class BaseFileProvider {
    /** The file the download writes. */
    public abstract File getFile(CacheKey key);

    /** The file a finished download is kept as. */
    public abstract File getStorageFile(CacheKey key);
}
