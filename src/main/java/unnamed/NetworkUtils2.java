/*
 * Static helpers for network state and request headers. hasVpnInterface scans every network
 * interface for a name equal to either of two decoded names, and isNetworkAvailable asks the
 * ConnectivityManager about the active network. toHeaderMap and getReferer shape values taken from
 * responses and urls. The first two methods run the same elapsed-time check on each exit path,
 * printing only past a fixed threshold. No state is kept, so calls can come in any order.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import android.net.Uri;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkUtils2 {
    public static boolean hasVpnInterface() {
        long startTime;
        long endTime;
        startTime = System.currentTimeMillis();
        try {
            // Collections.list copies the enumeration into a list first. A SocketException from
            // getNetworkInterfaces, or a null enumeration failing inside Collections.list, falls
            // to the catch below and yields false.
            Iterator<NetworkInterface> it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                NetworkInterface networkInterface = it.next();
                // Names are compared exactly and case-sensitively, and the first match returns
                // true without scanning the remaining interfaces.
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        } finally {
            // The finally block runs after every return above, so the true, false and exception
            // paths all get the timing check.
            endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569631L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo;
        long startTime = System.currentTimeMillis();
        // A null context returns false before getSystemService is reached.
        if (context == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime <= 1712717569631L) {
                return false;
            }
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // The service is looked up by a decoded name and cast; a null result is handled just
        // below.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            long endTime2 = System.currentTimeMillis();
            if (endTime2 - startTime <= 1712717569631L) {
                return false;
            }
            System.out.println((endTime2 - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isAvailable()) {
            long endTime3 = System.currentTimeMillis();
            if (endTime3 - startTime <= 1712717569631L) {
                return true;
            }
            System.out.println((endTime3 - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            long endTime4 = System.currentTimeMillis();
            if (endTime4 - startTime <= 1712717569631L) {
                return false;
            }
            System.out.println((endTime4 - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    /** A response's headers as one value a name: several values joined by commas. */
    public static Map<String, String> toHeaderMap(Map<String, List<String>> multimap) {
        Map<String, String> headers = new HashMap<>();
        // A null input gives an empty, mutable map, never null.
        if (multimap == null) {
            return headers;
        }
        for (Map.Entry<String, List<String>> entry : multimap.entrySet()) {
            // Entries with a null name or a null value list are dropped, and an empty list becomes
            // "". For example, Set-Cookie with values a=1 and b=2 becomes the single value
            // "a=1,b=2".
            if (entry.getKey() != null && entry.getValue() != null) {
                headers.put(entry.getKey(), TextUtils.join(",", entry.getValue()));
            }
        }
        return headers;
    }

    /** The referer a page's requests carry: the page's origin (scheme and host), "" for no valid url. */
    public static String getReferer(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        // Relative or malformed input parses without a scheme or host and so also returns "".
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return "";
        }
        // Only scheme and host are kept, so port, path, query and fragment are dropped and a
        // trailing slash is always added.
        return uri.getScheme() + "://" + uri.getHost() + "/";
    }
}
