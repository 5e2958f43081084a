package unnamed;

import android.content.Context;

/** The ad SDK's view of the host's user and device ({@code ModuleManager.get(AdSdk.class)}; implemented by {@link DefaultAdSdk}). */
public interface AdSdk extends AdBaseService {
    String getCity();

    int getPriority(Context context);

    void requestPermission(Context context, ResultCallback4<Boolean> callback);

    int getStatus(Context context);
}
