/*
 * Answers the AppContext queries for the rest of the SDK by reading from AppBootstrap2 (its
 * config, environment and static getters), from AdConfigCache and FlagStore, and sends events and
 * page records out through ReportBuilder. Nearly every method, joinList included, wraps its work
 * in the same timing pattern: it takes wall-clock start and end times and prints the elapsed
 * milliseconds to standard output only when they exceed a fixed constant. getWhitelist is the one
 * method without that wrapper. Some methods guard against AppBootstrap2.getConfig() being null and
 * fall back to null or a default, while others call through it directly and so need initialization
 * to have completed.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * AppContext 的实现，将调用转发给 AppBootstrap2 等组件，并统计每次调用的耗时。
 */
public class AppInfoProvider2 extends BaseApplicationHolder implements AppContext {

    /**
     * Builds a string for debug logging: a decoded prefix, then each element's string form each
     * followed by a decoded separator (including after the last one), then a decoded suffix. A
     * null or empty list gives only prefix plus suffix, and a null element is appended by
     * StringBuilder as the text null.
     */
    private String joinList(List<?> list) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (list != null && list.size() > 0) {
            for (Object item : list) {
                sb.append(item).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = sb.toString();
        long endTime = System.currentTimeMillis();
        // Elapsed wall-clock time in milliseconds; System.currentTimeMillis can move backwards, so
        // this can be zero or negative.
        long dur = endTime - startTime;
        // The same threshold constant is repeated in every timed method, so changing when
        // durations are printed means editing each copy.
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isActive() {
        long startTime = System.currentTimeMillis();
        // The cached AdConfig8 is loaded again on every call, so the result follows whatever the
        // cache holds at that moment.
        AdConfig8 data = AdConfigCache.loadSourceShows();
        boolean result = true;
        if (data == null) {
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // This text is chosen only for the log message and has no effect on the return value.
            String stateText = data.state == 1
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + stateText);
        }
        // The result is true only when cached data exists and its state is exactly 1; for example,
        // state 0, state 2 or no data at all each give false.
        if (data == null || data.state != 1) {
            result = false;
        }
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getChannel() {
        long startTime = System.currentTimeMillis();
        // Reads the channel from the environment object at call time; nothing is cached here.
        String result = AppBootstrap2.getEnvironment().getChannel();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Class<? extends AdService> getServiceClass() {
        long startTime = System.currentTimeMillis();
        // The config is dereferenced without the null check used in getConfigVersion, so a call
        // before the config exists throws NullPointerException.
        Class<? extends AdService> serviceClass = AppBootstrap2.getConfig().getFeedClass();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serviceClass;
    }

    @Override
    public boolean isTrackingEnabled() {
        long startTime = System.currentTimeMillis();
        // The value comes from the FlagStore singleton, not from AppBootstrap2.
        boolean result = FlagStore.getInstance().isEnabled();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getRegion() {
        long startTime = System.currentTimeMillis();
        String result = AppBootstrap2.getEnvironment().getRegion();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getDeviceId() {
        long startTime = System.currentTimeMillis();
        // Passes AppBootstrap2's own context rather than any context held by
        // BaseApplicationHolder.
        String result = AppBootstrap2.getDeviceId(AppBootstrap2.getContext());
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getSDKVersionCode() {
        long startTime = System.currentTimeMillis();
        // The value is a constant compiled into this class; the timing around it only keeps the
        // method in the same shape as the others.
        int result = 30042;
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isNotInitialized() {
        long startTime = System.currentTimeMillis();
        // True exactly when AppBootstrap2 has no config; the same null test guards
        // getConfigVersion, getChannelName, getProjectId and getWhitelist.
        boolean result = AppBootstrap2.getConfig() == null;
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void logEvent(String eventType, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // The event type and JSON object are passed on unchanged; any validation is left to
        // ReportBuilder.
        ReportBuilder.sendJsonObject(eventType, jsonObject);
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdvertisingId() {
        long startTime = System.currentTimeMillis();
        String result = AppBootstrap2.getAdvertisingId();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getConfigVersion() {
        long startTime = System.currentTimeMillis();
        // getConfig() is called twice, once for the test and once for the read; with no config the
        // default sort order from AdConfig4 is returned instead of failing.
        int result = AppBootstrap2.getConfig() != null ? AppBootstrap2.getConfig().getSortOrder()
                : AdConfig4.defaultSortOrder();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getChannelName() {
        long startTime = System.currentTimeMillis();
        String result;
        // Returns null instead of throwing when the config is not yet available.
        if (AppBootstrap2.getConfig() != null) {
            result = AppBootstrap2.getConfig().getChannelName();
        } else {
            result = null;
        }
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isCollectEnabled() {
        long startTime = System.currentTimeMillis();
        // The result is the config's isFullScreen value, read without a null check, so this also
        // requires the config to exist.
        boolean result = AppBootstrap2.getConfig().isFullScreen();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isPrivacyAgreed() {
        long startTime = System.currentTimeMillis();
        boolean result = AppBootstrap2.isPrivacyAgreed();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getPlaceholder() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns an empty literal without consulting any other component.
        return "";
    }

    @Override
    public int getPlatformId() {
        long startTime = System.currentTimeMillis();
        // The platform id is a static value on AppBootstrap2 and is returned unchanged.
        int result = AppBootstrap2.getPlatformId();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getFlavor() {
        long startTime = System.currentTimeMillis();
        int result = AppBootstrap2.getFlavor();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void initAnalytics(Context context, String channel) {
        long startTime = System.currentTimeMillis();
        // Context and channel are forwarded unchanged to ContextHelper.recordEvent; nothing is
        // stored in this class.
        ContextHelper.recordEvent(context, channel);
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean result = AppBootstrap2.isReady();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // Storage of the application is left to BaseApplicationHolder; this override only adds the
        // timing wrapper.
        super.setApplication(application);
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isDebug() {
        long startTime = System.currentTimeMillis();
        // getAppVersionCode calls this method, so the debug flag also decides whether a version
        // override is tried there.
        boolean result = AppBootstrap2.isDebug();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getProjectId() {
        long startTime = System.currentTimeMillis();
        String result;
        // The config check gates the read even though the id comes from the environment, so with
        // no config the result is null even if the environment could answer.
        if (AppBootstrap2.getConfig() != null) {
            result = AppBootstrap2.getEnvironment().getAppId();
        } else {
            result = null;
        }
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getServerUrl() {
        long startTime = System.currentTimeMillis();
        // Reads the base URL from the environment on every call, so a change there is seen at
        // once.
        String result = AppBootstrap2.getEnvironment().getBaseUrl();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isOfflineMode() {
        long startTime = System.currentTimeMillis();
        boolean result = AppBootstrap2.isOfflineMode();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getPackageVersion() {
        long startTime = System.currentTimeMillis();
        // The package version string is returned exactly as AppBootstrap2 supplies it.
        String result = AppBootstrap2.getPackageVersion();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void submitRecord(JSONObject object) {
        long startTime = System.currentTimeMillis();
        // A fresh PageViewInfo is built per call from the JSON object, which must be non-null
        // because optString is called on it directly.
        PageViewInfo currentPv = new PageViewInfo();
        currentPv.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        // optString does not throw for a missing key, so an incomplete object still produces a
        // record with default field values.
        String pageId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String pageName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        currentPv.pageId = pageId;
        currentPv.pageName = pageName;
        // The finished bean is handed to ReportBuilder.uploadBean; this method does not wait for
        // or check any result.
        ReportBuilder.uploadBean(currentPv);
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAppVersionCode() {
        long startTime = System.currentTimeMillis();
        Context context = AppBootstrap2.getContext();
        // In debug builds a reflectively read string may override the installed version code.
        if (isDebug()) {
            // 调试模式下优先使用覆盖的版本号
            String versionCode = ReflectiveBridge.getReflectiveString();
            // A string that is not a valid integer makes Integer.parseInt throw
            // NumberFormatException here; a parsed value of 0 or below is ignored and falls
            // through to the installed version. For example, "57" returns 57 and "0" falls
            // through.
            if (versionCode != null && Integer.parseInt(versionCode) > 0) {
                int parsedVersion = Integer.parseInt(versionCode);
                // This early return repeats the timing block, so both exits report their duration.
                long endTime = System.currentTimeMillis();
                long dur = endTime - startTime;
                if (dur > 1712717569287L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return parsedVersion;
            }
        }
        // The version code is looked up for the package of AppBootstrap2's context, which is also
        // the context used for that lookup.
        int result = AppUtils4.getVersionCode(context, context.getPackageName());
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List<String> getTagList() {
        long startTime = System.currentTimeMillis();
        // Tags come from the same cached AdConfig8 as isActive, loaded again here.
        AdConfig8 data = AdConfigCache.loadSourceShows();
        List<String> tags = null;
        if (data == null) {
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The list reference from the cached data is returned as it is, so callers see and
            // share that same list object.
            tags = data.tags;
            // joinList is used only to format the log line; the returned value is the list itself,
            // or null when there is no cached data.
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + joinList(tags));
        }
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tags;
    }

    @Override
    public String getDefaultString() {
        long startTime = System.currentTimeMillis();
        // The returned value is produced by StringDecoder on each call rather than stored in a
        // field.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public JSONObject getExtraInfo() {
        long startTime = System.currentTimeMillis();
        // The JSON object is whatever AppBootstrap2 returns, handed to the caller as the same
        // reference.
        JSONObject result = AppBootstrap2.getExtraInfo();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getDeviceModel() {
        long startTime = System.currentTimeMillis();
        String result = AppBootstrap2.getEnvironment().getModelName();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getCountry() {
        long startTime = System.currentTimeMillis();
        String result = AppBootstrap2.getEnvironment().getCountry();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getTimezone() {
        long startTime = System.currentTimeMillis();
        // The timezone comes from a static getter on AppBootstrap2, not from the environment
        // object used by getCountry and getRegion.
        String result = AppBootstrap2.getTimezone();
        long endTime = System.currentTimeMillis();
        long dur = endTime - startTime;
        if (dur > 1712717569287L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List<String> getWhitelist() {
        // This method has no timing wrapper and returns null when no config is available.
        return AppBootstrap2.getConfig() != null ? AppBootstrap2.getConfig().getWhiteList() : null;
    }
}
