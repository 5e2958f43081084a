/*
 * Opens the file that OkHttp's disk cache keeps for a url's body, found by the cache key of the
 * parsed url.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import okhttp3.Cache;
import okhttp3.HttpUrl;

/** Reads what the web cache's OkHttp cache keeps. */
public final class StreamUtils {

    private StreamUtils() {
    }

    /** The cached body of the url in the OkHttp cache directory (its entry's ".1" file), null when none is kept. */
    public static InputStream openCacheStream(File cacheDir, String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An unparsable url or a null directory returns null before any file is touched.
        if (cacheDir == null || httpUrl == null) {
            return null;
        }
        File body = new File(cacheDir, Cache.key(httpUrl) + ".1");
        try {
            // The returned stream belongs to the caller, who must close it.
            return body.isFile() ? new FileInputStream(body) : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
