/*
 * Loads one native feed ad through the Baidu SDK and fits it into the shared loader base. loadAd
 * sends the request, and the callback keeps the first response, sets the ecpm when the bid was
 * won, and builds a renderer. It then tells the listener the ad has loaded. Failures record a
 * message and call notifyLoadFailed. showAd gives that renderer a listener whose release reports
 * biddingSuccess, and onBiddingFail reports a lost bid. The static accessors let the anonymous
 * callbacks reach inherited state, and showAd has a renderer only after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度联盟feed广告
 *
 */
public class BaiduFeedAd extends AdLoaderBase {
    /**
     * First response from the latest successful load, null until one arrives; showAd's release
     * hook, getAdObject and onBiddingFail all read it.
     */
    private NativeResponse nativeResponse;
    /**
     * Built once in the constructor and reused for every loadAd call.
     */
    private BaiduNativeManager nativeManager;

    public BaiduFeedAd(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ViewState viewState, String sourceTag) {
        super(context, controller, positionConfigItem, listener, viewState, sourceTag);
        // Relies on the super constructor having already set codeId.
        nativeManager = new BaiduNativeManager(context, codeId);
    }

    // 供广告回调使用的访问方法
    public static AdListener2 getAdListener(BaiduFeedAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getFeedAdListener(BaiduFeedAd ad) {
        return ad.adListener;
    }

    /**
     * All three message setters in this class call recordError, so each failure path stores its
     * text the same way.
     */
    public static void setNoAdMessage(BaiduFeedAd ad, String message) {
        ad.recordError(message);
    }

    public static NativeAdRenderer setAdHolder(BaiduFeedAd ad, NativeAdRenderer holder) {
        ad.adWrapper = holder;
        return holder;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd ad) {
        return ad.nativeResponse;
    }

    /**
     * Every tag getter returns the same logTag, so logs from every callback share one tag.
     */
    public static String getLogTag(BaiduFeedAd ad) {
        return ad.logTag;
    }

    public static String getLoadTag(BaiduFeedAd ad) {
        return ad.logTag;
    }

    public static NativeResponse setNativeResponse(BaiduFeedAd ad, NativeResponse nativeResponse) {
        ad.nativeResponse = nativeResponse;
        return nativeResponse;
    }

    public static String getNoAdTag(BaiduFeedAd ad) {
        return ad.logTag;
    }

    public static void setLoadErrorMessage(BaiduFeedAd ad, String message) {
        ad.recordError(message);
    }

    public static String getRenderTag(BaiduFeedAd ad) {
        return ad.logTag;
    }

    public static Context getContext(BaiduFeedAd ad) {
        return ad.context;
    }

    public static String getFailTag(BaiduFeedAd ad) {
        return ad.logTag;
    }

    /**
     * Returns codeId, the value given to the manager's constructor, not the session id that loadAd
     * passes to setAppSid.
     */
    public static String getAppSid(BaiduFeedAd ad) {
        return ad.codeId;
    }

    public static NativeAdRenderer setVideoAdHolder(BaiduFeedAd ad, NativeAdRenderer holder) {
        ad.adWrapper = holder;
        return holder;
    }

    public static AdListener2 getListener(BaiduFeedAd ad) {
        return ad.adListener;
    }

    public static void setNativeFailMessage(BaiduFeedAd ad, String message) {
        ad.recordError(message);
    }

    public static String getSuccessTag(BaiduFeedAd ad) {
        return ad.logTag;
    }

    public static String getVideoFailTag(BaiduFeedAd ad) {
        return ad.logTag;
    }

    public static void setEcpm(BaiduFeedAd ad, Double ecpm) {
        ad.setEcpm(ecpm);
    }

    public static AdListener2 getLoadListener(BaiduFeedAd ad) {
        return ad.adListener;
    }

    public static String getClickTag(BaiduFeedAd ad) {
        return ad.logTag;
    }

    /**
     * notifyNoAd, notifyLoadFailed and notifyLoadEmpty all call the same base method, so the
     * listener cannot tell these cases apart.
     */
    public static void notifyNoAd(BaiduFeedAd ad) {
        ad.notifyLoadFailed();
    }

    public static void notifyLoadFailed(BaiduFeedAd ad) {
        ad.notifyLoadFailed();
    }

    public static String getVideoSuccessTag(BaiduFeedAd ad) {
        return ad.logTag;
    }

    public static void notifyLoadEmpty(BaiduFeedAd ad) {
        ad.notifyLoadFailed();
    }

    @Override
    public boolean isReady() {
        // Readiness is left wholly to the base class.
        return super.isReady();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        // Parameters are rebuilt from the base builder on each load.
        RequestParameters requestParameters = buildRequestParams().build();
        // The app sid is set again before every request, from the AppBootstrap2 singleton.
        nativeManager.setAppSid(AppBootstrap2.getInstance().getSessionIdResolved());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onLpClosed() {
                AppLog.info(getLogTag(BaiduFeedAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // Joins the error code and the SDK message into one string, which is both logged
                // and stored as the error.
                String fail = errorCode + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + message;


                AppLog.error(getFailTag(BaiduFeedAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + fail);
                // The message is stored before the failure is signalled, so listeners can read it
                // when notified.
                setNativeFailMessage(BaiduFeedAd.this, fail);
                notifyLoadFailed(BaiduFeedAd.this);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLog.info(getSuccessTag(BaiduFeedAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure and returns before nativeResponse is
                // touched, so any earlier response is left in place.
                if (list == null || list.size() == 0) {

                    setLoadErrorMessage(BaiduFeedAd.this, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    notifyLoadEmpty(BaiduFeedAd.this);
                    return;
                }

                // Only the first response is kept, and any others in the list are dropped.
                setNativeResponse(BaiduFeedAd.this, list.get(0));
                // 竞价处理
                if (isBidWon()) {
                    // The price is parsed from the response's ECPM level only when the base
                    // reports the bid as won.
                    double ecpm = parsePrice(getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                    setEcpm(BaiduFeedAd.this, ecpm);
                }
                // Style type 37 selects the renderer that takes a context and preloads video. The
                // outcome of that preload comes back only through the two video download
                // callbacks, which just log.
                if (getNativeResponse(BaiduFeedAd.this).getStyleType() == 37) {
                    AppLog.info(getRenderTag(BaiduFeedAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    setVideoAdHolder(BaiduFeedAd.this, new BaiduNativeAd5(getContext(BaiduFeedAd.this), getNativeResponse(BaiduFeedAd.this), getListener(BaiduFeedAd.this)));
                    ((XAdNativeResponse) getNativeResponse(BaiduFeedAd.this)).preloadVideoMaterial();

                } else {
                    AppLog.info(getLoadTag(BaiduFeedAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));

                    // Every other style uses the renderer built from the response and the listener
                    // alone.
                    setAdHolder(BaiduFeedAd.this, new BaiduNativeAd4(getNativeResponse(BaiduFeedAd.this), getFeedAdListener(BaiduFeedAd.this)));

                }

                // getLoadListener and getAdListener both return adListener, so this check guards
                // the call below.
                if (getLoadListener(BaiduFeedAd.this) != null) {
                    getAdListener(BaiduFeedAd.this).onAdLoaded();
                }
            }


            @Override
            public void onNoAd(int errorCode, String message) {
                String fail = errorCode + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + message;


                // Mirrors onNativeFail: log, record the joined message, then signal failure.
                AppLog.error(getNoAdTag(BaiduFeedAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + fail);
                setNoAdMessage(BaiduFeedAd.this, fail);
                notifyNoAd(BaiduFeedAd.this);
            }

            @Override
            public void onVideoDownloadFailed() {
                // Only logs, so a failed video download does not undo a load already reported.
                AppLog.info(getVideoFailTag(BaiduFeedAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.info(getVideoSuccessTag(BaiduFeedAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        });


    }


    @Override
    public void showAd(Activity activity) {
        // 设置监听
        if (adWrapper != null) {
            // This renderer gets the showing activity, which replaces the context it received at
            // load time.
            if (adWrapper instanceof BaiduNativeAd5) {
                ((BaiduNativeAd5) adWrapper).setContext(activity);
            }
            // Wraps adListener so that release can add the bidding report, passing null as the
            // second argument.
            adWrapper.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void release() {
                    // The base release runs first; biddingSuccess follows only when the bid was
                    // won and a response exists, and it sends the response's own ECPM level.
                    super.release();
                    // 调用biddingSuccess，回传ecpm
                    if (BaiduFeedAd.this.isBidWon() && BaiduFeedAd.getNativeResponse(BaiduFeedAd.this) != null) {
                        AppLog.debug(BaiduFeedAd.getClickTag(BaiduFeedAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getConfigItem().getAdId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + BaiduFeedAd.getAppSid(BaiduFeedAd.this) + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                        BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).biddingSuccess(BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                    }
                }
            });
        }
        // Runs even when there is no renderer, so the loader is marked used either way.
        markUsed();
    }


    @Override
    public Object getAdObject() throws Throwable {
        // Reads a field from the response by reflection; any failure comes out as the declared
        // Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decrypt(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onBiddingFail(AdLoader winner) {
        // Base handling always runs; the SDK hears of the loss only if a response was loaded.
        super.onBiddingFail(winner);
        if (nativeResponse != null) {


            // Price status and report map come from base helpers using the winner, and both are
            // passed to biddingFail.
            String priceStatus1 = getPriceStatus();
            HashMap map = buildReportMap(winner);
            AppLog.debug(logTag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getConfigItem().getAdId() +


                    StringDecoder.decrypt(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + priceStatus1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(priceStatus1, map);
        }
    }
}
