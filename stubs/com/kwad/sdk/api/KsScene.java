// Stand-in for the Kuaishou SDK's ad request (vendor SDK, not served by the registries).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    private final long posId;
    private int adNum = 1;
    private String bidResponse;
    private Map<String, String> rewardCallbackExtraData;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public String getBidResponse() {
        return bidResponse;
    }

    public Map<String, String> getRewardCallbackExtraData() {
        return rewardCallbackExtraData;
    }

    public static class Builder {
        private final KsScene s;

        public Builder(long posId) {
            s = new KsScene(posId);
        }

        public Builder adNum(int n) {
            s.adNum = Math.max(1, n);
            return this;
        }

        public Builder setBidResponse(String response) {
            s.bidResponse = response;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            s.rewardCallbackExtraData = data;
            return this;
        }

        public KsScene build() {
            return s;
        }
    }
}
