// Stand-in for the Pangle/CSJ ad SDK's ad loader (vendor SDK, not served by the registries): every request fills with stand-in ads, answered on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class TTAdNativeImpl implements TTAdNative {
    private final Context context;

    TTAdNativeImpl(Context context) {
        this.context = context;
    }

    private List<TTNativeExpressAd> express(AdSlot slot, String label) {
        List<TTNativeExpressAd> list = new ArrayList<>();
        // A null slot gives one ad. Otherwise there are exactly getAdCount() ads, which AdSlot
        // keeps at 1 or more, whereas the real SDK may return fewer ads than asked for.
        int n = slot == null ? 1 : slot.getAdCount();
        for (int i = 0; i < n; i++) {
            list.add(new StubNativeExpressAd(context, slot, label));
        }
        return list;
    }

    private List<StubFeedAd> feeds(AdSlot slot) {
        List<StubFeedAd> list = new ArrayList<>();
        int n = slot == null ? 1 : slot.getAdCount();
        for (int i = 0; i < n; i++) {
            list.add(new StubFeedAd(context, slot));
        }
        return list;
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        StubAdSupport.post(() -> listener.onNativeExpressAdLoad(express(slot, "Ad")));
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        StubAdSupport.post(() -> listener.onNativeExpressAdLoad(express(slot, "Banner ad")));
    }

    @Override
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        StubAdSupport.post(() -> listener.onNativeExpressAdLoad(express(slot, "Interstitial ad")));
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        StubAdSupport.post(() -> listener.onNativeExpressAdLoad(express(slot, "Video ad")));
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        StubAdSupport.post(() -> listener.onFeedAdLoad(new ArrayList<TTFeedAd>(feeds(slot))));
    }

    @Override
    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        StubAdSupport.post(() -> listener.onDrawFeedAdLoad(new ArrayList<TTDrawFeedAd>(feeds(slot))));
    }

    @Override
    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        StubAdSupport.post(() -> listener.onNativeAdLoad(new ArrayList<TTNativeAd>(feeds(slot))));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        // The ad is built before posting, so the load callback and the cached callback receive the
        // same instance, in that order.
        final StubVideoAd ad = new StubVideoAd(slot);
        StubAdSupport.post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        final StubVideoAd ad = new StubVideoAd(slot);
        StubAdSupport.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        // The timeout is ignored and both load and render always succeed, unlike the real SDK,
        // where a splash load can fail or time out.
        final CSJSplashAd ad = new CSJSplashAd(context, slot);
        StubAdSupport.post(() -> {
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(ad);
        });
    }
}
