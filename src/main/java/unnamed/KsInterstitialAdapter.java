/*
 * Loads one interstitial ad through KsAdSDK's load manager and relays its lifecycle events to the
 * adapter's AdListener2. prepareLoad defers requestAd through runWhenReady, and the load listener
 * either reports failure in two steps (notifyLoadFailed, then onLoadFailed with a message) or
 * stores the first returned ad, hands its media extra info to handleRewardExtra, builds an
 * interaction listener and signals onAdLoaded. showAd later reattaches that listener and displays
 * the stored ad with a play config shaped by getMuted, while getAdInfo reads the ad's template by
 * reflection. The anonymous listeners reach adapter state only through the static accessors, and
 * the ad and listener fields carry state from load to show. Every method except the constructor
 * times itself and prints the elapsed milliseconds when they exceed a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Interstitial adapter built on KsBiddingAdLoader; logTag, adListener, notifyLoadFailed,
 * onLoadFailed, getMuted, buildSceneBuilder, runWhenReady and handleRewardExtra come from the
 * parent chain, since none is declared here.
 */
public class KsInterstitialAdapter extends KsBiddingAdLoader {

    /**
     * Ad from the most recent load that returned a non-empty list; null until then. showAd skips
     * its work while this is null, and getAdInfo calls getClass on it directly, so getAdInfo needs
     * a successful load first.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Listener built on each successful load and attached to the ad twice, once right after
     * loading and again in showAd, so the ad reports to the current listener at display time.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument to the parent unchanged; this class keeps no copy of the context,
     * controller, config, callback, view state or scene key.
     */
    public KsInterstitialAdapter(Context context,
                                 AbstractAdController adController,
                                 PositionConfigBean.PositionConfigItem config,
                                 AdListener2 callback,
                                 ViewState viewState,
                                 String sceneKey) {
        // Must stay the first statement, and the parent must set up adListener and logTag, because
        // every accessor below reads those inherited fields.
        super(context, adController, config, callback, viewState, sceneKey);
    }

