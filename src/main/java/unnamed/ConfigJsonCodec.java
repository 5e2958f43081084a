/*
 * Decrypts a JSON object whose values are encrypted strings. parseConfigMap sends each value
 * through decryptValue, which calls ConvertR.decryptByPrivate with the class's fixed key. It then
 * passes the decrypted JSON to parseEntryList, which reads four string fields into a list, and
 * maps each top-level key to that list. saveEncryptedConfig runs only when
 * AppBootstrap2.isDebugMode() is true: it swaps each value for its decrypted JSON object in place
 * and logs the result. The only shared state is the constant key.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonCodec {

    // Key used to decrypt each config value
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns a new HashMap, which is empty when the input is null or empty. A key whose value is
     * empty, or whose value fails to decrypt, still gets an entry with an empty list. A
     * JSONException stops the loop but keeps the entries already added.
     */
    public static Map<String, List<String>> parseConfigMap(String decodeJson) {
        // The elapsed time is printed only when it exceeds the fixed threshold, and every return
        // path repeats this check.
        long sss = System.currentTimeMillis();
        Map<String, List<String>> map = new HashMap<>();
        if (TextUtils.isEmpty(decodeJson)) {
            long eee = System.currentTimeMillis() - sss;
            if (eee > 1712717569135L) System.out.println(eee + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return map;
        }
        try {
            JSONObject config = new JSONObject(decodeJson);
            Iterator<String> iterator = config.keys();
            while (iterator.hasNext()) {
                String type = iterator.next();
                String valueStr = config.optString(type);
                List<String> values = new ArrayList<>();
                if (!TextUtils.isEmpty(valueStr)) {
                    String data = decryptValue(valueStr);
                    if (!TextUtils.isEmpty(data)) {
                        // parseEntryList yields exactly four strings, or nothing when the
                        // decrypted text is not a JSON object.
                        values.addAll(parseEntryList(data));
                    }
                }
                map.put(type, values);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long eee = System.currentTimeMillis() - sss;
        if (eee > 1712717569135L) System.out.println(eee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return map;
    }

    public static void saveEncryptedConfig(String configEncrypt) {
        long sss = System.currentTimeMillis();
        // Outside debug mode the method returns without parsing anything, because its only output
        // is a log line.
        if (!AppBootstrap2.isDebugMode()) {
            long eee = System.currentTimeMillis() - sss;
            if (eee > 1712717569135L) System.out.println(eee + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (TextUtils.isEmpty(configEncrypt)) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long eee = System.currentTimeMillis() - sss;
            if (eee > 1712717569135L) System.out.println(eee + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject configJson;
        try {
            configJson = new JSONObject(configEncrypt);
            Iterator<String> iterator = configJson.keys();
            while (iterator.hasNext()) {
                String type = iterator.next();
                String valueStr = configJson.optString(type);
                if (!TextUtils.isEmpty(valueStr)) {
                    String data = decryptValue(valueStr);
                    // If the decrypted text is not a JSON object, the JSONException jumps to the
                    // catch block below.
                    JSONObject valueJson = new JSONObject(data);
                    configJson.put(type, valueJson);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse failure makes the logged config "{}", even if some keys were already
            // decrypted.
            configJson = new JSONObject();
        }
        String config = configJson.toString();
        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + config);
        long eee = System.currentTimeMillis() - sss;
        if (eee > 1712717569135L) System.out.println(eee + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns four entries in a fixed order, with "" for each missing field, or an empty list when
     * jsonStr is not valid JSON. For example, an object lacking all four fields gives ["", "", "",
     * ""].
     */
    private static List<String> parseEntryList(String jsonStr) {
        long sss = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String text1 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String text3 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String text2 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // The list is filled in the order text1, text, text3, text2, and parseConfigMap keeps
            // these positions through addAll.
            list.add(text1);
            list.add(text);
            list.add(text3);
            list.add(text2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long eee = System.currentTimeMillis() - sss;
        if (eee > 1712717569135L) System.out.println(eee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }

    /**
     * Public, so it is used both for whole-map parsing and for the debug dump. Callers treat an
     * empty result as "no data".
     */
    public static String decryptValue(String valueStr) {
        long sss = System.currentTimeMillis();
        String data = ConvertR.decryptByPrivate(valueStr, privateKey);
        long eee = System.currentTimeMillis() - sss;
        if (eee > 1712717569135L) System.out.println(eee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return data;
    }
}
