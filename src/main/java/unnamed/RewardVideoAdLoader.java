/*
 * Loads and shows a Baidu reward video ad for one configured ad position and forwards the SDK's
 * callbacks to the framework's single AdListener2. loadAd builds the RewardVideoAd with an
 * anonymous listener, sets app id, user id, extra info and request parameters, then starts
 * loading. showAd and getAdObject use that same instance, so loadAd must run first. Success is
 * reported to the listener only after the video has downloaded, while a load or download failure
 * records a message and then notifies failure. In bidding, a shown ad reports a win with its own
 * ECPM level, and onBiddingFail reports a loss using the winning loader's data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度激励视频广告加载器
 */
public class RewardVideoAdLoader extends AdLoaderBase {
    /**
     * Null until loadAd assigns it; each loadAd call replaces the previous instance, and the
     * callbacks read it back through getRewardVideoAd.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem item, AdListener2 listener, ViewState viewState, String tag) {
        super(context, controller, item, listener, viewState, tag);
    }
    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        // All callbacks below reach loader state through the static accessors at the end of the
        // class, which resolve only to the inherited adListener, logTag, codeId and this field.
        rewardVideoAd = new RewardVideoAd(context, codeId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                AppLog.info(getShowTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getShowListenerCheck(RewardVideoAdLoader.this) != null) {
                    getShowListener(RewardVideoAdLoader.this).onAdShow();
                }
                // Guards against the field being unset; when it is present, the ad's own ECPM
                // level is reported back as the winning price at the moment the ad is actually
                // shown.
                if (getRewardVideoAd(RewardVideoAdLoader.this) != null) {
                    // 向百度报告竞价胜利
                    AppLog.debug(getShowEcpmTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(RewardVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRewardVideoAd(RewardVideoAdLoader.this).getECPMLevel());
                    String ecpmLevel = getRewardVideoAd(RewardVideoAdLoader.this).getECPMLevel();
                    getRewardVideoAd(RewardVideoAdLoader.this).biddingSuccess(ecpmLevel);
                }
            }

            @Override
            public void onAdClick() {
                //激励视频广告被点击
                AppLog.info(getClickTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListenerCheck(RewardVideoAdLoader.this) != null) {
                    getClickListener(RewardVideoAdLoader.this).onAdClicked();
                }
            }

            @Override
            public void onAdClose(float currentTime) {
                AppLog.info(getCloseTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseListenerCheck(RewardVideoAdLoader.this) != null) {
                    getCloseListener(RewardVideoAdLoader.this).onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                // Stores the reason first, then notifies load failure through the same
                // notifyLoadFailed path that a video download failure uses.
                AppLog.error(getFailTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                setFailMessage(RewardVideoAdLoader.this, reason);
                handleFailure(RewardVideoAdLoader.this);
            }

            @Override
            public void onAdLoaded() {
                // Only logs: the listener's onAdLoaded is called from onVideoDownloadSuccess
                // instead, so callers learn of the ad only once its video has downloaded.
                AppLog.info(getLoadTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSkip(float currentTime) {
                AppLog.info(getSkipTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getSkipListenerCheck(RewardVideoAdLoader.this) != null) {
                    getSkipListener(RewardVideoAdLoader.this).onSkippedVideo();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download counts as a failed load, so an error message is recorded
                // and notifyLoadFailed runs, just as in onAdFailed.
                AppLog.error(getVideoFailTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                recordError(RewardVideoAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleVideoFailure(RewardVideoAdLoader.this);
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.info(getLogTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is parsed from the ECPM level only for a bid-won loader; the primitive
                // double is boxed into the Double that the static setEcpm accepts.
                if (isBidWon()) {
                    // 竞价模式下按百度返回的价格等级记录价格
                    double price = parsePrice(getRewardVideoAd(RewardVideoAdLoader.this).getECPMLevel());
                    setEcpm(RewardVideoAdLoader.this, price);
                }

                // getLoadedListener and getLoadListener return the same adListener field, so this
                // null check covers the call on the next line.
                if (getLoadedListener(RewardVideoAdLoader.this) != null) {
                    getLoadListener(RewardVideoAdLoader.this).onAdLoaded();
                }
            }

            /**
             * 视频播放完成
             */
            @Override
            public void playCompletion() {
                AppLog.info(getCompletionTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getPlayListenerCheck(RewardVideoAdLoader.this) != null) {
                    getPlayListener(RewardVideoAdLoader.this).onVideoFinish();
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {

            }
        }, false);
        // 设置应用唯一标识
        rewardVideoAd.setAppSid(AppBootstrap2.getHostConfig().getSessionIdResolved());
        // 设置激励类视频的APP二次弹窗展示时机策略
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // 设置用户id
        rewardVideoAd.setUserId(getUserId());
        // 传递额外参数
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        // 设置请求的其他参数配置
        rewardVideoAd.setRequestParameters(buildRequestParams().build());

