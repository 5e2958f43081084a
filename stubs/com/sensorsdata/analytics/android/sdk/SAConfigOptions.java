// Stand-in for the Sensors Analytics SDK's SAConfigOptions (not served by the registries).
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    private final String serverUrl;
    private int autoTrackEventType;
    private boolean logEnabled;
    private boolean dataCollectDisabled;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int type) {
        this.autoTrackEventType = type;
        return this;
    }

    /**
     * SALog here ignores this flag, unlike the Sensors SDK, where it switches logging on.
     */
    public SAConfigOptions enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        this.dataCollectDisabled = true;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getAutoTrackEventType() {
        return autoTrackEventType;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    boolean isDataCollectDisabled() {
        return dataCollectDisabled;
    }
}
