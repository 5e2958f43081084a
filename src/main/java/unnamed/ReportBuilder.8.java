package unnamed;
import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报告工具类
 */
public class ReportBuilder {

    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 上报事件
     */
    public static void reportEvent(AdRecord record) {
        long __trace_start = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            int category = record.getCategory();
            boolean noCache = record.getErrorCount() == 2;
            putEventFields(record, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getDuration());
            if (!noCache) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getFromCache());
            }
            boolean needSize = !noCache && (category == 2 || category == 4);
            if (needSize) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.toCodeString(record.getSize()));
                if (!TextUtils.isEmpty(record.getBody())) {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getBody());
                }
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getWeight());
                if (!TextUtils.isEmpty(record.getNote())) {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getNote());
                }
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRetryLimit());
            }
            if (!TextUtils.isEmpty(record.getSuggestion())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getSuggestion());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getReporter().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        // 耗时超过阈值时输出
        long __trace_total = System.currentTimeMillis() - __trace_start;
        if (__trace_total > 1712717569200L) {
            System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportTaskEvent(AdPositionConfig config, int code, String message) {
        long __trace_start = System.currentTimeMillis();
        if (config == null) {
            long __trace_total = System.currentTimeMillis() - __trace_start;
            if (__trace_total > 1712717569200L) {
                System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (!config.isEnabled()) {
            if (AppBootstrap.isDebugMode()) {
                try {
                    JSONObject obj = new JSONObject();
                    fillReportFields(config, obj);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getStartedAt());
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getElapsed());
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingBytes());
                    if (config.getRemainingDuration() > 0) {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingDuration());
                    }
                    if (config.getRemainingTime() > 0) {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingTime());
                    }

                    JSONObject map = new JSONObject();
                    map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
                    AppLog.debug(logTag, JsonUtils.formatJson(map.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long __trace_total = System.currentTimeMillis() - __trace_start;
            if (__trace_total > 1712717569200L) {
                System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (config.getKind().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))  || config.getKind().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(config.getChannel())) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (!matchesErrorCode(code, message)) {

                if (AppBootstrap.isDebugMode()) {
                    try {
                        JSONObject obj = new JSONObject();
                        fillReportFields(config, obj);
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getStartedAt());
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getElapsed());
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingBytes());
                        if (config.getRemainingDuration() > 0) {
                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingDuration());
                        }
                        if (config.getRemainingTime() > 0) {
                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingTime());
                        }

                        JSONObject map = new JSONObject();
                        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
                        AppLog.debug(logTag, JsonUtils.formatJson(map.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                long __trace_total = System.currentTimeMillis() - __trace_start;
                if (__trace_total > 1712717569200L) {
                    System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        JSONObject obj = new JSONObject();
        try {
            fillReportFields(config, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getStartedAt());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getElapsed());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingBytes());
            if (config.getRemainingDuration() > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingDuration());
            }
            if (config.getRemainingTime() > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingTime());
            }
            if (config.getScore2() != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getScore2());
            }
            if (!TextUtils.isEmpty(config.getAuthor())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAuthor());
            }

            putOptionalFields(obj, config, false);
            putNestedInfo(obj, config);

            getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 耗时超过阈值时输出
        long __trace_total = System.currentTimeMillis() - __trace_start;
        if (__trace_total > 1712717569200L) {
            System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportSessionInfo(AdPositionConfig config){
        long __trace_start = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPositionId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPositionKey());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigVersion());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap.getHostConfig().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putNestedInfo(obj, config);
        getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        // 耗时超过阈值时输出
        long __trace_total = System.currentTimeMillis() - __trace_start;
        if (__trace_total > 1712717569199L) {
            System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
