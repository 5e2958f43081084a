/*
 * Joins the package folder, the url's host and its path, and keeps the result only as an existing
 * regular file inside that folder; getInstance makes one shared helper lazily.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/** Finds a url's file in an offline package: the file under the package's folder at the url's host and path. */
public class FileCacheHelper {
    private static volatile FileCacheHelper instance;

    public static FileCacheHelper getInstance() {
        if (instance == null) {
            synchronized (FileCacheHelper.class) {
                if (instance == null) {
                    instance = new FileCacheHelper();
                }
            }
        }
        return instance;
    }

    /** The file for the url under dir, null when the package holds none. */
    public File findFile(File dir, String url) {
        if (dir == null || TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path)) {
            return null;
        }
        // For host a and path /b/c.js under dir, this is dir/a/b/c.js.
        File file = new File(new File(dir, host), path);
        try {
            String base = dir.getCanonicalPath() + File.separator;
            // Canonical paths resolve .. and symlinks, so a path like /../../x that leaves dir is
            // refused; the trailing separator also refuses dir itself and a sibling such as dirX.
            if (!file.getCanonicalPath().startsWith(base)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.isFile() ? file : null;
    }
}
