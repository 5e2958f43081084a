/*
 * Wraps Baidu's feed ad manager as a loader in this program's ad framework. loadAd sends a feed
 * request. On a non-empty result the listener keeps the first NativeResponse, sets the eCPM if the
 * bid was won, wraps the response in a BaiduNativeAd3 renderer stored in adWrapper, and tells
 * adListener the ad loaded. On failure or an empty result it records the error text and signals
 * load failure instead. showAd later hands the renderer the activity and, when the ad is released,
 * reports a bidding win; onBiddingFail reports a loss. The static helpers each read or write one
 * field, or forward one call, for the given instance, and the anonymous listener reaches the
 * loader's state through them.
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
 * Loader for one Baidu feed ad slot; an instance keeps at most one loaded response and one
 * renderer at a time.
 */
public class BaiduNativeAd extends AdLoaderBase {
    /**
     * Null until onNativeLoad receives a non-empty list, then overwritten on each successful load.
     * getAdObject, the release hook in showAd and onBiddingFail all read it. onBiddingFail and the
     * release hook check it for null first; getAdObject does not.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per loader and reused for every loadAd call on this instance.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduNativeAd(Context context,
                         AbstractAdController adController,
                         PositionConfigBean.PositionConfigItem adConfigItem,
                         AdListener2 listener,
                         ViewState viewListener,
                         String posId) {
        super(context, adController, adConfigItem, listener, viewListener, posId);
        // slotId is read only after super(...) has returned, so the manager gets whatever slot the
        // base constructor assigned, not posId directly.
        nativeManager = new BaiduNativeManager(context, slotId);
    }

    /**
     * Forwards to notifyLoadFailed on the instance; used from the listener's onNoAd path, after
     * reportNoAd has recorded the reason.
     */
    public static void dispatchNoAd(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // prints only when the call took longer than the threshold
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the failure text through recordError; used before dispatchNativeFail so the reason is
     * recorded before failure is signalled.
     */
    public static void reportNativeFail(BaiduNativeAd ad, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.recordError(reason);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the instance's logTag, the same value every get*Tag helper here returns; used as the
     * log tag in onNoAd.
     */
    public static String getFailTag(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Assigns the renderer to adWrapper and returns the same object, which lets the load callback
     * build and store it in one expression.
     */
    public static NativeAdRenderer setLoadedAd(BaiduNativeAd ad, NativeAdRenderer adRenderer) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.adWrapper = adRenderer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRenderer;
    }

    /**
     * Returns the instance's adListener; this value is passed to the BaiduNativeAd3 constructor
     * when the renderer is built.
     */
    public static AdListener2 getAdInfo(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Assigns the loaded response and returns it unchanged; the load callback stores only list
     * element 0 through here.
     */
    public static NativeResponse setNativeResponse(BaiduNativeAd ad, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.nativeResponse = nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Returns logTag; used for the debug line written when a won bid is reported on release.
     */
    public static String getWinTag(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Records the reason for a load that returned no usable responses; paired with
     * dispatchEmptyLoad.
     */
    public static void reportEmptyLoad(BaiduNativeAd ad, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.recordError(reason);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the video-download-success log line.
     */
    public static String getVideoTag(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the same adListener field as getAdInfo and getCallback; onNativeLoad calls
     * onAdLoaded on the value this returns.
     */
    public static AdListener2 getAdListener(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns logTag; onNativeFail uses it as its error log tag.
     */
    public static String getNoAdTag(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Forwards to notifyLoadFailed; same effect as dispatchNoAd and dispatchEmptyLoad, but called
     * from onNativeFail.
     */
    public static void dispatchNativeFail(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the info line written when onNativeLoad is entered.
     */
    public static String getLoadTag(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the context field, which is the load-time context given to the renderer before
     * showAd swaps in the activity.
     */
    public static Context getContext(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = ad.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * The call below takes one argument, so it resolves to the inherited instance setEcpm(Double),
     * not to this two-argument static method.
     */
    public static void setEcpm(BaiduNativeAd ad, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the error text from onNoAd, before dispatchNoAd signals the failure.
     */
    public static void reportNoAd(BaiduNativeAd ad, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.recordError(reason);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener; onNativeLoad uses it only for the null check before calling onAdLoaded.
     */
    public static AdListener2 getCallback(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns slotId for the bid-win debug line in the release hook.
     */
    public static String getSlotId(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotId = ad.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns logTag for the video-download-failure log line.
     */
    public static String getVideoFailTag(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the stored response, or null if no load has succeeded yet; callers in the load
     * callback dereference it right after setting it.
     */
    public static NativeResponse getNativeResponse(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeResponse = ad.nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Signals load failure after reportEmptyLoad has recorded its reason.
     */
    public static void dispatchEmptyLoad(BaiduNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        // Availability is left entirely to the base class; this loader adds no condition of its
        // own.
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569516L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports INTERACTION, even though the request is a feed ad.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569516L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the base class builder and are rebuilt on every load.
        RequestParameters params = buildRequestParams().build();
        // The app sid is set right before each request, so a change in the host config takes
        // effect on the next loadAd.
        nativeManager.setAppSid(AppBootstrap2.getHostConfig().getSessionIdResolved());
        nativeManager.loadFeedAd(params, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errCode, String errMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                // The error text joins the numeric code, a separator and the SDK message, and the
                // same string is both logged and recorded.
                String errInfo = errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg;
                AppLog.error(BaiduNativeAd.getNoAdTag(BaiduNativeAd.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + errInfo);
                // Reason is recorded first, then failure is signalled, the same order used in
                // onNoAd and for an empty result.
                BaiduNativeAd.reportNativeFail(BaiduNativeAd.this, errInfo);
                BaiduNativeAd.dispatchNativeFail(BaiduNativeAd.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717569525L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(BaiduNativeAd.getLoadTag(BaiduNativeAd.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list both skip this block and end at the empty-load
                // reporting below.
                if (list != null && list.size() != 0) {
                    // Only the first response is kept: with three responses, elements 1 and 2 are
                    // dropped.
                    BaiduNativeAd.setNativeResponse(BaiduNativeAd.this, list.get(0));
                    // The eCPM is set only when this loader has won the bid; parsePrice turns the
                    // response's eCPM level string into a double first.
                    if (BaiduNativeAd.this.isBidWon()) {
                        BaiduNativeAd ad = BaiduNativeAd.this;
                        double eCPMLevel = ad.parsePrice(BaiduNativeAd.getNativeResponse(ad).getECPMLevel());
                        BaiduNativeAd.setEcpm(BaiduNativeAd.this, eCPMLevel);
                    }
                    BaiduNativeAd ad = BaiduNativeAd.this;
                    // A new renderer replaces any earlier adWrapper on every successful load; it
                    // gets the load-time context, the response just stored and the current
                    // listener.
                    BaiduNativeAd.setLoadedAd(ad, new BaiduNativeAd3(BaiduNativeAd.getContext(ad),
                            BaiduNativeAd.getNativeResponse(BaiduNativeAd.this),
                            BaiduNativeAd.getAdInfo(BaiduNativeAd.this)));
                    // The null check and the call read the same adListener field, so onAdLoaded is
                    // called only when a listener is set.
                    if (BaiduNativeAd.getCallback(BaiduNativeAd.this) != null) {
                        BaiduNativeAd.getAdListener(BaiduNativeAd.this).onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717569525L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    // Returning here keeps a successful load from going on to the empty-load
                    // failure reporting below.
                    return;
                }
                // An empty or null result counts as a failed load and uses the same
                // record-then-signal sequence as the SDK error callbacks.
                BaiduNativeAd.reportEmptyLoad(BaiduNativeAd.this,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduNativeAd.dispatchEmptyLoad(BaiduNativeAd.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717569525L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errCode, String errMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                // Built the same way as in onNativeFail, so both failure callbacks record text in
                // one format.
                String errInfo = errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg;
                AppLog.error(BaiduNativeAd.getFailTag(BaiduNativeAd.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errInfo);
                // onNoAd records its reason and signals failure in the same order as onNativeFail,
                // using its own helpers.
                BaiduNativeAd.reportNoAd(BaiduNativeAd.this, errInfo);
                BaiduNativeAd.dispatchNoAd(BaiduNativeAd.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717569525L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // A failed video download is only logged; it does not mark the load as failed or
                // touch the stored response.
                AppLog.error(BaiduNativeAd.getVideoFailTag(BaiduNativeAd.this),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717569525L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // Success of the video download is only logged; the ad was already reported loaded
                // in onNativeLoad.
                AppLog.info(BaiduNativeAd.getVideoTag(BaiduNativeAd.this),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717569525L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Closing the landing page triggers no action here.
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717569525L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The renderer is null if no load has succeeded; then only bindActivity below runs.
        NativeAdRenderer renderer = adWrapper;
        if (renderer != null) {
            // The BaiduNativeAd3 renderer is given the showing activity as its context, replacing
            // the context it was built with.
            if (renderer instanceof BaiduNativeAd3) {
                ((BaiduNativeAd3) renderer).setContext(activity);
            }
            // The renderer's listener is replaced by a composite around the current adListener,
            // with null as its second argument, so that release can also report the bid result.
            adWrapper.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void release() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The base release runs first; the bid report follows only when this loader
                    // won and a response exists.
                    super.release();
                    if (BaiduNativeAd.this.isBidWon() && BaiduNativeAd.getNativeResponse(BaiduNativeAd.this) != null) {
                        AppLog.debug(BaiduNativeAd.getWinTag(BaiduNativeAd.this),
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}) + BaiduNativeAd.this.getAdSource().getAdName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduNativeAd.getSlotId(BaiduNativeAd.this) + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + BaiduNativeAd.getNativeResponse(BaiduNativeAd.this).getECPMLevel());
                        // The win is reported to the SDK using the response's own eCPM level
                        // string as the price.
                        BaiduNativeAd.getNativeResponse(BaiduNativeAd.this).biddingSuccess(BaiduNativeAd.getNativeResponse(BaiduNativeAd.this).getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717569516L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        // Called whether or not a renderer exists, so the activity is bound even when no ad has
        // loaded.
        bindActivity(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the loaded response by name through reflection; any reflection failure,
        // including a missing field, propagates through throws Throwable.
        Object adData = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(new byte[]{},
                new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }

    @Override
    public void onBiddingFail(AdLoader winAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Base handling runs before the SDK is told of the loss, and the report is skipped if no
        // response was ever loaded.
        super.onBiddingFail(winAdLoader);
        if (nativeResponse != null) {
            // The loss reason comes from getPriceStatus and the parameters from buildReportMap for
            // the winning loader; both are logged and then passed unchanged to biddingFail.
            String loseReason = getPriceStatus();
            HashMap bidParams = buildReportMap(winAdLoader);
            AppLog.debug(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getAdSource().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loseReason + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + bidParams.toString());
            nativeResponse.biddingFail(loseReason, bidParams);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569515L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
