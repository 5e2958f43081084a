/*
 * Merges required query parameters into a URL. Keys that are missing, or present with an empty
 * value, are appended through Uri.Builder. Keys that already have a value get that value replaced
 * by regex substitution on the raw string in replaceParamValue.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 为 URL 补充缺失参数的工具类
 */
public class UrlParamMerger {

    /**
     * 将缺少的参数追加到 URL 之后
     *
     * @param urlValue urlValue
     * @param params   params
     * @return new url value
     */
    public static String addMissingParams(String urlValue, Map<String, String> params) {
        long startTime = System.currentTimeMillis();
        long endTime;
        long elapsed;
        final Uri httpUri = Uri.parse(urlValue);
        // Holds the keys to append. Because it is a HashMap, they are appended in no guaranteed
        // order.
        final Map<String, String> needAddParams = new HashMap<>();
        // 检测出必要参数中缺少的
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            // 原链接不存在该参数就需要添加，存在的话就替换其值
            if (TextUtils.isEmpty(httpUri.getQueryParameter(key))) {
                needAddParams.put(key, param.getValue());
            } else {
                // Replacements are applied to urlValue one key at a time, while httpUri still
                // reflects the URL as it was before the loop.
                urlValue = replaceParamValue(urlValue, key, param.getValue());
            }
        }

        // 有需要添加的参数时才重新构建 URL
        if (needAddParams.size() > 0) {
            // Parsed again from urlValue so that the replacements made in the loop survive into
            // the rebuilt URL.
            final Uri.Builder ub = Uri.parse(urlValue).buildUpon();
            for (Map.Entry<String, String> param : needAddParams.entrySet()) {
                ub.appendQueryParameter(param.getKey(), param.getValue());
            }
            urlValue = ub.toString();
        }
        endTime = System.currentTimeMillis();
        elapsed = endTime - startTime;
        if (elapsed > 1712717569241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return urlValue;
    }

    /**
     * Returns the input unchanged when either the URL or the key is null or empty. Otherwise
     * replaceAll treats the text built around the key as a regular expression and replaces every
     * match, not only the first.
     */
    private static String replaceParamValue(String urlValue, String key, String value) {
        long startTime = System.currentTimeMillis();
        long endTime;
        long elapsed;
        if (!TextUtils.isEmpty(urlValue) && !TextUtils.isEmpty(key)) {
            urlValue = urlValue.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + key
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                    ,
                    key + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + value
            );
        }
        endTime = System.currentTimeMillis();
        elapsed = endTime - startTime;
        if (elapsed > 1712717569241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return urlValue;
    }

}
