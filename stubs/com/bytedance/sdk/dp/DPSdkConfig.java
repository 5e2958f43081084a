// Stand-in for the Pangle content (DP) SDK's DPSdkConfig (vendor SDK, not served by the registries).
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    final boolean debug;

    DPSdkConfig(Builder b) {
        this.debug = b.debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
