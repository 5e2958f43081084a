package unnamed;

import android.content.Context;

/**
 * The host app's hooks into the SDK ({@code ModuleManager.get(AdSdk.class)}; {@link DefaultAdSdk} by default):
 * user city, permission requests, and the usage figures the event reports carry.
 */
public interface AdSdk extends AdBaseService {

    String getCity();

    int getPriority(Context context);

    void requestPermission(Context context, ResultCallback4<Boolean> callback);

    int getStatus(Context context);

    /** Today's app sessions; reports leave it out when not above 0. */
    int getSessionCount(Context context);

    /** Time spent in the app; reports leave it out when not above 0. */
    int getDuration(Context context);

    String getSdkVersion();
}
