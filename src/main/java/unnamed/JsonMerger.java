package unnamed;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * JSON 合并器
 * 提供 JSON 对象的合并功能
 */
public class JsonMerger {

    /**
     * 复制源 JSON Object 的键到目标对象
     * 如果目标对象中已存在该键，则不复制（避免覆盖）
     * 特殊处理 Date 类型的值（除一个特定键外），转换为格式化的时间字符串
     *
     * @param from 源 JSON 对象
     * @param to   目标 JSON 对象
     */
    public static void copyKeys(final JSONObject from,
                                JSONObject to) {
        try {
            Iterator<String> iterator = from.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // 如果目标对象中已存在该键，跳过
                if (to.has(key)) {
                    continue;
                }
                
                Object obj = from.get(key);
                // 特殊处理 Date 类型，格式化为字符串
                if (obj instanceof Date
                        && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                    to.put(key, TimeUtils.formatDate((Date) obj, Locale.CHINA));
                } else {
                    to.put(key, obj);
                }
            }
        } catch (Exception ex) {
            SALog.printStackTrace(ex);
        }
    }
}
