/*
 * Derives a url's file extension through MimeTypeMap, then its mime type from that extension.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/** What a url's path says about the file it names. */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** The extension of the url's file, lower case, without query or fragment; "" when it has none. */
    public static String getFileExtension(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // Lower-casing with the root locale turns "PNG" into "png" whatever the device locale is,
        // so the mime lookup by extension still matches.
        return TextUtils.isEmpty(extension) ? "" : extension.toLowerCase(Locale.ROOT);
    }

    /** The mime type of the url's file by its extension, "" when unknown. */
    public static String getMimeType(String url) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(url));
        return type == null ? "" : type;
    }
}
