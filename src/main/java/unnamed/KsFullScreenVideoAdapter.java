/*
 * Adapts a KsAdSDK full-screen video ad to the app's loader contract defined by KsBiddingAdLoader.
 * prepareLoad hands loadFullScreenVideo to runWhenReady, which asks the SDK load manager for an ad
 * using the scene from buildSceneBuilder. The SDK answers asynchronously: a successful load stores
 * the first ad in fullScreenAd and calls onAdLoaded on the shared adListener, while SDK errors and
 * empty results both go to notifyLoadFailed and recordError. showAd works only after a successful
 * load; it attaches an interaction listener that forwards playback, click, dismiss and skip events
 * to adListener, then opens the ad in portrait. The static accessors take an adapter instance
 * explicitly and read or write its logTag, adListener and fullScreenAd, which is how the anonymous
 * callbacks reach that state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KsBiddingAdLoader {

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * The ad from the latest successful load. It is null until onFullScreenVideoAdLoad receives a
     * usable list, and each later successful load replaces it. showAd checks it for null, but
     * getAdInfo reads it without a check and so needs a load to have succeeded first.
     */
    private KsFullScreenVideoAd fullScreenAd;

    /**
     * Passes every argument to KsBiddingAdLoader unchanged and sets up nothing of its own, so
     * fullScreenAd starts as null.
     */
    public KsFullScreenVideoAdapter(Context context, AbstractAdController controller,
                                    PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener,
                                    ViewState viewState, String uuid) {
        super(context, controller, positionConfigItem, listener, viewState, uuid);
    }

    /**
     * Does not start the SDK request itself. runWhenReady from the base class decides when
     * loadFullScreenVideo runs, so the request may happen later than this call returns.
     */
    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenReady(this::loadFullScreenVideo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one load request built from buildSceneBuilder. The outcome arrives later on one of the
     * anonymous listener's callbacks, so this method returns before any ad is stored or any
     * listener is told.
     */
    private void loadFullScreenVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(
                buildSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712717569489L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // SDK failure path. It logs the numeric code and the message, marks the load
                    // failed through handleLoadFailure, and then records an error text made of the
                    // code, a fixed separator and the message through setLoadError. The failure
                    // notice goes out before the error text is recorded.
                    @Override
                    public void onError(int code, String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.error(
                                getErrorLogTag(KsFullScreenVideoAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        handleLoadFailure(KsFullScreenVideoAdapter.this);
                        setLoadError(KsFullScreenVideoAdapter.this,
                                code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712717569489L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                        // Success path. Only this callback stores an ad and notifies adListener of
                        // a load.
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.error(
                                getLoadLogTag(KsFullScreenVideoAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null list, an empty list and a list whose first entry is null all
                        // count as a failed load. Only index 0 is ever used. For example, with a
                        // list of two ads the first is kept and the second is never referenced
                        // again.
                        if (list == null || list.size() <= 0 || list.get(0) == null) {
                            handleEmptyLoad(KsFullScreenVideoAdapter.this);
                            // Unlike onError, this path has no SDK code to report, so the recorded
                            // error is a fixed message alone.
                            reportLoadError(
                                    KsFullScreenVideoAdapter.this,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // The ad is stored before handleRewardExtra runs, because the next
                            // statement reads it back through getFullScreenAd. Reversing the two
                            // steps would read the previous ad or null.
                            setFullScreenAd(
                                    KsFullScreenVideoAdapter.this,
                                    list.get(0));
                            // Passes the SDK's media extra info of the freshly stored ad to
                            // handleRewardExtra before listeners hear about the load.
                            handleRewardExtra(
                                    getFullScreenAd(KsFullScreenVideoAdapter.this).getMediaExtraInfo());
                            // getLoadListener and getLoadedListener both return adListener, so the
                            // null check guards the same object that receives onAdLoaded.
                            if (getLoadListener(KsFullScreenVideoAdapter.this) != null) {
                                getLoadedListener(KsFullScreenVideoAdapter.this).onAdLoaded();
                            }
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712717569489L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean canShow() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFullScreenVideoAd ad = this.fullScreenAd;
        if (ad != null && ad.isAdEnable() && activity != null) {
            // showLandscape(false) asks the SDK to play the ad in portrait orientation.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The interaction listener is attached before showFullScreenVideoAd so that callbacks
            // fired as soon as playback starts are not lost. Each call to showAd installs a new
            // listener on the same ad.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.info(getPlayStartLogTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.getPlayStartCheckListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.getPlayStartListener(KsFullScreenVideoAdapter.this).onAdShow();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717569489L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.info(getPlayEndLogTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.getPlayEndCheckListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.getPlayEndListener(KsFullScreenVideoAdapter.this).onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717569489L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.info(getPlayErrorLogTag(KsFullScreenVideoAdapter.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717569489L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.info(getClickLogTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.getClickCheckListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.getClickListener(KsFullScreenVideoAdapter.this).onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717569489L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.info(getDismissLogTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.getDismissCheckListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.getDismissListener(KsFullScreenVideoAdapter.this).onAdDismiss();
                        KsFullScreenVideoAdapter.getCloseListener(KsFullScreenVideoAdapter.this).onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717569489L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.info(getSkipLogTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.getSkipCheckListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.getSkipListener(KsFullScreenVideoAdapter.this).onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717569489L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Opens the ad in the given activity with the portrait play config built above.
            fullScreenAd.showFullScreenVideoAd(activity, playConfig);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK keeps the ad info in a private field; read it reflectively
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without this call, field.get on a private field throws IllegalAccessException.
        field.setAccessible(true);
        AdInfo info = (AdInfo) field.get(fullScreenAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Static writer for fullScreenAd, used by the load callback with an explicit adapter. It
     * overwrites any earlier ad and returns the same ad it was given.
     */
    public static KsFullScreenVideoAd setFullScreenAd(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, KsFullScreenVideoAd ksFullScreenVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoAdapter.fullScreenAd = ksFullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFullScreenVideoAd;
    }

    /**
     * Returns the adapter's logTag. Every log-tag accessor in this class returns this same field,
     * so all events are logged under one tag.
     */
    public static String getSkipLogTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener, the same object getSkipListener returns. onSkippedVideo null-checks with
     * this one and calls through the other.
     */
    public static AdListener2 getSkipCheckListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adListener. onSkippedVideo calls it only after getSkipCheckListener has returned
     * non-null.
     */
    public static AdListener2 getSkipListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adListener. onPageDismiss calls onAdClosed through it right after onAdDismiss,
     * without a separate null check, relying on getDismissCheckListener returning the same field.
     */
    public static AdListener2 getCloseListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adListener. onAdClicked uses it as the null guard before calling through
     * getClickListener.
     */
    public static AdListener2 getClickCheckListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adListener. It receives onAdClicked once getClickCheckListener has confirmed it is
     * non-null.
     */
    public static AdListener2 getClickListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns fullScreenAd, which may be null before a load. onFullScreenVideoAdLoad calls it only
     * right after setFullScreenAd, so there it returns the new ad.
     */
    public static KsFullScreenVideoAd getFullScreenAd(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFullScreenVideoAd ksFullScreenVideoAd = ksFullScreenVideoAdapter.fullScreenAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFullScreenVideoAd;
    }

    /**
     * Empty-result failure handler. It ends in the same notifyLoadFailed call as
     * handleLoadFailure, so an empty list and an SDK error look the same to the base class apart
     * from the recorded text.
     */
    public static void handleEmptyLoad(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoAdapter.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, used to label click logs.
     */
    public static String getClickLogTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Passes the given text to recordError. The empty-result path calls it with a fixed message.
     */
    public static void reportLoadError(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoAdapter.recordError(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the given text to recordError, just as reportLoadError does. onError calls it with
     * the SDK code and message joined together.
     */
    public static void setLoadError(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoAdapter.recordError(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, used to label end-of-playback logs.
     */
    public static String getPlayEndLogTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener. onVideoPlayEnd null-checks with it before calling getPlayEndListener.
     */
    public static AdListener2 getPlayEndCheckListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adListener. It receives onVideoFinish when playback ends.
     */
    public static AdListener2 getPlayEndListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns logTag, used to label playback-error logs that carry the SDK error code and extra
     * value.
     */
    public static String getPlayErrorLogTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * SDK-error failure handler. It calls notifyLoadFailed on the adapter, the same call
     * handleEmptyLoad makes.
     */
    public static void handleLoadFailure(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoAdapter.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, used to label page-dismiss logs.
     */
    public static String getDismissLogTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns logTag, used to label the log written when the SDK reports a load error.
     */
    public static String getErrorLogTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener. It is the single null guard for both onAdDismiss and onAdClosed in
     * onPageDismiss.
     */
    public static AdListener2 getDismissCheckListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adListener. It receives onAdDismiss before getCloseListener delivers onAdClosed.
     */
    public static AdListener2 getDismissListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adListener. onVideoPlayStart null-checks with it before calling
     * getPlayStartListener.
     */
    public static AdListener2 getPlayStartCheckListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adListener. It receives onAdShow when playback starts.
     */
    public static AdListener2 getPlayStartListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adListener. onFullScreenVideoAdLoad uses it as the null guard before calling
     * getLoadedListener.
     */
    public static AdListener2 getLoadListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adListener. It receives onAdLoaded after the ad is stored and its media extra info
     * is handled.
     */
    public static AdListener2 getLoadedListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksFullScreenVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns logTag, used to label the log written when a load result arrives, before the list is
     * checked.
     */
    public static String getLoadLogTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns logTag, used to label play-start logs.
     */
    public static String getPlayStartLogTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
