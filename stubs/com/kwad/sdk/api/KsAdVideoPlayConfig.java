// Stand-in for the Kuaishou SDK's native video play config (vendor SDK, not served by the registries).
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {
    void setVideoSoundEnable(boolean enable);

    boolean isVideoSoundEnable();
}
