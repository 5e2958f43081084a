package unnamed;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {

    public static void reportEventIndexed(AdPositionConfig config, int eventIndex) {
        long fStartTime = System.currentTimeMillis();
        if (config == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            long fEndTime = System.currentTimeMillis();
            if (fEndTime - fStartTime > 1712717569200L) {
                System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})+ config.getCode()+StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = new JSONObject();
        try {
            fillReportFields(config, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getStartedAt());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getElapsed());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingBytes());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(eventIndex));
            putNestedInfo(json, config);
            getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569200L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportResultWithFlag(AdPositionConfig config, boolean flag, int resultValue) {
        long fStartTime = System.currentTimeMillis();
        if (config == null) {
            long fEndTime = System.currentTimeMillis();
            if (fEndTime - fStartTime > 1712717569200L) {
                System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(resultValue));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getBucketName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRatio());
            if (!TextUtils.isEmpty(config.getNetworkId())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getNetworkId());
            } else if (!TextUtils.isEmpty(config.getAdUnitId())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdUnitId());
            } else {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putNestedInfo(json, config);
        getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569200L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportStrings(String code, String networkId, String trackingId, String itemId) {
        long fStartTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackingId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getReporter().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569200L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String fetchCachedString() {
        long fStartTime = System.currentTimeMillis();
        String result = IdGenerator.generateUniqueId();
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569199L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void reportBasicInfo(AdPositionConfig config) {
        long fStartTime = System.currentTimeMillis();
        if (config == null) {
            long fEndTime = System.currentTimeMillis();
            if (fEndTime - fStartTime > 1712717569200L) {
                System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }
        JSONObject json = new JSONObject();
        fillReportFields(config, json);
        putNestedInfo(json, config);
        getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569200L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportDetailedInfo(AdRecord record) {
        long fStartTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            putEventFields(record, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRecoverable());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getHost());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getLevel());
            long fBackoffMs = record.getBackoffMillis();
            if (fBackoffMs > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fBackoffMs);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getElapsedTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getAttempts());
            int codeId = record.getSeverity();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.toCodeString(codeId));
            int thresholdMs = record.getThreshold();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdMs > 0 ? thresholdMs : -1);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})+fBackoffMs+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+ record.getElapsedTime()+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+ record.getAttempts()+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+ codeId+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+thresholdMs+StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getReporter().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569200L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
