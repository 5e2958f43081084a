/*
 * Loads one feed ad through the Baidu native SDK, wraps the first returned response in a
 * BaiduNativeAd3 renderer, and reports load, bid-win and bid-loss results to the base loader and
 * the SDK. loadAd builds request parameters, sets the app sid and registers a FeedAdListener. Its
 * callbacks either store the response in nativeResponse and the renderer in adWrapper, or record
 * an error and call notifyLoadFailed. showAd runs after a load: it attaches the activity and a
 * listener whose release sends the win notice, and onBiddingFail sends the loss notice. The static
 * helpers at the end let the anonymous listeners read and write this loader's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流 SDK 广告加载器
 *
 */
public class BaiduFeedAdLoader extends AdLoaderBase {

    /**
     * Created once per loader and reused by every loadAd call, so every request goes to the same
     * code id.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. The null checks in onBiddingFail
     * and the showAd release hook rely on this, and getAdObject reflects on whatever is stored
     * here.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem adData, AdListener2 callback, ViewState view, String appId) {
        super(context, controller, adData, callback, view, appId);
        // this.codeId is read only after super(...) has returned, so the manager uses whatever
        // value the base constructor left in that field.
        nativeManager = new BaiduNativeManager(context, this.codeId);
    }

    /**
     * Returns the base class result unchanged; like every method here, it only adds a start-time
     * capture and a print that fires when the elapsed time exceeds a fixed constant.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean b = super.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    /**
     * Always FEED, so the rest of the ad core treats this loader as a feed source whatever its
     * config item says.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType b = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The builder comes from the base class and is built fresh on each load, so parameter
        // changes made between loads reach the next request.
        RequestParameters bidRequestParams = buildRequestParams().build();
        // The sid is read from the host config on every load and set before loadFeedAd, so the
        // request carries the value current at that moment.
        nativeManager.setAppSid(AppBootstrap2.getHostConfig().getSessionIdResolved());
        nativeManager.loadFeedAd(bidRequestParams, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();
                String s1 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.error(getLoadLogTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s1);
                reportErrorMessage(BaiduFeedAdLoader.this, s1);
                notifyNoFillFailure(BaiduFeedAdLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569518L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLog.info(getLoadSuccessTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as no fill. The method returns before nativeResponse
                // or adWrapper is written, so any response stored by an earlier load is left in
                // place.
                if (list == null || list.size() == 0) {
                    reportNoFillMessage(BaiduFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyBidFailure(BaiduFeedAdLoader.this);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569518L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
//                使用第一条广告
                setNativeResponse(BaiduFeedAdLoader.this, list.get(0));
                // The price is parsed from the SDK's eCPM level string and stored only when this
                // loader has already won the bid; otherwise the eCPM stays as the base class holds
                // it.
                if (BaiduFeedAdLoader.this.isBidWon()) {
                    double price = parsePrice(getNativeResponseOf(BaiduFeedAdLoader.this).getECPMLevel());
                    setEcpm(BaiduFeedAdLoader.this, price);
                }
                // The renderer gets the loader's construction context, the stored response and the
                // adListener field (getAdSlotInfo returns adListener). showAd later swaps the
                // context for the showing activity.
                setAdResult(BaiduFeedAdLoader.this, new BaiduNativeAd3(getContext(BaiduFeedAdLoader.this), getNativeResponseOf(BaiduFeedAdLoader.this),
                        getAdSlotInfo(BaiduFeedAdLoader.this)));
//                通知请求到广告
                if (getAdSlot(BaiduFeedAdLoader.this) != null) {
                    // Reached only when getAdSlot, which also returns the adListener field, is
                    // non-null. Without a listener the renderer is still stored in adWrapper but
                    // nobody is told.
                    getAdCallback(BaiduFeedAdLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569518L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int i, String s) {
                // Handled like onNativeFail: the joined code and message are recorded and
                // notifyLoadFailed runs. The only differences are the log tag helper used
                // (getCodeId, which returns logTag) and the record helper (reportNoAdMessage).
                long startTime = System.currentTimeMillis();
                String s1 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.error(getCodeId(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s1);
                reportNoAdMessage(BaiduFeedAdLoader.this, s1);
                notifyLoadFailure(BaiduFeedAdLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569518L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.error(getVideoFailTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569518L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getVideoLogTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569518L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569518L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // adWrapper is null when no successful load has happened. In that case no listener is
        // attached and no win notice can be sent, but markUsed still runs below.
        NativeAdRenderer renderer = adWrapper;
        if (renderer != null) {
            // Only BaiduNativeAd3 takes the activity, so the SDK renders with the activity context
            // instead of the context given at construction.
            if (renderer instanceof BaiduNativeAd3) {
                ((BaiduNativeAd3) renderer).setContext(activity);
            }
//            设置广告监听
            adWrapper.setAdListener(new CompositeAdListener(adListener, null) {
                // super.release() runs first so the wrapped adListener is released before the win
                // notice goes out. The notice is sent only if the bid was won and a response was
                // stored; it passes the response's own eCPM level as the winning price.
                @Override
                public void release() {
                    long startTime = System.currentTimeMillis();
                    super.release();
//                  发起竞价结果回传
                    if (BaiduFeedAdLoader.this.isBidWon() && getNativeResponseOf(BaiduFeedAdLoader.this) != null) {
                        // Logs the config item's ad id, the value of getAppId (the codeId field)
                        // and the eCPM level right before biddingSuccess.
                        AppLog.debug(getLogTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getConfigItem().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAppId(BaiduFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponseOf(BaiduFeedAdLoader.this).getECPMLevel());
                        getNativeResponseOf(BaiduFeedAdLoader.this).biddingSuccess(getNativeResponseOf(BaiduFeedAdLoader.this).getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569524L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
//        完成流程
        markUsed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 通过反射读取 NativeResponse 的内部字段
    @Override
    public Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads one named internal field of the stored response through reflection. Any reflection
        // error leaves through the declared Throwable instead of being caught here.
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return o;
    }

    @Override
    public void onBiddingFail(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The base class handles the loss first. The SDK loss notice follows only when a response
        // was stored, so a loader that never filled sends nothing to the SDK.
        super.onBiddingFail(adLoader);
//              发起百度竞败结果回传
        if (nativeResponse != null) {
            // The reason string comes from getPriceStatus and the extras map is built from the
            // loader passed in. Both go straight to biddingFail and are logged together with the
            // ad id and code id.
            String reason = getPriceStatus();
            HashMap extras = buildReportMap(adLoader);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getConfigItem().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + extras.toString());
            nativeResponse.biddingFail(reason, extras);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Takes a boxed Double, so the primitive price from onNativeLoad is auto-boxed on the way in
     * before reaching the instance setEcpm.
     */
    public static void setEcpm(BaiduFeedAdLoader baiduFeedAdLoader, Double aDouble) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.setEcpm(aDouble);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same body as reportNoAdMessage and reportNoFillMessage: each records the given string
     * through recordError, so changing one does not change the others.
     */
    public static void reportErrorMessage(BaiduFeedAdLoader baiduFeedAdLoader, String s) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.recordError(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Used by onNoAd to record the joined code-and-message string.
     */
    public static void reportNoAdMessage(BaiduFeedAdLoader baiduFeedAdLoader, String s) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.recordError(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the adListener field. onNativeLoad calls onAdLoaded on it only after getAdSlot has
     * shown it is non-null.
     */
    public static AdListener2 getAdCallback(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Used for the empty-list case; the recorded text is the decoded constant, not an SDK message.
     */
    public static void reportNoFillMessage(BaiduFeedAdLoader baiduFeedAdLoader, String s) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.recordError(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same body as notifyNoFillFailure and notifyLoadFailure: all three call notifyLoadFailed, so
     * empty lists, hard failures and no-ad callbacks reach the caller the same way.
     */
    public static void notifyBidFailure(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the same adListener field as getAdCallback and getAdSlotInfo; onNativeLoad uses it
     * as the null check before onAdLoaded.
     */
    public static AdListener2 getAdSlot(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Used by onNativeFail.
     */
    public static void notifyNoFillFailure(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns logTag, the same value as the other tag getters, so every callback logs under one
     * tag.
     */
    public static String getVideoFailTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Returns logTag, not codeId; onNoAd therefore logs under the shared tag.
     */
    public static String getCodeId(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Returns the codeId field; the win log in showAd prints this value.
     */
    public static String getAppId(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String appId = baiduFeedAdLoader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appId;
    }

    /**
     * Returns logTag for the onNativeFail error log.
     */
    public static String getLoadLogTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Returns the adListener field, which becomes the third constructor argument of
     * BaiduNativeAd3.
     */
    public static AdListener2 getAdSlotInfo(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Returns logTag for the load-success info log, written before the list is checked, so it also
     * appears for empty results.
     */
    public static String getLoadSuccessTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Returns logTag for the win-notice debug log in the release hook.
     */
    public static String getLogTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Overwrites nativeResponse with no null check and returns the same argument. onNativeLoad
     * passes list.get(0), and the rest of the list is dropped.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader baiduFeedAdLoader, NativeResponse nativeResponse1) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.nativeResponse = nativeResponse1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return nativeResponse1;
    }

    /**
     * Returns the construction context, which BaiduNativeAd3 uses until showAd sets the activity.
     */
    public static Context getContext(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        Context context = baiduFeedAdLoader.context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return context;
    }

    /**
     * Returns logTag for the video-download success log.
     */
    public static String getVideoLogTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Returns null before the first successful load. Callers in the release hook check for null,
     * but onNativeLoad calls it only after setNativeResponse has stored a value.
     */
    public static NativeResponse getNativeResponseOf(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        NativeResponse nativeResponse = baiduFeedAdLoader.nativeResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return nativeResponse;
    }

    /**
     * Used by onNoAd; same effect as the other two failure notifiers.
     */
    public static void notifyLoadFailure(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores any NativeAdRenderer into adWrapper and returns it. showAd reads adWrapper and
     * applies the activity only when it is a BaiduNativeAd3.
     */
    public static NativeAdRenderer setAdResult(BaiduFeedAdLoader baiduFeedAdLoader, NativeAdRenderer baiduNativeAd3) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.adWrapper = baiduNativeAd3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569519L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return baiduNativeAd3;
    }
}
