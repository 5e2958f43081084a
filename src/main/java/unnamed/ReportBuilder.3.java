package unnamed;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {

    public static void sendReport(AdPositionConfig adPositionConfig) {
        long startTime = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long j = System.currentTimeMillis() - startTime;
            if (j > 1712717569200L) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(j + message);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillReportFields(adPositionConfig, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getBufferSize());
            String file = adPositionConfig.getSuffix();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getStartedAt());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsed());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getFromCache());
            if (adPositionConfig.getEnabled() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getEnabled());
            }
            putNestedInfo(jsonObject, adPositionConfig);
            ReportBuilder sendLogger = getReporter();
            String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
            sendLogger.sendEvent(eventName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712717569200L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(j + message);
        }
    }

    public static void sendStringPair(String left, String right) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), left);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), right);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReportBuilder sendLogger = getReporter();
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        sendLogger.saveEvent(eventName, jsonObject);
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712717569200L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(j + message);
        }
    }

    public static void sendIntAndString(int code, String message) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
        }
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712717569200L) {
            String timingMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(j + timingMessage);
        }
    }

    public static void sendSessionInfo(HttpErrorInfo info) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getEndpoint());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getTag());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getSource());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReportBuilder sendLogger = getReporter();
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        sendLogger.saveEvent(eventName, jsonObject);
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712717569200L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(j + message);
        }
    }

    public static void sendJsonObject(String key, JSONObject value) {
        long startTime = System.currentTimeMillis();
        ReportBuilder sendLogger = getReporter();
        sendLogger.saveEvent(key, value);
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712717569200L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(j + message);
        }
    }

    // Copies the config's fields into the report; optional ones only when set.
    private static void fillReportFields(AdPositionConfig config, JSONObject json) {
        long startTime = System.currentTimeMillis();
        fillDeviceInfo(config, json);
        try {
            String bucketName = config.getBucketName();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bucketName);
            String contentType = config.getCode();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentType);
            String provider = config.getDescription2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), provider);
            String region = config.getSummary3();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), region);
            String adType = config.getCategory2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            String adCode = config.getCode2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
            String position = config.getName();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            String positionDesc = config.getLabel();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionDesc);
            String positionDesc2 = config.getLabel2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionDesc2);
            String configType = config.getKind();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configType);
            boolean cached = config.isActive3();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
            String apiUrl = config.getUrl3();
            if (!TextUtils.isEmpty(apiUrl)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apiUrl);
            }
            long lastUpdated = config.getLastTick();
            if (lastUpdated != -1L) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastUpdated);
            }
            String city = config.getCity();
            if (!TextUtils.isEmpty(city)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            }
            String addr = config.getLabel3();
            if (!TextUtils.isEmpty(addr)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), addr);
            }
            String brand = config.getCacheName();
            if (!TextUtils.isEmpty(brand)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), brand);
            }
            String logoUrl = config.getContent();
            if (!TextUtils.isEmpty(logoUrl)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), logoUrl);
            }
            String desc = config.getTitle3();
            if (!TextUtils.isEmpty(desc)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
            }
            String rating = config.getHomepage();
            if (!TextUtils.isEmpty(rating)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rating);
            }
            String reviewCount = config.getPageUrl();
            if (!TextUtils.isEmpty(reviewCount)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reviewCount);
            }
            String account = config.getBackupUrl();
            if (!TextUtils.isEmpty(account)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
            }
            String organizerName = config.getPageId();
            if (!TextUtils.isEmpty(organizerName)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), organizerName);
            }
            Integer score = config.getScore();
            if (score != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), score);
            }
            String ratio = config.getRatio();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ratio);
            int orientation = config.getRating();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orientation);
            int width = config.getRevision();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            String version = config.getVersion();
            if (!TextUtils.isEmpty(version)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version);
            }
            boolean isTestMode = config.getTitle2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isTestMode);
            String isDebug = config.getCacheDir();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isDebug);
            int csj = config.getTimeout();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), csj);
            int ks = config.getTimeoutSeconds();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ks);
            int gdt = config.getPriceRatio();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gdt);
            int baidu = config.getPriceBase();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), baidu);
            boolean ad = config.isActive();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);
            String locationId = config.getVersion2();
            if (!TextUtils.isEmpty(locationId)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), locationId);
            }
            String adzSource = config.getTitle();
            if (!TextUtils.isEmpty(adzSource)) {
                int source = config.getRetryCount();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adzSource);
            }
            String tenantId = config.getLocale();
            if (!TextUtils.isEmpty(tenantId)) {
                String appId = config.getCategory();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tenantId);
            }
            boolean isCacheEnabled = AdConfigManager2.isCacheFlagEnabled();
            boolean isVisible = config.isVisible();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isVisible);
            if (isCacheEnabled) {
                Double priceCoefficient = AdConfigManager2.getPriceCoefficient();
                if (priceCoefficient != null) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priceCoefficient.doubleValue());
                }
            }
            String network = config.getEnabled2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
            String host = config.getHost();
            if (!TextUtils.isEmpty(host)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
            }
            String endpoint = config.getUrl2();
            if (!TextUtils.isEmpty(endpoint)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), endpoint);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712717569200L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(j + message);
        }
    }

}
