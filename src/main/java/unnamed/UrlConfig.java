/*
 * Pulls a token, a session key and a data string out of a key/value map, then splits the data
 * string into pieces and stores each recognised piece, by prefix, as one of four URLs. All parsing
 * happens in the constructor and the getters only return what it stored. Every field stays null
 * when the map is null. When isDouYin is true, each URL also passes through trimValue before it is
 * kept.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class UrlConfig {

    private String dramaUrl;

    private String token;

    private String dataString;

    private String sessionKey;

    private String ksUrl;

    private String gzUrl;

    private String extraUrl;



    /**
     * A null map leaves every field null; otherwise the map must hold the data-string key, since
     * dataString is split unconditionally below.
     */
    public UrlConfig(Map<String, String> map, boolean isDouYin) {
        if (map == null) return;
        // Only three keys are recognised; any other entries are ignored.
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                token = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                dataString = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sessionKey = map.get(key);
            }
        }

        // String.split takes a regular expression. Each piece goes to the first prefix it matches
        // in the order below, a later piece with the same prefix overwrites an earlier one, and
        // unmatched pieces are dropped.
        String[] array = dataString.split(StringDecoder.decode(new byte[]{11}, new byte[]{}));
        for (String url : array) {
            if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ksUrl = trimValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), url), isDouYin);
            } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                gzUrl = trimValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), url), isDouYin);
            } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                dramaUrl = trimValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), url), isDouYin);
            } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                extraUrl = trimValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), url), isDouYin);
            }
        }
    }

    /**
     * Acts only when isDouYin is true and the value is non-empty. It removes a leading marker,
     * using replaceFirst, which treats its argument as a regular expression, then drops one
     * trailing character if the value ends with the second marker.
     */
    private String trimValue(String source, boolean isDouYin) {
        String out = source;
        if (!isDouYin || TextUtils.isEmpty(source)) return out;
        if (source.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            out = source.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        if (out.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) out = out.substring(0, out.length() - 1);
        return out;
    }


    /**
     * Cuts prefix.length() characters from the front and relies on the caller's startsWith check;
     * for example, a 3-character prefix on an 8-character piece leaves the last 5 characters.
     */
    private String stripPrefix(String prefix, String full) {
        return full.substring(prefix.length(), full.length());
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public String getDramaUrl() {
        return dramaUrl;
    }

    public String getToken() {
        return token;
    }

    public String getDataString() {
        return dataString;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getKsUrl() {
        return ksUrl;
    }

    public String getGzUrl() {
        return gzUrl;
    }

    @Override
    public String toString() {
        // Shows token and sessionKey along with dramaUrl and dataString, but none of the other
        // three URLs.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + dataString + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
