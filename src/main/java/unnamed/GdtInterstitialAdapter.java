/*
 * Wraps the SDK's unified interstitial ad in the shared base ad class. prepareLoad builds the SDK
 * object with a listener and starts loading. The listener's callbacks then record price and
 * extras, set the succeeded flag, and forward load, show, click and close events to adListener.
 * showAd displays the ad, and requestBid and onUpstreamReady report a bid loss or win on the same
 * SDK object. getAdInfo reaches the ad's internal JSON by reading a chain of private fields
 * through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtInterstitialAdapter extends BaseBannerAd {

    /**
     * Set only in prepareLoad after an Activity is found, so it stays null if that check fails,
     * and the null-guarded methods below then do nothing.
     */
    private UnifiedInterstitialAD interstitialAD;

    public GdtInterstitialAdapter(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem adConfigItem, AdListener2 requestListener, ViewState viewState, String adRequestId) {
        super(context, abstractAdController, adConfigItem, requestListener, viewState, adRequestId);
    }

    @Override
    public Object getAdInfo() throws Throwable {
        return getReflectedJson();
    }

    @Override
    public void requestBid(String s, int i) {
        // A loss is reported only once an SDK ad exists; i and s are passed through unchanged,
        // with 1 as the fixed middle argument.
        if (interstitialAD != null) {
            //上报竞价失败
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewState().getListener()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + s
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            interstitialAD.sendLossNotification(i, 1, s);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad is released if one was created.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    @Override
    public void onUpstreamReady() {
        if (interstitialAD != null) {
            // upstreamPrice comes from the base class and is sent as the winning price.
            interstitialAD.sendWinNotification(upstreamPrice);
        }
    }

    @Override
    public void prepareLoad() {
        // The SDK ad is built from an Activity, so without one the load fails at once and no SDK
        // object is created.
        if (getActivity() == null) {
            String err = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(logTag, err);
            notifyLoadFailed();
            //加载失败
            recordError(err);
            // The toast appears only when the host config's debug flag is on.
            if (AppBootstrap2.getHostConfig().isDebugFlag()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + " " + err, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and extras are recorded before succeeded is set and onAdLoaded fires, so
                // listeners already see the price.
                updatePrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                applyExtras(interstitialAD.getExtraInfo());
                //标记加载完成
                succeeded = true;
                //通知拉取成功
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // A bid request is sent with an empty string, 0 and 3 before the failure is
                // reported and recorded.
                sendBidRequest("", 0, 3);
                //清除视图
                notifyLoadFailed();
                //加载失败
                recordError(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };

        Activity activity = getActivity();
        String adId = codeId;
        // A null or empty requestId uses the three-argument constructor; otherwise requestId is
        // passed with null as the fourth argument.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAD = new UnifiedInterstitialAD(activity, adId, unifiedInterstitialADListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, adId, unifiedInterstitialADListener, null, requestId);
        }

        // The video option must be set before loadAD so that the load uses it.
        applyVideoOption();

        interstitialAD.loadAD();
    }

    @Override
    public boolean canShow() {
        // Always true, whether or not a load succeeded; showAd itself only checks that an SDK ad
        // exists.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAD != null) {
            // Applied again just before showing, so the value getMuted returns at show time takes
            // effect.
            applyVideoOption();
            interstitialAD.show(activity);
        }
    }

    private void applyVideoOption() {
        if (interstitialAD == null) {
            return;
        }

        // 0 leaves the SDK default; 1 mutes playback, anything else plays with sound
        if (getMuted() != 0) {
            boolean muted = getMuted() == 1;
            // Auto-play and detail-page muting always share one value; for example, getMuted() of
            // 1 sets both to true, and 2 sets both to false.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAD.setVideoOption(videoOption);
        }
    }

    // Walks a chain of private SDK fields down to the ad's internal JSON data
    public JSONObject getReflectedJson() throws Throwable {
        Object adImpl = interstitialAD;
        Object initializedObject = adImpl;
        // The first field is read from the class two levels above the SDK ad's runtime class. If
        // interstitialAD is still null, or any link in the chain is null, a call fails and the
        // Throwable reaches getAdInfo's caller.
        Class<?> adImplClass = initializedObject.getClass().getSuperclass().getSuperclass();
        Object delegate = ReflectionUtils.getFieldValue(initializedObject, adImplClass, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object delegateObject = delegate;
        // Each following step reads one named field from the previous object's own runtime class.
        Class<?> delegateClass = delegateObject.getClass();
        Object inner = ReflectionUtils.getFieldValue(delegateObject, delegateClass, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object innerObject = inner;
        Class<?> innerClass = innerObject.getClass();
        Object core = ReflectionUtils.getFieldValue(innerObject, innerClass, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object coreObject = core;
        Class<?> coreClass = coreObject.getClass();
        Object model = ReflectionUtils.getFieldValue(coreObject, coreClass, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object modelObject = model;
        Class<?> modelClass = modelObject.getClass();
        Object data = ReflectionUtils.getFieldValue(modelObject, modelClass, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object dataObject = data;
        Class<?> dataClass = dataObject.getClass();
        Object info = ReflectionUtils.getFieldValue(dataObject, dataClass, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object infoObject = info;
        // The last two steps switch to each object's superclass, where those fields are read.
        Class<?> superclass = infoObject.getClass().getSuperclass();
        Object baseInfo = ReflectionUtils.getFieldValue(infoObject, superclass, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object baseInfoObject = baseInfo;
        Class<?> superclass1 = baseInfoObject.getClass().getSuperclass();
        // The final field is cast to JSONObject, so a value of any other type throws
        // ClassCastException.
        return (JSONObject)ReflectionUtils.getFieldValue(baseInfoObject, superclass1, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
