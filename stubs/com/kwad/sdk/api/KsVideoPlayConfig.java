// Stand-in for the Kuaishou SDK's video play config (vendor SDK, not served by the registries).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private boolean showLandscape;
    private boolean videoSoundEnable = true;

    public boolean isShowLandscape() {
        return showLandscape;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    public static class Builder {
        private final KsVideoPlayConfig c = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            c.showLandscape = landscape;
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            c.videoSoundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return c;
        }
    }
}
