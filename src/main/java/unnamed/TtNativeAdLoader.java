/*
 * Loads one native feed ad through the TTAdNative SDK for the shared bidding adapter flow.
 * prepareLoad builds an AdSlot with buildAdSlot3 and requests an ad. Its anonymous listener then
 * does one of two things: it resets load state and reports failure, or it keeps the first returned
 * ad in nativeAd, wraps it in a CsjNativeAd stored as adWrapper, and signals onAdLoaded.
 * getBidToken asks for a bidding token for the same slot, getAdInfo reads data out of nativeAd by
 * reflection, and destroy releases nativeAd before the base class. The callbacks read and change
 * the inherited members through the static helpers.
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
 * 穿山甲原生信息流广告
 */
public class TtNativeAdLoader extends BaseBiddingAdapter {

    /**
     * Null until onNativeAdLoad receives a non-empty list; destroy checks for null before
     * releasing it.
     */
    public TTNativeAd nativeAd;

    /**
     * Passes every argument straight to BaseBiddingAdapter; no request is made until prepareLoad
     * runs.
     */
    public TtNativeAdLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem positionConfig,
                            AdListener2 listener, ViewState adType, String traceId) {
        super(context, controller, positionConfig, listener, adType, traceId);

    }

    /**
     * Returns the same adListener field as getLoadListener and getShowListener; onNativeAdLoad
     * passes this value into the CsjNativeAd wrapper.
     */
    public static AdListener2 getAdListener(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used on the empty-result path. Like clearLoadingStateOnError, it does nothing but call
     * resetLoadState.
     */
    public static void clearLoadingState(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.resetLoadState();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the wrapper as the loader's adWrapper and returns the same wrapper object.
     */
    public static NativeAdRenderer setAdWrapper(TtNativeAdLoader loader, NativeAdRenderer wrapper) {
        long startTime = System.currentTimeMillis();
        loader.adWrapper = wrapper;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    public static void clearLoadingStateOnError(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.resetLoadState();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This and reportLoadError both forward the message to onLoadFailed, and each callback calls
     * them only after the load state has been reset.
     */
    public static void reportNoFill(TtNativeAdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportLoadError(TtNativeAdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited slotId, which onNativeAdLoad passes as the first argument to
     * AppLog.info.
     */
    public static String getSlotId(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String slotId = loader.slotId;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static AdListener2 getLoadListener(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Reads the same adListener field again: onNativeAdLoad null-checks this value and then calls
     * onAdLoaded on getLoadListener's result, which is the same object.
     */
    public static AdListener2 getShowListener(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Builds the request shared by prepareLoad and getBidToken. It uses the inherited codeId,
     * allows deep links, asks for a 600 by 257 image, sets native ad type 1 and requests a single
     * ad. bidAdm is attached only when it is non-empty, so a null or empty value gives a plain
     * request without a bid. applyAdSlotExtras runs last, just before build.
     */
    public final AdSlot buildAdSlot3() {
        long startTime = System.currentTimeMillis();
        long endTime;
        long elapsed;
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                // 每次请求一条广告
                .setAdCount(1);
        // 竞价场景下携带 bidAdm
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyAdSlotExtras(builder);
        AdSlot build = builder.build();
        endTime = System.currentTimeMillis();
        elapsed = endTime - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * Reads a field of nativeAd, then a field of that object, then calls a method on the result,
     * taking each name from StringDecoder. The result is cast to JSONObject, so any other type
     * throws ClassCastException. Nothing here catches reflection failures; they propagate through
     * the declared Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        final JSONObject json = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(nativeAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Destroys the SDK ad first, when one was loaded, and then lets the base class release its own
     * state.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests a bidding token for the same slot that prepareLoad would load, passing false and 1
     * as the remaining arguments. No ad is loaded here.
     */
    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        long endTime;
        long elapsed;
        final String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), false, 1);
        endTime = System.currentTimeMillis();
        elapsed = endTime - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return biddingToken;
    }

    /**
     * The load outcome reaches callers only through the two listener callbacks below, never
     * through a return value.
     */
    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        // 创建 AdSlot 对象
        AdSlot adSlot = buildAdSlot3();
        // 调用 loadNativeAd 进行请求广告
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            /**
             * 请求失败回调
             * @param errorCode 错误code
             * @param msg       错误message
             */
            @Override
            public void onError(int errorCode, String msg) {
                long startTime = System.currentTimeMillis();
                // On both failure paths, the load state is reset before onLoadFailed is reached.
                clearLoadingStateOnError(TtNativeAdLoader.this);
                // The failure message joins the error code, a StringDecoder string and msg, in
                // that order.
                reportLoadError(TtNativeAdLoader.this, errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg
                );
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1712717568752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }

            /**
             * 信息流广告加载回调
             * @param ads 广告列表
             */
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failed load, so onAdLoaded is never signalled
                // without an ad in nativeAd.
                if (ads == null || ads.isEmpty()) {
                    clearLoadingState(TtNativeAdLoader.this);
                    reportNoFill(TtNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1712717568752L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // 取第一条广告并包装
                nativeAd = ads.get(0);
                // The ad's media extra info goes to handleCallbackParams before the wrapper is
                // built.
                handleCallbackParams(nativeAd.getMediaExtraInfo());
                AdListener2 listener = getAdListener(TtNativeAdLoader.this);
                // The wrapper receives the SDK ad, the current listener and this loader, and it
                // becomes the adWrapper.
                setAdWrapper(TtNativeAdLoader.this, new CsjNativeAd(nativeAd, listener, TtNativeAdLoader.this));
                AppLog.info(getSlotId(TtNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When adListener is null, nativeAd and adWrapper stay set but nobody is told the
                // load succeeded.
                if (getShowListener(TtNativeAdLoader.this) != null) {
                    getLoadListener(TtNativeAdLoader.this).onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1712717568752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only binds the activity through bindActivity; no SDK show call is made in this method.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        bindActivity(activity);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
