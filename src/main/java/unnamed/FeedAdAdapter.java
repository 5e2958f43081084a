/*
 * Adapts the ByteDance open-ad SDK's feed ad to the app's bidding-adapter base class. prepareLoad
 * builds an AdSlot from the configured code id and any bid response, then asks the SDK's native
 * loader for one feed ad. On success it keeps the first ad, wraps it in a CsjNativeAd renderer
 * stored as adWrapper, and notifies the listener. getBidToken reuses the same slot builder to ask
 * the SDK for a bidding token, and getAdInfo reaches into the loaded ad by reflection. feedAd is
 * the state shared by load, getAdInfo and destroy, and the static helpers let the anonymous load
 * listener read and write inherited adapter fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class FeedAdAdapter extends BaseBiddingAdapter {

    /**
     * Set only from the first element of a non-empty load result and reset to null by destroy;
     * getAdInfo dereferences it directly, so a load must have succeeded first.
     */
    public TTFeedAd feedAd;

    public FeedAdAdapter(Context context,
                         AbstractAdController controller,
                         PositionConfigBean.PositionConfigItem adConfigItem,
                         AdListener2 loadListener,
                         ViewState nativeAdState,
                         String adPositionId) {
        super(context, controller, adConfigItem, loadListener, nativeAdState, adPositionId);
        // With this true, buildAdSlot4 adds supportRenderControl to every slot built afterwards,
        // including the one used for bid tokens.
        this.supportRenderControl = true;
    }

    /**
     * Returns the inherited adListener, which may be null; onFeedAdLoad uses this result to decide
     * whether to call onAdLoaded.
     */
    public static AdListener2 getAdListener(FeedAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns codeId, the same field getCodeId and getCodeIdCopy return; both log lines include
     * it.
     */
    public static String getAdUnitId(FeedAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String adUnitId = adapter.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUnitId;
    }

    /**
     * Returns logTag as the log tag for the success callback.
     */
    public static String getTag(FeedAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the renderer as adWrapper and returns the same object so the call can be chained.
     */
    public static NativeAdRenderer setAdInfo(FeedAdAdapter adapter, NativeAdRenderer adInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.adWrapper = adInfo;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Same read of logTag as getTag, used by the error callback.
     */
    public static String getTagCopy(FeedAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener without a null check; onFeedAdLoad passes whatever it returns, null
     * included, into the CsjNativeAd constructor.
     */
    public static AdListener2 getAdListenerCopy(FeedAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Hands the combined code-and-message text to recordError; onError calls this after
     * markLoadFailed.
     */
    public static void setLoadError(FeedAdAdapter adapter, String error) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.recordError(error);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener again; onFeedAdLoad calls it only after getAdListener has found the
     * listener non-null.
     */
    public static AdListener2 getAdListenerSafe(FeedAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getCodeId(FeedAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = adapter.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getAdUnitIdCopy(FeedAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String adUnitId = adapter.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUnitId;
    }

    /**
     * Forwards to notifyLoadFailed for SDK error callbacks.
     */
    public static void markLoadFailed(FeedAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls the same notifyLoadFailed as markLoadFailed, so an empty result and an SDK error reach
     * the base class the same way; only onError also records an error text.
     */
    public static void markNoFill(FeedAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCodeIdCopy(FeedAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = adapter.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * 构建 AdSlot
     */
    public final AdSlot buildAdSlot4() {
        long currentTimeMillis = System.currentTimeMillis();
        // Requests exactly one ad at an accepted image size of 640 by 320, with deep links
        // allowed, the user id and media extra supplied by the base, and orientation value 1;
        // applyAdSlotExtras then lets the base add settings before render control and the bid are
        // applied.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);
        applyAdSlotExtras(builder);
        if (supportRenderControl) {
            builder.supportRenderControl();
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either leaves the slot as a plain
        // request with no bid attached.
        if (!TextUtils.isEmpty(bidAdm)) {
            // 传递 bid_adm
            builder.withBid(bidAdm);
        }
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * 通过反射读取广告对象内部的 JSON 数据
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Follows three nested fields starting from feedAd, then invokes a method on the innermost
        // object and assigns its result as a JSONObject; all four names come from StringDecoder. A
        // null feedAd, a missing field or method, or a result of another type makes a step throw,
        // and the throws Throwable clause passes that to the caller.
        JSONObject object = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(feedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * 销毁广告引用
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Base cleanup runs first, then the SDK ad is destroyed and the reference cleared, so a
        // second destroy skips the SDK call.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取竞价 token
     *
     * @return 竞价 token
     */
    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the slot through buildAdSlot4, so the token is requested with the same code id,
        // bid and render settings that a load would use.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), false, 5);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * 加载信息流广告
     */
    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The load is asynchronous: prepareLoad returns once the slot is handed to the loader from
        // createAdNative2, and the outcome arrives later through onError or onFeedAdLoad.
        createAdNative2().loadFeedAd(buildAdSlot4(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs the unit id, code id, error code and message, then marks the load failed
                // and records the code and message joined into one string.
                AppLog.info(getTagCopy(FeedAdAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdUnitId(FeedAdAdapter.this)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeIdCopy(FeedAdAdapter.this)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                markLoadFailed(FeedAdAdapter.this);
                setLoadError(FeedAdAdapter.this,
                        code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717568757L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getTag(FeedAdAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdUnitIdCopy(FeedAdAdapter.this)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(FeedAdAdapter.this));
                // A null or empty list counts as no fill; otherwise only the first ad is kept,
                // matching the single ad requested by setAdCount(1).
                if (list != null && !list.isEmpty()) {
                    FeedAdAdapter.this.feedAd = list.get(0);
                    FeedAdAdapter adapter = FeedAdAdapter.this;
                    // The renderer receives the ad, the listener and this adapter, and is stored
                    // as adWrapper before onAdLoaded fires, so the listener can use it
                    // immediately.
                    setAdInfo(adapter, new CsjNativeAd(adapter.feedAd, getAdListenerCopy(adapter), FeedAdAdapter.this));
                    // Passes the ad's media extra info to the base handler before the listener is
                    // notified.
                    handleCallbackParams(list.get(0).getMediaExtraInfo());
                    // Without a listener, the notification is skipped, but the ad and its renderer
                    // stay stored.
                    if (getAdListener(FeedAdAdapter.this) != null) {
                        getAdListenerSafe(FeedAdAdapter.this).onAdLoaded();
                    }
                } else {
                    markNoFill(FeedAdAdapter.this);
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717568757L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds nothing beyond the base class's resume handling.
        super.onActivityResumed(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568823L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
