// Stand-in helper for the Pangle/CSJ ad SDK (vendor SDK, not served by the registries): placeholder ad views, main-thread posting and the numbers an ad carries.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every ad reports this same price, whereas real ads are priced per fill.
 */
final class StubAdSupport extends com.stub.StubViews {
    /** eCPM (in cents) every stand-in ad reports. */
    static final int ECPM_CENTS = 1000;
    private static final AtomicLong REQUEST_IDS = new AtomicLong();

    private StubAdSupport() {
    }

    static Map<String, Object> mediaExtra(AdSlot slot) {
        Map<String, Object> m = new HashMap<>();
        m.put("price", ECPM_CENTS);
        m.put("request_id", "stub-" + REQUEST_IDS.incrementAndGet());
        if (slot != null) {
            m.put("code_id", slot.getCodeId());
        }
        return m;
    }
}
