/*
 * Wraps one AdLoadController and spreads its callbacks to many listeners. The constructor builds a
 * forwarding AdListener2 that sends each event first to the single replaceable listener and then
 * to every listener added through addListener. start and stop ask the PreloadManager singleton
 * about this controller; on a false result they schedule retryLoad or release on the main thread.
 * Most other methods hand straight off to adManager. The started flag only records whether start
 * or stop ran last and does not gate any other call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdController {

    /**
     * Assigned once, as the last step of the constructor, after the forwarding listener it
     * receives has been built.
     */
    private final AdLoadController adManager;
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot; a listener added during a callback
     * does not disturb that loop. Nothing removes entries, and an instance added twice is called
     * twice per event.
     */
    private final List<AdListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set by start and cleared by stop, both before the preload result arrives.
     */
    private boolean started = false;
    /**
     * Primary listener, replaceable through setListener and allowed to be null; it is always
     * notified before the list.
     */
    private AdListener2 listener;

    public AdController(Context context, @NonNull TextHolder adConfig) {
        // Uses a fresh default ViewState and no primary listener.
        this(context, adConfig, new ViewState(), null);
    }

    public AdController(Context context, @NonNull TextHolder adConfig, ViewState ViewStateConfig) {
        this(context, adConfig, ViewStateConfig, null);
    }

    public AdController(Context context, @NonNull TextHolder adConfig, ViewState ViewStateConfig,
        AdListener2 initialListener) {
        // The forwarding listener reads this field each time an event fires rather than capturing
        // it, so a later setListener takes effect for events after it.
        this.listener = initialListener;
        // Each forwarded event goes to the primary listener, if set, and then to the list in
        // insertion order. For example, with a primary listener P and added listeners A and B, a
        // click reaches P, then A, then B.
        AdListener2 listener2 = new AdListener2() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdDismiss() {
                if (listener != null) {
                    listener.onAdDismiss();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onAdRewarded() {
                if (listener != null) {
                    listener.onAdRewarded();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdRewarded();
                }
            }

            @Override
            public void onAdError(ResultInfo error) {
                if (listener != null) {
                    listener.onAdError(error);
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdError(error);
                }
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = adManager.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (listener != null) {
                    listener.onAdLoaded();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = adManager.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (listener != null) {
                    listener.onAdFailed(errorMessage);
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdFailed(errorMessage);
                }
            }

            // onAdLoadFailed, onAdPrepared and onAdEvent are left empty, so subscribers of this
            // controller never receive these three events.
            @Override
            public void onAdLoadFailed(ResultInfo error) {

            }

            @Override
            public void onAdPrepared() {

            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdEvent(AdEvent event) {

            }

            @Override
            public void onSkippedVideo() {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
                for (AdListener2 listener : listeners) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoFinish() {
                if (listener != null) {
                    listener.onVideoFinish();
                }
                for (AdListener2 listener : listeners) {
                    listener.onVideoFinish();
                }
            }
        };
        // The loader reports all of its events through listener2, which is how the primary
        // listener and the list get them.
        adManager = new AdLoadController(context, adConfig, ViewStateConfig, listener2);
    }

    /**
     * Adds to the list alongside the primary listener without replacing it.
     */
    public void addListener(AdListener2 listener) {
        listeners.add(listener);
    }

    /**
     * Replaces only the primary listener; passing null stops primary notifications while the list
     * keeps receiving events.
     */
    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    /**
     * 开始加载广告
     */
    public void start() {
        // Marked started at once, so isStarted returns true while the preload answer is still
        // pending and whatever it turns out to be.
        started = true;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = adManager.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // PreloadManager answers with a Boolean; true needs no further action here.
        PreloadManager.getInstance().preload(this, new ResultCallback3<Boolean>() {
            @Override
            public void onResult(Boolean isSupport) {
                if (isSupport) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String resultMsg = adManager.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // A false answer leads to adManager.retryLoad being posted to the main thread.
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String resultMsg = adManager.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // 结果为 false 时在主线程重新加载
                    MainThreadRunner.runOnMainThread(adManager::retryLoad);
                }
            }
        });
    }

    /**
     * 结束 加载广告
     */
    public void finish() {
        // Leaves the started flag unchanged.
        adManager.finish();
    }

    /**
     * 停止加载
     */
    public void stop() {
        // Cleared at once, before the preload answer; a false answer then posts adManager.release
        // to the main thread.
        started = false;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = adManager.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
        PreloadManager.getInstance().preload(this, new ResultCallback3<Boolean>() {
            @Override
            public void onResult(Boolean isSupport) {
                if (isSupport) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String resultMsg = adManager.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String resultMsg = adManager.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // 结果为 false 时在主线程取消加载
                    MainThreadRunner.runOnMainThread(adManager::release);
                }
            }
        });
    }

    public void pause() {
        // Pausing does not change started, so isStarted still returns true after pause.
        adManager.pauseLoading();
    }

    /**
     * 是否开始加载
     */
    public boolean isStarted() {
        // Reflects only the last start or stop call, not the actual loading state of adManager.
        return started;
    }

    public void reset() {
        adManager.reset();
    }

    /**
     * Returns the ViewState held by adManager, not the TextHolder passed to the constructor.
     */
    public ViewState getConfig() {
        return adManager.getAdConfig();
    }

    public AdLoader getAdLoader() {
        return adManager.getActiveLoader();
    }

    /**
     * 展示广告 在哪屏
     * */
    public void showAdAt(Activity activity) {
        // Uses the loader's default display settings, while showAd takes an explicit ViewState.
        adManager.showAdDefault(activity);
    }

    /**
     * 展示广告
     */
    public void showAd(Activity activity, ViewState ViewStateConfig) {
        adManager.show(activity, ViewStateConfig);
    }

    /**
     * 绑定Activity
     */
    public void attachActivity(Activity activity) {
        adManager.attachActivity(activity);
    }

    /**
     * 销毁广告
     */
    public void release() {
        // Calls adManager.release directly on the calling thread; neither this nor cancel changes
        // started.
        adManager.release();
    }

    /**
     * 取消加载
     */
    public void cancel() {
        // Unlike release, goes through adManager.releaseOnMain.
        adManager.releaseOnMain();
    }

    public String getTag() {
        return adManager.getAdTag();
    }

    public AdConfig7 getAdInfo() {
        return adManager.getAdInfo();
    }

}
