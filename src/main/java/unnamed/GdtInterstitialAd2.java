/*
 * Adapts the SDK's UnifiedInterstitialAD full-screen ad to the BaseBannerAd lifecycle. prepareLoad
 * checks for an activity, builds a listener, creates the SDK ad (with requestId when present),
 * applies the mute option and starts loading. The listener then records price and extras, marks
 * success, and forwards load, show, click, video-finish and close events to adListener. Auction
 * results go back through requestBid (loss) and onUpstreamReady (win), and showAd and
 * getNativeJson also work on interstitialAd, so each depends on prepareLoad having created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 优量汇v2插屏广告
 *
 */
public class GdtInterstitialAd2 extends BaseBannerAd {

    /**
     * Assigned only in prepareLoad and replaced on each call; it stays null until a load is
     * attempted while an activity is available.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * All arguments go to BaseBannerAd unchanged; no SDK object is created until prepareLoad.
     */
    public GdtInterstitialAd2(Context context, AbstractAdController info2, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener, ViewState adInfo2, String positionId) {
        super(context, info2, configItem, adListener, adInfo2, positionId);
    }

    /**
     * 按静音模式设置视频选项，模式为0时不设置
     */
    private void setVideoOption() {
        // getMuted() is read as a mode: 0 keeps SDK defaults, 1 mutes autoplay and the detail
        // page, any other nonzero value unmutes both, e.g. getMuted()=2 gives isMute=false.
        if (interstitialAd != null && getMuted() != 0) {
            boolean isMute = getMuted() == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(isMute)
                    .setDetailPageMuted(isMute)
                    .build();
            interstitialAd.setVideoOption(option);
        }
    }


    /**
     * Reports valid whether or not a load has succeeded.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Any reflection failure in getNativeJson propagates to the caller as a Throwable.
        return getNativeJson();
    }

    @Override
    public void requestBid(String powerPrice, int type) {
        // Loss is reported only once the SDK ad exists; type and powerPrice are passed straight
        // through with a fixed second argument of 1.
        if (interstitialAd != null) {
            // 向广点通SDK传递信息
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getConfigItem().getAdPositionID()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + powerPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            interstitialAd.sendLossNotification(type, 1, powerPrice);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released if one was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onUpstreamReady() {
        if (interstitialAd != null) {
            // Reports a win at upstreamPrice, a field inherited from the base class; nothing is
            // sent before a load.
            interstitialAd.sendWinNotification(upstreamPrice);
        }
    }

    @Override
    public void prepareLoad() {
        // Without an activity the SDK ad cannot be built, so the load is reported failed and the
        // error recorded; the toast appears only when the host config's debug flag is set.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(logTag, msg);
            notifyLoadFailed();
            recordError(msg);
            if (AppContext.getHostConfig().isDebugFlag()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Callbacks are invoked by the SDK after loadFullScreenAD, by which time interstitialAd
        // has been assigned, so they can read price and extras from it.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 设置ECPM价格
                updatePrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                // Extras are applied after the price and before succeeded is set and the listener
                // is told the ad loaded.
                applyExtras(interstitialAd.getExtraInfo());
                // 广告请求成功更新状态
                succeeded = true;
                // The outer-instance qualifier is needed because the local listener variable named
                // adListener shadows the field here.
                if (GdtInterstitialAd2.this.adListener != null) {
                    GdtInterstitialAd2.this.adListener.onAdLoaded();
                }

                // A new media listener is attached on each successful receive; of its callbacks
                // only onVideoComplete does more than log, forwarding onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (GdtInterstitialAd2.this.adListener != null) {
                            GdtInterstitialAd2.this.adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // Message and code are appended only when adError is non-null; otherwise
                        // just the prefix is logged.
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (adError != null ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()) : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                // sendBidRequest is called with an empty price and fixed values before failure is
                // signalled; the recorded error joins the code and message.
                sendBidRequest("", 0, 3);
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                notifyLoadFailed();
                recordError(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure is what the outer listener receives as onAdShow.
                if (GdtInterstitialAd2.this.adListener != null) {
                    GdtInterstitialAd2.this.adListener.onAdShow();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onADClicked() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd2.this.adListener != null) {
                    GdtInterstitialAd2.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Close is forwarded as two events, onAdDismiss then onAdClosed, in that order.
                if (GdtInterstitialAd2.this.adListener != null) {
                    GdtInterstitialAd2.this.adListener.onAdDismiss();
                    GdtInterstitialAd2.this.adListener.onAdClosed();
                }
            }
        };

        Activity activity = getActivity();
        // With a requestId the five-argument constructor is used, passing null as its fourth
        // argument; an empty or null requestId selects the three-argument form.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, adListener, null, requestId);
        }
        // Applied after construction, since setVideoOption does nothing while interstitialAd is
        // null, and before loading starts.
        setVideoOption();
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        // The reported source type is fixed and independent of load state.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void showAd(Activity activity) {
        // Before prepareLoad has created the ad this does nothing; the activity passed here may
        // differ from the one used to load.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    /*=============== 反射处理 ===============*/

    /**
     * 获取json 信息
     *
     * @return 结果
     * @throws Throwable 可能有反射异常
     */
    public JSONObject getNativeJson() throws Throwable {
        // Follows a chain of five fields by reflection: the first is declared on the grandparent
        // class of interstitialAd, the next three on each intermediate object's runtime class, and
        // the last on the superclass of the fourth object, cast to JSONObject; a null anywhere in
        // the chain throws at the following getClass call.
        Object adDelegate = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adLoader = ReflectionUtils.getFieldValue(adDelegate, adDelegate.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object requestParams = ReflectionUtils.getFieldValue(adLoader, adLoader.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object paramsHolder = ReflectionUtils.getFieldValue(requestParams, requestParams.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtils.getFieldValue(paramsHolder, paramsHolder.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
