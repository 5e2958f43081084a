/*
 * Connects the Baidu express interstitial SDK to the AdLoaderBase contract. loadAd builds an
 * ExpressInterstitialAd for the inherited positionId, registers a listener that turns SDK
 * callbacks into log lines and AdListener2 or base-class notifications, and then starts the
 * request. The ad is held in one field shared by loading, showing, bidding-failure reporting and
 * reflection access, so showAd, onBiddingFail and getAdObject rely on loadAd having run first.
 * Load success is reported from the video-download callback, which also records the eCPM when the
 * bid was won. The static helpers at the bottom let the anonymous listener read the adapter's
 * logTag, adListener and ad field and call its inherited methods; each method other than the
 * constructor is wrapped in a millisecond timer that prints only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * @description 百度插屏适配器
 */
public class BaiduInterstitialAdapter extends AdLoaderBase {

    /**
     * Replaced by a fresh instance on every loadAd call and null until the first one, which is why
     * showAd and onBiddingFail test it before use.
     */
    private ExpressInterstitialAd interstitialAd;

    /**
     * Every argument goes unchanged to the superclass. The context, positionId, logTag, adListener
     * and viewState-related values read below are inherited fields and are not declared in this
     * class.
     */
    public BaiduInterstitialAdapter(Context context,
                                    AbstractAdController adController,
                                    PositionConfigBean.PositionConfigItem positionConfigItem,
                                    AdListener2 adListener2,
                                    ViewState providerViewState,
                                    String tag) {
        // Nothing is created here; the SDK object exists only after loadAd.
        super(context, adController, positionConfigItem, adListener2, providerViewState, tag);
    }

