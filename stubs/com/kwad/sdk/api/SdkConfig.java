// Stand-in for the Kuaishou SDK's init config (vendor SDK, not served by the registries).
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;
    String appName;
    String appKey;
    String appWebKey;
    boolean showNotification;
    boolean debug;
    KsCustomController customController;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final SdkConfig c = new SdkConfig();

        public Builder appId(String appId) { c.appId = appId; return this; }
        public Builder appName(String appName) { c.appName = appName; return this; }
        public Builder appKey(String appKey) { c.appKey = appKey; return this; }
        public Builder appWebKey(String appWebKey) { c.appWebKey = appWebKey; return this; }
        public Builder showNotification(boolean show) { c.showNotification = show; return this; }
        public Builder debug(boolean debug) { c.debug = debug; return this; }
        public Builder customController(KsCustomController controller) { c.customController = controller; return this; }
        public SdkConfig build() { return c; }
    }
}
