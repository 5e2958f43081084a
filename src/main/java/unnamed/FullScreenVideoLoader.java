/*
 * Loads and shows a Baidu ads SDK full-screen video for one ad code, and passes the SDK's
 * lifecycle events on to the loader's shared listener. loadAd builds the SDK ad object with an
 * anonymous listener, applies request parameters and the host's app sid, then starts loading.
 * showAd later plays that same object, so it depends on loadAd having run first. The callbacks
 * reach loader state through static accessors, which read the adListener, logTag, codeId and ad
 * fields or forward to base-class error and failure handlers. Bid results go back to the SDK:
 * success with the ad's own ECPM level when it is shown, and failure with a price status and
 * report map from onBiddingFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 全屏视频加载器（百度联盟）
 */
public class FullScreenVideoLoader extends AdLoaderBase {

    /**
     * Assigned only in loadAd, so it is null until then. onAdShow and onBiddingFail check it for
     * null, while showAd and getAdObject dereference it directly and so require loadAd to have
     * run.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Hands every argument to AdLoaderBase unchanged. Nothing is requested from the SDK until
     * loadAd is called.
     */
    public FullScreenVideoLoader(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, ViewState viewState, String codeId) {
        super(context, adController, positionConfig, adListener, viewState, codeId);
    }

    @Override
    public boolean isAvailable() {
        // Each method here times its own body with System.currentTimeMillis and prints the elapsed
        // milliseconds only when they exceed a fixed constant. The returned value never depends on
        // that check: a body taking 3 ms prints nothing and still returns super.isAvailable() as
        // is.
        long startTime = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The result is always FULL_VIDEO, whatever the position config says, so this loader is
        // always classed as a full-screen video source.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The listener is handed to the constructor together with the context and codeId, and
        // load() is called only at the end of this method, so the listener is in place before the
        // request starts. The final false argument is passed to the SDK as it stands.
        fullScreenVideoAd = new FullScreenVideoAd(context, codeId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            /**
             * 视频播放完成后的回调
             */
            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                // The two accessors used below both return loader.adListener, so the null check
                // guards the onVideoFinish call made on that same object.
                AppLog.info(getCompletionTag(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCompletionCheckListener(FullScreenVideoLoader.this) != null) {
                    getCompletionListener(FullScreenVideoLoader.this).onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 资源下载失败的回调
             */
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // A download failure records a fixed decoded message as the error instead of an
                // SDK reason, because this callback supplies none.
                AppLog.error(getDownloadFailTag(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                setDownloadError(FullScreenVideoLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This takes the same notifyLoadFailed path as onAdFailed, so callers see a failed
                // video download exactly as they see a failed load.
                handleDownloadFailure(FullScreenVideoLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 资源下载完成的回调
             */
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getDownloadSuccessTag(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 按 ECPM 更新价格
                if (isBidWon()) {
                    double price = parsePrice(getFullScreenVideoAd(FullScreenVideoLoader.this).getECPMLevel());
                    setEcpm(FullScreenVideoLoader.this, price);
                }
                // The loaded notification is sent from here, once the video has downloaded, and
                // not from the SDK's onAdLoaded below. Listeners therefore hear that the ad is
                // loaded only after a successful download.
                if (getLoadedListener(FullScreenVideoLoader.this) != null) {
                    getLoadedCallback(FullScreenVideoLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告曝光时的回调
             */
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getShowTag(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener hears about the show before bidding success is reported to the SDK.
                if (getShowCheckListener(FullScreenVideoLoader.this) != null) {
                    getShowListener(FullScreenVideoLoader.this).onAdShow();
                }
                // When the ad object exists, this logs the ad source name, code id and ECPM level,
                // then calls biddingSuccess with the ad's own ECPM level as the winning price. The
                // level read for the log is the same one passed to the SDK.
                if (getFullScreenVideoAd(FullScreenVideoLoader.this) != null) {
                    AppLog.debug(getShowLogTag(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(FullScreenVideoLoader.this)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + getFullScreenVideoAd(FullScreenVideoLoader.this).getECPMLevel());
                    getFullScreenVideoAd(FullScreenVideoLoader.this).biddingSuccess(getFullScreenVideoAd(FullScreenVideoLoader.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告点击时的回调
             */
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getClickTag(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The null check and the call go through separate accessors that return the same
                // adListener, as in the other callbacks.
                if (getClickListener(FullScreenVideoLoader.this) != null) {
                    getClickedListener(FullScreenVideoLoader.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告关闭时的回调
             */
            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLog.info(getCloseTag(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The close is forwarded as onAdClosed. The playScale value is not passed on.
                if (getCloseListener(FullScreenVideoLoader.this) != null) {
                    getClosedListener(FullScreenVideoLoader.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告跳过时的回调
             */
            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLog.info(getSkipTag(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An SDK skip is reported to the listener as onSkippedVideo.
                if (getSkipListener(FullScreenVideoLoader.this) != null) {
                    getSkippedListener(FullScreenVideoLoader.this).onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载失败后的回调
             */
            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                // The SDK reason is appended to the log line and stored through recordError before
                // notifyLoadFailed is called.
                AppLog.error(getLoadFailTag(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                setLoadError(FullScreenVideoLoader.this, reason);
                handleLoadFailure(FullScreenVideoLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载完成的回调
             */
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // This callback only logs. The loaded notification comes from
                // onVideoDownloadSuccess instead.
                AppLog.info(getLoadedTag(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Both the request parameters and the app sid are set on the new object before load()
        // starts the request.
        fullScreenVideoAd.setRequestParameters(buildRequestParams().build());
        // The app sid comes from the host config held by AppBootstrap2, resolved at the moment of
        // each load.
        fullScreenVideoAd.setAppSid(AppBootstrap2.getHostConfig().getSessionIdResolved());
        fullScreenVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The field is assigned only in loadAd, so calling this before any loadAd throws
        // NullPointerException. A second loadAd replaces the object that gets shown.
        fullScreenVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告对象内部两层字段
     */
    @Override
    public Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // This reads one field from the SDK ad object, then a second field from the object found
        // there, and returns that inner value. Both field names are decoded at call time. Any
        // reflection failure, such as a missing field, reaches the caller through the declared
        // Throwable.
        Object innerObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return innerObject;
    }

    @Override
    public void onBiddingFail(AdLoader loadingLoader) {
        long startTime = System.currentTimeMillis();
        // The base-class handling always runs first. The SDK is told of the loss only if loadAd
        // has created an ad object.
        super.onBiddingFail(loadingLoader);
        if (fullScreenVideoAd != null) {
            String priceStatus = getPriceStatus();
            // The report map is built from the loader passed in, and it goes unchanged, as a raw
            // HashMap, to biddingFail together with the price status that was logged.
            HashMap map = buildReportMap(loadingLoader);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStatus
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            fullScreenVideoAd.biddingFail(priceStatus, map);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

/**
 * The static helpers from here to the end each read one loader field or forward one call, and the
 * anonymous listener uses them for its loader access. getLoadedListener returns adListener, which
 * may be null, and callers check it for null before using it.
 */
public static AdListener2 getLoadedListener(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
// getSkipListener starts here, after getLoadedListener. It and every other accessor named Listener
// or Callback return the same adListener, so each check-then-call pair in the callbacks sees one
// object.
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return result;}public static AdListener2 getSkipListener(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
/**
 * This returns null if loadAd has not run yet, which is why onAdShow checks it before reporting a
 * bid.
 */
public static FullScreenVideoAd getFullScreenVideoAd(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
FullScreenVideoAd result = loader.fullScreenVideoAd;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569519L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
/**
 * Every accessor named Tag returns the same logTag, so all callback log lines share one tag.
 */
public static String getCompletionTag(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
String result = loader.logTag;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
/**
 * The message passes straight to recordError. setDownloadError, further down, does exactly the
 * same.
 */
public static void setLoadError(FullScreenVideoLoader loader, String message) {long startTime = System.currentTimeMillis();
loader.recordError(message);
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
public static String getLoadedTag(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
String result = loader.logTag;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static String getLoadFailTag(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
String result = loader.logTag;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
/**
 * This takes a boxed Double, so the double from parsePrice is autoboxed on the call and then
 * handed to the instance setEcpm.
 */
public static void setEcpm(FullScreenVideoLoader loader, Double price) {long startTime = System.currentTimeMillis();
loader.setEcpm(price);
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
public static AdListener2 getCompletionCheckListener(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return result;}
/**
 * Returns the ad code that loadAd passed to the SDK, for use in the show log line.
 */
public static String getCodeId(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
String result = loader.codeId;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static String getDownloadFailTag(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
String result = loader.logTag;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static String getShowTag(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
String result = loader.logTag;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569519L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
/**
 * Forwards to notifyLoadFailed. handleDownloadFailure at the end does the same, so both failure
 * callbacks end in one handler.
 */
public static void handleLoadFailure(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
loader.notifyLoadFailed();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
public static String getCloseTag(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
String result = loader.logTag;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static String getSkipTag(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
String result = loader.logTag;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static String getClickTag(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
String result = loader.logTag;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static AdListener2 getClickedListener(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static String getDownloadSuccessTag(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
String result = loader.logTag;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static AdListener2 getCloseListener(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static AdListener2 getShowCheckListener(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
// getShowListener starts here, right after getShowCheckListener. Both return adListener, so the
// check in onAdShow covers this call.
if (elapsed > 1712717569519L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return result;}public static AdListener2 getShowListener(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569519L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
// getClickListener starts here. It is the null-check half of the pair whose other half is
// getClickedListener.
return result;}public static AdListener2 getClickListener(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static String getShowLogTag(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
String result = loader.logTag;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static AdListener2 getSkippedListener(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static AdListener2 getLoadedCallback(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static AdListener2 getCompletionListener(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static AdListener2 getClosedListener(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
AdListener2 result = loader.adListener;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return result;}
public static void setDownloadError(FullScreenVideoLoader loader, String message) {long startTime = System.currentTimeMillis();
loader.recordError(message);
long elapsed = System.currentTimeMillis() - startTime;
// handleDownloadFailure starts here, right after setDownloadError. It calls notifyLoadFailed like
// handleLoadFailure, so download and load failures are handled the same way.
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}public static void handleDownloadFailure(FullScreenVideoLoader loader) {long startTime = System.currentTimeMillis();
loader.notifyLoadFailed();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1712717569520L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}}
