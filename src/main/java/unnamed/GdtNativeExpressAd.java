/*
 * Wraps a Tencent GDT native express (template) ad as a banner-style ad. prepareLoad requests one
 * ad sized to the container's width, and the SDK callbacks store the returned view, record its
 * price and forward load, click, exposure and close events to adListener. showAd must run after a
 * successful load: it renders the stored view inside a centred wrapper in the container. The same
 * stored view is then used for win or loss reporting and for reading the ad's JSON by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * @desc: 广点通模版广告
 */
public class GdtNativeExpressAd extends BaseBannerAd {
    /**
     * Set only by onADLoaded; showAd, the bid notifications and extractAdJson all act on it, so
     * they depend on a load having succeeded first.
     */
    private NativeExpressADView adView;

    public GdtNativeExpressAd(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ViewState viewState, String pid) {
        super(context, abstractAdController, positionConfigItem, listener, viewState, pid);
    }

    @Override
    public void prepareLoad() {
        // The SDK calls back here after loadAD; only load, click, exposure, close and no-ad change
        // state or notify adListener, while the rest only log.
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load, so adView keeps whatever value it
                // had before.
                if (list == null || list.isEmpty()) {
                    notifyLoadFailed();
                    return;
                }
                // Only the first view is kept, which matches the count of 1 passed to loadAD.
                adView = list.get(0);

                AdData bindData = adView.getBoundData();
                if (bindData != null) {
                    // Price data is applied only when the SDK attached bound data; otherwise the
                    // price stays unchanged.
                    updatePrice(bindData.getECPM(), bindData.getECPMLevel());
                }
                applyExtras(adView.getExtraInfo());
                succeeded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            @Override
            public void onADClicked(NativeExpressADView adv) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView exposedView) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A failed load is reported to bidding with no reason and a zero price before
                // failure listeners and the error record are updated.
                sendBidRequest("", 0, 3);
                notifyLoadFailed();
                recordError(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

            @Override
            public void onADClosed(NativeExpressADView adv) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // Falls back to the constructor's context when no activity is available.
        Context activity = getActivity();

        if (activity == null) {
            activity = context;
        }
        // Width is in dp; 320 is used unless the container has a measured inner width. Example:
        // 1080 px wide with 30 px padding on each side leaves 1020 px, which is 340 dp at density
        // 3.
        int adWidth = 320;
        if (viewState != null && viewState.getContainer() != null) {
            ViewGroup containerView = viewState.getContainer();
            int sizeWidth = containerView.getWidth() - containerView.getPaddingLeft() - containerView.getPaddingRight();
            if (sizeWidth > 0) {
                adWidth = SizeUtils.px2dp(sizeWidth);
            }
        }
        NativeExpressAD nativeExpressAD;

        // The request id is passed to the SDK only when one is set.
        if (TextUtils.isEmpty(requestId)) {
            nativeExpressAD = new NativeExpressAD(activity, new ADSize(adWidth, ADSize.AUTO_HEIGHT), codeId, listener);
        } else {
            nativeExpressAD = new NativeExpressAD(activity, new ADSize(adWidth, ADSize.AUTO_HEIGHT), codeId, listener, requestId);
        }
        // Video creatives play automatically only on Wi-Fi and start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(1);
    }

    @Override
    public boolean canShow() {
        // Always reports ready; showAd does its own null and parent checks.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // The parent check stops the same view being added twice on a repeat call.
        if (adView != null && adView.getParent() == null && viewState != null) {
            ViewGroup container = viewState.getContainer();
            if (container != null) {
                // Rendering is started before the view is attached, and the render result
                // callbacks only log.
                adView.render();

                // The wrapper fills the container's width so the wrap-content ad view can be
                // centred inside it.
                FrameLayout newContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams children = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                children.gravity = Gravity.CENTER;
                container.addView(newContainer, children);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                lp.gravity = Gravity.CENTER;
                newContainer.addView(adView, lp);
                // Once the wrapper is removed, the ad view is destroyed through destroyAdView.
                ViewRemoveUtil.attachRemoveListener(newContainer, adView, () -> destroyAdView());
            }
        }
    }

    private void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }


    @Override
    public Object getAdInfo() throws Throwable {
        // Returns the ad's internal JSON and throws if the reflection chain fails.
        return extractAdJson();
    }

    // Walks the SDK's internal objects by reflection to reach the ad's JSON data.
    public JSONObject extractAdJson() throws Throwable {
        // Each step reads a named field from the previous object, and the last two read it from
        // the superclass. A null adView or any missing field makes this throw.
        Object delegate = ReflectionUtils.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adapter = ReflectionUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectionUtils.getFieldValue(adapter, adapter.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adJson = (JSONObject) ReflectionUtils.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adJson;
    }

    @Override
    public void onUpstreamReady() {
        if (adView != null) {
            // Reports a win at upstreamPrice, and only when an ad was loaded.
            adView.sendWinNotification(upstreamPrice);
        }
    }

    @Override
    public void requestBid(String reason, int result) {
        if (adView != null) {
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            // Reports a loss with the given result and reason; with no loaded ad, neither the
            // debug log nor the notice happens.
            adView.sendLossNotification(result, 1, reason);
        }
    }
}
