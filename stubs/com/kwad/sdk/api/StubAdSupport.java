// Stand-in helper for the Kuaishou ad/content SDK (vendor SDK, not served by the registries): placeholder views, main-thread posting and the numbers an ad carries.
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class StubAdSupport extends com.stub.StubViews {
    /** eCPM (in cents) every stand-in Kuaishou ad reports. */
    public static final int ECPM_CENTS = 1100;
    private static final AtomicLong REQUEST_IDS = new AtomicLong();

    private StubAdSupport() {
    }

    public static Map<String, Object> mediaExtra(KsScene scene) {
        Map<String, Object> m = new HashMap<>();
        m.put("ecpm", ECPM_CENTS);
        m.put("request_id", "stub-" + REQUEST_IDS.incrementAndGet());
        if (scene != null) {
            m.put("pos_id", scene.getPosId());
            if (scene.getRewardCallbackExtraData() != null) {
                m.putAll(scene.getRewardCallbackExtraData());
            }
        }
        return m;
    }
}
