// Stand-in for the Pangle/CSJ ad SDK's ad request (vendor SDK, not served by the registries).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int adCount = 1;
    int imgWidth;
    int imgHeight;
    float expressWidth;
    float expressHeight;
    String userId;
    String mediaExtra;
    int orientation;
    String bidAdm;
    int adloadSeq;
    String primeRit;
    int nativeAdType;
    boolean supportDeepLink;

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getImgAcceptedWidth() {
        return imgWidth;
    }

    public int getImgAcceptedHeight() {
        return imgHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressHeight;
    }

    public String getUserID() {
        return userId;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String codeId) {
            s.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            s.supportDeepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            // A count below 1 becomes 1 (for example, setAdCount(0) stores 1), so the loader's
            // loops always make at least one ad.
            s.adCount = Math.max(1, count);
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            s.imgWidth = width;
            s.imgHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            s.expressWidth = width;
            s.expressHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            s.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            s.mediaExtra = extra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            s.orientation = orientation;
            return this;
        }

        public Builder withBid(String adm) {
            s.bidAdm = adm;
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            s.adloadSeq = seq;
            return this;
        }

        public Builder setPrimeRit(String rit) {
            s.primeRit = rit;
            return this;
        }

        public Builder setNativeAdType(int type) {
            s.nativeAdType = type;
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public AdSlot build() {
            return s;
        }
    }
}
