/*
 * Adapts an SDK reward video ad to the app's bidding adapter base class. prepareLoad asks the SDK
 * for an ad using the slot from buildAdSlot; on success it stores the ad, builds one interaction
 * listener and tells the app listener the ad loaded, and on failure it logs and reports the error.
 * showAd registers this wrapper's cache key with AdActivityLifecycleHelper and then shows the ad;
 * the playback callbacks clear that key, update the report object, forward events to the app
 * listener and grant the reward at most once. The many static accessors only read base-class state
 * on behalf of those callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Holds the loaded ad, its playback listener and the once-only reward flag, so prepareLoad must
 * succeed before showAd can display anything.
 */
public class RewardVideoAdWrapper extends BaseBiddingAdapter {

    /**
     * Null until onRewardVideoAdLoad assigns it; showAd and the expiry check in onVideoError both
     * test for null before using it.
     */
    public TTRewardVideoAd rewardVideoAd;

    /**
     * Built once per successful load and attached again in showAd, so the same callbacks stay
     * bound whenever the ad is shown.
     */
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /**
     * Flipped from false to true by compareAndSet in onRewardArrived and never reset here, so
     * onAdRewarded fires at most once per wrapper even if the SDK reports the reward more than
     * once.
     */
    public final AtomicBoolean rewardGranted = new AtomicBoolean(false);

    /**
     * Registered with AdActivityLifecycleHelper in showAd and removed in onAdShow or onVideoError.
     */
    public String cacheKey;

    /**
     * Keywords handed to AdActivityLifecycleHelper together with cacheKey when the ad is shown.
     */
    public ArrayList<String> extraKeys;

