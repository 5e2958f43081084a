/*
 * Loads a splash-screen ad through the KsAdSDK load manager and, once it has loaded, places the
 * ad's view into the container held by the view state. prepareLoad hands the request to
 * runWhenReady. The load callback stores the ad in splashAd, which both showAd and getAdInfo read,
 * so they act only after a successful load. SDK display events are passed on to the optional
 * adListener, and both a normal end and a skip are reported as a close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

public class KsSplashAdWrapper extends KsBiddingAdLoader {

    /**
     * Set only by a successful load callback and null until then; showAd does nothing while it is
     * null.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdWrapper(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem item, AdListener2 listener, ViewState viewState, String logTag) {
        super(context, controller, item, listener, viewState, logTag);
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Reads a non-public field of the SDK ad object by reflection, using a field name from
        // StringDecoder; if the field does not exist, NoSuchFieldException is thrown out of this
        // method.
        Field declaredField = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(splashAd);
        // Returns the first entry of the template's ad info list, or null when the template is
        // null or the list is empty.
        return adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
    }

    @Override
    public void prepareLoad() {
        // The request goes through runWhenReady rather than being made directly, so the superclass
        // decides when it runs.
        runWhenReady(this::requestSplashAd);
    }

    @Override
    public boolean canShow() {
        // Always true; showAd does its own readiness check instead.
        return true;
    }

    /**
     * 拉取广告
     */
    private void requestSplashAd() {
        // The scene comes from the superclass's buildSceneBuilder, and results arrive
        // asynchronously on the listener below.
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            // 请求失败回调
            @Override
            public void onError(int i, String msg) {
                AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                // The failure is signalled through notifyLoadFailed and also recorded, with the
                // code and message joined by decoded text.
                notifyLoadFailed();

                recordError(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            // 接口请求结果
            @Override
            public void onRequestResult(int i) {
            }

            // 请求成功回调
            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);

                // 如果splashAd 为空
                if (ksSplashScreenAd == null) {
                    // A null ad counts as a load failure, so splashAd keeps whatever value it had
                    // before.
                    notifyLoadFailed();
                    recordError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // 赋值
                splashAd = ksSplashScreenAd;


                // 处理扩展数据
                handleRewardExtra(splashAd.getMediaExtraInfo());

                // The media extra info has already gone to handleRewardExtra before the listener
                // hears of the load.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity) {
        // Showing is skipped without any callback when no ad has loaded or the view state has no
        // container.
        if (splashAd != null && viewState != null && viewState.getContainer() != null) {
            attachSplashView(activity, viewState.getContainer());
        }
    }


    /**
     * 将开屏广告view添加到容器
     */
    private void attachSplashView(Activity activity, final ViewGroup rootContainer) {
        // Each interaction callback logs the event and then forwards it to adListener when one is
        // set.
        View splashAdView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowStart() {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onAdShowEnd() {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    // Both a natural end and a skip map to onAdClosed, so listeners cannot tell
                    // the two apart.
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowError(int code, String extra) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);

                if (adListener != null) {
                    // The SDK error code and extra text are wrapped unchanged in a ResultInfo.
                    adListener.onAdError(new ResultInfo(code, extra));
                }
            }

            @Override
            public void onSkippedAd() {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // The three download-tip dialog events are ignored.
            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }

            @Override
            public void onAdClicked() {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });

        // If the SDK returns a null view, the container is left untouched and no error is
        // reported.
        if (splashAdView != null) {
            rootContainer.addView(splashAdView);
        }
    }

}
