/*
 * Turns the connection type reported by NetworkUtils.getNetworkType into a label string, with each
 * label produced by StringDecoder.decode. Every branch of the switch returns, so the switch ends
 * the method on every path.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeHelper {

    /**
     * Calls NetworkUtils.getNetworkType once per invocation and caches nothing, so the label
     * reflects the connection at that moment, and two calls during a network change can give
     * different labels.
     */
    public static String getNetworkTypeName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        String string;
        switch (type) {
            // NETWORK_ETHERNET falls into the default branch, so wired connections and any
            // NetworkType constant not listed below share the same label.
            case NETWORK_ETHERNET:
            default:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1712717569325L) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            // Each named case decodes its own label and returns at once, so no case falls through
            // to the next one; only ethernet and default share code.
            case NETWORK_WIFI:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712717569325L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            case NETWORK_4G:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1712717569325L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            case NETWORK_3G:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1712717569325L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            case NETWORK_2G:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1712717569325L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            // NETWORK_UNKNOWN and NETWORK_NO get branches separate from default, so neither is
            // merged with the ethernet label.
            case NETWORK_UNKNOWN:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis6 > 1712717569325L) {
                    System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            case NETWORK_NO:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis7 > 1712717569325L) {
                    System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
        }
    }
}
