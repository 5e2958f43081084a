// Stand-in for the Shumeng device-id SDK (vendor SDK, not served by the registries): ids derived from the Android id and app package, stable per device.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Main {
    private static final Map<String, String> config = new HashMap<>();
    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        answer(listener, deviceId(context, "open"));
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        answer(listener, deviceId(context, "hms"));
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        answer(listener, deviceId(context, "query" + type));
    }

    /**
     * Ids here are a name-based UUID of the kind, the Android id and the package, computed on the
     * device, unlike the vendor SDK, which gets them from its service.
     */
    private static String deviceId(Context context, String kind) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = kind + ":" + androidId + ":" + context.getPackageName();
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static void answer(Listener listener, String id) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.handler(id));
        }
    }
}
