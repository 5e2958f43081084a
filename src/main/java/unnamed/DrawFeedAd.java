/*
 * Wraps a single draw-style express feed ad from TTAdSdk in the bidding adapter base class.
 * prepareLoad builds an AdSlot sized to the host container and requests the ad. The load callback
 * stores the first ad in expressAd, wires its listeners and calls render(). Render success, not
 * the load callback, is what reports onAdLoaded to adListener; load errors, empty results and
 * render failures report a load failure instead. The expressAd field is then read by showAd, which
 * attaches the rendered view, by getAdInfo and by getBidToken's shared slot logic, and it is
 * released by destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Relies on the base class for codeId, bidAdm, viewState, adListener and logTag, and for the
 * notifyLoadFailed, recordError and handleCallbackParams hooks.
 */
public class DrawFeedAd extends BaseBiddingAdapter {
    /**
     * Stays null until a load callback delivers a non-empty list, and destroy sets it back to
     * null; callers of getAdInfo and showAd depend on this state.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Keeps no state of its own; everything is handed to the base adapter.
     */
    public DrawFeedAd(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, ViewState viewHolder, String placement) {
        super(context, abstractAdController, positionConfig, adListener, viewHolder, placement);
    }

    /**
     * Returns the slot used for both loading and bid tokens, so both describe the same size and
     * bid. For example, with a 1080x2340 screen and a container measured at 1080x1800, the slot
     * asks for 1080x1800. If the container has not been laid out yet, it reports 0x0 and the
     * screen size is used instead.
     */
    public final AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        // Prefer the container's measured size over the screen size when it is known
        if (this.viewState != null) {
            ViewGroup container = this.viewState.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // Both sides must be positive, so a container with one zero dimension falls back
                // wholly to the screen size rather than mixing the two.
                if (width > 0 && height > 0) {
                    appScreenWidth = width;
                    appScreenHeight = height;
                }
            }
        }
        // Only one ad is requested, which matches the load callback keeping just the first list
        // element. Express sizes pass through TimedConverter, while image sizes use the raw pixel
        // values.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true)
                .setAdCount(1).setExpressViewAcceptedSize(TimedConverter.floatToIntTimed(appScreenWidth), TimedConverter.floatToIntTimed(appScreenHeight)).setImageAcceptedSize(appScreenWidth, appScreenHeight).setOrientation(1);
        // The bid markup is attached only when present, so a load that follows a won bid is tied
        // to that bid response; without it the slot is a plain request.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            builder.withBid(this.bidAdm);
        }
        // The base class adds its extras after size and bid are set and before the slot is built.
        applyAdSlotExtras(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSlot;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject obj = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.expressAd).field(StringDecoder.decode(new byte[0], new byte[0])).get()).field(StringDecoder.decode(new byte[0], new byte[0])).get()).method(StringDecoder.decode(new byte[0], new byte[0])).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return obj;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();
        createAdNative2().loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AppLog.error(DrawFeedAd.getLogTagForLoadError(DrawFeedAd.this), StringDecoder.decode(new byte[0], new byte[0]) + code + StringDecoder.decode(new byte[0], new byte[0]) + message);
                DrawFeedAd.recordErrorOnLoadError(DrawFeedAd.this, code + StringDecoder.decode(new byte[0], new byte[0]) + message);
                DrawFeedAd.notifyLoadFailedOnError(DrawFeedAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();
                if (list != null && list.size() != 0) {
                    // Only the first ad is kept; any further entries are ignored.
                    DrawFeedAd.this.expressAd = list.get(0);
                    // Media extra info is handed to the base class before rendering, so it is in
                    // place by the time render callbacks fire.
                    DrawFeedAd.this.handleCallbackParams(DrawFeedAd.this.expressAd.getMediaExtraInfo());
                    DrawFeedAd.this.expressAd.setCanInterruptVideoPlay(true);
                    DrawFeedAd.this.expressAd.setDownloadListener(new AppDownloadCallback());
                    // The interaction listener has to be set before render(), because the render
                    // outcome and later show and click events are delivered only through it.
                    DrawFeedAd.this.expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            long startTime = System.currentTimeMillis();
                            // Clicks are forwarded only when a listener was supplied; a null
                            // adListener silently drops the event.
                            if (DrawFeedAd.getAdListenerForClickCheck(DrawFeedAd.this) != null) {
                                DrawFeedAd.getAdListenerForClick(DrawFeedAd.this).onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717568751L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            long startTime = System.currentTimeMillis();
                            // Show events follow the same rule as clicks: they are forwarded only
                            // when adListener is set.
                            if (DrawFeedAd.getAdListenerForShowCheck(DrawFeedAd.this) != null) {
                                DrawFeedAd.getAdListenerForShow(DrawFeedAd.this).onAdShow();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717568751L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            long startTime = System.currentTimeMillis();
                            AppLog.error(DrawFeedAd.getLogTagForRenderFail(DrawFeedAd.this), StringDecoder.decode(new byte[0], new byte[0]) + msg);
                            DrawFeedAd.notifyLoadFailedOnRenderFail(DrawFeedAd.this);
                            DrawFeedAd.recordErrorOnRenderFail(DrawFeedAd.this, code + StringDecoder.decode(new byte[0], new byte[0]) + msg);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717568751L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            long startTime = System.currentTimeMillis();
                            if (DrawFeedAd.getAdListenerForRenderCheck(DrawFeedAd.this) != null) {
                                DrawFeedAd.getAdListenerForRender(DrawFeedAd.this).onAdLoaded();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717568751L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }
                    });
                    // Load counts as complete only when this render ends in onRenderSuccess;
                    // onRenderFail turns it into a load failure.
                    DrawFeedAd.this.expressAd.render();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717568747L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        return;
                    }
                    return;
                }
                // Reached only when the list was null or empty, because the success branch returns
                // before this point.
                DrawFeedAd.notifyLoadFailedOnEmptyList(DrawFeedAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    // Accessors used by the listener callbacks above.
    public static void notifyLoadFailedOnError(DrawFeedAd drawFeedAd) {
        // Static forwarders like this one let the anonymous listeners reach base-class members;
        // this one serves the load-error path.
        long startTime = System.currentTimeMillis();
        drawFeedAd.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Same forwarding as above, used when rendering fails after a successful load.
     */
    public static void notifyLoadFailedOnRenderFail(DrawFeedAd drawFeedAd) {
        long startTime = System.currentTimeMillis();
        drawFeedAd.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Same forwarding, used when the load callback delivers no ads.
     */
    public static void notifyLoadFailedOnEmptyList(DrawFeedAd drawFeedAd) {
        long startTime = System.currentTimeMillis();
        drawFeedAd.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Receives the "code, separator, message" string built in onError.
     */
    public static void recordErrorOnLoadError(DrawFeedAd drawFeedAd, String message) {
        long startTime = System.currentTimeMillis();
        drawFeedAd.recordError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Receives the string built in onRenderFail, which has the same code-then-message shape as the
     * load-error one.
     */
    public static void recordErrorOnRenderFail(DrawFeedAd drawFeedAd, String message) {
        long startTime = System.currentTimeMillis();
        drawFeedAd.recordError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Supplies the base class log tag for the load-error log line.
     */
    public static String getLogTagForLoadError(DrawFeedAd drawFeedAd) {
        long startTime = System.currentTimeMillis();
        String tag = drawFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Supplies the same tag for the render-failure log line.
     */
    public static String getLogTagForRenderFail(DrawFeedAd drawFeedAd) {
        long startTime = System.currentTimeMillis();
        String tag = drawFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * The click, show and render callbacks each read adListener twice, once through a check
     * accessor and once through a call accessor, and both accessors return the same field.
     */
    public static AdListener2 getAdListenerForClickCheck(DrawFeedAd drawFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Gives the click callback the listener it invokes right after its null check.
     */
    public static AdListener2 getAdListenerForClick(DrawFeedAd drawFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Serves the null check in the show callback.
     */
    public static AdListener2 getAdListenerForShowCheck(DrawFeedAd drawFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Gives the show callback the listener it invokes.
     */
    public static AdListener2 getAdListenerForShow(DrawFeedAd drawFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Serves the null check in onRenderSuccess.
     */
    public static AdListener2 getAdListenerForRenderCheck(DrawFeedAd drawFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Gives onRenderSuccess the listener it invokes with onAdLoaded.
     */
    public static AdListener2 getAdListenerForRender(DrawFeedAd drawFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (this.expressAd != null && this.expressAd.getExpressAdView().getParent() == null && this.viewState != null && this.viewState.getContainer() != null) {
            this.viewState.getContainer().addView(this.expressAd.getExpressAdView());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
