/*
 * Loads a Baidu feed ad for one position through BaiduNativeManager and adapts it to the shared
 * loader base. loadAd requests the ad, keeps the first returned NativeResponse and wraps it as
 * adWrapper in BaiduNativeAd5 or BaiduNativeAd4. showAd later gives that wrapper the showing
 * Activity and a listener, then marks the loader used. Bidding results go back to the same
 * response: a won bid reports success when the shown ad's listener is released, and a lost bid
 * reports failure with a price status and report map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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

public class BaiduNativeAd2 extends AdLoaderBase {

    /**
     * Built once in the constructor and reused for every load of this position.
     */
    private final BaiduNativeManager baiduManager;

    /**
     * Holds the first response of the latest successful load and stays null until one arrives;
     * showAd's release hook and onBiddingFail check it before using it.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAd2(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener,
                          ViewState viewState, String positionId) {
        super(context, abstractAdController, configItem, adListener, viewState, positionId);
        // Relies on positionId, which the superclass constructor sets, so it must come after the
        // super call.
        baiduManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder requestParamsBuilder = buildRequestParams();
        ViewGroup container;
        int width;
        // Width falls back to 0 with no view state or container, or before layout; a container
        // 1080 pixels wide sends 1080, while 0 leaves the request without a width.
        if (viewState != null && (container = viewState.getContainer()) != null) {
            width = container.getWidth();
        } else {
            width = 0;
        }
        if (width > 0) {
            requestParamsBuilder.setWidth(width);
        }
        // The app sid is set on the manager from the host config before each request.
        baiduManager.setAppSid(AppBootstrap2.getHostConfig().getSessionIdResolved());
        baiduManager.loadFeedAd(requestParamsBuilder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list takes the same path as onNativeFail: record the error, then
                // signal load failure.
                if (list == null || list.size() == 0) {
                    recordError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyLoadFailed();
                    return;
                }
                // Only the first response is kept; any further entries are ignored.
                nativeResponse = list.get(0);
                // The eCPM is recorded only for a won bid; parsePrice turns the SDK's eCPM level
                // into a number.
                if (isBidWon()) {
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(price);
                }
                // Style type 37 gets BaiduNativeAd5, which also takes the context, and its video
                // material is preloaded through the XAdNativeResponse cast; every other style gets
                // BaiduNativeAd4.
                if (nativeResponse.getStyleType() == 37) {
                    AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adWrapper = new BaiduNativeAd5(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adWrapper = new BaiduNativeAd4(nativeResponse, adListener);
                }
                // adListener hears of success only after adWrapper is set, so showAd finds it
                // ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // Code and message are joined into one string for both the log and recordError.
                String adErrorCode = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adErrorCode);
                recordError(adErrorCode);
                notifyLoadFailed();
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                String adErrorCode = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adErrorCode);
                recordError(adErrorCode);
                // No fill is handled exactly like a load failure.
                BaiduNativeAd2.this.notifyLoadFailed();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // With no wrapper nothing is shown, but the loader is still marked used below.
        if (adWrapper != null) {
            // The wrapper was built with the load-time context and is given the showing Activity
            // here.
            if (adWrapper instanceof BaiduNativeAd5) {
                ((BaiduNativeAd5) adWrapper).setContext(activity);
            }
            // The composite listener forwards to adListener; its release hook is where a won bid
            // reports success, passing the same eCPM level used for pricing.
            adWrapper.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void release() {
                    super.release();
                    if (BaiduNativeAd2.this.isBidWon() && nativeResponse != null) {
                        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAd2.this.getViewState().getListener()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // 需要参与竞价时，若竞价成功，在竞价成功时调用
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        markUsed();
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    /**
     * Reads a private field of the response by reflection.
     */
    @Override
    public Object getAdObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onBiddingFail(AdLoader targetLoader) {
        // Base handling runs first; the SDK hears of the loss only if a response was loaded.
        super.onBiddingFail(targetLoader);
        if (nativeResponse != null) {
            // The price status and the report map built from the winning loader are logged and
            // then passed to biddingFail.
            String result = getPriceStatus();
            HashMap params = buildReportMap(targetLoader);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewState().getListener()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            nativeResponse.biddingFail(result, params);
        }
    }
}
