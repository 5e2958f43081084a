// Stand-in for the GDT ad SDK's entry point (vendor SDK, not served by the registries).
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Base64;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class GDTAdSdk {
    private static final Manager MANAGER = new Manager();
    private static volatile String appId;

    /**
     * Only stores the id, with no SDK setup, so isInitSuccess is true after any non-null id.
     */
    public static void init(Context context, String id) {
        appId = id;
    }

    public static boolean isInitSuccess() {
        return appId != null;
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static class Manager {
        /** An opaque buyer id for server-side bidding. */
        public String getBuyerId(Map<String, Object> params) {
            String raw = "buyer|" + appId;
            return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }

        /** No downloaded-but-not-installed or installed-but-not-opened apps here: no dialog, 0. */
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return 0;
        }
    }
}
