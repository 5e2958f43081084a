/*
 * Adapts the Baidu RewardVideoAd to the loader framework of AdLoaderBase. loadAd builds the ad
 * with an anonymous listener, configures it and starts the request, and showAd later plays that
 * same instance. Each SDK callback logs under logTag and forwards to the shared adListener, which
 * receives load, show, click, skip, finish, close, reward and error events. The adapter also takes
 * part in bidding: it declares bid support, stores the SDK's ECPM level as its price after a won
 * load, reports a bidding success on show, and reports a bidding failure with a status and a
 * report map when it loses.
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
 * 百度激励视频适配器
 */
public class RewardVideoAdapter2 extends AdLoaderBase {

    /**
     * Set only in loadAd and replaced on each call, so showAd, getAdObject and the bidding calls
     * act on the instance from the latest load. It stays null until the first load; onBiddingFail
     * checks for that, while showAd and getAdObject do not.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument unchanged to AdLoaderBase. The SDK ad object is not created here but
     * in loadAd, so a freshly built adapter has nothing to show.
     */
    public RewardVideoAdapter2(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem positionConfigItem,
                               AdListener2 adSdkListener, ViewState viewState, String adLoaderKey) {
        super(context, controller, positionConfigItem, adSdkListener, viewState, adLoaderKey);
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        // Availability is decided entirely by AdLoaderBase; this override adds no check of its own
        // on the Baidu ad, such as whether its load callback has fired.
        boolean ready = super.isAvailable();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Fixed value: this adapter reports itself as a rewarded-video source regardless of the
        // position config it was built with.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * 请求广告数据
     */
    @Override
    public void loadAd() {
        // Creates a new RewardVideoAd for codeId, then sets the app sid from the host config, the
        // download confirm policy, the user id, the extra info and the bid request parameters, and
        // only then calls load(). Results arrive later through the listener's callbacks, not from
        // this method, so a caller learns of success or failure only through adListener.
        long startTime = System.currentTimeMillis();
        // The listener is an anonymous inner class, so each callback refers to the adapter as
        // RewardVideoAdapter2.this and reaches its fields through the static helpers at the bottom
        // of the class.
        rewardVideoAd = new RewardVideoAd(context, codeId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getAdTagOnShow(RewardVideoAdapter2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The null check and the call go through different helpers, but both return the
                // same adListener field, so the check does guard the call. With no listener, the
                // show is only logged.
                if (getShowListener(RewardVideoAdapter2.this) != null) {
                    getShowNotifier(RewardVideoAdapter2.this).onAdShow();
                }
                // On show, the ad's own ECPM level is logged together with the source name and
                // code id. The same level is then handed back to the SDK through biddingSuccess as
                // the winning price.
                if (getRewardVideoAd(RewardVideoAdapter2.this) != null) {
                    AppLog.debug(getAdTagOnBidSuccess(RewardVideoAdapter2.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(RewardVideoAdapter2.this)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRewardVideoAd(RewardVideoAdapter2.this).getECPMLevel());
                    getRewardVideoAd(RewardVideoAdapter2.this).biddingSuccess(getRewardVideoAd(RewardVideoAdapter2.this).getECPMLevel());
                }
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712717569528L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // A finished video download is only logged; no listener event is sent for it.
                AppLog.info(getAdTagOnDownloadSuccess(RewardVideoAdapter2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712717569528L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.error(getAdTagOnDownloadFail(RewardVideoAdapter2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A video download failure takes the same path as a load failure: recordError
                // stores the message first, then notifyLoadFailed tells the base class the load
                // did not succeed. Either order change would announce the failure before its
                // message is recorded.
                forwardDownloadError(RewardVideoAdapter2.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleDownloadFailure(RewardVideoAdapter2.this);
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712717569528L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getAdTagOnLoad(RewardVideoAdapter2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is read from the SDK only when isBidWon() is true. In that case
                // parsePrice turns the ECPM level string into a number and setEcpm stores it,
                // before the listener hears onAdLoaded.
                if (isBidWon()) {
                    double ecpm = parsePrice(getRewardVideoAd(RewardVideoAdapter2.this).getECPMLevel());
                    applyEcpm(RewardVideoAdapter2.this, ecpm);
                }
                // Same pattern as onAdShow: the guard and the call read the same field, so a
                // missing listener skips the notification without failing.
                if (getLoadListenerRef(RewardVideoAdapter2.this) != null) {
                    getLoadListener(RewardVideoAdapter2.this).onAdLoaded();
                }
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712717569528L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                // The SDK's reason string is appended to the error log and also passed to
                // recordError. The download-failure path, by contrast, records a message of its
                // own rather than one from the SDK.
                AppLog.error(getAdTagOnFail(RewardVideoAdapter2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                forwardLoadError(RewardVideoAdapter2.this, reason);
                handleLoadFailure(RewardVideoAdapter2.this);
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712717569528L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getAdTagOnClick(RewardVideoAdapter2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Click is forwarded as onAdClicked only when adListener is set; otherwise it is
                // just logged.
                if (getClickNotifier(RewardVideoAdapter2.this) != null) {
                    getClickListener(RewardVideoAdapter2.this).onAdClicked();
                }
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712717569528L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLog.info(getAdTagOnClose(RewardVideoAdapter2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing reports onVideoFinish and then onAdClosed. A listener therefore sees a
                // finish event on every close, including one that follows playCompletion, which
                // also sends onVideoFinish. The playScale argument is not used.
                if (getCloseNotifier(RewardVideoAdapter2.this) != null) {
                    getCloseHandler(RewardVideoAdapter2.this).onVideoFinish();
                    getCloseListener(RewardVideoAdapter2.this).onAdClosed();
                }
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712717569528L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getAdTagOnComplete(RewardVideoAdapter2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Fired when playback ends normally. Together with onAdClose, the listener can
                // receive onVideoFinish twice for one viewing.
                if (getCompleteListener(RewardVideoAdapter2.this) != null) {
                    getCompleteNotifier(RewardVideoAdapter2.this).onVideoFinish();
                }
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712717569528L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long startTime = System.currentTimeMillis();
                AppLog.info(getAdTagOnRewardFlag(RewardVideoAdapter2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                // The flag is logged before the listener check, so it is recorded even when no
                // listener is set.
                if (getVerifyListener(RewardVideoAdapter2.this) != null) {
                    // A verified reward calls onAdRewarded. A failed verification becomes
                    // onAdError with a ResultInfo of code -500, so the listener gets an error
                    // event instead of a reward; there is no separate failed-reward callback.
                    if (rewardVerify) {
                        AppLog.info(getAdTagOnRewardVerify(RewardVideoAdapter2.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        getRewardHandler(RewardVideoAdapter2.this).onAdRewarded();
                    } else {
                        ((AdListener2) getVerifyHandler(RewardVideoAdapter2.this)).onAdError(new ResultInfo(-500,
                                StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712717569528L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLog.info(getAdTagOnSkip(RewardVideoAdapter2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Skip reports onSkippedVideo only. playScale is ignored, and neither
                // onVideoFinish nor onAdClosed is sent from here.
                if (getSkipListener(RewardVideoAdapter2.this) != null) {
                    getSkipNotifier(RewardVideoAdapter2.this).onSkippedVideo();
                }
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712717569528L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // 设置appsid
        rewardVideoAd.setAppSid(AppBootstrap2.getHostConfig().getSessionIdResolved());
        // 设置应用下载确认策略
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // 设置userID
        rewardVideoAd.setUserId(getUserId());
        // 设置ExtraInfo
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        // 设置bid请求参数
        rewardVideoAd.setRequestParameters(buildRequestParams().build());
        // 加载广告
        rewardVideoAd.load();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Plays the ad created by the last loadAd; the activity argument is not passed on. Calling
        // this before any loadAd throws NullPointerException, because rewardVideoAd is still null.
        rewardVideoAd.show();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射取出广告对象内部的字段
     */
    @Override
    public Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a non-public field of the SDK ad by reflection, then reads a field of the object
        // it holds, and returns the result. This depends on the SDK's internal field layout. If a
        // lookup fails, ReflectUtils raises an exception, which leaves the method through the
        // declared Throwable.
        ReflectUtils reflectUtils = ReflectUtils.reflect(rewardVideoAd);
        ReflectUtils instance = ReflectUtils.reflect((Object) reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get());
        Object result = instance.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 是否支持bid
     */
    @Override
    public boolean supportsBidding() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so any caller that asks treats this Baidu source as a bidding participant.
        return true;
    }

    /**
     * bid竞败后主动向百度发送竞败结果
     */
    @Override
    public void onBiddingFail(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The base class handles the loss first. The report to the SDK is sent only when an ad
        // object exists, so a loss before any loadAd reaches only the base class. The status comes
        // from getPriceStatus and the map from buildReportMap for the given loader; both are
        // logged and then passed unchanged to biddingFail.
        super.onBiddingFail(adLoader);
        if (rewardVideoAd != null) {
            String biddingFailType = getPriceStatus();
            HashMap formatMap = buildReportMap(adLoader);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingFailType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + formatMap.toString());
            rewardVideoAd.biddingFail(biddingFailType, formatMap);
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // 以下是辅助方法
    public static String getAdTagOnShow(RewardVideoAdapter2 rewardVideoAdapter2) {
        // Each static helper from here to the end either reads one field of the adapter passed in
        // (logTag, codeId, rewardVideoAd or adListener) or calls one base method on it. Many
        // differ only in name: every AdListener2 getter returns the same adListener, and every tag
        // getter returns the same logTag. That is why the guard and call pairs used in the
        // callbacks always agree. A null adapter argument throws NullPointerException.
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getAdTagOnBidSuccess(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Supplies codeId for the bid-success debug line in onAdShow.
     */
    public static String getCodeId(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.codeId;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the current field value each time. onAdShow and onAdLoaded call it several times in
     * a row, so a loadAd running in between would make them see the newer ad.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        RewardVideoAd rewardVideoAd = rewardVideoAdapter2.rewardVideoAd;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    public static String getAdTagOnFail(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getAdTagOnClose(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getAdTagOnDownloadSuccess(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Both error forwarders call recordError in the same way; they differ only in which callback
     * uses them.
     */
    public static void forwardDownloadError(RewardVideoAdapter2 rewardVideoAdapter2, String message) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdapter2.recordError(message);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void forwardLoadError(RewardVideoAdapter2 rewardVideoAdapter2, String message) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdapter2.recordError(message);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used only on the failed-verification path of onRewardVerify. It returns the same adListener
     * that receives every other event, so the cast at the call site does not change the target.
     */
    public static AdListener2 getVerifyHandler(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    public static String getAdTagOnComplete(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * handleLoadFailure and handleDownloadFailure both end in notifyLoadFailed. A download failure
     * that follows a successful onAdLoaded is therefore also reported to the base class as a
     * failed load.
     */
    public static void handleLoadFailure(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdapter2.notifyLoadFailed();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void handleDownloadFailure(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdapter2.notifyLoadFailed();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getRewardHandler(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    public static AdListener2 getShowListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    public static AdListener2 getLoadListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    public static AdListener2 getShowNotifier(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    public static String getAdTagOnLoad(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Takes a boxed Double; the primitive double that parsePrice produces in onAdLoaded is
     * autoboxed at the call.
     */
    public static void applyEcpm(RewardVideoAdapter2 rewardVideoAdapter2, Double eCPM) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdapter2.setEcpm(eCPM);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdTagOnClick(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getAdTagOnSkip(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getAdTagOnDownloadFail(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getAdTagOnRewardVerify(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 getClickListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    public static AdListener2 getSkipListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    public static AdListener2 getCloseListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    /**
     * getLoadListenerRef and getLoadListener both return adListener; onAdLoaded checks one and
     * calls the other.
     */
    public static AdListener2 getLoadListenerRef(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    /**
     * Paired with getCloseListener in onAdClose, which calls onVideoFinish and then onAdClosed on
     * this same listener.
     */
    public static AdListener2 getCloseHandler(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    public static String getAdTagOnRewardFlag(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String str = rewardVideoAdapter2.logTag;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 getCompleteNotifier(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    public static AdListener2 getCompleteListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    /**
     * Guard for onAdClick; when it returns null, the click is only logged.
     */
    public static AdListener2 getClickNotifier(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    /**
     * Target of onSkippedVideo in onAdSkip, guarded by getSkipListener, which reads the same
     * field.
     */
    public static AdListener2 getSkipNotifier(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    /**
     * Guard for onRewardVerify. When it returns null, neither the reward nor the -500 error is
     * delivered; only the flag log line is written.
     */
    public static AdListener2 getVerifyListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }

    /**
     * Guard in onAdClose; when it returns null, neither onVideoFinish nor onAdClosed is sent for
     * that close.
     */
    public static AdListener2 getCloseNotifier(RewardVideoAdapter2 rewardVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdListener2 adSdkListener2 = rewardVideoAdapter2.adListener;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712717569517L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkListener2;
    }
}
