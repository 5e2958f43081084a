/*
 * Loads one template-rendered feed ad through the SDK's BaiduNativeManager and keeps the first
 * ExpressResponse it returns. It forwards that response's load, render, click and exposure
 * callbacks to the AdListener2 and the failure reporting inherited from AdLoaderBase. loadAd must
 * run first: on a non-empty result it stores the response, sets its price when isBidWon holds,
 * attaches an interaction listener and starts render, and only a successful render reaches
 * onAdLoaded. showAd then adds the rendered view to the container held by viewState, and the
 * bidding outcome goes back on the same response, as a win from onAdExposed or as a loss from
 * onBiddingFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Feed ad loader whose only added mutable state is expressResponse. The static helpers below take
 * the loader as an argument and read or write its inherited fields or call its inherited methods,
 * and the anonymous callbacks in loadAd reach loader state only through them.
 */
public class BaiduExpressLoader extends AdLoaderBase {

    /**
     * Compared with getStyleType in showAd: a response of this style is laid out narrower than the
     * container, and every other style value takes the full-width layout.
     */
    private static final int NARROW_STYLE_TYPE = 41;

    /**
     * Null until the first non-empty onNativeLoad and written only through setExpressResponse.
     * Each later non-empty load overwrites it, while a failed or empty load leaves whatever
     * earlier response was stored. showAd, getAdObject, onBiddingFail and the exposure callback
     * all read it.
     */
    private ExpressResponse expressResponse;

