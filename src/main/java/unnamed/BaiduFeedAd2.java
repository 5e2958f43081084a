/*
 * Requests one native feed ad through the Baidu SDK's BaiduNativeManager and wraps the first
 * returned response in a BaiduNativeAd3 renderer. loadAd only starts the request. The anonymous
 * FeedAdListener then stores the response in nativeResponse and the renderer in adWrapper, using
 * the static helpers at the end of the class, and later calls read those fields. The SDK learns
 * the bid outcome through that stored response: onBiddingFail reports a loss, and releasing the
 * listener that showAd installs reports a win. showAd attaches the activity and listener only
 * after a successful load, and it marks the loader used in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * nativeManager is final and built from codeId in the constructor, so an instance always requests
 * ads for that one code id. Failure, empty and success results all pass through the base class's
 * recordError, notifyLoadFailed and adListener.
 */
public class BaiduFeedAd2 extends AdLoaderBase {

    /**
     * Created once and reused by every loadAd call on this instance.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Set only in onNativeLoad, to the first response of the latest non-empty load. It stays null
     * until then. The failure callbacks never clear it, so a later failed load leaves the earlier
     * response in place.
     */
    private NativeResponse nativeResponse;

    /**
     * The manager reads this.codeId after super(...) returns, so it gets whatever code id the base
     * constructor leaves there. The placementId argument goes only to the base class.
     */
    public BaiduFeedAd2(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem configItem,
                        AdListener2 listener, ViewState viewState, String placementId) {
        super(context, adController, configItem, listener, viewState, placementId);
        this.nativeManager = new BaiduNativeManager(context, this.codeId);
    }

