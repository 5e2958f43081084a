// Stand-in for UMeng share's sign-in API (not served by the registries): no WeChat client exists here, so sign-in answers an error unless a test supplied the profile.
package com.umeng.socialize;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> testProfile;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests: the profile the next sign-ins answer with (null: no client, sign-in fails). */
    public static void setTestProfile(Map<String, String> profile) {
        testProfile = profile == null ? null : new HashMap<>(profile);
    }

    /**
     * Context and platform are ignored: this is true only while a test profile is set, unlike
     * UMeng, which checks whether the platform's app is installed.
     */
    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        return testProfile != null;
    }

    /**
     * No sign-in screen opens. The listener gets onStart, then either the test profile or an
     * error, posted to the main thread.
     */
    public void getPlatformInfo(Context activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> profile = testProfile;
        main.post(() -> {
            listener.onStart(platform);
            if (profile != null) {
                listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(profile));
            } else {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("client not installed"));
            }
        });
    }

    public void deleteOauth(Context activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        main.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        });
    }
}
