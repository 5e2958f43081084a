package unnamed;

import android.text.TextUtils;

import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {
    // Lazily created shared instance.
    public static class InstanceHolder {
        private static final ReportBuilder INSTANCE = new ReportBuilder(null);

        private InstanceHolder() {
        }

        public static ReportBuilder getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            ReportBuilder reportBuilder = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569199L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                byte[] encoded = new byte[0];
                sb.append(elapsed);
                sb.append(StringDecoder.decode(encoded, new byte[0]));
                printStream.println(sb.toString());
            }
            return reportBuilder;
        }
    }

    public static void logTiming(AdPositionConfig adPositionConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569199L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }

    public static void reportBase(AdPositionConfig adPositionConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            fillDeviceInfo(adPositionConfig, json);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getPositionId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getPositionName());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getAdType());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getPlatform());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getPlatform());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getSlotId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getRequestId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getSessionId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getLoadTimeout());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getAdCount());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getTraceId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getExtra());
            fillListFields(json, adPositionConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putNestedInfo(json, adPositionConfig);
        getReporter().sendEvent(StringDecoder.decode(new byte[0], new byte[0]), json);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569199L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }

    private static void putEventFields(HttpErrorInfo httpErrorInfo, JSONObject json) throws JSONException {
        long currentTimeMillis = System.currentTimeMillis();
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getUrl());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getMethod());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getStatusCode());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getHost());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getPath());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getErrorMessage());
        // Without a redirect target, the original url and host are reported in its place.
        if (TextUtils.isEmpty(httpErrorInfo.getRedirectUrl())) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getUrl());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getHost());
        } else {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getRedirectUrl());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getRedirectHost());
        }
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getRequestTime());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getResponseTime());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getRequestSize());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getResponseSize());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getNetworkType());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getRetryCount());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569200L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }

    private static void putOptionalFields(JSONObject json, AdPositionConfig adPositionConfig, boolean includeDuration) throws JSONException {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adPositionConfig.getAdId())) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getAdId());
        }
        if (adPositionConfig.getEcpm() >= 0.0d) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getEcpm());
        }
        json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getBiddingType());
        if (!TextUtils.isEmpty(adPositionConfig.getCreativeId())) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getCreativeId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getCreativeType());
        }
        if (!TextUtils.isEmpty(adPositionConfig.getTitle())) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getTitle());
        }
        if (!TextUtils.isEmpty(adPositionConfig.getExtra())) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getExtra());
        }
        if (includeDuration) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getDuration());
        }
        json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getTraceId());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569200L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }

    public static void reportError(AdPositionConfig adPositionConfig, ResultInfo resultInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569200L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                byte[] encoded = new byte[0];
                sb.append(elapsed);
                sb.append(StringDecoder.decode(encoded, new byte[0]));
                printStream.println(sb.toString());
                return;
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillReportFields(adPositionConfig, json);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), resultInfo.getCode());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), resultInfo.getMessage());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getRequestId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getSessionId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getErrorStage());
            putNestedInfo(json, adPositionConfig);
            getReporter().sendEvent(StringDecoder.decode(new byte[0], new byte[0]), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569200L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }

    public static void reportWithCode(AdPositionConfig adPositionConfig, String message, int code, String detail) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569200L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                byte[] encoded = new byte[0];
                sb.append(elapsed);
                sb.append(StringDecoder.decode(encoded, new byte[0]));
                printStream.println(sb.toString());
                return;
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillReportFields(adPositionConfig, json);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), code);
            if (!TextUtils.isEmpty(detail)) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), detail);
            }
            if (!TextUtils.isEmpty(message)) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), message);
            }
            if (!TextUtils.isEmpty(adPositionConfig.getErrorDetail())) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getErrorDetail());
            }
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getRetryCount());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getCostTime());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getRequestId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getSessionId());
            if (adPositionConfig.getExtraInfo() != null) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getExtraInfo());
            }
            if (adPositionConfig.getFloorPrice() != -1.0d) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getFloorPrice());
            }
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getWaterfallIndex());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getLayerIndex());
            putNestedInfo(json, adPositionConfig);
            getReporter().sendEvent(StringDecoder.decode(new byte[0], new byte[0]), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569200L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }

}
