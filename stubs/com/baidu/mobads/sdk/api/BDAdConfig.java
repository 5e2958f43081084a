// Stand-in for the Baidu Mobads SDK's init config (vendor SDK, not served by the registries).
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static volatile boolean initialized;
    private final String appName;
    private final String appsid;

    private BDAdConfig(Builder b) {
        this.appName = b.appName;
        this.appsid = b.appsid;
    }

    /**
     * This stub only sets a static flag, unlike the Baidu SDK, whose init starts the SDK.
     */
    public void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public String getAppsid() {
        return appsid;
    }

    public static class Builder {
        String appName;
        String appsid;

        public Builder setAppName(String name) {
            this.appName = name;
            return this;
        }

        public Builder setAppsid(String sid) {
            this.appsid = sid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
