/*
 * A mutable record of one download, with every field null or false until set. getName derives the
 * file name from the url and version.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/** One file download: its url, the version it is kept under, and whether it runs without a notification. */
public class CacheKey {
    private String url;
    private String version;
    private boolean background;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    /** The downloaded file's name: the version, then the url's own file name. */
    public String getName() {
        // Takes the url's last path segment; an empty or null url skips parsing, and a path with
        // no segment gives an empty name.
        String last = TextUtils.isEmpty(url) ? null : Uri.parse(url).getLastPathSegment();
        String name = TextUtils.isEmpty(last) ? "" : last;
        // For a url path ending in /files/app.apk with version 2, the name is 2_app.apk. With no
        // version it is app.apk, and with a version but no segment it is 2_.
        return TextUtils.isEmpty(version) ? name : version + "_" + name;
    }
}
