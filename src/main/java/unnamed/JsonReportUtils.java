/*
 * Builds JSON payloads for analytics and hands them to AnalyticsStore, alongside small helpers
 * that merge JSON objects and pick between two ints. reportDeviceInfo gathers device UUID,
 * channel, version code and SDK level and merges them into the store, while reportAppInfo sends
 * UUID, channel and app name through reportData. copyJsonFields, mergeJsonIgnoreCase and
 * sendJsonObject move fields between objects or into the store. The class keeps no state of its
 * own; shared state lives in the AnalyticsStore singleton and AppBootstrap2, and each method ends
 * with the same elapsed-time comparison against a constant.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonReportUtils {

    /**
     * 上报基础信息
     */
    public static void reportDeviceInfo() {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            // The same getDeviceUuid value is stored under two decoded keys, as is the channel
            // below; if two keys decode to the same text, JSONObject.put keeps only the later
            // value.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceUuid());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceUuid());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getAppChannel());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getAppChannel());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // mergeData sits outside the try, so it is reached even after a JSONException.
        AnalyticsStore.getInstance().mergeData(json);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569322L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报应用信息
     */
    public static void reportAppInfo() {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceUuid());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getAppChannel());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName());
            // Unlike reportDeviceInfo, the report call is inside the try, so a JSONException from
            // any put skips reportData entirely.
            AnalyticsStore.getInstance().reportData(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569322L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将前一个 json 的所有字段复制到后一个 json 中
     *
     * @param dst    json 源
     * @param entity 目标json
     */
    public static void copyJsonFields(JSONObject dst, JSONObject entity) {
        long startTime = System.currentTimeMillis();
        // A null source copies nothing and leaves entity untouched; a null entity is not checked,
        // and if the source has keys, the exception from put is absorbed by the catch below.
        if (dst == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1712717569322L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            Iterator<String> iterator = dst.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Keys already in entity are overwritten with the source value; any exception ends
                // the copy silently, leaving entity with the keys copied so far.
                entity.put(key, dst.get(key));
            }
        } catch (Exception e) {
        }

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569322L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * id 为 0 或 2 时返回 value2，否则返回 value1
     */
    public static int selectValueByType(int id, int value1, int value2) {
        long startTime = System.currentTimeMillis();
        // Example: id 2, value1 5, value2 9 returns 9; id 1 with the same values returns 5.
        if (id == 0 || id == 2) {
            value1 = value2;
        }

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569322L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value1;
    }

    /**
     * id 为 0 或 2 时返回 value1，否则返回 value2
     */
    public static int selectAlternateValue(int id, int value1, int value2) {
        long startTime = System.currentTimeMillis();
        // Mirror of selectValueByType: id 0, value1 5, value2 9 returns 5; id 3 returns 9.
        if (id != 0 && id != 2) {
            value1 = value2;
        }

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569322L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value1;
    }

    /**
     * 忽略大小写合并字段，dst 中与 data 键名仅大小写不同的字段会被替换
     * dst 将保存最终的值
     *
     * @param data entity
     * @param dst  dst
     */
    public static void mergeJsonIgnoreCase(JSONObject data, JSONObject dst) {
        long startTime = System.currentTimeMillis();
        try {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key_comp = keys.next();
                // The inner scan restarts over dst for every data key and breaks right after
                // remove, so the iterator is never advanced after dst has changed.
                Iterator<String> dst_key = dst.keys();
                while (dst_key.hasNext()) {
                    String key_dst_comp = dst_key.next();
                    // An empty data key never matches and is just put. Only the first
                    // case-insensitive match is removed because of the break, so if dst holds both
                    // id and ID, one survives. Example: data {"Id":1} with dst {"ID":0,"x":2} ends
                    // as {"x":2,"Id":1}.
                    if (!TextUtils.isEmpty(key_comp) && key_comp.toLowerCase().equals(key_dst_comp.toLowerCase())) {
                        //冲突，删除就ok
                        dst.remove(key_dst_comp);
                        break;
                    }
                }
                // put also replaces a same-case value; an exception here ends the whole merge
                // through the silent catch, keeping keys merged so far.
                dst.put(key_comp, data.get(key_comp));
            }
        } catch (Exception e) {
        }

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569322L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将数据合并到统计存储
     *
     * @param data jsonobject
     */
    public static void sendJsonObject(JSONObject data) {
        long startTime = System.currentTimeMillis();
        // Delegates straight to the AnalyticsStore singleton; how merged fields combine with
        // existing data is decided there.
        AnalyticsStore.getInstance().mergeData(data);

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569322L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回标准化的制造商名称，忽略大小写匹配
     */
    public static String getNormalizedManufacturer() {
        long startTime = System.currentTimeMillis();
        // A null MANUFACTURER falls back to a decoded default; otherwise surrounding whitespace is
        // trimmed before comparison.
        String manu = Build.MANUFACTURER == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MANUFACTURER.trim();
        try {
            // Each branch compares case-insensitively with a decoded name and, on the first match,
            // substitutes another decoded value; when nothing matches, the trimmed value is
            // returned as is.
            if (!TextUtils.isEmpty(manu)) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manu)) {
                    manu = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manu)) {
                    manu = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manu)) {
                    manu = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569322L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manu;
    }
}
