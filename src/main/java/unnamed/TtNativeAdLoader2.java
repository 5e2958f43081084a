/*
 * Adapts the TTAdSdk native ad API to the bidding adapter base class. buildAdSlot describes the
 * request. getBidToken uses it to obtain a bidding token, and prepareLoad uses it for the actual
 * load; when bidAdm is set, the slot carries it. A successful load stores the first ad in nativeAd
 * and wraps it in CsjNativeAd, and getAdInfo and destroy later work on that stored ad. Each method
 * times itself and prints the elapsed time only above a fixed limit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 类描述: 穿山甲原生信息流广告加载适配器
 */
@Deprecated
public class TtNativeAdLoader2 extends BaseBiddingAdapter {

    /**
     * Null until the load callback stores the first returned ad; destroy checks for null before
     * releasing it.
     */
    public TTNativeAd nativeAd;

    public TtNativeAdLoader2(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewState viewState, String posId) {
        super(context, adController, positionConfigItem, adListener, viewState, posId);
    }

    /**
     * 构建广告请求参数
     *
     * @return AdSlot实例
     */
    public final AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        // Requests a single ad with deep-link support, image size 600 by 257 and native ad type 2;
        // codeId comes from the base class.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // withBid is applied only when bidAdm is non-empty, so the same builder serves plain loads
        // and loads that carry bidAdm.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // applyAdSlotExtras runs after every field above is set, so it can add to or replace them
        // before build.
        applyAdSlotExtras(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568811L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // 通过反射逐层取出原生广告内部的 JSON 数据
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(nativeAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568811L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK ad is released first, then the base class cleans up its own state.
        if (null != nativeAd) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568811L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // TTAdManager bidding
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568811L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // 加载广告
        createAdNative2().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Failure is reported first, then the error text is recorded, joining the code and
                // message with a decoded separator.
                notifyLoadFailed();
                recordError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717568795L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is treated as a failure, the same way as onError, and the
                // method returns early without touching nativeAd.
                if (ads == null || ads.isEmpty()) {
                    notifyLoadFailed();
                    recordError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717568795L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is kept, which matches the ad count of 1 requested in
                // buildAdSlot.
                nativeAd = ads.get(0);
                // Media extra info is handed to the base class before the wrapper is created and
                // the listener is told.
                handleCallbackParams(nativeAd.getMediaExtraInfo());
                // The wrapper receives this loader as well as the ad and the listener.
                adWrapper = new CsjNativeAd(nativeAd, adListener, TtNativeAdLoader2.this);
                AppLog.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so the loaded notification is guarded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717568795L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568811L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only delegates to bindActivity; the timing around it adds no behavior.
        bindActivity(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568811L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
