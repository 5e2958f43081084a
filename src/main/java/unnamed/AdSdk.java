/*
 * Declares the queries the device-side SDK module answers, most taking a Context, plus a
 * permission request whose Boolean answer comes back through a ResultCallback4 rather than as a
 * return value.
 */
package unnamed;

import android.content.Context;

/**
 * The device-side ad SDK module ({@code ModuleManager.get(AdSdk.class)}; registered as {@link DefaultAdSdk}): the
 * user's city, the SDK's priority and status, its permission request, and the usage it counted (-1: none known).
 */
public interface AdSdk extends AdBaseService {

    String getCity();

    int getPriority(Context context);

    void requestPermission(Context context, ResultCallback4<Boolean> callback);

    int getStatus(Context context);

    int getSessionCount(Context context);

    int getDuration(Context context);

    /** The SDK version name reports carry (its code, 3001, goes beside it). */
    String getSdkVersion();
}