        // 加载广告
        rewardVideoAd.load();
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity) {
        // The Activity argument is not used; the SDK instance created in loadAd shows itself, so
        // loadAd must have run before this is called.
        rewardVideoAd.show();
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * Reads a private field of the SDK ad, then a private field of that inner object, through
     * blankj ReflectUtils; if either field is absent, the reflection error propagates to the
     * caller, which is why Throwable is declared.
     */
    @Override
    public Object getAdObject() throws Throwable {
        // 通过反射取出SDK内部的广告对象
        Object innerAd = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return ReflectUtils.reflect(innerAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onBiddingFail(AdLoader winLoader) {
        // The base class handles the loss first; the SDK is told only when an ad instance exists,
        // and it receives this loader's price status plus a report map built from the winning
        // loader.
        super.onBiddingFail(winLoader);
        if (rewardVideoAd != null) {
            String priceText = getPriceStatus();
            HashMap reportMap = buildReportMap(winLoader);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceText + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap.toString());
            // 向百度报告竞价失败
            rewardVideoAd.biddingFail(priceText, reportMap);
        }
    }

    /**
     * Takes a boxed Double and calls the inherited one-argument setEcpm, so the call does not
     * recurse into this two-argument static method.
     */
    public static void setEcpm(RewardVideoAdLoader loader, Double ecpm) {
        loader.setEcpm(ecpm);
    }
    public static String getCodeId(RewardVideoAdLoader loader) {
        return loader.codeId;
    }
    /**
     * Each Tag accessor returns the same logTag, so logs from all the callbacks share one tag.
     */
    public static String getCloseTag(RewardVideoAdLoader loader) {
        return loader.logTag;
    }
    public static String getVideoFailTag(RewardVideoAdLoader loader) {
        return loader.logTag;
    }
    /**
     * Each Listener and ListenerCheck accessor returns the same adListener field, so a null check
     * and the call paired with it always read the same reference.
     */
    public static AdListener2 getPlayListenerCheck(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    public static String getFailTag(RewardVideoAdLoader loader) {
        return loader.logTag;
    }
    /**
     * Has the same effect as the static recordError below: both store the message through the
     * inherited recordError.
     */
    public static void setFailMessage(RewardVideoAdLoader loader, String message) {
        loader.recordError(message);
    }
    /**
     * Same as handleFailure: both end in notifyLoadFailed, so SDK load failures and video download
     * failures reach the listener in the same way.
     */
    public static void handleVideoFailure(RewardVideoAdLoader loader) {
        loader.notifyLoadFailed();
    }
    public static AdListener2 getLoadListener(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    public static AdListener2 getPlayListener(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    public static String getLogTag(RewardVideoAdLoader loader) {
        return loader.logTag;
    }
    public static AdListener2 getClickListenerCheck(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    public static String getCompletionTag(RewardVideoAdLoader loader) {
        return loader.logTag;
    }
    public static void recordError(RewardVideoAdLoader loader, String message) {
        loader.recordError(message);
    }
    public static String getShowEcpmTag(RewardVideoAdLoader loader) {
        return loader.logTag;
    }
    public static String getSkipTag(RewardVideoAdLoader loader) {
        return loader.logTag;
    }
    public static AdListener2 getCloseListenerCheck(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    public static String getClickTag(RewardVideoAdLoader loader) {
        return loader.logTag;
    }
    public static String getShowTag(RewardVideoAdLoader loader) {
        return loader.logTag;
    }
    public static AdListener2 getShowListener(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    /**
     * Returns the field itself, which is still null if loadAd has not run; the onAdShow and
     * onVideoDownloadSuccess callbacks both read it through here.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoAdLoader loader) {
        return loader.rewardVideoAd;
    }
    public static AdListener2 getClickListener(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    public static AdListener2 getCloseListener(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    public static AdListener2 getShowListenerCheck(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    public static void handleFailure(RewardVideoAdLoader loader) {
        loader.notifyLoadFailed();
    }
    public static AdListener2 getSkipListener(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    public static AdListener2 getLoadedListener(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    public static AdListener2 getSkipListenerCheck(RewardVideoAdLoader loader) {
        return loader.adListener;
    }
    public static String getLoadTag(RewardVideoAdLoader loader) {
        return loader.logTag;
    }
}