    /**
     * Always reports FEED, whether or not an ad has loaded.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        // A fresh builder from the base class is built on each call, so no request parameters
        // carry over between loads.
        RequestParameters requestParameters = buildRequestParams().build();
        // The session id is read from the host config on every load and set on the manager before
        // the request. A changed host value therefore takes effect on the next loadAd.
        nativeManager.setAppSid(AppBootstrap2.getHostConfig().getSessionIdResolved());
        // loadAd sets no fields itself. Every outcome, including the stored response and the
        // renderer, comes only through the callbacks below.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                long start = System.currentTimeMillis();
                // The message joins the numeric code i, a separator and the SDK text s. onNoAd
                // builds the same form, so both failure kinds log and record alike.
                String msg = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                AppLog.error(getPositionIdOnNativeFail(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                // The error is recorded before notifyLoadFailed runs, so the message is already
                // stored when failure is signalled.
                recordNativeFailure(BaiduFeedAd2.this, msg);
                notifyNativeFail(BaiduFeedAd2.this);
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1712717569517L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long start = System.currentTimeMillis();
                AppLog.info(getPositionIdOnLoad(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null or empty list counts as a load failure. It records an error, calls
                // notifyLoadFailed and returns before nativeResponse or adWrapper change, so an
                // earlier ad, if any, stays as it was.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    recordEmptyLoad(BaiduFeedAd2.this, StringDecoder.decode(new byte[]{},new byte[]{}));
                    NotifyEmptyLoad(BaiduFeedAd2.this);
                    long end = System.currentTimeMillis();
                    long duration = end - start;
                    if (duration > 1712717569517L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is kept. With three responses, the first is stored and the other
                // two are dropped.
                setNativeResponse(BaiduFeedAd2.this, nativeResponses.get(0));

                // eCPM is set only when this loader has won bidding. parsePrice turns the
                // response's ECPM level into a double, which is boxed to the Double the static
                // setEcpm takes. Otherwise the eCPM is left as it was.
                if (BaiduFeedAd2.this.isBidWon()) {
                    double price = BaiduFeedAd2.this.parsePrice(getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                    setEcpm(BaiduFeedAd2.this, price);
                }

                // The renderer is built with the loader's context and adListener at load time.
                // showAd later replaces both with the showing activity and a composite listener.
                setCurrentAd(BaiduFeedAd2.this, new BaiduNativeAd3(getContext(BaiduFeedAd2.this), getNativeResponse(BaiduFeedAd2.this), getAdListener(BaiduFeedAd2.this)));
                // getLoadListener and getLoadCallback both return adListener, so this null check
                // guards the onAdLoaded call.
                if (getLoadListener(BaiduFeedAd2.this) != null) {
                    getLoadCallback(BaiduFeedAd2.this).onAdLoaded();
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1712717569517L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Takes the same path as onNativeFail (build the message, log, record,
            // notifyLoadFailed) and differs only in which position helper supplies the log tag.
            @Override
            public void onNoAd(int i, String s) {
                long start = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                AppLog.error(getPositionIdOnNoAd(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                recordNoAdFailure(BaiduFeedAd2.this, msg);
                notifyNoAd(BaiduFeedAd2.this);
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1712717569517L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // The video download results are only logged. They change no state and call no
            // listener, so readiness does not wait on the video.
            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                AppLog.info(getPositionIdOnVideoSuccess(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1712717569517L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AppLog.error(getPositionIdOnVideoFail(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1712717569517L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // A closed landing page is passed on as onAdClosed to adListener, when one is set. The
            // fields are left unchanged.
            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                AppLog.info(getPositionIdOnClose(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                if (getCloseListener(BaiduFeedAd2.this) != null) {
                    getCloseCallback(BaiduFeedAd2.this).onAdClosed();
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1712717569517L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The base handling always runs first. The loss is reported to the SDK only when a response
     * was loaded, because otherwise there is no response to call. The same priceStatus and report
     * map that go into the debug log are then passed to biddingFail.
     */
    @Override
    public void onBiddingFail(AdLoader loader) {
        long start = System.currentTimeMillis();
        super.onBiddingFail(loader);
        if (nativeResponse != null) {
            String priceStatus = getPriceStatus();
            // buildReportMap receives the loader given to this call, so the map describes that
            // loader. This is the AdLoader passed in, not necessarily this instance.
            HashMap biddingFailInfo = buildReportMap(loader);
            AppLog.debug(positionId, StringDecoder.decode(new byte[]{},new byte[]{}) + getAdSource().getAdName() + StringDecoder.decode(new byte[]{},new byte[]{}) + codeId + StringDecoder.decode(new byte[]{},new byte[]{}) + priceStatus + StringDecoder.decode(new byte[]{},new byte[]{}) + biddingFailInfo.toString());
            nativeResponse.biddingFail(priceStatus, biddingFailInfo);
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569517L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Readiness is decided entirely by the base class. This override only adds the timing check.
     */
    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        boolean ready = super.isReady();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569517L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ready;
    }

    /**
     * When no ad has loaded (adWrapper is null), no context or listener is attached, but markUsed
     * still runs.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (adWrapper != null) {
            // Only a BaiduNativeAd3 renderer receives the activity, which replaces the context
            // given at load. Other NativeAdRenderer types keep their own.
            if (adWrapper instanceof BaiduNativeAd3) {
                ((BaiduNativeAd3) adWrapper).setContext(activity);
            }
            // The renderer's listener is replaced with a CompositeAdListener around adListener,
            // with null as the second argument. Its release override is the point where a won bid
            // is reported to the SDK.
            adWrapper.setAdListener(new CompositeAdListener(adListener, null) {

                @Override
                public void release() {
                    long start = System.currentTimeMillis();
                    // The composite's own release runs before the bid report, so its behaviour is
                    // not changed by the SDK call that follows.
                    super.release();
                    // biddingSuccess is sent with the response's ECPM level only when this loader
                    // won and a response exists. A lost or unloaded loader releases without
                    // contacting the SDK.
                    if (BaiduFeedAd2.this.isBidWon() && getNativeResponse(BaiduFeedAd2.this) != null) {
                        AppLog.debug(getPositionIdOnBidWin(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{},new byte[]{}) + BaiduFeedAd2.this.getAdSource().getAdName() + StringDecoder.decode(new byte[]{},new byte[]{}) + getPlacementId(BaiduFeedAd2.this) + StringDecoder.decode(new byte[]{},new byte[]{}) + getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                        getNativeResponse(BaiduFeedAd2.this).biddingSuccess(getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                    }
                    long end = System.currentTimeMillis();
                    long duration = end - start;
                    if (duration > 1712717569522L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

            });
        }
        // Runs even when adWrapper is null, so a show attempt before a successful load still marks
        // the loader used.
        markUsed();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569517L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reads one field of nativeResponse by reflection, with the field name produced by
     * StringDecoder. Any reflection failure propagates as the declared Throwable.
     */
    @Override
    public Object getAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569517L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * The static accessors give the anonymous listener classes access to this loader's fields.
     * Each one reads or writes a single field of arg, or forwards one call to it.
     */
    public static Context getContext(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        Context result = arg.context;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * This is the same field that the bidding and release paths check for null before calling into
     * the SDK.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        NativeResponse result = arg.nativeResponse;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * getAdListener, getLoadCallback, getLoadListener, getCloseCallback and getCloseListener all
     * return the same adListener field.
     */
    public static AdListener2 getAdListener(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        AdListener2 result = arg.adListener;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Returns codeId, not the placementId given to the constructor. It supplies the id shown in
     * the bid-win log in release.
     */
    public static String getPlacementId(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        String result = arg.codeId;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value it stored, so the caller may chain the call. onNativeLoad ignores the
     * result.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd2 arg, NativeResponse param) {
        long start = System.currentTimeMillis();
        arg.nativeResponse = param;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return param;
    }

    /**
     * Writes adWrapper, which showAd checks and rewires. After this call, showAd attaches to the
     * new renderer.
     */
    public static NativeAdRenderer setCurrentAd(BaiduFeedAd2 arg, NativeAdRenderer param) {
        long start = System.currentTimeMillis();
        arg.adWrapper = param;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return param;
    }

    /**
     * Every getPositionIdOn* helper returns the same positionId. They differ only in which
     * callback uses them as a log tag.
     */
    public static String getPositionIdOnClose(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        String result = arg.positionId;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static String getPositionIdOnNoAd(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        String result = arg.positionId;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * NotifyEmptyLoad, notifyNativeFail and notifyNoAd each call notifyLoadFailed, so an empty
     * result, a native failure and a no-ad result reach listeners the same way.
     */
    public static void NotifyEmptyLoad(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        arg.notifyLoadFailed();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void notifyNativeFail(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        arg.notifyLoadFailed();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static String getPositionIdOnLoad(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        String result = arg.positionId;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getLoadCallback(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        AdListener2 result = arg.adListener;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getLoadListener(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        AdListener2 result = arg.adListener;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static String getPositionIdOnVideoSuccess(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        String result = arg.positionId;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getCloseCallback(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        AdListener2 result = arg.adListener;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getCloseListener(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        AdListener2 result = arg.adListener;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static String getPositionIdOnVideoFail(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        String result = arg.positionId;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * arg.setEcpm(param) has one argument, so it resolves to an instance setEcpm on the base side,
     * not back to this two-argument static method.
     */
    public static void setEcpm(BaiduFeedAd2 arg, Double param) {
        long start = System.currentTimeMillis();
        arg.setEcpm(param);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static String getPositionIdOnNativeFail(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        String result = arg.positionId;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * recordNoAdFailure, recordEmptyLoad and recordNativeFailure each pass the message straight to
     * recordError. They differ only in which callback calls them.
     */
    public static void recordNoAdFailure(BaiduFeedAd2 arg, String param) {
        long start = System.currentTimeMillis();
        arg.recordError(param);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Used only inside the release override in showAd, as the tag for the bid-win debug log.
     */
    public static String getPositionIdOnBidWin(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        String result = arg.positionId;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Called from the empty-list branch of onNativeLoad with a decoded constant message. No SDK
     * code or text is available there.
     */
    public static void recordEmptyLoad(BaiduFeedAd2 arg, String param) {
        long start = System.currentTimeMillis();
        arg.recordError(param);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Called from onNoAd after recordNoAdFailure has already stored the message.
     */
    public static void notifyNoAd(BaiduFeedAd2 arg) {
        long start = System.currentTimeMillis();
        arg.notifyLoadFailed();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Called from onNativeFail with the code-and-text message built there, before
     * notifyNativeFail.
     */
    public static void recordNativeFailure(BaiduFeedAd2 arg, String param) {
        long start = System.currentTimeMillis();
        arg.recordError(param);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712717569516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
