package unnamed;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {

    public static String logTag = StringDecoder.decodeString(new byte[]{}, new byte[]{});

    public static class InstanceHolder {
        private static final ReportBuilder INSTANCE = new ReportBuilder(null);

        private InstanceHolder() {}

        public static ReportBuilder getInstance() {
            long startTime = System.currentTimeMillis();
            ReportBuilder result = INSTANCE;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569199L) {
                System.out.println(endTime - startTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    private ReportBuilder() {}

    public static void reportLoadResult(AdPositionConfig config, AdLoadResult result, int code, String message) {
        long startTime = System.currentTimeMillis();
        if (config == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569200L) {
                System.out.println(endTime - startTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putBaseInfo(config, json);
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), code);
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), message);
            if (!TextUtils.isEmpty(config.getRequestId())) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getRequestId());
            }
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getPositionId());
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getAdType());
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getPlatform());
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getAdUnitId());
            if (config.getRequestParams() != null) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getRequestParams());
            }
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getPriority());
            // -1 marks a price that was never set
            if (config.getPrice() != -1.0) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getPrice());
            }
            long loadDuration = config.getLoadDuration();
            if (loadDuration > 0L) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), loadDuration);
            }
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getRetryCount());
            if (!TextUtils.isEmpty(config.getSceneName())) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getSceneName());
            }
            if (result != null) {
                if (!TextUtils.isEmpty(result.getDetail())) {
                    json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), result.getDetail());
                }
                if (result.getPayload() != null) {
                    json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), result.getPayload());
                }
            }
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getTimeout());
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getIndex());
            if (config.getCustomData() != null) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getCustomData());
            }
            if (config.getExtraData() != null) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getExtraData());
            }
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), DeviceInfoUtils.getNetworkType(AppBootstrap2.getApplication()));
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), DeviceInfoUtils.getCarrierName(AppBootstrap2.getApplication()));
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), SessionManager.getSessionId());
            if (config.getTrackingInfo() != null) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getTrackingInfo());
            }
            putNestedInfo(json, config);
            putCommonInfo(json, config, true);
            // success and failure are sent under different event types
            if (code == 200) {
                getReporter()
                        .sendEvent(StringDecoder.decodeString(new byte[]{}, new byte[]{}), json);
            } else {
                getReporter()
                        .sendEvent(StringDecoder.decodeString(new byte[]{}, new byte[]{}), json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569200L) {
            System.out.println(endTime - startTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportResultAsync(AdPositionConfig config, int code, String message) {
        long startTime = System.currentTimeMillis();
        ThreadExecutor.execute(() -> {
            long taskStartTime = System.currentTimeMillis();
            reportResult(config, code, message);
            long taskEndTime = System.currentTimeMillis();
            if (taskEndTime - taskStartTime > 1712717569200L) {
                System.out.println(taskEndTime - taskStartTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569200L) {
            System.out.println(endTime - startTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    public void saveEvent(String type, JSONObject customJson) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject payload = buildAndLogPayload(type, customJson);
            ReportManager.getInstance(AppBootstrap2.getApplication()).reportWithData(type, payload);
        } catch (JSONException ignore) {
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569200L) {
            System.out.println(endTime - startTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    public void sendEvent(String type, JSONObject customJson) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject payload = buildAndLogPayload(type, customJson);
            ReportManager.getInstance(AppBootstrap2.getApplication()).reportWithData(type, payload);

            if (type.equals(StringDecoder.decodeString(new byte[]{}, new byte[]{})) || type.equals(StringDecoder.decodeString(new byte[]{}, new byte[]{})))  {
                ServiceHolder.getInstance().initInstance(AppBootstrap2.getApplication(), type, payload);
            }
        } catch (JSONException ignore) {
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569200L) {
            System.out.println(endTime - startTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }
}
