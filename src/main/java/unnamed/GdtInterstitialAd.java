/*
 * Adapts the ad SDK's UnifiedInterstitialAD to the BaseBannerAd contract, so a full-screen
 * interstitial can be loaded, shown, bid on and destroyed like the host's other ad types.
 * prepareLoad builds an SDK listener, creates the SDK object from the current activity, codeId and
 * an optional requestId, and starts a full-screen load. The listener's callbacks then relay
 * results back into this object: price, extras and the ready flag on receipt, failure reporting on
 * no-fill, and show, click, close and video-finish events to the inherited adListener. prepareLoad
 * must succeed before showAd, requestBid, onUpstreamReady or getAdExtraJson can reach an SDK
 * object. The static accessors at the end are how the anonymous listeners read and write the outer
 * instance's state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Extends the banner base class but drives a full-screen interstitial. It relies on the inherited
 * logTag, context, codeId, requestId, adListener, succeeded and upstreamPrice rather than
 * declaring its own copies.
 */
public class GdtInterstitialAd extends BaseBannerAd {
    /**
     * Stays null until prepareLoad finds an activity. showAd, requestBid, onUpstreamReady and
     * destroy each check for null before use, so calling them before a successful load does
     * nothing.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Only forwards to the base constructor. No SDK object is created here, so nothing is
     * requested from the network until prepareLoad runs.
     */
    public GdtInterstitialAd(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 stateListener, ViewState viewState, String advertisementSlot) {
        super(context, abstractAdController, positionConfigItem, stateListener, viewState, advertisementSlot);
    }

