/*
 * Loads one template-rendered feed ad through the ad SDK, lets the SDK render it, and places the
 * rendered view into the container held by viewState. The flow is prepareLoad, then the load
 * callback, which stores the first ad and calls render. On render success the view and its pixel
 * size are stored and adListener is told the ad is loaded. showAd later wraps that view in a
 * centred FrameLayout inside the container. expressAd, adView, adWidth, adHeight and the
 * interaction listener are the state shared between these steps, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲模板渲染（Express）信息流广告适配器。
 *
 * 使用 TTNativeExpressAd 加载广告并交由 SDK 渲染，
 * 在 onRenderSuccess 中拿到渲染好的 View，并在 showAd 时将其插入容器。
 */
public class NativeExpressAdController extends BaseBiddingAdapter {

    // 保存渲染完成的广告实体与 View，供展示时使用。
    public TTNativeExpressAd expressAd;
    /**
     * Set only in onRenderSuccess; showAd attaches it only while it has no parent, so a second
     * showAd call does not add it again.
     */
    public View adView;
    /**
     * Pixel size converted from the dp size reported by onRenderSuccess; it stays 0 until then,
     * and showAd then adds the view without an explicit size.
     */
    public int adWidth;
    public int adHeight;
    /**
     * Kept in a field so showAd can register the same listener again before display.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public NativeExpressAdController(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem item, AdListener2 listener, ViewState viewState, String tag) {
        super(context, controller, item, listener, viewState, tag);
    }

    /**
     * 模板广告尺寸：容器可用宽度（dp，取不到时为 320），高度自适应。
     */
    public final AdSlot buildAdSlot7() {
        // Requested width is in dp. For example, a 1080 px container with 30 px padding on each
        // side leaves 1020 px, which is 340 dp at density 3. If the container has not been laid
        // out, its width is 0, available is not positive and 320 is used.
        int width;
        if (viewState != null && viewState.getContainer() != null) {
            ViewGroup container = viewState.getContainer();
            int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (available > 0) {
                width = DimenUtils.pxToDp(available);
            } else {
                width = 320;
            }
        } else {
            width = 320;
        }
        // A height of 0 leaves the height to the SDK. One ad is requested.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(width, 0.0F).setImageAcceptedSize(640, 320);
        // A bid response is attached only when bidAdm is non-empty, so non-bidding loads omit it.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Extras are applied last, before build, so they can add to the settings above.
        applyAdSlotExtras(builder);
        return builder.build();
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Returns null before load or after destroy. Otherwise it reads two nested fields by
        // reflection, invokes a method and casts the result to JSONObject; any reflection failure
        // is thrown to the caller.
        return expressAd == null ? null
                : (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void destroy() {
        // After the SDK ad is released the field is nulled, so getAdInfo returns null and showAd
        // skips listener setup.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public String getBidToken() {
        // Builds the same slot as prepareLoad, so the token reflects the container's current
        // width.
        AdSlot adSlot = buildAdSlot7();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 5);
    }

    @Override
    public void prepareLoad() {
        AdSlot adSlot = buildAdSlot7();
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error is recorded and failure is notified once; no retry is made.
                recordError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLog.error(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                notifyLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result counts as a load failure.
                if (ads == null || ads.isEmpty()) {
                    notifyLoadFailed();
                    return;
                }
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 取第一条广告并触发 SDK 渲染
                expressAd = ads.get(0);
                // Callback parameters come from the ad that was kept, the first in the list.
                handleCallbackParams(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadCallback());
                // Loaded is not signalled here; adListener hears onAdLoaded only after rendering
                // succeeds.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        AppLog.error(logTag,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        recordError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        // A render failure is reported as a load failure, so the listener never
                        // receives a loaded signal for this ad.
                        notifyLoadFailed();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        // The SDK reports the size in dp; for example, 340 dp at density 3 gives
                        // 1020 px.
                        adWidth = DimenUtils.dpToPx(width);
                        adHeight = DimenUtils.dpToPx(height);
                        AppLog.info(logTag,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // Rendering ends in onRenderSuccess or onRenderFail on the listener registered
                // just above.
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // The activity is needed for the dislike callback and for the wrapper FrameLayout, so
        // nothing is shown without it.
        if (activity == null) {
            AppLog.error(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadCallback());
            expressAd.setExpressInteractionListener(expressInteractionListener);
            // 设置个性化模板的不喜欢监听
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // The ad may have been destroyed before the user picked a dislike option.
                    if (expressAd != null) {
                        // 将广告 View 从父容器移出
                        ViewUtils.detachView(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {}

                @Override
                public void onShow() {}
            });
        }
        // The view is attached only when it has rendered, is not already in a parent, and a
        // container exists.
        if (adView != null && adView.getParent() == null && viewState != null && viewState.getContainer() != null) {
            ViewGroup container = viewState.getContainer();
            // 居中放入一个包裹容器；有渲染尺寸时广告 View 按该尺寸居中添加
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout adContainer = new FrameLayout(activity);
            containerParams.gravity = Gravity.CENTER;
            // The wrapper fills the container's width and wraps its height, and is appended after
            // the container's existing children.
            container.addView(adContainer, containerParams);

            // The rendered size is used only when both dimensions are positive.
            if (adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adWidth, adHeight);
                lp.gravity = Gravity.CENTER;
                adContainer.addView(adView, lp);
            } else {
                // Without a rendered size, the view gets the wrapper's default layout params.
                adContainer.addView(adView);
            }
        }
    }

}
