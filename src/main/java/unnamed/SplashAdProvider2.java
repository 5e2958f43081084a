/*
 * Loads and shows a splash ad through the SplashAD SDK for the base ad class, and forwards each
 * SDK event to the shared AdListener2. prepareLoad builds a SplashADListener, creates the SplashAD
 * with the optional token, and only fetches. showAd later renders into the container held by
 * viewState, but only if that container is attached and the activity is still alive. The anonymous
 * listener reaches provider state through the static helpers, which read or write loaded,
 * tickFinished, loadPending, logTag and adListener. Auction results go back to the SDK as win or
 * loss notices, and getAdInfo pulls the ad's raw JSON out of SDK internals by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Uses context, token, positionId, upstreamPrice, logTag, adListener and viewState from
 * BaseBannerAd, and overrides its load, show and bidding hooks.
 */
public class SplashAdProvider2 extends BaseBannerAd {

    /**
     * Built anew on each prepareLoad call and null until then. requestBid and onUpstreamReady
     * check it for null, but extractJsonResponse and showSplashAd use it directly.
     */
    private SplashAD splashAd;
    /**
     * Set to true in onADLoaded and not reset in this class. onNoAD reads it to tell a failure
     * after a successful load from a failure of the load itself.
     */
    private boolean loaded;

    /**
     * Keeps onADTick from firing onVideoFinish more than once for this provider.
     */
    private boolean tickFinished;

    /**
     * Cleared in onNoAD when the SDK reports that no ad is available.
     */
    private boolean loadPending;

    /**
     * Passes everything to BaseBannerAd. No SDK object exists until prepareLoad runs.
     */
    public SplashAdProvider2(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 callback, ViewState containerHolder, String token) {
        super(context, adController, positionConfigItem, callback, containerHolder, token);
    }

