/*
 * Stores and reads the ad configuration as one JSON string under a fixed key in a named MMKV
 * instance. saveConfig writes the raw JSON, loadJson reads it back, and readConfig parses it into
 * AdStats.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

/**
 * 广告配置缓存
 */
public class ConfigCache {

    private static final String mmkvId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 读取配置
     *
     * @return 实例
     */
    public static AdStats readConfig() {
        String json = loadJson();
        AdStats stats = null;
        try {
            // Any exception from parsing is swallowed and leaves stats null, so callers must check
            // for null.
            stats = JSON.parseObject(json, AdStats.class);
        } catch (Exception e) {
            // 异常不处理
        }
        return stats;
    }

    /**
     * 缓存配置
     *
     * @param json 配置Json数据
     */
    public static void saveConfig(String json) {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvId);
        // If MmkvManager returns no instance, the value is not saved and no error is raised.
        if (null != mmkv) {
            mmkv.encode(configKey, json);
        }
    }

    /**
     * 读取json缓存
     *
     * @return json
     */
    public static String loadJson() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvId);
        String cache = "";
        if (null != mmkv) {
            // A missing key yields the empty default, and a missing MMKV instance also yields an
            // empty string.
            cache = mmkv.decodeString(configKey, "");
        }
        return cache;
    }

}
