package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL builders used by the various routers. Most builders compose the current host
 * ({@link DeviceInfoCollector#getHost}) with a path suffix.
 */
public class RouteUrls {

    public static final String keyTokenA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyTokenB = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathSegmentA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentB = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentC = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentF = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentI = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentZ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentAa = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentAb = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentAc = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentAd = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentAe = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentAf = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentAg = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentAh = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentAi = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSegmentAj = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentAk = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentAl = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentAm = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentAn = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSegmentAo = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Prefix plus the URL-encoded host and a fixed path.
     */
    public static String buildEncodedBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Navigates to a URL built from the current host.
     */
    public static void reportBaseUrl() {
        RouteNavigator.navigateWithExtras(DeviceInfoCollector.getHost(DebugFlags.getMode())
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                null);
    }

    /**
     * Prefix plus host and path, encoded with an explicit charset; the encoded part is null on failure.
     */
    public static String buildCombinedEncodedUrl() {
        String lead = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentK;
        String encoded = null;
        try {
            encoded = URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return lead + encoded;
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlH() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentE);
    }

    /**
     * Concatenates the host, a path and a caller suffix without encoding.
     */
    public static String buildRawUrl(String suffix) {
        return DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentAn + suffix;
    }

    /**
     * Navigates to a route with two int params.
     */
    public static void navigateWithIntParams(int a, int b) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), a)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), b)
                .navigation();
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlI() {
        String scheme = StringDecoder.decode(new byte[]{}, new byte[]{});
        String domain = DeviceInfoCollector.getHost(DebugFlags.getMode());
        return scheme + URLEncoder.encode(domain + pathSegmentAi);
    }

    /**
     * Navigates to a route with three boolean flags and a string param.
     */
    public static void navigateWithBooleanAndString(String str) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), str)
                .navigation();
    }

    /**
     * Prefix plus the URL-encoded host, path, separator and suffix.
     */
    public static String buildEncodedUrlWithSuffix(String suffix) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentY
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);
    }

    /**
     * Selects one of two strings depending on the current host.
     */
    public static String selectBranchValue() {
        if (DeviceInfoCollector.getHost(DebugFlags.getMode()).equals(
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Prefix plus the URL-encoded host, path and param.
     */
    public static String buildEncodedUrlWithParam(String param) {
        String label = StringDecoder.decode(new byte[]{}, new byte[]{});
        String domain = DeviceInfoCollector.getHost(DebugFlags.getMode());
        String inner = domain + pathSegmentAd + param;
        return label + URLEncoder.encode(inner);
    }

    /**
     * Prefix, the encoded host URL, then a second part carrying prefix and URL encoded together.
     */
    public static String buildSignedUrlPair() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentAj;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + url);
        return prefix + URLEncoder.encode(url) + tail;
    }

    /**
     * Logs a URL-encoded URL at ERROR level and returns it.
     */
    public static String logEncodedUrl() {
        String head = StringDecoder.decode(new byte[]{}, new byte[]{});
        String domain = DeviceInfoCollector.getHost(DebugFlags.getMode());
        String url = domain + pathSegmentA;
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        Log.e(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + head + URLEncoder.encode(url));
        return head + URLEncoder.encode(url);
    }

    /**
     * Returns whether the given url contains a fixed segment.
     */
    public static boolean containsMarker(String url) {
        return url.contains(pathSegmentAh);
    }

    /**
     * Prefix, the encoded indexed URL, then a second part carrying prefix and URL encoded together.
     */
    public static String buildIndexedUrl(int index) {
        String first = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentH + StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(first + url);
        return first + URLEncoder.encode(url) + tail;
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlJ() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentU);
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlK() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentG);
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlL() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentD);
    }

    /**
     * Prefix plus the URL-encoded host, path and param.
     */
    public static String buildEncodedUrlWithSuffixParam(String param) {
        String path = pathSegmentAe + param;
        String domain = DeviceInfoCollector.getHost(DebugFlags.getMode());
        String label = StringDecoder.decode(new byte[]{}, new byte[]{});
        return label + URLEncoder.encode(domain + path);
    }

    /**
     * Picks one of two encoded targets based on the debug flag.
     */
    public static String buildConditionalUrl() {
        String lead = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (DebugFlags.isDebugMode()) {
            String param = StringDecoder.decode(new byte[]{}, new byte[]{});
            return lead + URLEncoder.encode(param);
        } else {
            String param = StringDecoder.decode(new byte[]{}, new byte[]{});
            return lead + URLEncoder.encode(param);
        }
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlM() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentC);
    }

    /**
     * Selects one of two strings based on the debug flag.
     */
    public static String selectConditionalText() {
        if (DebugFlags.isDebugMode()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Prefix, the encoded indexed URL, then a second part carrying prefix and URL encoded together.
     */
    public static String buildIndexedUrlB(int value) {
        String line = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentH + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(line + url);
        return line + URLEncoder.encode(url) + tail;
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlN() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentT);
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlO() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentAh);
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlP() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentP);
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlQ() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentX);
    }

    /**
     * Prefix plus a formatted URL (host, path, two values and a timestamp), Uri-encoded.
     */
    public static String buildFormattedUrl(String a, String b, long timestamp) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String format = StringDecoder.decode(new byte[]{}, new byte[]{});
        Object domain = DeviceInfoCollector.getHost(DebugFlags.getMode());
        String path = pathSegmentAo;
        String result = String.format(format, domain, path, a, b, Long.valueOf(timestamp));
        sb.append(Uri.encode(result));
        return sb.toString();
    }

    /**
     * Prefix plus the URL-encoded host and path carrying both params.
     */
    public static String buildTwoParamUrl(String a, String b) {
        String lead = StringDecoder.decode(new byte[]{}, new byte[]{});
        String half2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String half1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String root = DeviceInfoCollector.getHost(DebugFlags.getMode());
        StringBuilder inner = new StringBuilder();
        inner.append(root)
                .append(pathSegmentAl)
                .append(half2)
                .append(b)
                .append(half1)
                .append(a);
        String encoded = URLEncoder.encode(inner.toString());
        lead = lead + encoded;
        return lead;
    }

    /**
     * Formats the encoded URL (with the query when present) into a template and appends a second encoded part.
     */
    public static String buildFormattedUrlWithQuery(String query) {
        String domain = DeviceInfoCollector.getHost(DebugFlags.getMode());
        String encoded;
        if (TextUtils.isEmpty(query)) {
            encoded = URLEncoder.encode(domain + pathSegmentAg);
        } else {
            encoded = URLEncoder.encode(domain + pathSegmentAg + StringDecoder.decode(new byte[]{}, new byte[]{}) + query);
        }
        String lead = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encoded);
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(lead);
        return lead + tail;
    }

    /**
     * Prefix plus the URL-encoded host, path and value.
     */
    public static String buildDoubleUrl(double d) {
        double value = d;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentO + value);
    }

    /**
     * Prefix plus the URL-encoded host, path, separator and param.
     */
    public static String buildParamUrl(String param) {
        String a = StringDecoder.decode(new byte[]{}, new byte[]{});
        String b = DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentT + StringDecoder.decode(new byte[]{}, new byte[]{}) + param;
        String encoded = URLEncoder.encode(b);
        return a + encoded;
    }

    /**
     * Prefix plus the URL-encoded {@link #buildBaseWithSuffix()}.
     */
    public static String buildUrlFromLookupA() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(buildBaseWithSuffix());
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlAE() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentV);
    }

    /**
     * Host plus a fixed path, not encoded.
     */
    public static String buildBaseWithSuffix() {
        return DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentJ;
    }

    /**
     * Prefix plus the URL-encoded host, path and value.
     */
    public static String buildIntUrl(int i) {
        int value = i;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentAc + value);
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlS() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentAm);
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlT() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentN);
    }

    /**
     * Navigates to a URL built from the current host.
     */
    public static void reportBaseUrlB() {
        RouteNavigator.navigateWithExtras(DeviceInfoCollector.getHost(DebugFlags.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Prefix plus the URL-encoded fixed parts around the shared token.
     */
    public static String buildDecodedUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigKeys.URL_TOKEN
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Prefix plus the URL-encoded host, param path and the given values.
     */
    public static String buildMixedParamUrl(String code, int a, int b, boolean flag) {
        StringBuffer url = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String domain = DeviceInfoCollector.getHost(DebugFlags.getMode());
        StringBuffer url1 = new StringBuffer(domain);
        url1.append(paramPrefix);
        url1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url1.append(code);
        url1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url1.append(a);
        url1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url1.append(b);
        url1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url1.append(flag);
        String str = url1.toString();
        url.append(URLEncoder.encode(str));
        return url.toString();
    }

    /**
     * Prefix plus the URL-encoded host, param path and the given values.
     */
    public static String buildDoubleParamUrl(String code, double d1, double d2, boolean flag) {
        StringBuffer url = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String domain = DeviceInfoCollector.getHost(DebugFlags.getMode());
        StringBuffer url1 = new StringBuffer(domain);
        url1.append(paramPrefix);
        url1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url1.append(code);
        url1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url1.append(d1);
        url1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url1.append(d2);
        url1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url1.append(flag);
        String str = url1.toString();
        url.append(URLEncoder.encode(str));
        return url.toString();
    }

    /**
     * Delegates with a null query.
     */
    public static String buildDefaultFormattedUrl() {
        return buildFormattedUrlWithQuery(null);
    }

    /**
     * Prefix, the given string, two fixed parts and the URL-encoded host, path and param.
     */
    public static String buildStringIntUrl(String a, int param) {
        StringBuffer sb;
        String p;
        p = StringDecoder.decode(new byte[]{}, new byte[]{});
        sb = new StringBuffer(p);
        sb.append(a);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        sb.append(host);
        String base = DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentF + param;
        sb.append(URLEncoder.encode(base));
        p = sb.toString();
        return p;
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlU() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentY);
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlV() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentC);
    }

    /**
     * Prefix plus the URL-encoded host, path and shared token.
     */
    public static String buildEncodedUrlW() {
        String header = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentL + ConfigKeys.URL_TOKEN;
        String encoded = URLEncoder.encode(path);
        return header + encoded;
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlX() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentW);
    }

    /**
     * Prefix plus the URL-encoded host, path, separator and param.
     */
    public static String buildIntSuffixUrl(int param) {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        String domain = DeviceInfoCollector.getHost(DebugFlags.getMode());
        String path = pathSegmentI + StringDecoder.decode(new byte[]{}, new byte[]{}) + param;
        String encoded = URLEncoder.encode(domain + path);
        return host + encoded;
    }

    /**
     * Navigates to a URL built from the current host.
     */
    public static void reportBaseUrlC() {
        RouteNavigator.navigateWithExtras(DeviceInfoCollector.getHost(DebugFlags.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlY() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentAa);
    }

    /**
     * Prefix plus the URL-encoded host, path, param and the flag as 1 or 0.
     */
    public static String buildFlaggedUrl(int param, boolean flag) {
        String header = StringDecoder.decode(new byte[]{}, new byte[]{});
        String base = DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentZ + StringDecoder.decode(new byte[]{}, new byte[]{}) + param
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (flag ? 1 : 0);
        return header + URLEncoder.encode(base);
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlZ() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentAb);
    }

    /**
     * Prefix, the encoded host URL, then a second part carrying prefix and URL encoded together.
     */
    public static String buildEncodedUrlAA() {
        String b = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentAk;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(b + url);
        return b + URLEncoder.encode(url) + tail;
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlAB() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentR);
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlAC() {
        String header = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentQ;
        String encoded = URLEncoder.encode(path);
        return header + encoded;
    }

    /**
     * Prefix plus the URL-encoded host and path.
     */
    public static String buildEncodedUrlAD() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getHost(DebugFlags.getMode()) + pathSegmentS);
    }
}
