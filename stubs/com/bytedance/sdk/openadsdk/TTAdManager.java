// Stand-in for the Pangle/CSJ ad SDK's TTAdManager (vendor SDK, not served by the registries).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class TTAdManager {
    Context context;

    public TTAdNative createAdNative(Context ctx) {
        return new TTAdNativeImpl(ctx != null ? ctx : context);
    }

    /** An opaque token naming the slot and ad type, for server-side bidding. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        String raw = (slot == null ? "" : slot.getCodeId()) + "|" + express + "|" + adType;
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * This returns a fixed "0", where the real SDK reports its own version.
     */
    public String getSDKVersion() {
        return "0";
    }
}
