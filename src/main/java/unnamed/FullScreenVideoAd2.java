/*
 * Wraps one full-screen video ad from TTAdSdk as a bidding-capable adapter on top of
 * BaseBiddingAdapter. prepareLoad builds an AdSlot with buildAdSlot5 and starts an asynchronous
 * load. When the load succeeds, the callback stores the ad in fullScreenVideoAd, builds
 * interactionListener and then notifies the listener, so showAd has nothing to show until that has
 * happened. Each SDK event is forwarded to the inherited adListener, guarded by a null check, and
 * the many static getters just read inherited fields (adListener, codeId, logTag, viewState,
 * context) for the anonymous callbacks. getBidToken builds the same slot to obtain a bidding
 * token, and a non-empty bidAdm turns the next load into a bid load.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

import java.util.Map;

/**
 * 穿山甲全屏视频代码位
 */

@SuppressWarnings("ConstantConditions")
public class FullScreenVideoAd2 extends BaseBiddingAdapter {

    /**
     * Assigned only in onFullScreenVideoAdLoad, never on cache or error, so it stays null until a
     * load succeeds; showAd checks it and getAdInfo reflects on it.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created anew on every successful load and registered on the ad at once; showAd registers
     * this same instance again just before showing, so show, click, skip, complete and close
     * events reach the adapter.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAd2(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdListener2 listener, ViewState viewState, String parentName) {
        // No state of its own is set here; codeId, bidAdm, adListener, viewState, logTag and
        // context all come from the base constructor and are read later by the slot builder and
        // the static getters.
        super(context, adController, positionConfigItem, listener, viewState, parentName);
    }

    // Reads the loaded ad's resource data through reflection on the SDK internals
    @Override
    public Object getAdInfo() throws Throwable {
        // Each method in this class records a start time and, before returning, compares the
        // elapsed milliseconds with a fixed limit, printing them with a message only when that
        // limit is exceeded; the measurement never changes the result.
        long startTime = System.currentTimeMillis();
        // Reads a field of the ad, then a field of that object, then calls a no-argument method on
        // the inner object and casts its return value to JSONObject. The member names are produced
        // by StringDecoder at run time. A missing member, a null step or a non-JSONObject result
        // ends in a Throwable, which the throws clause passes to the caller.
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decrypt(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decrypt(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decrypt(new byte[]{}, new byte[]{})).get();
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Builds the slot used by both prepareLoad and getBidToken, so a token and the load that
     * follows describe the same code id, size and options.
     */
    public final AdSlot buildAdSlot5() {
        long startTime = System.currentTimeMillis();
        // Sets the inherited codeId, an express view size of 500 by 500, deep-link support and
        // orientation passed as the raw value 1; each call returns a new builder, so nothing
        // carries over between slots.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500.0F, 500.0F)
                .setSupportDeepLink(true)
                .setOrientation(1);
        //竞价
        if (!TextUtils.isEmpty(bidAdm)) {
            // TextUtils.isEmpty treats null and zero-length alike, so withBid is added only when
            // an ad markup is present; without it the same builder yields a plain, non-bid load.
            adSlotBuilder.withBid(bidAdm);
        }

        // Base-class extras go in after the bid markup and before build, so everything they add
        // ends up in the one slot returned below.
        applyAdSlotExtras(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds a fresh slot for the request, so if bidAdm is already set at this point the token
        // request carries it too; the token string comes straight from the SDK ad manager and is
        // returned as is.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 8);
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        // Issues the load and returns at once; the elapsed time measured here covers only building
        // the slot and starting the request, not the load itself.
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot5();
        // The outcome arrives later in this anonymous listener: onError for failure,
        // onFullScreenVideoAdLoad for success, and the cached callbacks after the video is ready.
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // toString here resolves to the anonymous listener, not the adapter, since it is
                // called unqualified inside the anonymous class; the message also holds the code
                // id twice (through two getters), the SDK error code and the message.
                AppLog.error(getTagForError(FullScreenVideoAd2.this), toString() + StringDecoder.decrypt(new byte[]{}, new byte[]{})
                        + getSlotNameForError(FullScreenVideoAd2.this) + StringDecoder.decrypt(new byte[]{}, new byte[]{})
                        + getCodeIdForError(FullScreenVideoAd2.this) + StringDecoder.decrypt(new byte[]{}, new byte[]{})
                        + code + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + message);
                // Order matters: the load state is reset first, then onLoadFailed receives the
                // code and message joined by a separator, so whatever runs on failure sees an
                // adapter that is already reset.
                resetAd(FullScreenVideoAd2.this);
                reportError(FullScreenVideoAd2.this, code + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + message);
                long operatingTime = System.currentTimeMillis() - startTime;
                if (operatingTime > 1712717568787L) {
                    System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                // This cached overload only logs; it changes no field and notifies no listener, so
                // readiness is signalled solely by onAdLoaded in the load callback.
                AppLog.info(getTagForCached(FullScreenVideoAd2.this), toString() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                long operatingTime = System.currentTimeMillis() - startTime;
                if (operatingTime > 1712717568787L) {
                    System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The cached overload that receives the ad does only the timing step; the ad it is
                // given is not stored, so fullScreenVideoAd keeps the instance from
                // onFullScreenVideoAdLoad.
                long startTime = System.currentTimeMillis();
                long operatingTime = System.currentTimeMillis() - startTime;
                if (operatingTime > 1712717568787L) {
                    System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                // As in onError, the unqualified toString belongs to the anonymous load listener;
                // the log adds codeId twice through getSlotName and getCodeIdForLoad.
                AppLog.info(getTagForLoad(FullScreenVideoAd2.this), toString()
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getSlotName(FullScreenVideoAd2.this)
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getCodeIdForLoad(FullScreenVideoAd2.this));
                // Stored before the interaction listener is built and before onAdLoaded fires, so
                // a listener that calls showAd from onAdLoaded already finds an ad to show.
                fullScreenVideoAd = ad;
                Map<String, Object> mediaExtraInfo = ad.getMediaExtraInfo();
                // The SDK's media extra map is handed to the base class as is, right after load
                // and before any show.
                handleCallbackParams(mediaExtraInfo);
                // A new AppDownloadCallback is attached now and another one again in showAd, so
                // the one in place at show time is the latest.
                fullScreenVideoAd.setDownloadListener(new AppDownloadCallback());
                // Replaces any previous instance; each method here logs, forwards to adListener
                // when it is not null, and times itself.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(getTagForShow(FullScreenVideoAd2.this), StringDecoder.decrypt(new byte[]{}, new byte[]{})
                                + getSlotNameForShow(FullScreenVideoAd2.this) + StringDecoder.decrypt(new byte[]{}, new byte[]{})
                                + getCodeIdForShow(FullScreenVideoAd2.this));
                        // The null check and the call use two getters, but both return the same
                        // adListener field, so the check covers the call.
                        if (getShowCheckListener(FullScreenVideoAd2.this) != null)
                            getShowListener(FullScreenVideoAd2.this).onAdShow();

                        // After the show is forwarded, the app singleton tracks an event keyed by
                        // viewState's getKey, or by a zero-length string when viewState is null;
                        // this runs whether or not adListener exists.
                        AppSingleton.getInstance(getAppContext(FullScreenVideoAd2.this)).trackEvent((getExtraInfoCheck(FullScreenVideoAd2.this) != null) ? getExtraInfo(FullScreenVideoAd2.this).getKey() : "");
                        long operatingTime = System.currentTimeMillis() - startTime;
                        if (operatingTime > 1712717568820L) {
                            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        // A tap on the video bar is reported to the listener as an ordinary click
                        // through onAdClicked.
                        AppLog.info(getTagForClickBar(FullScreenVideoAd2.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        if (getClickCheckListener(FullScreenVideoAd2.this) != null)
                            getClickListener(FullScreenVideoAd2.this).onAdClicked();
                        long operatingTime = System.currentTimeMillis() - startTime;
                        if (operatingTime > 1712717568820L) {
                            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(getTagForClick(FullScreenVideoAd2.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));

                        // Under a single null check, onAdDismiss fires first and onAdClosed
                        // second; both calls go to the same adListener instance.
                        if (getCloseCheckListener(FullScreenVideoAd2.this) != null) {
                            getCloseListener(FullScreenVideoAd2.this).onAdDismiss();
                            getCloseNotifyListener(FullScreenVideoAd2.this).onAdClosed();
                        }
                        long operatingTime = System.currentTimeMillis() - startTime;
                        if (operatingTime > 1712717568820L) {
                            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(getTagForSkip(FullScreenVideoAd2.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));

                        // The skip is forwarded only if adListener is set; the video-complete path
                        // below is not triggered by it.
                        if (getSkipListener(FullScreenVideoAd2.this) != null) {
                            getSkipCallback(FullScreenVideoAd2.this).onSkippedVideo();
                        }
                        long operatingTime = System.currentTimeMillis() - startTime;
                        if (operatingTime > 1712717568820L) {
                            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(getTagForComplete(FullScreenVideoAd2.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));

                        // onVideoFinish reaches the listener only when one is set, but the
                        // singleton's reportStart below runs in either case.
                        if (getCompleteCheckListener(FullScreenVideoAd2.this) != null)
                            getVideoCompleteListener(FullScreenVideoAd2.this).onVideoFinish();

                        // Uses the application context taken from the adapter's context; the cast
                        // inside getAppContextForComplete requires that to be an Application.
                        AppSingleton.getInstance(getAppContextForComplete(FullScreenVideoAd2.this)).reportStart();
                        long operatingTime = System.currentTimeMillis() - startTime;
                        if (operatingTime > 1712717568820L) {
                            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // Registered on the ad right away so events are delivered even if the ad is shown
                // through a path other than showAd, which registers the same instance again.
                ad.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded is the last step of a successful load, after the ad, download
                // callback and interaction listener are all in place.
                if (getLoadListener(FullScreenVideoAd2.this) != null)
                    getLoadedCallback(FullScreenVideoAd2.this).onAdLoaded();
                long operatingTime = System.currentTimeMillis() - startTime;
                if (operatingTime > 1712717568787L) {
                    System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        // This timing step runs once the request has been issued, before any load callback has
        // arrived.
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The adapter reports AdSourceType.REWARD_VIDEO as its source type; it is a constant and
        // does not depend on any load state.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(final Activity activity) {
        long startTime = System.currentTimeMillis();
        // Does nothing, silently, if no load has succeeded yet or the activity is null; no
        // listener is told about the skipped show.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadCallback());
            // The download callback and interaction listener are set again right before showing;
            // the ad is then shown in the given activity with scene RitScenes.GAME_GIFT_BONUS and
            // a null custom scene string.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

            //在获取到广告后展示
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean supportsBidding() {
        // Returns true unconditionally, pointing callers to the bidding path built from
        // getBidToken and bidAdm.
        long startTime = System.currentTimeMillis();
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The static accessors below each take the adapter and return one inherited field, or call one
     * inherited method, unchanged; the anonymous callbacks use them with FullScreenVideoAd2.this.
     */
    public static Application getAppContext(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // The cast needs the application context to be an Application; any other Context type
        // raises ClassCastException at this line.
        Application appContext = (Application) ad.context.getApplicationContext();
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return appContext;
    }

    public static Application getAppContextForComplete(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Same lookup and cast as getAppContext; used only by the video-complete callback.
        Application appContext = (Application) ad.context.getApplicationContext();
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return appContext;
    }

    public static String getCodeIdForError(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Returns the inherited codeId without change; it may be null if the base class left it
        // unset.
        String codeId = ad.codeId;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdListener2 getCompleteCheckListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // The Check-named getters and the ones used for the actual call all return the same
        // adListener field, so each callback's null check and its call see the same object.
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickCheckListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSlotNameForError(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Despite the name, this returns codeId, the same value as getCodeIdForError, so the error
        // log contains the code id twice.
        String slotName = ad.codeId;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    public static String getTagForError(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // The tag getters all return the same logTag field; they differ only in which callback
        // uses them.
        String tag = ad.logTag;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static ViewState getExtraInfoCheck(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Returns viewState, which the show callback both null-checks and reads the key from;
        // getExtraInfo returns the same field.
        ViewState extraInfo = ad.viewState;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    public static void reportError(FullScreenVideoAd2 ad, String errorMsg) {
        long startTime = System.currentTimeMillis();
        // Reports the failure to the base class through onLoadFailed with the already-joined code
        // and message.
        ad.onLoadFailed(errorMsg);
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getCloseListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getCodeIdForLoad(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Returns codeId unchanged for the success log line.
        String codeId = ad.codeId;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdListener2 getSkipListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadedCallback(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Used by the load callback after the null check through getLoadListener; both return
        // adListener.
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getVideoCompleteListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getSkipCallback(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getTagForClickBar(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getShowCheckListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseNotifyListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getTagForSkip(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getTagForComplete(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getSlotNameForShow(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Like the other slot-name getters, returns codeId rather than a separate name.
        String slotName = ad.codeId;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    public static String getTagForLoad(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static ViewState getExtraInfo(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Same field as getExtraInfoCheck; read only after that check passes, so getKey is not
        // called on null.
        ViewState extraInfo = ad.viewState;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    public static AdListener2 getCloseCheckListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSlotName(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Returns codeId; the load log uses it together with getCodeIdForLoad.
        String slotName = ad.codeId;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    public static String getCodeIdForShow(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.codeId;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getTagForClick(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getTagForShow(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void resetAd(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Delegates to the base class resetLoadState; onError calls it before reporting the
        // failure.
        ad.resetLoadState();
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTagForCached(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Returns logTag for the no-argument cached callback's log line.
        String tag = ad.logTag;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getShowListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        // Returns adListener for the onAdShow call, after getShowCheckListener has confirmed it is
        // not null.
        AdListener2 listener = ad.adListener;
        long operatingTime = System.currentTimeMillis() - startTime;
        if (operatingTime > 1712717568807L) {
            System.out.println(operatingTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
