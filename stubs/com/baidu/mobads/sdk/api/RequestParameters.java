// Stand-in for the Baidu Mobads SDK's request parameters (vendor SDK, not served by the registries).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    private final int width;
    private final int height;
    private final Map<String, String> extras;
    private final Map<String, String> custExt;

    private RequestParameters(Builder b) {
        this.width = b.width;
        this.height = b.height;
        this.extras = new HashMap<>(b.extras);
        this.custExt = new HashMap<>(b.custExt);
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Map<String, String> getExtras() { return extras; }
    public Map<String, String> getCustExt() { return custExt; }

    public static class Builder {
        int width;
        int height;
        final Map<String, String> extras = new HashMap<>();
        final Map<String, String> custExt = new HashMap<>();

        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder addExtra(String key, String value) { extras.put(key, value); return this; }
        public Builder addCustExt(String key, String value) { custExt.put(key, value); return this; }
        /**
         * Ignores the policy here; the SDK uses it to decide when to ask before an app download.
         */
        public Builder downloadAppConfirmPolicy(int policy) { return this; }
        public RequestParameters build() { return new RequestParameters(this); }
    }
}
