// Stand-in helper for the GDT ad SDK (vendor SDK, not served by the registries): placeholder views, dialogs and main-thread posting shared by the stand-in ads.
package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class StubAdSupport extends com.stub.StubViews {
    /** eCPM (in cents) every stand-in GDT ad reports. */
    public static final int ECPM_CENTS = 1200;
    private static final AtomicLong REQUEST_IDS = new AtomicLong();

    private StubAdSupport() {
    }
    /** Shows view in a dialog over activity; onClosed runs when the dialog goes away. */
    public static Map<String, Object> extraInfo() {
        Map<String, Object> m = new HashMap<>();
        m.put("request_id", "stub-" + REQUEST_IDS.incrementAndGet());
        return m;
    }
}
