package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

import java.util.Map;

public class FullScreenVideoAdSource extends BaseBiddingAdapter {

    public TTFullScreenVideoAd fullScreenVideoAd;
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdSource(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewState adBean, String logTag) {
        super(context, adController, positionConfigItem, adListener, adBean, logTag);
    }

    public static AdListener2 getCloseListener(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getLoadCodeId(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = source.codeId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdListener2 getLoadedListener(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getLoadLogTag(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = source.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static Application getAppContext(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) source.context.getApplicationContext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static String getShowLogTag(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = source.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String getCloseLogTag(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = source.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static AdListener2 getVideoCompleteListener(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getLoadListener(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getRequestId(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String adId = source.codeId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public static ViewState getAdBean(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewState adBean = source.viewState;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBean;
    }

    public static String getCacheLogTag(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = source.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String getSkipLogTag(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = source.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static AdListener2 getShowListener(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getSkipListener(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getClickLogTag(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = source.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String getErrorLogTag(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = source.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static Application getCompleteAppContext(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) source.context.getApplicationContext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static AdListener2 getSkipCallback(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getClickCallback(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getSlotCodeId(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = source.codeId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static void release(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        source.resetLoadState();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getShowRequestId(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String adId = source.codeId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public static AdListener2 getCloseCallback(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getAdId(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String adId = source.codeId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public static AdListener2 getShowCallback(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getShowDelegate(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getCompleteLogTag(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = source.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String getCodeId(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = source.codeId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static void notifyLoadFailed(FullScreenVideoAdSource source, String s) {
        long currentTimeMillis = System.currentTimeMillis();
        source.onLoadFailed(s);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ViewState getBidBean(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewState adBean = source.viewState;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBean;
    }

    public static AdListener2 getCompleteCallback(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getClickListener(FullScreenVideoAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = source.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject mgEcpmInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mgEcpmInfo;
    }

    public final AdSlot createAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder in = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            in.withBid(bidAdm);
        }
        applyAdSlotExtras(in);
        AdSlot slot = in.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * 获取bidding token
     *
     * @return bidding token
     */
    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot createAdSlot = createAdSlot();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot, true, 8);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot createAdSlot = createAdSlot();
        createAdNative2().loadFullScreenVideoAd(createAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.error(getErrorLogTag(FullScreenVideoAdSource.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdId(FullScreenVideoAdSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(FullScreenVideoAdSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                release(FullScreenVideoAdSource.this);
                notifyLoadFailed(FullScreenVideoAdSource.this, errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717568821L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getCacheLogTag(FullScreenVideoAdSource.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717568821L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717568821L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AppLog.info(getLoadLogTag(FullScreenVideoAdSource.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestId(FullScreenVideoAdSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadCodeId(FullScreenVideoAdSource.this));
                fullScreenVideoAd = ttFullScreenVideoAd;
                Map<String, Object> mediaExtraInfo = fullScreenVideoAd.getMediaExtraInfo();
                handleCallbackParams(mediaExtraInfo);
                // 设置下载监听
                fullScreenVideoAd.setDownloadListener(new AppDownloadCallback());
                // 设置交互监听
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(getShowLogTag(FullScreenVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowRequestId(FullScreenVideoAdSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotCodeId(FullScreenVideoAdSource.this));
                        if (getShowCallback(FullScreenVideoAdSource.this) != null) {
                            getShowDelegate(FullScreenVideoAdSource.this).onAdShow();
                        }
                        AppSingleton.getInstance(getAppContext(FullScreenVideoAdSource.this)).trackEvent(getBidBean(FullScreenVideoAdSource.this) != null ? getAdBean(FullScreenVideoAdSource.this).getKey() : "");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712717568748L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(getClickLogTag(FullScreenVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getClickCallback(FullScreenVideoAdSource.this) != null) {
                            getClickListener(FullScreenVideoAdSource.this).onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712717568748L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(getCloseLogTag(FullScreenVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getShowListener(FullScreenVideoAdSource.this) != null) {
                            getCloseListener(FullScreenVideoAdSource.this).onAdDismiss();
                            getCloseCallback(FullScreenVideoAdSource.this).onAdClosed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712717568748L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(getCompleteLogTag(FullScreenVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCompleteCallback(FullScreenVideoAdSource.this) != null) {
                            getVideoCompleteListener(FullScreenVideoAdSource.this).onVideoFinish();
                        }
                        AppSingleton.getInstance(getCompleteAppContext(FullScreenVideoAdSource.this)).reportStart();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712717568748L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(getSkipLogTag(FullScreenVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getSkipListener(FullScreenVideoAdSource.this) != null) {
                            getSkipCallback(FullScreenVideoAdSource.this).onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712717568748L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (getLoadedListener(FullScreenVideoAdSource.this) != null) {
                    getLoadListener(FullScreenVideoAdSource.this).onAdLoaded();
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712717568821L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadCallback());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568783L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
