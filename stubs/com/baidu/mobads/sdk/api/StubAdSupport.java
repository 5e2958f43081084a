// Stand-in helper for the Baidu Mobads SDK (vendor SDK, not served by the registries): placeholder views, dialogs, main-thread posting and the price an ad carries.
package com.baidu.mobads.sdk.api;

final class StubAdSupport extends com.stub.StubViews {
    /** eCPM (in cents) every stand-in Baidu ad reports, as the SDK does: a decimal string. */
    static final String ECPM_LEVEL = "900";

    private StubAdSupport() {
    }
}
