/*
 * Adapts the Tencent GDT reward-video SDK to the ad framework's base ad class. prepareLoad builds
 * an SDK listener and starts the load, and that listener turns SDK callbacks into framework state:
 * loaded and ready flags, price, recorded errors, report flags and calls on the shared adListener.
 * Bid results go back to the SDK through win and loss notifications. showAd sets showRequested and
 * registers this instance's position key with AdActivityLifecycleHelper. onADShow later removes
 * that key and records whether removal succeeded. The static accessors at the bottom give the
 * anonymous listener access to inherited fields and to this class's own state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every static accessor below takes the adapter as a parameter. The anonymous listener in
 * prepareLoad reaches instance and inherited state only through them.
 */
public class RewardVideoAdapter extends BaseBannerAd {
    /**
     * Stays null until prepareLoad runs, so every method that uses it checks for null first,
     * except extractInnerJson.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Set by onADLoad so that a repeated load callback returns early and does not apply the price
     * again. onError also reads it to choose its failure path.
     */
    private boolean loaded;
    /**
     * Set once showAd hands the ad to the SDK and never cleared, so an adapter instance shows at
     * most one ad.
     */
    private boolean showRequested;

    /**
     * Built from a prefix, the position type and hashCode(), so two adapters for the same position
     * type still get different keys in the lifecycle helper.
     */
    private String positionKey;
    /**
     * Handed with positionKey to AdActivityLifecycleHelper.putKeywords when a show starts. Its
     * four entries are fixed at construction.
     */
    private ArrayList<String> trackingKeys;

