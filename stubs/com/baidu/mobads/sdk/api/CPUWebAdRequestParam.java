// Stand-in for the Baidu Mobads SDK's content (CPU) web page request (vendor SDK, not served by the registries).
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    final String customUserId;
    final CpuLpFontSize lpFontSize;
    final boolean lpDarkMode;
    final String city;
    final String subChannelId;

    CPUWebAdRequestParam(Builder b) {
        customUserId = b.customUserId;
        lpFontSize = b.lpFontSize;
        lpDarkMode = b.lpDarkMode;
        city = b.city;
        subChannelId = b.subChannelId;
    }

    public static class Builder {
        String customUserId;
        CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
        boolean lpDarkMode;
        String city;
        String subChannelId;

        public Builder setCustomUserId(String id) { customUserId = id; return this; }
        public Builder setLpFontSize(CpuLpFontSize size) { lpFontSize = size; return this; }
        public Builder setLpDarkMode(boolean dark) { lpDarkMode = dark; return this; }
        public Builder setCityIfLocalChannel(String c) { city = c; return this; }
        public Builder setSubChannelId(String id) { subChannelId = id; return this; }
        public CPUWebAdRequestParam build() { return new CPUWebAdRequestParam(this); }
    }
}