    @Override
    public boolean supportsBidding() {
        // Bidding support is decided entirely by the superclass. The start and elapsed pair
        // repeats the timing pattern found in every method of this class.
        long start = System.currentTimeMillis();
        boolean result = super.supportsBidding();
        long elapsed = System.currentTimeMillis() - start;
        // elapsed-time trace; the threshold is never reached in practice
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // Fixed value that does not depend on load state, so callers may query it before loadAd.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return type;
    }

    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        // A new SDK object per load means an earlier, unshown ad is dropped from this adapter once
        // loadAd runs again.
        interstitialAd = new ExpressInterstitialAd(context, positionId);
        // Set, like the listener and the request parameters, before load() is called so that the
        // request is built with it.
        interstitialAd.setAppSid(AppBootstrap2.getHostConfig().getSessionIdResolved());
        // Registered before load() so every callback of this request reaches the adapter. Inside
        // the anonymous class, the static helpers taking BaiduInterstitialAdapter.this reach the
        // outer instance's fields and methods.
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                long start = System.currentTimeMillis();
                // Cache success is only logged. It neither reports a load success nor touches the
                // listener.
                AppLog.info(getCacheSuccessTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                long start = System.currentTimeMillis();
                // Cache failure is only logged and does not fail the load, unlike onAdFailed and
                // onNoAd.
                AppLog.info(getCacheFailedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(int i, String s) {
                long start = System.currentTimeMillis();
                AppLog.info(getFailedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's code and message are passed to onLoadFailed first, and then
                // notifyLoadFailed is signalled. onNoAd follows the same two-step order.
                notifyFailure(BaiduInterstitialAdapter.this, i, s);
                releaseAfterFailure(BaiduInterstitialAdapter.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();

                // The eCPM is recorded only when the bid was won. The SDK's eCPM level is
                // converted by parsePrice and stored through the inherited setEcpm.
                if (isBidWon()) {
                    setEcpm(BaiduInterstitialAdapter.this, parsePrice(getExpressAd(BaiduInterstitialAdapter.this).getECPMLevel()));
                }

                // This is the only callback that reports a successful load. If adListener is null,
                // the eCPM may still be set but no load success is signalled to anyone.
                if (getLoadedListenerRef(BaiduInterstitialAdapter.this) != null) {
                    AppLog.info(getVideoSuccessTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getLoadSuccessListener(BaiduInterstitialAdapter.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                // A failed video download is only logged, so the load is not reported as failed
                // from here.
                AppLog.info(getVideoFailedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                // Only logged; no listener is informed.
                AppLog.info(getLpClosedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded() {
                long start = System.currentTimeMillis();
                // Only logged. Success is deferred to onVideoDownloadSuccess, so callers are told
                // the ad is ready only after that callback.
                AppLog.info(getLoadedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposed() {
                long start = System.currentTimeMillis();
                AppLog.info(getExposedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The null check and the call go through different helpers, but both return the
                // same adListener field, so the checked object is the one that gets called.
                if (getLoadListenerRef(BaiduInterstitialAdapter.this) != null) {
                    getAdListener(BaiduInterstitialAdapter.this).onAdShow();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                AppLog.info(getClickTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Same pattern as exposure: both helpers return adListener, so the click is
                // forwarded only when a listener is present.
                if (getClickListenerRef(BaiduInterstitialAdapter.this) != null) {
                    getClickListener(BaiduInterstitialAdapter.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClose() {
                long start = System.currentTimeMillis();
                AppLog.info(getCloseTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Same pattern again; the close event reaches onAdClosed only when adListener is
                // set.
                if (getCloseListener(BaiduInterstitialAdapter.this) != null) {
                    getCloseListenerRef(BaiduInterstitialAdapter.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposureFailed() {
                long start = System.currentTimeMillis();
                // Reported with code -100, the same code showAd uses when the ad is not ready. The
                // code alone therefore does not tell these two cases apart.
                notifyError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int i, String s) {
                long start = System.currentTimeMillis();
                AppLog.info(getRequestTagA(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Handled exactly like onAdFailed: the code and message go to onLoadFailed, and
                // then notifyLoadFailed runs.
                notifyNoAd(BaiduInterstitialAdapter.this, i, s);
                releaseAfterNoAd(BaiduInterstitialAdapter.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569520L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        // Uses the builder inherited from the superclass; it must be set before load() for the
        // request to carry it.
        interstitialAd.setRequestParameters(buildRequestParams().build());
        // Results arrive only through the listener registered above. This method itself returns
        // nothing about the outcome.
        interstitialAd.load();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // The null check comes first and short-circuits, so isReady is never called when loadAd
        // has not run.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        } else {
            // Covers both a missing ad and one that is not ready yet, with the same -100 code that
            // exposure failure uses.
            notifyError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 使用反射获取百度SDK内部对象
     */
    @Override
    public Object getAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Two levels of private fields are read: a field of the SDK ad object, then a field of
        // that result. The field names come from StringDecoder. A missing field makes ReflectUtils
        // throw, and the method's throws Throwable passes that on to the caller.
        Object iNativeInterstitialAd = ReflectUtils.reflect(interstitialAd).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object prod = ReflectUtils.reflect(iNativeInterstitialAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return prod;
    }

    @Override
    public void onBiddingFail(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // The superclass handles the bidding failure first. The SDK is then told only if an ad
        // object exists, so a failed bid before any loadAd reaches the base class alone.
        super.onBiddingFail(adLoader);
        if (interstitialAd != null) {
            // The price status comes from inherited state. The same value is both logged and sent
            // to the SDK.
            String bidStatus = this.getPriceStatus();
            // The report map for the winning or competing loader is built by the superclass and
            // passed as-is to biddingFail.
            HashMap failInfo = buildReportMap(adLoader);
            // The debug line joins the view state's listener, positionId, the status and the map
            // contents between decoded string pieces.
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + failInfo.toString());
            interstitialAd.biddingFail(bidStatus, failInfo);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Like every static tag getter in this class, this returns the adapter's single logTag. As a
     * result, all listener callbacks log under one tag whatever the event.
     */
    public static String getFailedTag(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        String ret = arg.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns logTag for the cache-success log line; it is identical to the other tag getters.
     */
    public static String getCacheSuccessTag(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        String ret = arg.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns logTag for the exposure log line.
     */
    public static String getExposedTag(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        String ret = arg.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns logTag; it is used by onNoAd.
     */
    public static String getRequestTagA(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        String ret = arg.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns logTag for the video-download-failure log line.
     */
    public static String getVideoFailedTag(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        String ret = arg.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Same body as notifyFailure: both forward the SDK code and message to the inherited
     * onLoadFailed.
     */
    public static void notifyNoAd(BaiduInterstitialAdapter arg, int code, String message) {
        long start = System.currentTimeMillis();
        arg.onLoadFailed(code, message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns logTag for the log line written just before onAdLoaded is called.
     */
    public static String getVideoSuccessTag(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        String ret = arg.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns logTag for the onADLoaded log line.
     */
    public static String getLoadedTag(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        String ret = arg.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Every listener getter, this one included, returns the same adListener field, so any of them
     * can be null-checked and another one used for the call.
     */
    public static AdListener2 getClickListener(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        AdListener2 ret = arg.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns adListener; it is used as the null check before the click is forwarded.
     */
    public static AdListener2 getClickListenerRef(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        AdListener2 ret = arg.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Resolves to the inherited one-argument setEcpm, not to itself, because the arguments differ.
     * It only forwards the value parsePrice produced.
     */
    public static void setEcpm(BaiduInterstitialAdapter arg, Double ecpm) {
        long start = System.currentTimeMillis();
        arg.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same body as releaseAfterNoAd: both call the inherited notifyLoadFailed after onLoadFailed
     * has been called.
     */
    public static void releaseAfterFailure(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        arg.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Forwards the SDK failure code and message to onLoadFailed. It is used by onAdFailed.
     */
    public static void notifyFailure(BaiduInterstitialAdapter arg, int code, String message) {
        long start = System.currentTimeMillis();
        arg.onLoadFailed(code, message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns adListener; it is used for the onAdClosed call after getCloseListener's null check.
     */
    public static AdListener2 getCloseListenerRef(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        AdListener2 ret = arg.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns the current SDK ad field. It is read only in onVideoDownloadSuccess, which runs
     * after loadAd has assigned the field.
     */
    public static ExpressInterstitialAd getExpressAd(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        ExpressInterstitialAd ret = arg.interstitialAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns adListener; it is used as the null check before a load success is reported.
     */
    public static AdListener2 getLoadedListenerRef(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        AdListener2 ret = arg.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns logTag for the cache-failure log line.
     */
    public static String getCacheFailedTag(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        String ret = arg.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns logTag for the click log line.
     */
    public static String getClickTag(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        String ret = arg.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns adListener; it is used as the null check before onAdShow.
     */
    public static AdListener2 getLoadListenerRef(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        AdListener2 ret = arg.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns adListener; it is used as the null check before the close is forwarded.
     */
    public static AdListener2 getCloseListener(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        AdListener2 ret = arg.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns adListener; it is the object whose onAdShow is called on exposure.
     */
    public static AdListener2 getAdListener(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        AdListener2 ret = arg.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns adListener; it is the object whose onAdLoaded is called in onVideoDownloadSuccess.
     */
    public static AdListener2 getLoadSuccessListener(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        AdListener2 ret = arg.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns logTag for the onLpClosed log line.
     */
    public static String getLpClosedTag(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        String ret = arg.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns logTag for the close log line.
     */
    public static String getCloseTag(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        String ret = arg.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Called by onNoAd after notifyNoAd; it signals the load failure through the inherited
     * notifyLoadFailed.
     */
    public static void releaseAfterNoAd(BaiduInterstitialAdapter arg) {
        long start = System.currentTimeMillis();
        arg.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569518L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
