// Stand-in for the Kuaishou SDK's loader (vendor SDK, not served by the registries): every ad request fills with stand-in ads, answered on the main thread; tube pages read a small built-in catalogue.
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Base64;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class KsLoadManagerImpl implements KsLoadManager {
    private final Context context;

    KsLoadManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        final List<KsFullScreenVideoAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsFullScreenVideoAd(scene));
        }
        StubAdSupport.post(() -> {
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        final List<KsInterstitialAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsInterstitialAd(scene));
        }
        StubAdSupport.post(() -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        final KsSplashScreenAd ad = new KsSplashScreenAd(scene);
        StubAdSupport.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(ad);
        });
    }

    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        final List<KsDrawAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsDrawAd(scene));
        }
        StubAdSupport.post(() -> listener.onDrawAdLoad(ads));
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        final List<KsNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsNativeAd(scene));
        }
        StubAdSupport.post(() -> listener.onNativeAdLoad(Collections.unmodifiableList(ads)));
    }

    @Override
    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return new KsTubePage(scene, param);
    }

    /** An opaque token naming the position, for server-side bidding. */
    @Override
    public String getBidRequestToken(KsScene scene) {
        // The token holds only the position id, Base64-encoded, and is not the SDK's own token; a
        // null scene gives position 0.
        String raw = "ks|" + (scene == null ? 0 : scene.getPosId());
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
