// Stand-in for the Baidu Mobads SDK's content landing-page font size (vendor SDK, not served by the registries).
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE, XX_LARGE
}
