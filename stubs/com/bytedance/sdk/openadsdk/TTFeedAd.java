// Stand-in for the Pangle/CSJ ad SDK's feed ad (vendor SDK, not served by the registries).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
