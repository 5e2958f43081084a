/*
 * Loads a draw-style feed ad through TTAdSdk for the bidding adapter base class. prepareLoad
 * requests ads for the slot from buildAdSlot and keeps the first ad returned. It wraps that ad in
 * a CsjNativeAd, stores it as the base's adWrapper and then notifies the listener. When the list
 * is empty or the SDK reports an error, the load state is reset before the failure is reported.
 * The static helpers let the anonymous SDK listener reach the base class's fields and methods
 * through an explicit loader. getAdInfo and bindActivity read drawFeedAd, so they depend on a
 * successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class DrawFeedAdLoader extends BaseBiddingAdapter {


    /**
     * Stays null until onDrawFeedAdLoad receives a non-empty list, and then holds only the list's
     * first element. destroy checks it for null, but getAdInfo and bindActivity use it directly.
     */
    public TTDrawFeedAd drawFeedAd;

    public DrawFeedAdLoader(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem config, AdListener2 callback, ViewState viewState, String slotId) {
        super(context, adController, config, callback, viewState, slotId);
    }

    /**
     * getAdCallback, getAdListenerOrNull and getAdListener all read the same adListener field.
     * They differ only in where the load callback calls them.
     */
    public static AdListener2 getAdCallback(DrawFeedAdLoader loader) {
        long l = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adListener;
    }

    /**
     * Stores the wrapper on the loader and returns the same object, so the call can be used as an
     * expression.
     */
    public static NativeAdRenderer setAdWrapper(DrawFeedAdLoader loader, NativeAdRenderer wrapper) {
        long l = System.currentTimeMillis();
        loader.adWrapper = wrapper;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return wrapper;
    }

    /**
     * reportEmptyFailure and reportLoadError both forward to onLoadFailed. One serves the
     * empty-list path and the other the SDK error path.
     */
    public static void reportEmptyFailure(DrawFeedAdLoader loader, String message) {
        long l = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * clearLoadErrorOnError and clearLoadErrorOnEmpty both call resetLoadState. Every failure path
     * calls one of them before it reports the failure.
     */
    public static void clearLoadErrorOnError(DrawFeedAdLoader loader) {
        long l = System.currentTimeMillis();
        loader.resetLoadState();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void reportLoadError(DrawFeedAdLoader loader, String message) {
        long l = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void clearLoadErrorOnEmpty(DrawFeedAdLoader loader) {
        long l = System.currentTimeMillis();
        loader.resetLoadState();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static String getLogTag(DrawFeedAdLoader loader) {
        long l = System.currentTimeMillis();
        String logTag = loader.logTag;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return logTag;
    }

    public static AdListener2 getAdListenerOrNull(DrawFeedAdLoader loader) {
        long l = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adListener;
    }

    public static AdListener2 getAdListener(DrawFeedAdLoader loader) {
        long l = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adListener;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long l = System.currentTimeMillis();
        // Reads a field of drawFeedAd by reflection, then a field of that result, and finally
        // calls a no-argument method on the inner object. Its JSONObject result is returned. Any
        // reflection failure goes to the caller, since the method declares Throwable.
        JSONObject jsonObject = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(drawFeedAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return jsonObject;

    }

    @Override
    public void destroy() {
        long l = System.currentTimeMillis();
        // The null check lets destroy run safely before any load has succeeded. The ad is released
        // before the base class tears down its own state.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public String getBidToken() {
        long l = System.currentTimeMillis();
        // Builds the slot with the same buildAdSlot call that prepareLoad uses. The token
        // therefore describes the same slot that is later loaded.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        long l = System.currentTimeMillis();
        // The result comes back through the listener rather than as a return value. prepareLoad
        // returns right after the request is issued.
        createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long l = System.currentTimeMillis();
                // A null or empty list counts as a failure. The state is reset first and then
                // reported through onLoadFailed with a decoded message.
                if (ads == null || ads.isEmpty()) {

                    clearLoadErrorOnEmpty(DrawFeedAdLoader.this);
                    reportEmptyFailure(DrawFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long l1 = System.currentTimeMillis() - l;
                    if (l1 > 1712717568796L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return;
                }

                // 封装广告对象
                drawFeedAd = ads.get(0);
                // Any ads after the first are ignored. The media extra info goes to
                // handleCallbackParams before the wrapper is built.
                handleCallbackParams(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // The wrapper receives the ad, the current listener and this loader. The listener
                // is read here, at callback time, not when the request was made.
                setAdWrapper(DrawFeedAdLoader.this, new CsjNativeAd(drawFeedAd, getAdCallback(DrawFeedAdLoader.this), DrawFeedAdLoader.this));

                // 通知监听器加载成功
                if (getAdListenerOrNull(DrawFeedAdLoader.this) != null) {
                    // When no listener is set, the ad and wrapper are still stored; they are only
                    // not announced.
                    getAdListener(DrawFeedAdLoader.this).onAdLoaded();
                }
                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1712717568796L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onError(int code, String message) {
                long l = System.currentTimeMillis();
                // The error text joins the code, a decoded separator and the SDK message. For
                // example, code 20001 with message "m" gives "20001", then the separator, then
                // "m".
                clearLoadErrorOnError(DrawFeedAdLoader.this);
                // 加载失败上报给父类
                reportLoadError(DrawFeedAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLog.info(getLogTag(DrawFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1712717568796L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    @Override
    public AdResult createRenderView(AdResult adWrapper) {
        long l = System.currentTimeMillis();
        // The base result is returned unchanged when it is already a BannerAdImpl. It is also
        // returned unchanged when there is no view state or no container to render into.
        adWrapper = super.createRenderView(adWrapper);
        if (adWrapper instanceof BannerAdImpl) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return adWrapper;
        }
        ViewGroup container = viewState == null ? null : viewState.getContainer();
        if (container == null) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return adWrapper;
        }
        // The new banner replaces the base result for this container. Sizes are applied only when
        // they are non-null, and the text colour only when the position is non-zero, so a zero
        // keeps the banner's default.
        BannerAdImpl bannerAd = new BannerAdImpl(context, container);
        if (viewState.getSizes() != null) {
            bannerAd.setGradientColors(viewState.getSizes());
        }
        if (viewState.getPosition() != 0) {
            bannerAd.setTextColor(viewState.getPosition());
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return bannerAd;
    }

    @Override
    public void bindActivity(Activity activity) {
        long l = System.currentTimeMillis();
        if (activity != null) {
            // drawFeedAd is used without a null check, so this needs a completed load whenever
            // activity is non-null. A null activity skips this step but is still passed to the
            // base class.
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        super.bindActivity(activity);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717568764L){System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

}
