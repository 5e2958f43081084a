package unnamed;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {

    public static void reportFullEvent(AdPositionConfig reportData, long firstTiming, long secondTiming, long thirdTiming) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            fillDeviceInfo(reportData, json);
            putOptionalFields(json, reportData, true);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getName());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getSource());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getCategory());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getLabel());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getChannel());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getPosition());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getMode());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getState());
            int count = reportData.getItemCount();
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), count);
            // Без элементов первое и последнее значения равны нулю
            if (count == 0) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0);
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0);
            } else {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getFirstItem());
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getLastItem());
            }
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getStartTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getEndTime());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getRetryCount());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getErrorCode());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getErrorMessage());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstTiming);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondTiming);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    thirdTiming);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getWidth());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getHeight());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getOrientation());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getVolume());
            if (reportData.getPrimaryMeasure() != -1.0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getPrimaryMeasure());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getProgress());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getSpeed());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getBitrate());
            if (reportData.getSecondaryMeasure() != -1.0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getSecondaryMeasure());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    reportData.getNetworkType());
            if (reportData.getFileSize() > 0L) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getFileSize());
            }
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getDuration());
            if (!TextUtils.isEmpty(reportData.getUrl())) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getUrl());
            }
            if (reportData.getTags() != null && reportData.getTags().size() > 0) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getTags());
            }
            if (reportData.getExtras() != null && reportData.getExtras().size() > 0) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getExtras());
            }
            if (!TextUtils.isEmpty(reportData.getReferrer())) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getReferrer());
            }
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getSessionCount());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getFlags());
            if (!TextUtils.isEmpty(reportData.getUserAgent())) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getUserAgent());
            }
            if (!TextUtils.isEmpty(reportData.getLocale())) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getLocale());
            }
            if (reportData.getMetadata() != null) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getMetadata());
            }
            if (reportData.getPayload() != null) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getPayload());
            }
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getVersionCode());
            if (reportData.getMetadata() != null) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getMetadata());
            }
            fillListFields(json, reportData);
            putNestedInfo(json, reportData);
            getInstance()
                    .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Вывод времени выполнения, если оно превышает порог
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportStatusEvent(AdPositionConfig reportData, int status) {
        long currentTimeMillis = System.currentTimeMillis();
        if (reportData == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569200L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillReportFields(reportData, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getPlayCount());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getPauseCount());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    reportData.getSeekCount());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), status);
            putNestedInfo(json, reportData);
            getInstance()
                    .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportTimingEvent(AdPositionConfig reportData) {
        long currentTimeMillis = System.currentTimeMillis();
        if (reportData == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569200L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillReportFields(reportData, json);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getStartTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getEndTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getPlayCount());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getPauseCount());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    reportData.getBufferCount());
            if (reportData.getExtraInfo() != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getExtraInfo());
            }
            putNestedInfo(json, reportData);
            getInstance()
                    .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
