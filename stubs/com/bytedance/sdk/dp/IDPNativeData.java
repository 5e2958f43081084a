// Stand-in for the Pangle content (DP) SDK's native item data (vendor SDK, not served by the registries).
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    String getTitle();

    long getGroupId();
}