    public RewardVideoAdapter(Context context, AbstractAdController controller,
                                  PositionConfigBean.PositionConfigItem config, AdListener2 listener,
                                  ViewState viewState, String slotId) {
        super(context, controller, config, listener, viewState, slotId);
        this.loaded = false;
        this.showRequested = false;
        this.positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                config.getAdPositionType() + hashCode();

        this.trackingKeys = new ArrayList<>();
        this.trackingKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.trackingKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.trackingKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.trackingKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Creates the SDK ad and starts loading it. Each later step happens in the listener's
     * callbacks, not in this method.
     */
    @Override
    public void prepareLoad() {
        // The listener is built before the SDK object because createRewardVideoAd takes it as an
        // argument.
        RewardVideoADListener videoListener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                AppLog.debug(getTagString(RewardVideoAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Guarded by a null check of adListener, because each callback that notifies it
                // may run when no listener was supplied.
                if (getLoadCallback(RewardVideoAdapter.this) != null) {
                    // Stores on the report whether the lifecycle helper saw a still touch, and
                    // does this before the click is forwarded.
                    getVideoAdInfo(RewardVideoAdapter.this).setFlagged(AdActivityLifecycleHelper.getInstance().isTouchStill());
                    getClickListener(RewardVideoAdapter.this).onAdClicked();
                }
            }

            @Override
            public void onADClose() {
                AppLog.debug(getCloseTag(RewardVideoAdapter.this), RewardVideoAdapter.this.toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Dismiss, report flag and close go out in that order, all to the same adListener.
                if (getCloseCallbackB(RewardVideoAdapter.this) != null) {
                    getCloseListener(RewardVideoAdapter.this).onAdDismiss();
                    getAdInfoBean(RewardVideoAdapter.this).setFlagged(AdActivityLifecycleHelper.getInstance().isTouchStill());
                    getCloseCallback(RewardVideoAdapter.this).onAdClosed();
                }
            }

            @Override
            public void onADExpose() {
                // Only logs. Exposure triggers no state change or listener call.
                AppLog.debug(getExposeTagB(RewardVideoAdapter.this), RewardVideoAdapter.this.toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getExposeSlot(RewardVideoAdapter.this)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getExposeExtra(RewardVideoAdapter.this));
            }

            @Override
            public void onADLoad() {
                // log the loading event
                AppLog.debug(getLoadTag(RewardVideoAdapter.this), RewardVideoAdapter.this.toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getLoadSlotId(RewardVideoAdapter.this)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getExtraInfo2(RewardVideoAdapter.this));

                // check if the ad was already loaded
                if (isLoaded(RewardVideoAdapter.this)) {
                    // Without this guard a second load callback would call updatePrice and
                    // onAdLoaded again.
                    return;
                }

                // mark the ad as loaded
                setLoaded(RewardVideoAdapter.this, true);

                // update the price and extra data
                updatePrice(getRewardVideoAd(RewardVideoAdapter.this).getECPM(),
                        getRewardVideoAd(RewardVideoAdapter.this).getECPMLevel());
                // Price and extras are applied before setReady, so the ready flag only turns true
                // once the price is in place.
                applyExtras(getRewardVideoAd(RewardVideoAdapter.this).getExtraInfo());

                // set the ad as ready
                setReady(RewardVideoAdapter.this, true);

                // notify the load success callback, if set
                if (getRewardCallback(RewardVideoAdapter.this) != null) {
                    // The null check goes through getRewardCallback, but both accessors return the
                    // same adListener.
                    getLoadListener(RewardVideoAdapter.this).onAdLoaded();
                }
            }

            @Override
            public void onADShow() {
                AppLog.debug(getShowTag(RewardVideoAdapter.this), RewardVideoAdapter.this.toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getSlotId(RewardVideoAdapter.this)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getExtraInfo2B(RewardVideoAdapter.this));

                // remove the position key from the helper
                boolean removed = AdActivityLifecycleHelper.getInstance().removeKey(getPositionKey(RewardVideoAdapter.this));
                // removeKey returns whether the key registered in showAd was still present, and
                // the report keeps that result.
                getReportData(RewardVideoAdapter.this).setRemoved(removed);

                AdActivityLifecycleHelper adHelper = AdActivityLifecycleHelper.getInstance();
                // Compares the ad's heading against a helper entry, and the result becomes the
                // report's sticky flag.
                boolean isDuplicate = adHelper.checkDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        getAdData(RewardVideoAdapter.this).getHeading());
                getRewardInfo(RewardVideoAdapter.this).setSticky(isDuplicate);

                // notify the show event, if set
                if (getShowCallback(RewardVideoAdapter.this) != null) {
                    getShowListener(RewardVideoAdapter.this).onAdShow();
                }
            }

            @Override
            public void onError(AdError error) {
                // A null error falls back to code 500 and an empty message. Those values appear
                // only in the log, because the branch below needs a non-null error.
                int errorCode = error != null ? error.getErrorCode() : 500;
                String errorMessage = error != null ? error.getErrorMsg() : "";

                // log the error
                AppLog.debug(getErrorTag(RewardVideoAdapter.this),
                        RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getErrorSlotId(RewardVideoAdapter.this)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getErrorExtra(RewardVideoAdapter.this)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (error != null ? error.getErrorMsg() : ""));

                // With a null error the callback only logs. No state changes and no failure is
                // reported.
                if (error != null) {
                    // A loaded ad that then fails counts as a failure after load: the position key
                    // is cleared and notifyFailure receives the code and message. Example: loaded
                    // is true and the error code is 5001, so removeKey runs and then
                    // notifyFailure(5001, message).
                    if (isLoaded(RewardVideoAdapter.this)) {
                        // remove the position key from the helper
                        AdActivityLifecycleHelper.getInstance().removeKey(getPositionKey(RewardVideoAdapter.this));

                        // store the error information
                        setErrorInfo(RewardVideoAdapter.this, error.getErrorCode()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());

                        // notify failure callback
                        notifyFailure(errorCode, errorMessage);
                    } else {
                        // Before load, the failure is sent on as a bid request with an empty
                        // token, price 0 and the value 3, then recorded as an error, and then the
                        // load-failed path runs.
                        sendBidRequest("", 0, 3);

                        // store the error message
                        setErrorMessage(RewardVideoAdapter.this, error.getErrorCode()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());

                        // notifyLoadFailed on the base class ends this failed load.
                        loadFallback(RewardVideoAdapter.this);
                    }
                }
            }

            @Override
            public void onReward(Map<String, Object> info) {
                AppLog.debug(getRewardTag(RewardVideoAdapter.this),
                        RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Reads one entry of the SDK reward map and only logs it. The listener call below
                // does not depend on its value.
                Object rewardValue = info.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debug(getRewardTagB(RewardVideoAdapter.this),
                        RewardVideoAdapter.this.toString() + rewardValue);

                if (getRewardCallbackB(RewardVideoAdapter.this) != null) {
                    getRewardListenerB(RewardVideoAdapter.this).onAdRewarded();
                }
            }

            @Override
            public void onVideoCached() {
                // Caching has no effect here because readiness is already set in onADLoad.
                AppLog.debug(getVideoCachedTag(RewardVideoAdapter.this),
                        RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Video caching is complete, no action needed
            }

            @Override
            public void onVideoComplete() {
                AppLog.debug(getCompleteTag(RewardVideoAdapter.this),
                        RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Forwards video completion as onVideoFinish on the shared listener.
                if (getCompleteCallback(RewardVideoAdapter.this) != null) {
                    getVideoCompleteCallback(RewardVideoAdapter.this).onVideoFinish();
                }
            }
        };

        // create an instance of RewardVideoAD using the provided parameters and settings
        rewardVideoAD = createRewardVideoAd(context, codeId, videoListener, requestId);

        // initiate the loading of the reward video ad
        rewardVideoAD.loadAD();
    }


    /**
     * Once the upstream price is settled, the SDK is told it won at upstreamPrice. This does
     * nothing if no ad was created.
     */
    @Override
    public void onUpstreamReady() {
        if (rewardVideoAD != null) {
            rewardVideoAD.sendWinNotification(this.upstreamPrice);
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Reports a lost auction to the SDK at the given price and token.
     */
    @Override
    public void requestBid(String token, int price) {
        if (rewardVideoAD != null) {
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + token
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // The second argument is always the constant 1, whatever the reason for the loss.
            this.rewardVideoAD.sendLossNotification(price, 1, token);
        }
    }

    /**
     * Always true, as are isValid and hasActivity. Readiness and single use are tracked by the
     * loaded, showRequested and priceReady state, not by these checks.
     */
    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public boolean isConsumed() {
        // Consumed once a show was requested here or the SDK reports it has shown. Example:
        // showRequested is false and hasShown() is true, so the result is true. With no SDK object
        // yet and no request, the result is false.
        return this.showRequested || this.rewardVideoAD != null && this.rewardVideoAD.hasShown();
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    /**
     * Needs prepareLoad to have run first, because with a null SDK object nothing happens and no
     * warning is logged.
     */
    @Override
    public void showAd(Activity activity) {
        // A second call only logs a warning, so the SDK's showAD runs at most once per adapter.
        if (this.showRequested) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                this.showRequested = true;
                // Keys are registered before showAD so that onADShow can find and remove them.
                AdActivityLifecycleHelper.getInstance().putKeywords(this.positionKey, this.trackingKeys);
                rewardVideoAD.showAD();
            } else {
                // The SDK ad was already shown elsewhere. showRequested stays false, so isConsumed
                // is still true through hasShown().
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Any reflection failure from extractInnerJson reaches the caller as a Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        return extractInnerJson();
    }


    // walks a chain of private fields of the SDK ad object via reflection down to a JSONObject
    public JSONObject extractInnerJson() throws Throwable {
        // The first hop reads a field declared two superclasses above the SDK ad's class. This
        // needs prepareLoad to have run, because a null rewardVideoAD throws here.
        Object superField = ReflectionUtils.getFieldValue(rewardVideoAD, rewardVideoAD.getClass()
                .getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Each later hop looks up the field on the runtime class of the previous value, so a null
        // value at any hop ends in a NullPointerException.
        Object nestedField = ReflectionUtils.getFieldValue(superField, superField.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object innerField = ReflectionUtils.getFieldValue(nestedField, nestedField.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The last field is looked up one superclass up and cast to JSONObject, so a value of any
        // other type throws ClassCastException.
        return (JSONObject) ReflectionUtils.getFieldValue(innerField, innerField.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Every AdListener2 accessor in this class returns the same adListener field, so each null
     * check and call in the listener targets one object.
     */
    public static AdListener2 getRewardCallback(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    public static String getSlotId(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.slotId;
    }

    /**
     * Each AdPositionConfig accessor returns the same report object, so the flagged, removed and
     * sticky values all go to one report.
     */
    public static AdPositionConfig getAdData(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.report;
    }

    public static AdListener2 getVideoCompleteCallback(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    public static AdListener2 getLoadCallback(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    public static AdListener2 getCloseCallback(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    /**
     * getExtraInfo2, getExtraInfo2B, getErrorExtra and getExposeExtra all return codeId. They are
     * only used in log lines.
     */
    public static String getExtraInfo2(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.codeId;
    }

    public static AdPositionConfig getAdInfoBean(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.report;
    }

    public static String getLoadSlotId(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.slotId;
    }

    public static String getErrorSlotId(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.slotId;
    }

    /**
     * Gives the listener the key that showAd registered, so onADShow and onError remove the same
     * entry.
     */
    public static String getPositionKey(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.positionKey;
    }

    public static AdPositionConfig getVideoAdInfo(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.report;
    }

    /**
     * Each tag accessor returns the inherited logTag, so all callback logs share one tag.
     */
    public static String getCompleteTag(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.logTag;
    }

    public static AdListener2 getShowCallback(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    /**
     * Writes the inherited priceReady flag and returns the value passed in.
     */
    public static boolean setReady(RewardVideoAdapter rewardVideoAdapter, boolean ready) {
        rewardVideoAdapter.priceReady = ready;
        return ready;
    }

    public static String getCloseTag(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.logTag;
    }

    public static String getRewardTag(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.logTag;
    }

    public static String getLoadTag(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.logTag;
    }

    public static String getShowTag(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.logTag;
    }

    public static String getErrorExtra(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.codeId;
    }

    public static String getRewardTagB(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.logTag;
    }

    public static AdListener2 getCloseCallbackB(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    public static AdListener2 getLoadListener(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    public static AdPositionConfig getRewardInfo(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.report;
    }

    /**
     * setErrorMessage and setErrorInfo both go to recordError. Which one is called only shows
     * which onError branch ran.
     */
    public static void setErrorMessage(RewardVideoAdapter rewardVideoAdapter, String errorMessage) {
        rewardVideoAdapter.recordError(errorMessage);
    }

    public static String getErrorTag(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.logTag;
    }

    public static void setErrorInfo(RewardVideoAdapter rewardVideoAdapter, String errorInfo) {
        rewardVideoAdapter.recordError(errorInfo);
    }

    public static AdListener2 getShowListener(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    /**
     * The only writer of loaded, and only onADLoad calls it with true. Nothing here resets it.
     */
    public static boolean setLoaded(RewardVideoAdapter rewardVideoAdapter, boolean loaded) {
        rewardVideoAdapter.loaded = loaded;
        return loaded;
    }

    public static AdListener2 getCloseListener(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    public static String getTagString(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.logTag;
    }

    /**
     * Delegates to the base class's notifyLoadFailed. Only the pre-load error branch of onError
     * calls it.
     */
    public static void loadFallback(RewardVideoAdapter rewardVideoAdapter) {
        rewardVideoAdapter.notifyLoadFailed();
    }

    /**
     * Read by onADLoad to ignore repeats and by onError to choose its branch.
     */
    public static boolean isLoaded(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.loaded;
    }

    public static String getExposeSlot(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.slotId;
    }

    public static String getExposeTagB(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.logTag;
    }

    public static AdListener2 getClickListener(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    public static AdListener2 getRewardListenerB(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    public static AdPositionConfig getReportData(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.report;
    }

    public static String getExtraInfo2B(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.codeId;
    }

    public static AdListener2 getCompleteCallback(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

    public static String getVideoCachedTag(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.logTag;
    }

    /**
     * Reads the field directly. The listener only calls this from onADLoad, after prepareLoad has
     * assigned it.
     */
    public static RewardVideoAD getRewardVideoAd(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.rewardVideoAD;
    }

    public static String getExposeExtra(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.codeId;
    }

    /**
     * Used only by onReward to check for a listener before onAdRewarded is called.
     */
    public static AdListener2 getRewardCallbackB(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.adListener;
    }

}