    /**
     * Start of a load: requestAd is scheduled through runWhenReady instead of being called here,
     * so the SDK request goes out only when the parent runs the lambda.
     */
    @Override
    public void prepareLoad() {
        // Start time for the self-timing pattern repeated in every method; only the elapsed
        // milliseconds and a decoded suffix are ever printed, never adapter state.
        long startTime = System.currentTimeMillis();
        runWhenReady(() -> {
            requestAd();
        });
        // Prints only if the call took longer than the threshold
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh scene from buildSceneBuilder for each call and registers a new load listener;
     * the outcome reaches this class only through the listener's callbacks, which decide between
     * the failure path and storing the ad.
     */
    private void requestAd() {
        long startTime = System.currentTimeMillis();
        // The timing around this call measures issuing the load, not the callbacks that follow it.
        KsAdSDK.getLoadManager()
                .loadInterstitialAd(
                        buildSceneBuilder().build(),
                        new KsLoadManager.InterstitialAdListener() {

                            // Only logs the ad count the SDK reports; it changes no state and does
                            // not notify adListener, so success or failure is decided in
                            // onInterstitialAdLoad or onError.
                            @Override
                            public void onRequestResult(int adNumber) {
                                long startTime = System.currentTimeMillis();
                                AppLog.info(getSlotKey(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1712717569494L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // SDK load failure: the adapter is told twice, first through
                            // notifyLoadFailed with no details and then through onLoadFailed with
                            // a text message; this order matches the empty-result path below.
                            @Override
                            public void onError(int code, String msg) {
                                long startTime = System.currentTimeMillis();
                                AppLog.error(getSceneKey(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                handleLoadError(KsInterstitialAdapter.this);
                                // The message joins the code, a decoded separator and the SDK
                                // text, so code 40003 with text "no ad" gives "40003", the
                                // separator, then "no ad".
                                reportLoadError(KsInterstitialAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1712717569494L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Successful load callback: the list may be null, which the check
                            // below handles before any element is read.
                            @Override
                            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ksInterstitialAds) {
                                long startTime = System.currentTimeMillis();
                                AppLog.info(getRequestTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + ksInterstitialAds);
                                // Null and empty lists both take the failure path with a wholly
                                // decoded message; the stored ad field is not touched, so it keeps
                                // whatever an earlier load put there.
                                if (ksInterstitialAds == null || ksInterstitialAds.size() == 0) {
                                    handleEmptyResult(KsInterstitialAdapter.this);
                                    reportEmptyLoad(KsInterstitialAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1712717569494L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    // Returning here skips building the interaction listener and
                                    // the onAdLoaded call, so a failed load never signals loaded.
                                    return;
                                }
                                // Only the first ad is kept; with a list of three, index 0 is
                                // stored and the other two are dropped. It must be stored before
                                // the next line, which reads it back through getInterstitialAd.
                                setInterstitialAd(KsInterstitialAdapter.this, ksInterstitialAds.get(0));
                                // Passes the stored ad's media extra info to the inherited
                                // handleRewardExtra before the listener is built or onAdLoaded
                                // fires.
                                KsInterstitialAdapter.this.handleRewardExtra(getInterstitialAd(KsInterstitialAdapter.this).getMediaExtraInfo());

                                // A new listener replaces any earlier one in the field on every
                                // successful load; each callback logs with logTag and some forward
                                // to adListener.
                                setInteractionListener(KsInterstitialAdapter.this, new KsInterstitialAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        long startTime = System.currentTimeMillis();
                                        AppLog.info(getCacheKey(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        // The check and the call use different accessors, but both
                                        // return the same adListener, so the object checked for
                                        // null is the one called.
                                        if (getLoadCallback(KsInterstitialAdapter.this) != null) {
                                            getPlayCallback(KsInterstitialAdapter.this).onAdClicked();
                                        }
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1712717569493L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    // Page dismissal is the event forwarded to
                                    // adListener.onAdClosed; the SDK's own onAdClosed below only
                                    // logs.
                                    @Override
                                    public void onPageDismiss() {
                                        long startTime = System.currentTimeMillis();
                                        AppLog.info(getDismissTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        // Both accessors return adListener, so the null check
                                        // guards the object that receives onAdClosed.
                                        if (getShowCallback(KsInterstitialAdapter.this) != null) {
                                            getClickCallback(KsInterstitialAdapter.this).onAdClosed();
                                        }
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1712717569493L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    // Playback errors are only logged with the what and extra
                                    // codes; adListener is not notified, so the caller learns
                                    // nothing of a failed video from this path.
                                    @Override
                                    public void onVideoPlayError(int what, int extra) {
                                        long startTime = System.currentTimeMillis();
                                        AppLog.info(getPositionKey(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1712717569493L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    // Only logs; the end of video playback is not forwarded to
                                    // adListener.
                                    @Override
                                    public void onVideoPlayEnd() {
                                        long startTime = System.currentTimeMillis();
                                        AppLog.info(getAdTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1712717569493L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    // Only logs; the start of playback is not forwarded, since
                                    // showing is reported through onAdShow instead.
                                    @Override
                                    public void onVideoPlayStart() {
                                        long startTime = System.currentTimeMillis();
                                        AppLog.info(getLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1712717569493L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    // A skip is forwarded as onSkippedVideo, the only callback
                                    // that maps to a differently named AdListener2 method.
                                    @Override
                                    public void onSkippedAd() {
                                        long startTime = System.currentTimeMillis();
                                        AppLog.info(getSlotName(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        // getErrorCallback and getSkipCallback both return
                                        // adListener, so the check and the call act on the same
                                        // object.
                                        if (getErrorCallback(KsInterstitialAdapter.this) != null) {
                                            getSkipCallback(KsInterstitialAdapter.this).onSkippedVideo();
                                        }
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1712717569493L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    // Display is forwarded as adListener.onAdShow when a listener
                                    // is present.
                                    @Override
                                    public void onAdShow() {
                                        long startTime = System.currentTimeMillis();
                                        AppLog.info(getPlacementId(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        // Both accessors return adListener, so the null check
                                        // covers the object that is called.
                                        if (getAdCallback(KsInterstitialAdapter.this) != null) {
                                            getDismissCallback(KsInterstitialAdapter.this).onAdShow();
                                        }
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1712717569493L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    // Only logs; closing reaches adListener through onPageDismiss,
                                    // so forwarding here as well would report the close twice.
                                    @Override
                                    public void onAdClosed() {
                                        long startTime = System.currentTimeMillis();
                                        AppLog.info(getUnitCode(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1712717569493L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                                // Attaches the new listener to the stored ad immediately, so
                                // events that arrive before showAd already reach it.
                                getInterstitialAd(KsInterstitialAdapter.this).setAdInteractionListener(getInteractionListener(KsInterstitialAdapter.this));
                                // onAdLoaded fires last, after the ad is stored and the listener
                                // attached, so a caller that reacts by calling showAd finds both
                                // fields set.
                                if (getLoadedCallback(KsInterstitialAdapter.this) != null) {
                                    getEventCallback(KsInterstitialAdapter.this).onAdLoaded();
                                }
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1712717569494L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                );
        // Measured after loadInterstitialAd returns, so it reflects only how long issuing the
        // request took.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Static accessors used by the load and interaction listeners

    public static String getPositionKey(KsInterstitialAdapter adapter) {
        // Every String accessor in this class, whatever its name, returns the same inherited
        // logTag; the differing names carry no separate values.
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Every AdListener2 accessor in this class returns the same inherited adListener, which may be
     * null, hence the null checks in the listeners.
     */
    public static AdListener2 getAdCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getShowCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same body as handleLoadError: both call notifyLoadFailed, so empty results and SDK errors
     * signal failure identically.
     */
    public static void handleEmptyResult(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSlotName(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the listener and returns it; the return value is ignored where the load listener
     * calls it.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialAdapter adapter,
            KsInterstitialAd.AdInteractionListener interactionListener) {
        long startTime = System.currentTimeMillis();
        adapter.interactionListener = interactionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interactionListener;
    }

    public static AdListener2 getDismissCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getUnitCode(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getPlacementId(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getClickCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getRequestTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getDismissTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getCacheKey(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same body as reportLoadError: both pass the message to onLoadFailed, differing only in the
     * message callers build.
     */
    public static void reportEmptyLoad(KsInterstitialAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void handleLoadError(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportLoadError(KsInterstitialAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored ad as is; null before any successful load.
     */
    public static KsInterstitialAd getInterstitialAd(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd ad = adapter.ksInterstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static AdListener2 getSkipCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getPlayCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getErrorCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getLoadedCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSceneKey(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getEventCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores the ad and returns it; passing null would clear the field, and the load listener
     * ignores the returned value.
     */
    public static KsInterstitialAd setInterstitialAd(KsInterstitialAdapter adapter, KsInterstitialAd ksInterstitialAd) {
        long startTime = System.currentTimeMillis();
        adapter.ksInterstitialAd = ksInterstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksInterstitialAd;
    }

    public static String getAdTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getSlotKey(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns null until a successful load has built a listener, in which case showAd sets a null
     * listener on the ad.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener listener = adapter.interactionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Always returns true, whether or not an ad has loaded; showAd is where a missing ad is
     * caught.
     */
    @Override
    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports this adapter as the INTERACTION source type, a constant unaffected by load state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Displays the stored ad in the given activity; a missing ad or activity makes it return
     * without showing anything and without calling adListener.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (ksInterstitialAd == null || activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569494L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A new default play config is built for each show, so sound settings from an earlier show
        // never carry over.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
        // Reattaches the listener from the last successful load before showing, so display events
        // go to it even if the SDK dropped the earlier attachment.
        ksInterstitialAd.setAdInteractionListener(interactionListener);
        // 0 leaves the SDK default; 1 mutes the video
        if (getMuted() != 0) {
            videoPlayConfig.setVideoSoundEnable(getMuted() != 1);
        }
        // Called last, after the listener and config are in place, so every event of this display
        // is routed through them.
        ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad's template by reflection and returns its first AdInfo; a failed lookup, access
     * or cast is thrown to the caller as a Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Class<?> adClass = ksInterstitialAd.getClass();
        // getDeclaredField looks only at fields declared on the ad's runtime class, not its
        // superclasses, and throws NoSuchFieldException when no such field exists there.
        Field declaredField = adClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read the field if it is not public; without it the get below throws
        // IllegalAccessException.
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an
        // AdTemplate.
        AdTemplate adTemplate = (AdTemplate) declaredField.get(ksInterstitialAd);

        AdInfo adinfo = null;
        // A null template or an empty list leaves the result null; with two entries only the first
        // is returned.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adinfo = adTemplate.adInfoList.get(0);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569494L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the AdInfo typed as Object, or null when the template had none.
        return adinfo;
    }
}