    /**
     * One manager per loader, fixed to a single slot id for its whole life, and reused by every
     * loadAd call on this instance.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduExpressLoader(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ViewState viewState, String placement) {
        super(context, abstractAdController, positionConfigItem, listener, viewState, placement);
        // codeId is read only after super(...) has returned, so the manager gets whatever slot id
        // the base constructor left in that inherited field.
        this.nativeManager = new BaiduNativeManager(context, codeId);
    }

    /**
     * Returns the inherited logTag. This and the other tagFor... helpers are identical except for
     * the callback that calls them, so every log line from one loader shares one tag.
     */
    public static String tagForAdRenderFail(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Tag for the debug line that onAdExposed writes just before it reports biddingSuccess on the
     * response.
     */
    public static String tagForBiddingSuccess(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Reads adListener at call time rather than using a value captured when loadAd ran, so a
     * listener set after the request still receives the click.
     */
    public static AdListener2 listenerForAdClick(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = baiduExpressLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Records the combined code-and-message text built in onNoAd through the inherited
     * recordError. Every failure path in this class records its text first and only then notifies
     * the failure.
     */
    public static void setMessageForNoAd(BaiduExpressLoader baiduExpressLoader, String message) {
        long startTime = System.currentTimeMillis();
        baiduExpressLoader.recordError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Tag for the info line logged on entry to onNativeLoad, before the list is checked for
     * content.
     */
    public static String tagForNativeLoad(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    public static String tagForVideoDownloadSuccess(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Calls the inherited notifyLoadFailed. Four wrappers (native fail, render fail, no ad, empty
     * load) reach this same method and differ only in where they are called from.
     */
    public static void notifyFailForNativeFail(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        baiduExpressLoader.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Tag for the error-level line that onAdClick logs before forwarding the click.
     */
    public static String tagForAdClick(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Assigns the field and returns the same response. onNativeLoad ignores the return value and
     * reads the field back through getExpressResponse instead.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressLoader baiduExpressLoader, ExpressResponse response) {
        long startTime = System.currentTimeMillis();
        baiduExpressLoader.expressResponse = response;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return response;
    }

    /**
     * Used only for the null test in onAdRenderSuccess. The callback then reads adListener a
     * second time through listenerForAdRenderSuccess to make the call.
     */
    public static AdListener2 checkedListenerForAdRenderSuccess(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = baiduExpressLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Listener that receives onAdShow when the SDK reports that the ad was exposed.
     */
    public static AdListener2 listenerForAdExposed(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = baiduExpressLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Tag for the info line written when the SDK reports a failed video download; this tag only
     * ever feeds a log call.
     */
    public static String tagForVideoDownloadFailed(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    public static String tagForLpClosed(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Render failures reach notifyLoadFailed just like request failures, so callers see a
     * rendering problem as a failed load and not as a show error.
     */
    public static void notifyFailForAdRenderFail(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        baiduExpressLoader.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Failure notification used when the SDK answers through onNoAd; recordError has already run
     * by the time this is called.
     */
    public static void notifyFailForNoAd(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        baiduExpressLoader.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Null test for the click path; when adListener is null the click is logged but nothing is
     * forwarded.
     */
    public static AdListener2 checkedListenerForAdClick(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = baiduExpressLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Stores the "code, separator, reason" text from onAdRenderFail through recordError before the
     * failure is notified.
     */
    public static void setMessageForAdRenderFail(BaiduExpressLoader baiduExpressLoader, String message) {
        long startTime = System.currentTimeMillis();
        baiduExpressLoader.recordError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns the field as it stands when called. The exposure callback tests this result for null
     * before reporting a bidding win.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        ExpressResponse response = baiduExpressLoader.expressResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return response;
    }

    /**
     * Records the native-failure text built from the SDK's code and message before
     * notifyFailForNativeFail runs.
     */
    public static void setMessageForNativeFail(BaiduExpressLoader baiduExpressLoader, String message) {
        long startTime = System.currentTimeMillis();
        baiduExpressLoader.recordError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Passes the parsed price to the inherited setEcpm. onNativeLoad calls it only when isBidWon
     * is true, so other loads keep whatever eCPM the base already holds.
     */
    public static void updatePrice(BaiduExpressLoader baiduExpressLoader, Double price) {
        long startTime = System.currentTimeMillis();
        baiduExpressLoader.setEcpm(price);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Tag for the error line written when the request itself fails in onNativeFail.
     */
    public static String tagForNativeFail(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    public static String tagForAdExposed(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Message store for the empty-load path. Unlike the other failure paths it gets a fixed string
     * and no SDK code.
     */
    public static void setMessageForEmptyLoad(BaiduExpressLoader baiduExpressLoader, String message) {
        long startTime = System.currentTimeMillis();
        baiduExpressLoader.recordError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns codeId, the same slot id nativeManager was built with, for the bidding-success log
     * line.
     */
    public static String adSlotIdForBiddingSuccess(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String slotId = baiduExpressLoader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return slotId;
    }

    public static String tagForNoAd(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Listener whose onAdLoaded is called once rendering succeeds.
     */
    public static AdListener2 listenerForAdRenderSuccess(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = baiduExpressLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static String tagForAdRenderSuccess(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Failure notification for a load callback that delivered a null or empty list.
     */
    public static void notifyFailForEmptyLoad(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        baiduExpressLoader.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Tag for the union-click log; that callback does nothing else.
     */
    public static String tagForAdUnionClick(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduExpressLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Null test for the exposure path; when it fails, onAdShow is skipped but the bidding report
     * below it still runs.
     */
    public static AdListener2 checkedListenerForAdExposed(BaiduExpressLoader baiduExpressLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = baiduExpressLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Delegates entirely to the base and adds no check on expressResponse, so showAd does its own
     * null and isAdAvailable checks.
     */
    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        boolean valid = super.isValid();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return valid;
    }

    /**
     * Always reports FEED, whatever style the loaded response turns out to have.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSourceType;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Request parameters are built fresh from the base builder on each load, so each request
        // uses the settings current at that moment.
        RequestParameters requestParams = buildRequestParams().build();
        // The app sid is set from the host config's resolved session id before loadExpressAd, so
        // every request from this manager carries the value current at load time.
        this.nativeManager.setAppSid(AppBootstrap2.getHostConfig().getSessionIdResolved());
        // The anonymous listener maps SDK outcomes. onNativeFail and onNoAd end in
        // record-then-notify failure, onNativeLoad either starts rendering or fails as an empty
        // load, and the landing-page and video-download callbacks only log.
        this.nativeManager.loadExpressAd(requestParams, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.info(BaiduExpressLoader.tagForLpClosed(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The error text joins the numeric code, a fixed separator and the SDK message.
                // For example, code 0 with message m gives "0", then the separator, then m.
                String error = code + StringDecoder.decode(new byte[0], new byte[0]) + message;
                AppLog.error(BaiduExpressLoader.tagForNativeFail(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]) + error);
                // Recorded before notifyLoadFailed, matching the order used by the other failure
                // callbacks.
                BaiduExpressLoader.setMessageForNativeFail(BaiduExpressLoader.this, error);
                BaiduExpressLoader.notifyFailForNativeFail(BaiduExpressLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLog.info(BaiduExpressLoader.tagForNativeLoad(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                // Null and empty lists both fall through to the empty-load failure below. Only
                // element 0 is kept, and any further responses in the list are dropped.
                if (list != null && list.size() != 0) {
                    BaiduExpressLoader.setExpressResponse(BaiduExpressLoader.this, list.get(0));
                    // The price is set only for a won bid. The response's eCPM level string is
                    // turned into a double by the inherited parsePrice and then stored through
                    // setEcpm.
                    if (BaiduExpressLoader.this.isBidWon()) {
                        double price = BaiduExpressLoader.this.parsePrice(BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this).getECPMLevel());
                        BaiduExpressLoader.updatePrice(BaiduExpressLoader.this, price);
                    }
                    // Attached before render() below so that the render outcome callbacks have a
                    // receiver. The same listener later handles clicks and exposure.
                    BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {
                            long startTime = System.currentTimeMillis();
                            AppLog.error(BaiduExpressLoader.tagForAdClick(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                            if (BaiduExpressLoader.checkedListenerForAdClick(BaiduExpressLoader.this) != null) {
                                BaiduExpressLoader.listenerForAdClick(BaiduExpressLoader.this).onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569528L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onAdExposed() {
                            long startTime = System.currentTimeMillis();
                            AppLog.error(BaiduExpressLoader.tagForAdExposed(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                            if (BaiduExpressLoader.checkedListenerForAdExposed(BaiduExpressLoader.this) != null) {
                                BaiduExpressLoader.listenerForAdExposed(BaiduExpressLoader.this).onAdShow();
                            }
                            // The field is read again here rather than captured, so this test sees
                            // whatever response is stored when exposure happens.
                            if (BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this) != null) {
                                AppLog.debug(BaiduExpressLoader.tagForBiddingSuccess(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]) + BaiduExpressLoader.this.getAdSource().getAdName() + StringDecoder.decode(new byte[0], new byte[0]) + BaiduExpressLoader.adSlotIdForBiddingSuccess(BaiduExpressLoader.this) + StringDecoder.decode(new byte[0], new byte[0]) + BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this).getECPMLevel());
                                BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this).biddingSuccess(BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this).getECPMLevel());
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569528L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String reason, int code) {
                            long startTime = System.currentTimeMillis();
                            String error = code + StringDecoder.decode(new byte[0], new byte[0]) + reason;
                            AppLog.error(BaiduExpressLoader.tagForAdRenderFail(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]) + error);
                            BaiduExpressLoader.setMessageForAdRenderFail(BaiduExpressLoader.this, error);
                            BaiduExpressLoader.notifyFailForAdRenderFail(BaiduExpressLoader.this);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569528L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onAdRenderSuccess(View view, float width, float height) {
                            long startTime = System.currentTimeMillis();
                            AppLog.error(BaiduExpressLoader.tagForAdRenderSuccess(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]) + width + StringDecoder.decode(new byte[0], new byte[0]) + height);
                            if (BaiduExpressLoader.checkedListenerForAdRenderSuccess(BaiduExpressLoader.this) != null) {
                                BaiduExpressLoader.listenerForAdRenderSuccess(BaiduExpressLoader.this).onAdLoaded();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569528L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long startTime = System.currentTimeMillis();
                            AppLog.error(BaiduExpressLoader.tagForAdUnionClick(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569528L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }
                    });
                    // Starts rendering the stored response. The outcome comes back through
                    // onAdRenderSuccess or onAdRenderFail on the listener set above.
                    BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this).render();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569526L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    // Returns so that a successful load skips the empty-load failure path below.
                    return;
                }
                // Reached when the list is null or empty; a fixed message is recorded and the load
                // is reported as failed.
                BaiduExpressLoader.setMessageForEmptyLoad(BaiduExpressLoader.this, StringDecoder.decode(new byte[0], new byte[0]));
                BaiduExpressLoader.notifyFailForEmptyLoad(BaiduExpressLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long startTime = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[0], new byte[0]) + message;
                AppLog.error(BaiduExpressLoader.tagForNoAd(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]) + error);
                BaiduExpressLoader.setMessageForNoAd(BaiduExpressLoader.this, error);
                BaiduExpressLoader.notifyFailForNoAd(BaiduExpressLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.info(BaiduExpressLoader.tagForVideoDownloadFailed(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.info(BaiduExpressLoader.tagForVideoDownloadSuccess(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Shows only a response that exists and reports isAdAvailable; otherwise it reports error
        // -100 and adds nothing.
        ExpressResponse response = this.expressResponse;
        if (response != null && response.isAdAvailable()) {
            View expressAdView = this.expressResponse.getExpressAdView();
            // Both the container and the SDK view are needed. For style 41 on a 1080-pixel-wide
            // screen the width is 1080 * 3 / 4 = 810; the integer division truncates, so 1081 also
            // gives 810.
            if (viewState.getContainer() != null && expressAdView != null) {
                // Style 41 is shown at three quarters of the screen width, others fill the width
                ViewGroup.LayoutParams layoutParams = this.expressResponse.getStyleType() == NARROW_STYLE_TYPE
                        ? new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The response is bound to the showing activity before its view is attached to the
                // container.
                this.expressResponse.bindInteractionActivity(activity);
                viewState.getContainer().addView(expressAdView, layoutParams);
            } else {
                // A missing container or view gets the same -100 code as an unavailable ad, so a
                // caller cannot tell these cases apart by code.
                notifyError(-100, StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            notifyError(-100, StringDecoder.decode(new byte[0], new byte[0]));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads one field of the stored response by reflection, with the field name supplied by
        // StringDecoder. Any reflection failure propagates to the caller through throws Throwable.
        Object obj = ReflectUtils.reflect(this.expressResponse).field(StringDecoder.decode(new byte[0], new byte[0])).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return obj;
    }

    @Override
    public void onBiddingFail(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.onBiddingFail(adLoader);
        if (this.expressResponse != null) {
            // The price status and report map both come from base helpers; the map is built from
            // the loader that won, which is passed in as adLoader.
            String priceStatus = getPriceStatus();
            HashMap reportMap = buildReportMap(adLoader);
            AppLog.debug(this.logTag, StringDecoder.decode(new byte[0], new byte[0]) + getAdSource().getAdName() + StringDecoder.decode(new byte[0], new byte[0]) + this.codeId + StringDecoder.decode(new byte[0], new byte[0]) + priceStatus + StringDecoder.decode(new byte[0], new byte[0]) + reportMap.toString());
            // Sends the same status and map that the debug line above logged, so the log matches
            // what the SDK received.
            this.expressResponse.biddingFail(priceStatus, reportMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
