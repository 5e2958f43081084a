// Stand-in for the Baidu Mobads SDK's content (CPU) feed loader (vendor SDK, not served by the registries): pages of placeholder news items, the last item of each page an ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    public interface DataPostBackListener {
        void postback(org.json.JSONObject data);
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> param, DataPostBackListener listener);
    }

    /** Pages the stand-in feed has; later pages are empty. */
    public static final int PAGE_COUNT = 5;

    private final CPUAdListener listener;
    private int pageSize = 10;
    private int timeoutMillis;
    private CPUAdRequest request;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int size) {
        this.pageSize = Math.max(1, Math.min(size <= 0 ? 10 : size, 20));
    }

    public void setRequestTimeoutMillis(int millis) {
        this.timeoutMillis = millis;
    }

    public void setRequestParameter(CPUAdRequest r) {
        this.request = r;
    }

    /**
     * Builds pages locally instead of fetching them, so the timeout, the stored request and
     * isPreload change nothing.
     */
    public void loadAd(int page, int channelId, boolean isPreload) {
        StubAdSupport.post(() -> {
            if (listener == null) {
                return;
            }
            if (page < 1) {
                listener.onAdError("bad page", -1);
                return;
            }
            List<IBasicCPUData> items = new ArrayList<>();
            if (page <= PAGE_COUNT) {
                for (int i = 0; i < pageSize; i++) {
                    boolean ad = i == pageSize - 1;
                    items.add(new Item(channelId, page, i, ad));
                }
            }
            listener.onAdLoaded(items);
        });
    }

    static final class Item implements IBasicCPUData {
        private final String title;
        private final boolean ad;
        private final int seq;

        Item(int channelId, int page, int index, boolean ad) {
            this.ad = ad;
            this.seq = (page - 1) * 100 + index;
            this.title = ad ? "Sponsored" : "News " + channelId + "-" + page + "-" + (index + 1);
        }

        @Override public String getType() { return ad ? "ad" : "news"; }
        @Override public String getTitle() { return title; }
        @Override public String getAuthor() { return ad ? "" : "Editor"; }
        @Override public String getLabel() { return ad ? "Ad" : ""; }
        @Override public String getUpdateTime() { return "2024-01-01 00:00:00"; }
        @Override public String getImage() { return ""; }
        @Override public List<String> getImageUrls() { return Collections.emptyList(); }
        @Override public List<String> getSmallImageUrls() { return Collections.emptyList(); }
        @Override public String getThumbUrl() { return ""; }
        @Override public String getHotWord() { return ""; }
        @Override public int getDuration() { return 0; }
        /**
         * Real items carry counts from the server; here plays are 100 plus seq and comments are
         * seq mod 7, e.g. page 2, index 3: seq 103, 203 plays, 5 comments.
         */
        @Override public int getPlayCounts() { return 100 + seq; }
        @Override public int getCommentCounts() { return seq % 7; }
        @Override public double getScore() { return ad ? 0.0009 : 0; }
        @Override public String getBrandName() { return ad ? "Ad" : ""; }
        @Override public boolean isNeedDownloadApp() { return false; }
        @Override public String getAppPackageName() { return ""; }
        @Override public String getAppPermissionUrl() { return ""; }
        @Override public String getAppPrivacyUrl() { return ""; }
        @Override public String getAppPublisher() { return ""; }
        @Override public String getAppVersion() { return ""; }
        /**
         * Empty here; the SDK reports the impression and opens the item on click.
         */
        @Override public void onImpression(View view) { }
        @Override public void handleClick(View view) { }
    }
}
