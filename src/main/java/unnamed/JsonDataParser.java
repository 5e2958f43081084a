/*
 * Turns org.json input into config holders. parseBaseConfig and parseExtendedConfig both run
 * populateBaseConfig for the shared fields, and the latter then adds event fields to an
 * AdEventInfo, which must therefore be a BaseConfig. parseListConfig parses a raw string into
 * three string lists. populateBaseConfig uses parseNestedConfig for one nested object and
 * parseStringList for arrays. Missing keys fall back to the opt defaults instead of throwing, and
 * in debug mode each public parser logs its result as fastjson output.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置解析器类
 */
public class JsonDataParser {

    // 填充基础配置
    private static void populateBaseConfig(BaseConfig baseConfig, JSONObject json) {
        long sTime = System.currentTimeMillis();
        // A null object leaves every field at its constructor value; parseBaseConfig relies on
        // this, since it passes its argument through unchecked.
        if (json == null) {
            long elapsedTime = System.currentTimeMillis() - sTime;
            if (elapsedTime > 1712717569248L) {
                System.out.println(elapsedTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 1. 基础字段
        baseConfig.token = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This flag defaults to true, so a missing or unconvertible entry allows rather than
        // blocks; the other flags in this method default to false.
        baseConfig.allowed = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        baseConfig.channel = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // maxRetries falls back to 1, not 0, when the key is absent.
        baseConfig.maxRetries = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

        // 2. 嵌套对象解析
        JSONObject listenerJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Null when the nested object is absent, so readers of listener must handle null.
        baseConfig.listener = parseNestedConfig(listenerJson);

        // 3. 扩展字段（如JSONArray、debug等）
        baseConfig.useNetwork = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        baseConfig.label = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        baseConfig.cacheable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        JSONArray tagsArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Never null: an absent array gives an empty list.
        baseConfig.allowedTypes = parseStringList(tagsArray);
        baseConfig.timeoutMillis = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717569248L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析单个详细配置
     * @param json 详情JSON对象
     * @return 详情配置对象
     */
    public static AdEventInfo parseExtendedConfig(JSONObject json) {
        long sTime = System.currentTimeMillis();
        // Created before the null check, so a null input still returns a non-null object with
        // default fields, which the debug log below also serializes.
        AdEventInfo extendedConfig = new AdEventInfo();
        if (json != null) {
            // 填充基础字段
            populateBaseConfig(extendedConfig, json);

            // 填充子类专属字段
            extendedConfig.clickable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            extendedConfig.eventId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.eventName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.pageName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.source = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.skipAd = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            extendedConfig.autoClose = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            // 仅当字段存在时解析
            if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                extendedConfig.delayMillis = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
            }
            extendedConfig.repeatable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            extendedConfig.actionUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray keywordsArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An absent keywords array gives an empty list, not null.
            extendedConfig.keywords = parseStringList(keywordsArray);
            extendedConfig.description = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.extra = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The object is serialized only in debug mode, so otherwise the cost of the fastjson
        // serialization is skipped.
        if (AppBootstrap2.isDebugMode()) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(extendedConfig));
        }
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717569248L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extendedConfig;
    }

    /**
     * 解析嵌套配置
     * @param json 嵌套配置JSON对象
     * @return 嵌套配置对象
     */
    private static NestedConfig parseNestedConfig(JSONObject json) {
        long sTime = System.currentTimeMillis();
        // Returns null rather than an empty NestedConfig, so callers can tell an absent object
        // from one holding default values.
        if (json == null) {
            long elapsedTime = System.currentTimeMillis() - sTime;
            if (elapsedTime > 1712717569248L) {
                System.out.println(elapsedTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        NestedConfig nested = new NestedConfig();
        // Both fields default to false and 0 when their keys are missing.
        nested.active = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        nested.durationMillis = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717569248L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nested;
    }

    /**
     * 解析基础全局配置
     * @param json 全局配置JSON对象
     * @return 基础配置对象
     */
    public static BaseConfig parseBaseConfig(JSONObject json) {
        long sTime = System.currentTimeMillis();
        // populateBaseConfig accepts null, so a null json gives a default BaseConfig rather than
        // an exception.
        BaseConfig baseConfig = new BaseConfig();
        // 直接复用公共基础字段解析逻辑
        populateBaseConfig(baseConfig, json);

        // 基础配置无额外字段
        if (AppBootstrap2.isDebugMode()) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(baseConfig));
        }
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717569248L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseConfig;
    }

    /**
     * 解析字符串列表
     * @param array JSON数组
     * @return 字符串列表
     */
    private static List<String> parseStringList(JSONArray array) {
        long sTime = System.currentTimeMillis();
        // A new list is built on every call, so callers may change the result without affecting
        // the JSONArray.
        List<String> list = new ArrayList<>();
        // Both a null array and an empty array return the empty list, never null.
        if (array == null || array.length() <= 0) {
            long elapsedTime = System.currentTimeMillis() - sTime;
            if (elapsedTime > 1712717569248L) {
                System.out.println(elapsedTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // optString turns non-string elements into their string form, and TextUtils.isEmpty
            // then drops empty ones; for example ["a", "", 3] becomes ["a", "3"].
            String item = array.optString(i);
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717569248L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * 解析列表配置
     * @param json 列表配置JSON字符串
     * @return 列表配置对象
     */
    public static UrlConfig parseListConfig(String json) {
        long sTime = System.currentTimeMillis();
        // A null or empty string returns null, unlike the object parsers, which return default
        // objects.
        if (TextUtils.isEmpty(json)) {
            long elapsedTime = System.currentTimeMillis() - sTime;
            if (elapsedTime > 1712717569248L) {
                System.out.println(elapsedTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        UrlConfig urlConfig = new UrlConfig();
        try {
            // If the string is not a valid JSON object, this constructor throws, the catch only
            // prints the trace, and the method still returns a UrlConfig whose three lists are
            // null.
            JSONObject jsonObject = new JSONObject(json);
            urlConfig.whiteList = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            urlConfig.blackList = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            urlConfig.hosts = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (AppBootstrap2.isDebugMode()) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(urlConfig));
        }
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717569248L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urlConfig;
    }

    /** The url lists of the list config: allowed urls, blocked urls and hosts. */
    public static class UrlConfig {
        /**
         * After a successful parse, none of the three lists is null, and each holds only non-empty
         * strings.
         */
        public List<String> whiteList;
        public List<String> blackList;
        public List<String> hosts;
    }
}