    public RewardVideoAdWrapper(Context context, AbstractAdController abstractAdController,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                AdListener2 listener, ViewState adInfo, String recallType) {
        // The base class takes in the context, listener, config and view state that the static
        // accessors below read back.
        super(context, abstractAdController, positionConfigItem, listener, adInfo, recallType);

        // The key is a fixed prefix followed by the position type and this object's hashCode, so
        // each wrapper gets its own key; for position type 3 and hash 12345 the key ends in
        // "312345".
        cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        // The list is filled once here and only read after that, through putKeywords in showAd.
        extraKeys = new ArrayList<>();
        extraKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the base-class log tag; the onAdShow log uses it. Every method in this class reads
     * the clock before and after its work and prints the elapsed time only when it exceeds a fixed
     * bound.
     */
    public static String getAdTag(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Called by onVideoError with code -500. A non-null listener gets onAdError with a ResultInfo
     * built from the code and message; a null listener means nothing is sent.
     */
    public static void notifyAdFailed(RewardVideoAdWrapper adWrapper, int code, String message) {
        long a = System.currentTimeMillis();
        AdListener2 listener = adWrapper.adListener;
        if (listener != null) {
            if (listener instanceof AdListener2) {
                ((AdListener2) listener).onAdError(new ResultInfo(code, message));
            } else {
                listener.onAdFailed(message);
            }
        }
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the app listener; onAdClose calls onAdClosed through it.
     */
    public static AdListener2 getAdListener(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the report object; the video-bar click handler records the touch-still flag on it.
     */
    public static AdPositionConfig getAdStats(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdPositionConfig t = adWrapper.report;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener; onAdClose calls onAdDismiss through it before the close event.
     */
    public static AdListener2 getAdListener2(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener for the null check in onAdShow.
     */
    public static AdListener2 getAdListener3(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener for the null check in onSkippedVideo.
     */
    public static AdListener2 getAdListener4(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener that receives onAdRewarded for a nonzero reward type.
     */
    public static AdListener2 getAdListener5(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Casts the wrapper context's application context to Application for the AppSingleton call in
     * onVideoComplete.
     */
    public static Application getApplication(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        Application t = (Application) adWrapper.context.getApplicationContext();
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Same cast, used to get AppSingleton before trackEvent in onAdShow.
     */
    public static Application getApplication2(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        Application t = (Application) adWrapper.context.getApplicationContext();
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the base-class codeId, which the load-success log line includes.
     */
    public static String getAdSource(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.codeId;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener that receives onAdClicked from the video-bar click.
     */
    public static AdListener2 getAdListener6(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Log tag for the summary line in onRewardArrived.
     */
    public static String getAdTag2(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Log tag for the close log in onAdClose.
     */
    public static String getAdTag3(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the report object whose old key onAdShow passes to checkDuplicate.
     */
    public static AdPositionConfig getAdStats2(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdPositionConfig t = adWrapper.report;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns codeId for the onAdShow log line.
     */
    public static String getAdSource2(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.codeId;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the report object that onAdClose flags with the touch-still state.
     */
    public static AdPositionConfig getAdStats3(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdPositionConfig t = adWrapper.report;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the base-class view state; onAdShow tests it for null before reading its key. This
     * static method overloads the instance getAdInfo() below, which reads SDK data instead.
     */
    public static ViewState getAdInfo(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        ViewState t = adWrapper.viewState;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Log tag for the deprecated onRewardVerify callback.
     */
    public static String getAdTag4(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the view state whose key onAdShow passes to trackEvent.
     */
    public static ViewState getAdInfo2(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        ViewState t = adWrapper.viewState;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener for the null check in onAdClose.
     */
    public static AdListener2 getAdListener7(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns codeId for the load-failure log in onError.
     */
    public static String getAdSource3(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.codeId;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener for the null check before an invalid-reward error is forwarded.
     */
    public static AdListener2 getAdListener8(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener for the null check in the video-bar click handler.
     */
    public static AdListener2 getAdListener9(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Log tag for the load-failure log in onError.
     */
    public static String getAdTag5(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Log tag for the debug line written when the reward type is 0.
     */
    public static String getAdTag11(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener that receives onSkippedVideo.
     */
    public static AdListener2 getAdListener10(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the report object that stores removeKey's result in onAdShow.
     */
    public static AdPositionConfig getAdStats4(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdPositionConfig t = adWrapper.report;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener for the null check in the nonzero reward-type branch.
     */
    public static AdListener2 getAdListener11(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener that receives onAdShow.
     */
    public static AdListener2 getAdListener12(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Log tag for onVideoComplete.
     */
    public static String getAdTag7(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Log tag for the warning written when the SDK reports an invalid reward.
     */
    public static String getAdTag8(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener for the null check in the reward-type-0 branch.
     */
    public static AdListener2 getAdListener13(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener for the null check before onAdLoaded.
     */
    public static AdListener2 getAdListener14(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the base class's source name for the onVideoError log.
     */
    public static String getAdName(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.getSourceName();
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener that receives onAdError for an invalid reward; the call site casts
     * it to AdListener2 again.
     */
    public static AdListener2 getAdListener15(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Source name for the onAdShow log.
     */
    public static String getAdName2(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.getSourceName();
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Log tag for onVideoError.
     */
    public static String getAdTag10(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Passes the load failure text, built as code plus separator plus message in onError, to the
     * base class's recordError.
     */
    public static void reportLoadError(RewardVideoAdWrapper adWrapper, String message) {
        long a = System.currentTimeMillis();
        adWrapper.recordError(message);
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the app listener that receives onVideoFinish.
     */
    public static AdListener2 getAdListener18(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns codeId for the onVideoError log.
     */
    public static String getAdSource4(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.codeId;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener that receives onAdRewarded for reward type 0.
     */
    public static AdListener2 getAdListener17(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Runs the base class's notifyLoadFailed; onError calls it before the error text is recorded.
     */
    public static void releaseAd(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        adWrapper.notifyLoadFailed();
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Application cast used for reportStart in onVideoError.
     */
    public static Application getApplication3(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        Application t = (Application) adWrapper.context.getApplicationContext();
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Source name for the load-failure log in onError.
     */
    public static String getAdName3(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.getSourceName();
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Log tag for the video-bar click handler.
     */
    public static String getAdTag9(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener that receives onAdLoaded once the interaction listener is attached.
     */
    public static AdListener2 getAdListener19(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the report object that stores checkDuplicate's result in onAdShow.
     */
    public static AdPositionConfig getAdStats5(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdPositionConfig t = adWrapper.report;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Returns the app listener for the null check in onVideoComplete.
     */
    public static AdListener2 getAdListener16(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        AdListener2 t = adWrapper.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Log tag for the load-success log.
     */
    public static String getAdTag6(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * Shares recordError with reportLoadError; onVideoError calls it with a message that gains an
     * extra suffix when the ad has expired.
     */
    public static void reportShowError(RewardVideoAdWrapper adWrapper, String message) {
        long a = System.currentTimeMillis();
        adWrapper.recordError(message);
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Source name for the load-success log.
     */
    public static String getAdName4(RewardVideoAdWrapper adWrapper) {
        long a = System.currentTimeMillis();
        String t = adWrapper.getSourceName();
        long b = System.currentTimeMillis();
        if (b - a > 1712717568769L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * The chain reads a field of the loaded ad, then a field of that object, then invokes a method
     * on the result and casts it to JSONObject. Any failure in lookup, access or the cast surfaces
     * through the declared Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        // Unlike the static getAdInfo(RewardVideoAdWrapper), this override depends on
        // rewardVideoAd having been set by a successful load.
        long a = System.currentTimeMillis();
        // Reads a JSON object out of the SDK ad's internal fields via reflection
        JSONObject t = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    /**
     * The token request uses the same buildAdSlot configuration that prepareLoad loads with, so
     * the bid and the loaded ad describe the same slot.
     */
    @Override
    public String getBidToken() {
        long a = System.currentTimeMillis();
        String t = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    @Override
    public void prepareLoad() {
        long a = System.currentTimeMillis();
        // createAdNative2 supplies the loader and buildAdSlot the request; everything after this
        // line happens in the callbacks.
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {

            @Override

            public void onError(int code, String message) {
                long a = System.currentTimeMillis();
                // The error line joins the class name, source name, codeId, error code and SDK
                // message.
                AppLog.error(getAdTag5(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdName3(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource3(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The base-class failure hook runs first, and only then is the error text stored
                // through recordError.
                releaseAd(RewardVideoAdWrapper.this);
                // The recorded text is the numeric code, a separator, then the SDK message.
                reportLoadError(RewardVideoAdWrapper.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long b = System.currentTimeMillis();
                if (b - a > 1712717568797L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override

            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long a = System.currentTimeMillis();
                AppLog.info(getAdTag6(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdName4(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource(RewardVideoAdWrapper.this));
                // Stored before anything else uses it, so showAd, getAdInfo and the expiry check
                // in onVideoError can read it afterwards.
                rewardVideoAd = ad;
                // The SDK's media extra info is handed to the base class's handleCallbackParams
                // right after the ad arrives.
                handleCallbackParams(ad.getMediaExtraInfo());
                // Download events from the ad go to a fresh AppDownloadCallback.
                rewardVideoAd.setDownloadListener(new AppDownloadCallback());
                // The listener is built here because it needs the loaded ad and this wrapper's
                // state; showAd attaches it again before each show.
                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        long a = System.currentTimeMillis();
                        AppLog.info(getAdTag3(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Dismiss, the touch-still flag and closed are all skipped when no app
                        // listener is set; when one is, onAdDismiss always comes before
                        // onAdClosed.
                        if (getAdListener7(RewardVideoAdWrapper.this) != null) {
                            getAdListener2(RewardVideoAdWrapper.this).onAdDismiss();
                            // The report records whether the helper saw the touch as still at
                            // close time.
                            getAdStats3(RewardVideoAdWrapper.this).setFlagged(AdActivityLifecycleHelper.getInstance().isTouchStill());
                            getAdListener(RewardVideoAdWrapper.this).onAdClosed();
                        }
                        long b = System.currentTimeMillis();
                        if (b - a > 1712717568823L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow() {
                        long a = System.currentTimeMillis();
                        AppLog.info(getAdTag(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdName2(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource2(RewardVideoAdWrapper.this));
                        // Clears the key that showAd registered; the boolean result is kept on the
                        // report object through setRemoved.
                        boolean isRemove = AdActivityLifecycleHelper.getInstance().removeKey(cacheKey);
                        getAdStats4(RewardVideoAdWrapper.this).setRemoved(isRemove);
                        // The duplicate check compares a fixed key against the report's old key,
                        // and the outcome is stored as the sticky flag.
                        boolean isDuplicate = AdActivityLifecycleHelper.getInstance().checkDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdStats2(RewardVideoAdWrapper.this).getOldKey());
                        getAdStats5(RewardVideoAdWrapper.this).setSticky(isDuplicate);
                        // The report flags are set even without an app listener; only the onAdShow
                        // forward depends on one.
                        if (getAdListener3(RewardVideoAdWrapper.this) != null) {
                            getAdListener12(RewardVideoAdWrapper.this).onAdShow();
                        }
                        // Tracks the view state's key, or an empty string when the wrapper has no
                        // view state.
                        AppSingleton.getInstance(getApplication2(RewardVideoAdWrapper.this)).trackEvent(getAdInfo(RewardVideoAdWrapper.this) != null ? getAdInfo2(RewardVideoAdWrapper.this).getKey() : "");
                        long b = System.currentTimeMillis();
                        if (b - a > 1712717568823L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long a = System.currentTimeMillis();
                        AppLog.info(getAdTag9(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getAdListener9(RewardVideoAdWrapper.this) != null) {
                            // The touch-still state is captured at click time, before onAdClicked
                            // is forwarded.
                            getAdStats(RewardVideoAdWrapper.this).setFlagged(AdActivityLifecycleHelper.getInstance().isTouchStill());
                            getAdListener6(RewardVideoAdWrapper.this).onAdClicked();
                        }
                        long b = System.currentTimeMillis();
                        if (b - a > 1712717568823L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        long a = System.currentTimeMillis();
                        AppLog.info(getAdTag7(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // onVideoFinish is forwarded only with a listener, but reportStart below
                        // runs either way.
                        if (getAdListener16(RewardVideoAdWrapper.this) != null) {
                            getAdListener18(RewardVideoAdWrapper.this).onVideoFinish();
                        }
                        AppSingleton.getInstance(getApplication(RewardVideoAdWrapper.this)).reportStart();
                        long b = System.currentTimeMillis();
                        if (b - a > 1712717568823L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoError() {
                        long a = System.currentTimeMillis();
                        // Clears the cache key here too, because a failed playback may never reach
                        // onAdShow.
                        AdActivityLifecycleHelper.getInstance().removeKey(cacheKey);
                        AppLog.info(getAdTag10(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdName(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource4(RewardVideoAdWrapper.this));
                        AppSingleton.getInstance(getApplication3(RewardVideoAdWrapper.this)).reportStart();
                        // The ad counts as expired only when it exists and the current time is
                        // past its SDK expiration timestamp; for example, an expiry of 1000 ms
                        // checked at 1500 ms counts as expired.
                        boolean isExpire = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        // An expired ad appends an extra suffix to the recorded error; otherwise
                        // an empty string is appended.
                        reportShowError(RewardVideoAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpire ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // The app listener sees this failure with the fixed code -500, unlike load
                        // errors, which go through releaseAd and recordError.
                        notifyAdFailed(RewardVideoAdWrapper.this, -500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long b = System.currentTimeMillis();
                        if (b - a > 1712717568823L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedVideo() {
                        long a = System.currentTimeMillis();
                        // Skips are forwarded only, with no report update or logging.
                        if (getAdListener4(RewardVideoAdWrapper.this) != null) {
                            getAdListener10(RewardVideoAdWrapper.this).onSkippedVideo();
                        }
                        long b = System.currentTimeMillis();
                        if (b - a > 1712717568823L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long a = System.currentTimeMillis();
                        // Bundle getters return 0, null or 0.0 for absent keys, so missing entries
                        // turn into those defaults rather than throwing.
                        int errCode = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String errMsg = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String rewardName = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int rewardAmount = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        float scaleFloat = extraInfo.getFloat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.info(getAdTag2(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount + StringDecoder.decode(new byte[]{}, new byte[]{}) + scaleFloat);
                        // Three outcomes: an invalid reward forwards the SDK error code and
                        // message, type 0 logs at debug and grants, and any other type grants
                        // directly.
                        if (!isRewardValid) {
                            AppLog.warn(getAdTag8(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                            if (getAdListener8(RewardVideoAdWrapper.this) != null) {
                                ((AdListener2) getAdListener15(RewardVideoAdWrapper.this)).onAdError(new ResultInfo(errCode, errMsg));
                            }
                        } else if (rewardType == 0) {
                            AppLog.debug(getAdTag11(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount);
                            // The listener check comes first, so the flag is flipped only when a
                            // listener is present; the flag is shared with the other grant branch,
                            // so at most one onAdRewarded is ever sent.
                            if (getAdListener13(RewardVideoAdWrapper.this) != null && rewardGranted.compareAndSet(false, true)) {
                                getAdListener17(RewardVideoAdWrapper.this).onAdRewarded();
                            }
                        } else if (getAdListener11(RewardVideoAdWrapper.this) != null && rewardGranted.compareAndSet(false, true)) {
                            getAdListener5(RewardVideoAdWrapper.this).onAdRewarded();
                        }
                        long b = System.currentTimeMillis();
                        if (b - a > 1712717568823L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long a = System.currentTimeMillis();
                        // This deprecated callback only logs; onRewardArrived is where the reward
                        // is granted.
                        AppLog.debug(getAdTag4(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                        long b = System.currentTimeMillis();
                        if (b - a > 1712717568823L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                // The listener is attached right after load; showAd attaches it again before
                // displaying.
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                // onAdLoaded is sent only after the ad and its listener are fully wired, so a
                // listener that calls showAd at once finds them ready.
                if (getAdListener14(RewardVideoAdWrapper.this) != null) {
                    getAdListener19(RewardVideoAdWrapper.this).onAdLoaded();
                }
                long b = System.currentTimeMillis();
                if (b - a > 1712717568797L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVideoCached() {
                long a = System.currentTimeMillis();
                long b = System.currentTimeMillis();
                if (b - a > 1712717568797L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long a = System.currentTimeMillis();
                long b = System.currentTimeMillis();
                if (b - a > 1712717568797L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long a = System.currentTimeMillis();
        // With no loaded ad or no activity the call does nothing, so calling showAd before a
        // successful load has no effect.
        if (rewardVideoAd != null && activity != null) {
            // Attaching the listener again ensures the playback callbacks are bound to this
            // wrapper before the ad is shown.
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            // The key must be registered before the show so that onAdShow or onVideoError can
            // remove it.
            AdActivityLifecycleHelper.getInstance().putKeywords(cacheKey, extraKeys);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isReady() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1712717568770L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }
}
