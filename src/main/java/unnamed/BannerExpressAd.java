/*
 * Adapts one banner-style express ad from TTAdSdk to the base bidding adapter. prepareLoad builds
 * an AdSlot, requests one ad and starts its render, and showAd later attaches the rendered view to
 * the container held by viewState. Load errors and render failures both end in notifyLoadFailed,
 * and only a successful render reports onAdLoaded to the AdListener2. The nested
 * ExpressInteractionHolder receives the SDK's callbacks and reaches the outer object only through
 * the public static accessors, which read logTag or adListener or set the pending and exposed
 * flags. The calls are meant to go prepareLoad, then onAdLoaded, then showAd, and finally destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class BannerExpressAd extends BaseBiddingAdapter {

    /**
     * Height passed to setExpressViewAcceptedSize in buildAdSlot2. The constructor sets it to 0,
     * and nothing in this class changes it, so the slot asks for height 0 unless other code
     * assigns this public field before a slot is built.
     */
    public int bannerHeight;

    /**
     * Written only through setExposed; onAdShow sets it to false.
     */
    public boolean exposed;

    /**
     * Written only through setPending; onAdShow sets it to false, alongside exposed.
     */
    public boolean pending;

    /**
     * The single ad kept from the last successful load. It stays null until onNativeExpressAdLoad
     * runs and becomes null again after destroy, and showAd checks it for null before use.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Created once per load and kept so that showAd can register the same holder instance again
     * before the view is attached.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public BannerExpressAd(Context context, AbstractAdController adController,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           AdListener2 adListener,
                           ViewState containerHolder,
                           String codeId) {
        // Only bannerHeight is set here; every other piece of state comes from the base
        // constructor or from a later load.
        super(context, adController, positionConfigItem, adListener, containerHolder, codeId);
        this.bannerHeight = 0;
    }

    // Static accessors used by the listener callbacks.

    public static String getCodeKey(BannerExpressAd ad) {
        // Returns the base logTag. getTrackingId, getExposureId and getRenderId return the same
        // field, and each callback uses one of them as its log tag.
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getAdListener(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        // Returns adListener as it is, possibly null. Callers check one accessor for null and then
        // call through another; this works because every listener accessor here reads the same
        // field.
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdListenerSafe(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdListenerOrNull(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void notifyAdFailed(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        // A load error reported by the SDK and a render failure (see notifyRenderFailed) both go
        // through notifyLoadFailed, so the listener cannot tell the two apart from this call.
        ad.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setErrorMessage(BannerExpressAd ad, String message) {
        long startTime = System.currentTimeMillis();
        // Passes the message to recordError. prepareLoad's onError builds it from the numeric
        // code, a fixed separator and the SDK message.
        ad.recordError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setExposed(BannerExpressAd ad, boolean exposed) {
        long startTime = System.currentTimeMillis();
        // Returns the value it was given, not the previous one, so the result carries no
        // information about the old state.
        ad.exposed = exposed;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exposed;
    }

    public static String getTrackingId(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static boolean setPending(BannerExpressAd ad, boolean pending) {
        long startTime = System.currentTimeMillis();
        ad.pending = pending;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pending;
    }

    public static void notifyRenderFailed(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        // Same path as notifyAdFailed; the nested holder uses it when rendering fails after a load
        // has succeeded.
        ad.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getAdListenerChecked(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getExposureId(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getAdListenerNullable(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdListenerClosed(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdListenerClick(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getRenderId(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getAdListenerCallback(BannerExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public final AdSlot buildAdSlot2() {
        long startTime = System.currentTimeMillis();
        // Fallback width, used when there is no container or its usable width is not positive, for
        // example before layout, when getWidth is still 0.
        int viewWidthDip = 320;

        if (viewState != null && viewState.getContainer() != null) {
            ViewGroup container = viewState.getContainer();
            int width = container.getWidth();
            int paddingStart = container.getPaddingStart();
            int paddingEnd = container.getPaddingEnd();
            // Usable width is the width minus start and end padding. For example, 1080 wide with
            // 24 padding on each side gives 1032, which is converted and used; a container that
            // reports 0 width gives a negative result and keeps 320.
            int contentWidth = width - paddingStart - paddingEnd;

            if (contentWidth > 0) {
                viewWidthDip = TimedConverter.floatToIntTimed(contentWidth);
            }
        }

        // Requests a single ad with deep links enabled. The converted width and bannerHeight set
        // the accepted express view size, and the image size is fixed at 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(viewWidthDip, this.bannerHeight)
                .setImageAcceptedSize(640, 320);

        // A bid response is attached only when bidAdm is non-empty, so the same builder serves
        // both bidding and non-bidding loads.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            builder.withBid(this.bidAdm);
        }

        // Lets the base class add its own settings to the builder before build; it must run after
        // the fields above so the slot carries both.
        this.applyAdSlotExtras(builder);

        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Walks two private fields of the loaded SDK ad and invokes a method on the
     * innermost object, which yields the ad's JSON data.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Works only after a load has set expressAd. If any named field or method is missing, the
        // reflection call throws and the Throwable reaches the caller. A result that is not a
        // JSONObject fails at the cast.
        JSONObject data = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds a fresh slot on every call, so the token reflects the container width and bidAdm
        // as they are at that moment.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot2();
        // The request is asynchronous: prepareLoad returns at once, and the result arrives in one
        // of the two callbacks below.
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // The error is recorded before the failure is signalled, so it is already in place
                // when notifyLoadFailed runs.
                setErrorMessage(BannerExpressAd.this,
                        code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                notifyAdFailed(BannerExpressAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568781L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list leaves expressAd unchanged and reports neither success nor
                // failure to the listener.
                if (ads != null && ads.size() != 0) {
                    // Only the first ad is kept, matching the slot's ad count of 1.
                    expressAd = ads.get(0);
                    // The ad's media extra info goes to handleCallbackParams before rendering
                    // starts.
                    handleCallbackParams(expressAd.getMediaExtraInfo());
                    expressAd.setDownloadListener(new AppDownloadCallback());
                    expressInteractionListener = new ExpressInteractionHolder(BannerExpressAd.this);
                    // The interaction listener must be registered before render, because the
                    // render outcome arrives through it as onRenderSuccess or onRenderFail.
                    expressAd.setExpressInteractionListener(expressInteractionListener);
                    expressAd.render();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568781L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        TTNativeExpressAd ad = this.expressAd;
        // Nothing happens if no ad is loaded or its view already has a parent. The parent check
        // stops a second showAd from adding the same view again, which Android would reject with
        // an IllegalStateException.
        if (ad != null && ad.getExpressAdView().getParent() == null) {
            if (viewState != null && viewState.getContainer() != null) {
                // Listeners are set again before attaching; the interaction listener is the same
                // holder created at load time.
                expressAd.setDownloadListener(new AppDownloadCallback());
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // The dislike callback is tied to the given activity. Only a selection does
                // anything, while cancel and show are ignored.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        long startTime = System.currentTimeMillis();
                        TTNativeExpressAd shownAd = expressAd;
                        if (shownAd != null) {
                            // Removes the ad view from its parent before closure is reported, so
                            // by the time onAdClosed fires the banner is no longer on screen.
                            ViewUtils.detachView(shownAd.getExpressAdView());
                        }

                        if (getAdListenerChecked(BannerExpressAd.this) != null) {
                            getAdListenerClosed(BannerExpressAd.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568809L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onCancel() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568809L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onShow() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568809L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // Attaching the view happens last, after every callback is in place, so no
                // interaction can come in before the listeners exist.
                viewState.getContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base cleanup runs first, and then the SDK ad is destroyed and dropped. Later calls
        // to showAd then do nothing, while getAdInfo has no ad to read.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A static nested class with an explicit reference, so all access to the outer ad goes through
     * the static accessors above.
     */
    private static class ExpressInteractionHolder implements TTNativeExpressAd.ExpressAdInteractionListener {
        private BannerExpressAd bannerExpressAd;

        ExpressInteractionHolder(BannerExpressAd bannerExpressAd) {
            this.bannerExpressAd = bannerExpressAd;
        }

        @Override
        public void onAdClicked(View view, int type) {
            long startTime = System.currentTimeMillis();
            // Forwards the click to the listener when one is set, then logs under the tracking
            // tag.
            if (getAdListenerClick(bannerExpressAd) != null) {
                getAdListenerCallback(bannerExpressAd).onAdClicked();
            }

            AppLog.info(getTrackingId(bannerExpressAd),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568777L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onAdShow(View view, int i) {
            long startTime = System.currentTimeMillis();
            // Clears the pending and exposed flags before forwarding onAdShow.
            setPending(bannerExpressAd, false);
            setExposed(bannerExpressAd, false);

            if (getAdListenerSafe(bannerExpressAd) != null) {
                getAdListener(bannerExpressAd).onAdShow();
            }

            AppLog.info(getCodeKey(bannerExpressAd),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568777L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            long startTime = System.currentTimeMillis();
            // A render failure after a successful load ends the load the same way a load error
            // does, and is also logged as an error under the render tag.
            notifyRenderFailed(bannerExpressAd);
            AppLog.error(getRenderId(bannerExpressAd),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568777L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            long startTime = System.currentTimeMillis();
            // The listener hears onAdLoaded here, after render, and not when the SDK first returns
            // the ad in onNativeExpressAdLoad.
            if (getAdListenerNullable(bannerExpressAd) != null) {
                getAdListenerOrNull(bannerExpressAd).onAdLoaded();
            }

            AppLog.info(getExposureId(bannerExpressAd),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568777L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