    /**
     * The static helpers from here down let the anonymous SplashADListener in prepareLoad reach
     * provider fields. Each one performs a single field access or call between two clock readings.
     */
    public static boolean isTickFinished(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        boolean result = provider.tickFinished;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each AdListener2 helper in this class returns the same adListener field. The present, click,
     * close, tick and load names differ only by the callback that calls them, so a null here means
     * no listener at all.
     */
    public static AdListener2 getPresentListener(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getClickListener(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isLoaded(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        boolean result = provider.loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each Tag helper returns the same logTag field. The name only marks which callback logs with
     * it.
     */
    public static String getExposureTag(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getPresentTag(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getPresentCallback(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getClickTag(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getCloseCallback(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getTickListener(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The setters return the value they stored, so a caller can assign and test in one expression.
     */
    public static boolean setLoadPending(SplashAdProvider2 provider, boolean value) {
        long startTime = System.currentTimeMillis();
        provider.loadPending = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getClickCallback(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean setLoaded(SplashAdProvider2 provider, boolean value) {
        long startTime = System.currentTimeMillis();
        provider.loaded = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean setTickFinished(SplashAdProvider2 provider, boolean value) {
        long startTime = System.currentTimeMillis();
        provider.tickFinished = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Delegates to the inherited recordError. notifyLoadFailure does the same, and onNoAD calls
     * one or the other depending on its branch, so both failure paths record the message.
     */
    public static void reportError(SplashAdProvider2 provider, String message) {
        long startTime = System.currentTimeMillis();
        provider.recordError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SplashAD getSplashAd(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        SplashAD result = provider.splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getDismissTag(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getCloseListener(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getTickCallback(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getLoadListener(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getLoadCallback(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Behaves like reportError. It is used on the branch where the first load failed.
     */
    public static void notifyLoadFailure(SplashAdProvider2 provider, String message) {
        long startTime = System.currentTimeMillis();
        provider.recordError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTickTag(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getNoAdTag(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Calls the instance release inherited from the base class. onNoAD uses it to drop the
     * provider after a failed first load.
     */
    public static void release(SplashAdProvider2 provider) {
        long startTime = System.currentTimeMillis();
        provider.release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal fields by reflection down to a JSONObject.
    public JSONObject extractJsonResponse() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the field directly, so calling this before prepareLoad throws a
        // NullPointerException at the first getClass call.
        SplashAD splashAd = this.splashAd;
        // The first hop looks up the field two classes above SplashAD's runtime class. Each later
        // hop looks it up on the exact class of the object the previous hop returned, and the last
        // hop uses that object's superclass. A null at any hop makes the next getClass call throw
        // a NullPointerException.
        Object fieldValue = ReflectionUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue2 = ReflectionUtils.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectionUtils.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = ReflectionUtils.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue5 = ReflectionUtils.getFieldValue(fieldValue4, fieldValue4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the value found is not a JSONObject. No failure is
        // caught here; it reaches the caller as a Throwable.
        JSONObject jsonObject = (JSONObject) ReflectionUtils.getFieldValue(fieldValue5, fieldValue5.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extractJsonResponse = extractJsonResponse();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extractJsonResponse;
    }

    @Override
    public void requestBid(String reason, int price) {
        long startTime = System.currentTimeMillis();
        if (this.splashAd != null) {
            // Logs the ad source name, position id, reason and price before notifying, so the
            // debug log shows what was reported.
            AppLog.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Passes price, the constant 1 and reason, in that order.
            this.splashAd.sendLossNotification(price, 1, reason);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onUpstreamReady() {
        long startTime = System.currentTimeMillis();
        LiteAbstractAD liteAbstractAD = this.splashAd;
        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(this.upstreamPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                long callbackStart = System.currentTimeMillis();

                // Updates the price from the SDK's eCPM and eCPM level before loaded is set and
                // before onAdLoaded fires, so a listener reacting to the load sees the new price.
                SplashAdProvider2.this.updatePrice(SplashAdProvider2.getSplashAd(SplashAdProvider2.this).getECPM(), SplashAdProvider2.getSplashAd(SplashAdProvider2.this).getECPMLevel());
                SplashAdProvider2.setLoaded(SplashAdProvider2.this, true);
                SplashAdProvider2.this.applyExtras(SplashAdProvider2.getSplashAd(SplashAdProvider2.this).getExtraInfo());
                // The load is reported only when a listener is set. With a null listener the event
                // is dropped and only the flag and price change.
                if (SplashAdProvider2.getLoadListener(SplashAdProvider2.this) != null) {
                    SplashAdProvider2.getLoadCallback(SplashAdProvider2.this).onAdLoaded();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717568855L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long time) {
                long callbackStart = System.currentTimeMillis();

                // Fires onVideoFinish once, on the first tick at or below 900. For example, ticks
                // of 3000, 1900, 850 and 0 fire it at 850 only. tickFinished is then true, so the
                // tick of 0 is skipped, and ticks above 900 never fire it.
                if (time <= 900L && SplashAdProvider2.getTickListener(SplashAdProvider2.this) != null && !SplashAdProvider2.isTickFinished(SplashAdProvider2.this)) {
                    AppLog.info(SplashAdProvider2.getTickTag(SplashAdProvider2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
                    SplashAdProvider2.getTickCallback(SplashAdProvider2.this).onVideoFinish();
                    // Set after the callback runs. If onVideoFinish throws, the flag stays false
                    // and a later tick can try again.
                    SplashAdProvider2.setTickFinished(SplashAdProvider2.this, true);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717568855L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADDismissed() {
                long callbackStart = System.currentTimeMillis();

                // Logs the dismissal and maps it to onAdClosed when a listener exists.
                AppLog.info(SplashAdProvider2.getDismissTag(SplashAdProvider2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdProvider2.getCloseListener(SplashAdProvider2.this) != null) {
                    SplashAdProvider2.getCloseCallback(SplashAdProvider2.this).onAdClosed();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717568855L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long callbackStart = System.currentTimeMillis();

                int errorCode;
                String errorMsg;
                // A null AdError becomes code 500 with an empty message, so the log and failure
                // paths below always have values to work with.
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                } else {
                    errorCode = 500;
                    errorMsg = "";
                }
                AppLog.error(SplashAdProvider2.getNoAdTag(SplashAdProvider2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Cleared before branching, so both branches leave loadPending false.
                SplashAdProvider2.setLoadPending(SplashAdProvider2.this, false);
                // If the ad had already loaded, the failure came later, so it goes to
                // notifyFailure and the message is recorded. Otherwise the load itself failed. In
                // that case a bid request is sent with an empty string, 0 and 3, the message is
                // recorded, and the provider is released.
                if (SplashAdProvider2.isLoaded(SplashAdProvider2.this)) {
                    // The recorded message is the error code, a constant string, then the error
                    // text.
                    SplashAdProvider2.this.notifyFailure(errorCode, errorMsg);
                    SplashAdProvider2.reportError(SplashAdProvider2.this, errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                } else {
                    SplashAdProvider2.this.sendBidRequest("", 0, 3);
                    SplashAdProvider2.notifyLoadFailure(SplashAdProvider2.this, errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    // Runs last, after the bid request and the error record have been sent, so
                    // nothing on this branch touches the provider once it is released.
                    SplashAdProvider2.release(SplashAdProvider2.this);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717568855L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long callbackStart = System.currentTimeMillis();

                AppLog.info(SplashAdProvider2.getPresentTag(SplashAdProvider2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onAdShow is driven only by onADPresent. onADExposure below only logs.
                if (SplashAdProvider2.getPresentListener(SplashAdProvider2.this) != null) {
                    SplashAdProvider2.getPresentCallback(SplashAdProvider2.this).onAdShow();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717568855L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long callbackStart = System.currentTimeMillis();

                AppLog.info(SplashAdProvider2.getClickTag(SplashAdProvider2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Tests getClickCallback but calls getClickListener. Both return adListener, so
                // the null check still covers the call.
                if (SplashAdProvider2.getClickCallback(SplashAdProvider2.this) != null) {
                    SplashAdProvider2.getClickListener(SplashAdProvider2.this).onAdClicked();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717568855L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long callbackStart = System.currentTimeMillis();

                // Logging is the only work done for exposure; no listener method is called.
                AppLog.info(SplashAdProvider2.getExposureTag(SplashAdProvider2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717568855L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // TextUtils.isEmpty is true for null or an empty token, and in that case the constructor
        // without a token is used. Both branches pass the code id, the listener and 5000.
        if (TextUtils.isEmpty(this.token)) {
            this.splashAd = new SplashAD(this.context, getCodeId(), splashListener, 5000);
        } else {
            this.splashAd = new SplashAD(this.context, getCodeId(), splashListener, 5000, this.token);
        }
        // fetchAdOnly loads without rendering. The ad appears only when showAd later renders it
        // into the container.
        this.splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canShow() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();

        showSplashAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showSplashAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Tests viewState before calling getContainer, so a missing viewState gives false instead
        // of an exception.
        boolean hasContainer = viewState != null && viewState.getContainer() != null;
        // A null activity or one that is finishing counts as not alive.
        boolean activityAlive = (activity == null || activity.isFinishing()) ? false : true;
        // Showable only if the container exists, is attached to a window, and the activity is
        // alive. For example, a live activity whose container is not yet attached still gives
        // false, and the attachment check runs only after hasContainer is true.
        boolean showable = hasContainer && viewState.getContainer().isAttachedToWindow() && activityAlive;
        AppLog.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showable);
        if (showable) {
            // Uses splashAd without a null check, so showAd called before prepareLoad would throw.
            this.splashAd.showAd(viewState.getContainer());
        } else {
            AppLog.error((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A failed show is reported as a load failure with code -500, followed by recordError.
            // It does not go through the SDK listener, so onAdClosed and onAdShow are not called.
            onLoadFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
