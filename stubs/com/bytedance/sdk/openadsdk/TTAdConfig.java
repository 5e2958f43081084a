// Stand-in for the Pangle/CSJ ad SDK's TTAdConfig (vendor SDK, not served by the registries).
package com.bytedance.sdk.openadsdk;

/**
 * The Builder drops the values passed to useTextureView, titleBarTheme, allowShowNotify,
 * directDownloadNetworkType and supportMultiProcess, which the real builder applies.
 */
public class TTAdConfig {
    String appId;
    String appName;
    boolean debug;
    String data;
    TTCustomController customController;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getData() {
        return data;
    }

    public TTCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String appId) {
            c.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            c.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            c.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            c.customController = controller;
            return this;
        }

        public Builder data(String data) {
            c.data = data;
            return this;
        }

        public TTAdConfig build() {
            return c;
        }
    }
}
