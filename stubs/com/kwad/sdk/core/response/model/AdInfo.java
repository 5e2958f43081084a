// Stand-in for the Kuaishou SDK's ad info model (vendor SDK, not served by the registries).
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName = "";
        public String appPackageName = "";
        public String corporationName = "";
        public String productName = "";
        public String adDescription = "";
        public String appIconUrl = "";
        public int ecpm;
    }
}
