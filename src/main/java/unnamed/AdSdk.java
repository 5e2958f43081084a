package unnamed;

import android.content.Context;

/**
 * The host side of the ad SDK as a service ({@code ModuleManager.get(AdSdk.class)}; implemented by
 * {@link DefaultAdSdk}): the user's city, the host's priority and status, its permission request, and the numbers the
 * reports carry (session count, SDK version).
 */
public interface AdSdk extends AdBaseService {
    String getCity();

    int getPriority(Context context);

    void requestPermission(Context context, ResultCallback4<Boolean> callback);

    int getStatus(Context context);

    /** How many sessions the ad strategy counts (the global config's sessionCount), 0 when there is none. */
    default int getSessionCount(Context context) {
        AdConfig8 config = AdConfigCache.loadSourceShows();
        return config == null ? 0 : config.sessionCount;
    }

    /** The ad SDK's version name. */
    default String getSdkVersion() {
        AppContext appContext = AppContext.getInstance();
        return appContext == null ? "" : appContext.getSDKVersionName();
    }
}
