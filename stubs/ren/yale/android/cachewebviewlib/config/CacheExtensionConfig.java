// Stand-in for the web-cache library's CacheExtensionConfig (not served by the registries): which file extensions the web cache may store.
package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CacheExtensionConfig {
    private static final String[] DEFAULT_STATIC = {
            "html", "htm", "js", "ico", "css", "png", "jpg", "jpeg", "gif", "bmp", "ttf", "woff", "woff2", "otf",
            "eot", "svg", "xml", "swf", "txt", "text", "conf", "webp"
    };
    private static final String[] NO_CACHE = {
            "mp4", "mp3", "ogg", "avi", "wmv", "flv", "rmvb", "3gp"
    };

    private final Set<String> statics = new HashSet<>();
    private final Set<String> noCache = new HashSet<>();

    public CacheExtensionConfig() {
        for (String s : DEFAULT_STATIC) {
            statics.add(s);
        }
        for (String s : NO_CACHE) {
            noCache.add(s);
        }
    }

    private static String norm(String extension) {
        if (extension == null) {
            return "";
        }
        String e = extension.trim().toLowerCase(Locale.ROOT);
        return e.startsWith(".") ? e.substring(1) : e;
    }

    public CacheExtensionConfig addExtension(String extension) {
        String e = norm(extension);
        statics.add(e);
        noCache.remove(e);
        return this;
    }

    public CacheExtensionConfig removeExtension(String extension) {
        String e = norm(extension);
        statics.remove(e);
        noCache.add(e);
        return this;
    }

    /** Whether a file with this extension may be cached at all. */
    public boolean isCacheable(String extension) {
        String e = norm(extension);
        return !e.isEmpty() && !noCache.contains(e);
    }

    /** Whether this extension is one configured for caching. */
    public boolean isStatic(String extension) {
        return statics.contains(norm(extension));
    }
}