    /**
     * Sets up the SDK object and starts the load. The outcome is reported later through the
     * listener's callbacks, not through a return value.
     */
    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        // The SDK constructor needs an Activity, so without one the load fails at once. The code
        // logs the message, notifies failure, and records that same message as the error. The
        // toast appears only when the host config's debug flag is set. interstitialAD is left
        // unassigned on this path.
        if (getActivity() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(this.logTag, message);
            notifyLoadFailed();
            recordError(message);
            if (AppBootstrap2.getHostConfig().isDebugFlag()) {
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + " " + message, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568849L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Built before the SDK object because the SDK constructor takes it as an argument. Its
        // callbacks reach outer state only through the static accessors defined below.
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568848L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Price and extras are applied, and succeeded is set, before onAdLoaded fires.
            // Anything triggered by onAdLoaded therefore finds the ad already marked ready with
            // its price recorded.
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both values come from the same SDK object that has just reported receipt.
                GdtInterstitialAd.this.updatePrice(GdtInterstitialAd.getInterstitialAD(GdtInterstitialAd.this).getECPM(), GdtInterstitialAd.getInterstitialAD(GdtInterstitialAd.this).getECPMLevel());
                GdtInterstitialAd.this.applyExtras(GdtInterstitialAd.getInterstitialAD(GdtInterstitialAd.this).getExtraInfo());
                GdtInterstitialAd.setReady(GdtInterstitialAd.this, true);
                // onAdLoaded is skipped when no listener was supplied. The ready flag is set
                // either way.
                if (GdtInterstitialAd.getLoadListener(GdtInterstitialAd.this) != null) {
                    GdtInterstitialAd.getLoadCallback(GdtInterstitialAd.this).onAdLoaded();
                }
                // The media listener is attached only after a successful receive, so video events
                // are routed only for an ad that actually loaded. Each receive installs a fresh
                // listener on the same SDK object.
                GdtInterstitialAd.getInterstitialAD(GdtInterstitialAd.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Forwards completion as onVideoFinish when a listener exists. The other
                        // video callbacks below only log.
                        if (GdtInterstitialAd.getVideoCompleteListener(GdtInterstitialAd.this) != null) {
                            GdtInterstitialAd.getVideoCompleteCallback(GdtInterstitialAd.this).onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568848L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String errorDetail;
                        long startTime = System.currentTimeMillis();
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // When present, the error message and error code are appended, in that
                        // order, each behind its own label.
                        if (adError != null) {
                            errorDetail = StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adError.getErrorMsg()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adError.getErrorCode();
                        } else {
                            errorDetail = "";
                        }
                        sb.append(errorDetail);
                        AppLog.info(null, sb.toString());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568848L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568848L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568848L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568848L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568848L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568848L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + videoDuration);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568848L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568848L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568848L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                GdtInterstitialAd.this.sendBidRequest("", 0, 3);
                // adError is read without a null check here, unlike in onVideoError.
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                GdtInterstitialAd.finishLoadFailure(GdtInterstitialAd.this);
                GdtInterstitialAd.reportLoadError(GdtInterstitialAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568848L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd.getExposureListener(GdtInterstitialAd.this) != null) {
                    GdtInterstitialAd.getExposureCallback(GdtInterstitialAd.this).onAdShow();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568848L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd.getClosedListener(GdtInterstitialAd.this) != null) {
                    GdtInterstitialAd.getCloseListener(GdtInterstitialAd.this).onAdDismiss();
                    GdtInterstitialAd.getCloseCallback(GdtInterstitialAd.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568848L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568848L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd.getClickListener(GdtInterstitialAd.this) != null) {
                    GdtInterstitialAd.getClickCallback(GdtInterstitialAd.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568848L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568848L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568848L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568848L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and "". Either case uses the three-argument
        // constructor. Any non-empty requestId, for example "r1", selects the five-argument form
        // with a null fourth argument.
        if (TextUtils.isEmpty(this.requestId)) {
            this.interstitialAD = new UnifiedInterstitialAD(activity, this.codeId, unifiedInterstitialADListener);
        } else {
            this.interstitialAD = new UnifiedInterstitialAD(activity, this.codeId, unifiedInterstitialADListener, null, this.requestId);
        }
        // Starts an asynchronous full-screen load. The method returns before any listener callback
        // runs.
        this.interstitialAD.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports true, whether or not a load has completed. Load state is tracked separately
     * through succeeded.
     */
    @Override
    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Also always true. No expiry or load check is made here.
     */
    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD ad = this.interstitialAD;
        if (ad != null) {
            ad.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adExtraJson = getAdExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adExtraJson;
    }

    @Override
    public void requestBid(String winnerId, int price) {
        long startTime = System.currentTimeMillis();
        if (this.interstitialAD != null) {
            AppLog.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            this.interstitialAD.sendLossNotification(price, 1, winnerId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        UnifiedInterstitialAD ad = this.interstitialAD;
        if (ad != null) {
            ad.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onUpstreamReady() {
        long startTime = System.currentTimeMillis();
        LiteAbstractAD ad = this.interstitialAD;
        if (ad != null) {
            ad.sendWinNotification(this.upstreamPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's extra JSON through a chain of reflected fields inside the SDK object.
    public JSONObject getAdExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The first lookup uses the class two levels above the SDK object's runtime class. Each
        // later lookup uses the runtime class of the previous value. If interstitialAD is null, or
        // any intermediate value is null, the chain throws before reaching the JSON.
        Object superClassDeclaredField = ReflectionUtils.getFieldValue(this.interstitialAD, this.interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object superClassDeclaredField2 = ReflectionUtils.getFieldValue(superClassDeclaredField, superClassDeclaredField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object superClassDeclaredField3 = ReflectionUtils.getFieldValue(superClassDeclaredField2, superClassDeclaredField2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object superClassDeclaredField4 = ReflectionUtils.getFieldValue(superClassDeclaredField3, superClassDeclaredField3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the fourth value's class. The value is
        // then cast, so anything other than a JSONObject there raises ClassCastException.
        JSONObject extraJson = (JSONObject) ReflectionUtils.getFieldValue(superClassDeclaredField4, superClassDeclaredField4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    /**
     * Writes the inherited succeeded flag and returns the value it was given. onADReceive ignores
     * that return value.
     */
    public static boolean setReady(GdtInterstitialAd gdtInterstitialAd, boolean ready) {
        long startTime = System.currentTimeMillis();
        gdtInterstitialAd.succeeded = ready;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Gives the anonymous listeners access to the SDK object. It returns null if called before
     * prepareLoad assigned it.
     */
    public static UnifiedInterstitialAD getInterstitialAD(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD ad = gdtInterstitialAd.interstitialAD;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * This and each getter named after a listener or callback below return the same inherited
     * adListener field. They differ only in which callback pairs them. Because the null check and
     * the call read the same field, they target the same listener unless the field changes in
     * between.
     */
    public static AdListener2 getLoadListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getExposureListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Passes the message straight to the inherited recordError. onNoAD uses it to store the SDK's
     * code and message.
     */
    public static void reportLoadError(GdtInterstitialAd gdtInterstitialAd, String message) {
        long startTime = System.currentTimeMillis();
        gdtInterstitialAd.recordError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Paired with getClickCallback in onADClicked, one for the null check and one for the call.
     */
    public static AdListener2 getClickListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used with getCloseListener in onADClosed, after getClosedListener has done the null check.
     */
    public static AdListener2 getCloseCallback(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClosedListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Delegates to the inherited notifyLoadFailed. Only onNoAD calls it. The no-activity path in
     * prepareLoad calls notifyLoadFailed directly.
     */
    public static void finishLoadFailure(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        gdtInterstitialAd.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Paired with getVideoCompleteCallback inside the media listener's onVideoComplete.
     */
    public static AdListener2 getVideoCompleteListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getVideoCompleteCallback(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Paired with getLoadListener in onADReceive, one for the null check and one for the
     * onAdLoaded call.
     */
    public static AdListener2 getLoadCallback(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the listener that receives onAdClicked.
     */
    public static AdListener2 getClickCallback(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Paired with getExposureListener in onADExposure to deliver onAdShow.
     */
    public static AdListener2 getExposureCallback(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
