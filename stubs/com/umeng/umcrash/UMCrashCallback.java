// Stand-in for UMeng crash reporting's callback (not served by the registries).
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
