/*
 * Wraps a GDT unified native ad for a bidding flow. prepareLoad builds a listener and requests one
 * ad. On success the listener stores the first returned ad, passes its eCPM and extras to the base
 * class, builds the displayer, and sets succeeded before notifying adListener. Later calls act on
 * that stored ad: requestBid and onUpstreamReady send loss or win notices, showAd wraps the
 * displayer's listener, wrapRewardListener fills style info, and onResume and release forward
 * lifecycle calls. Those methods skip the SDK call while unifiedAd is null, but getAdInfo and
 * reflectExtraInfo do not check it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads a GDT native unified ad and reports its bidding result.
 */
public class GdtNativeAdLoader extends BaseBannerAd {

    /**
     * The single ad kept from the last successful load. It stays null until onADLoaded receives a
     * non-empty list, and every bid, show, reflection and lifecycle method reads it.
     */
    private NativeUnifiedADData unifiedAd;
    /** 加载成功后交给展示方的渲染器 */
    public NativeAdRenderer<NativeUnifiedADData> displayer;

    /**
     * Passes every argument to the base class unchanged; no request starts here, since loading
     * begins only in prepareLoad.
     */
    public GdtNativeAdLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewState viewState, String sourceId) {
        super(context, controller, positionConfigItem, adListener, viewState, sourceId);
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Returns the JSON from reflectExtraInfo as is, so any reflection failure there propagates
        // to the caller as a Throwable.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraInfo = reflectExtraInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // elapsed-time check whose threshold is never reached in practice
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    @Override
    public void requestBid(String winnerId, int price) {
        // Reports a lost auction with the winner's id and price, passing 1 as the reason argument.
        // If no ad was loaded, nothing is logged or sent.
        long currentTimeMillis = System.currentTimeMillis();
        if (this.unifiedAd != null) {
            AppLog.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            this.unifiedAd.sendLossNotification(price, 1, winnerId);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onUpstreamReady() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.unifiedAd != null) {
            // The win price comes from the inherited upstreamPrice field rather than from a
            // parameter, so it must be set before this callback runs.
            this.unifiedAd.sendWinNotification(this.upstreamPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The anonymous listener writes loader state through GdtNativeAdLoader.this, so its
        // callbacks change the fields the other methods read.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long currentTimeMillis = System.currentTimeMillis();
                if (list != null && !list.isEmpty()) {
                    // Only the first element is kept, which matches the loadData(1) request below.
                    GdtNativeAdLoader.this.unifiedAd = list.get(0);
                    // Price and extras are applied before the displayer is built, succeeded is set
                    // and the listener is told, so those steps always run in this order.
                    GdtNativeAdLoader.this.updatePrice(GdtNativeAdLoader.this.unifiedAd.getECPM(), GdtNativeAdLoader.this.unifiedAd.getECPMLevel());
                    GdtNativeAdLoader.this.applyExtras(GdtNativeAdLoader.this.unifiedAd.getExtraInfo());
                    GdtNativeAdLoader.this.displayer = new UnifiedNativeAd(GdtNativeAdLoader.this.unifiedAd, GdtNativeAdLoader.this.requestId, GdtNativeAdLoader.this.getAdSource().getAdName(), GdtNativeAdLoader.this.codeId, GdtNativeAdLoader.this.adListener);
                    // succeeded is set before onAdLoaded fires, so a listener that checks it
                    // during the callback sees true.
                    GdtNativeAdLoader.this.succeeded = true;
                    if (GdtNativeAdLoader.this.adListener != null) {
                        GdtNativeAdLoader.this.adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list counts as a failure. Unlike onNoAD, this path sends no
                    // bid report and records no error.
                    GdtNativeAdLoader.this.notifyLoadFailed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717568854L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNoAD(AdError error) {
                long currentTimeMillis = System.currentTimeMillis();
                // Reports a bid with an empty winner id, price 0 and code 3 before logging and
                // recording the error and then failing the load.
                GdtNativeAdLoader.this.sendBidRequest("", 0, 3);
                AppLog.error(GdtNativeAdLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                GdtNativeAdLoader.this.recordError(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                GdtNativeAdLoader.this.notifyLoadFailed();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717568854L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The request id goes to the SDK only when it is non-empty; a null or empty id selects the
        // three-argument constructor.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(this.requestId) ? new NativeUnifiedAD(this.context, this.codeId, nativeADUnifiedListener) : new NativeUnifiedAD(this.context, this.codeId, nativeADUnifiedListener, this.requestId);
        // Asks for exactly one ad; the result arrives later through onADLoaded or onNoAD.
        nativeUnifiedAD.loadData(1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canShow() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public AdResult wrapRewardListener(AdResult adResult) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only NativeAdStyle29 results get the app info filled in; any other result goes straight
        // to the base wrapper.
        if (adResult instanceof NativeAdStyle29) {
            this.fillStyleInfo((NativeAdStyle29) adResult);
        }

        AdResult wrapped = super.wrapRewardListener(adResult);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapped;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a loaded ad the displayer is null, so no listener is attached and only markUsed
        // runs.
        if (this.displayer != null) {
            // The composite wraps the loader's adListener with null as its second argument; its
            // release override delegates to the base release.
            this.displayer.setAdListener(new CompositeAdListener(this.adListener, null) {
                @Override
                public void release() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.release();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717568854L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // The slot is marked used even when there was no displayer to attach a listener to.
        this.markUsed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fillStyleInfo(NativeAdStyle29 style) {
        long currentTimeMillis = System.currentTimeMillis();
        // Requires both the ad and its app info; otherwise the style is left untouched.
        if (this.unifiedAd != null && this.unifiedAd.getAppMiitInfo() != null) {
            // The version name, author name, privacy agreement and permissions URL of the app info
            // go to the style's four calls in that order.
            style.setAdContainer(this.unifiedAd.getAppMiitInfo().getVersionName());
            style.setAdHeadline(this.unifiedAd.getAppMiitInfo().getAuthorName());
            style.setAdListener(this.unifiedAd.getAppMiitInfo().getPrivacyAgreement());
            style.renderViews(this.unifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reads three non-public fields in a chain: one on the ad's class, one on the class of that
     * value, and one declared on the superclass of the second value, casting the last to
     * JSONObject. Calling this before a successful load throws NullPointerException at
     * unifiedAd.getClass().
     */
    public JSONObject reflectExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object adDelegate = ReflectionUtils.getFieldValue(this.unifiedAd, this.unifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectionUtils.getFieldValue(adDelegate, adDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This lookup uses the superclass because the target field is declared there, not on the
        // runtime class of adInfo.
        JSONObject extraInfo = (JSONObject) ReflectionUtils.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    @Override
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        // Base cleanup runs first, then the SDK ad is destroyed; the unifiedAd field keeps its
        // reference afterwards.
        super.release();
        if (this.unifiedAd != null) {
            this.unifiedAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * This is not an override, so the host must call it itself; it forwards resume to the loaded
     * ad, if there is one.
     */
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.unifiedAd != null) {
            this.unifiedAd.resume();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
