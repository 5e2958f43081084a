package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressLoader extends AdLoaderBase {

    private static final int NARROW_STYLE_TYPE = 41;

    private ExpressResponse expressResponse;

    private final BaiduNativeManager nativeManager;

    public BaiduExpressLoader(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewState viewState, String str) {
        super(context, abstractAdController, positionConfigItem, adListener2, viewState, str);
        this.nativeManager = new BaiduNativeManager(context, codeId);
    }

    public static String tagForAdRenderFail(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static String tagForBiddingSuccess(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static AdListener2 listenerForAdClick(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = baiduExpressLoader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener2;
    }

    public static void setMessageForNoAd(BaiduExpressLoader baiduExpressLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressLoader.recordError(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String tagForNativeLoad(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static String tagForVideoDownloadSuccess(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static void notifyFailForNativeFail(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressLoader.notifyLoadFailed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String tagForAdClick(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static ExpressResponse setExpressResponse(BaiduExpressLoader baiduExpressLoader, ExpressResponse expressResponse2) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressLoader.expressResponse = expressResponse2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return expressResponse2;
    }

    public static AdListener2 checkedListenerForAdRenderSuccess(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = baiduExpressLoader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener2;
    }

    public static AdListener2 listenerForAdExposed(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = baiduExpressLoader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener2;
    }

    public static String tagForVideoDownloadFailed(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static String tagForLpClosed(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static void notifyFailForAdRenderFail(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressLoader.notifyLoadFailed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void notifyFailForNoAd(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressLoader.notifyLoadFailed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static AdListener2 checkedListenerForAdClick(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = baiduExpressLoader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener2;
    }

    public static void setMessageForAdRenderFail(BaiduExpressLoader baiduExpressLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressLoader.recordError(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static ExpressResponse getExpressResponse(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        ExpressResponse expressResponse2 = baiduExpressLoader.expressResponse;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return expressResponse2;
    }

    public static void setMessageForNativeFail(BaiduExpressLoader baiduExpressLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressLoader.recordError(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void updatePrice(BaiduExpressLoader baiduExpressLoader, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressLoader.setEcpm(d);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String tagForNativeFail(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static String tagForAdExposed(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static void setMessageForEmptyLoad(BaiduExpressLoader baiduExpressLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressLoader.recordError(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String adSlotIdForBiddingSuccess(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.codeId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static String tagForNoAd(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static AdListener2 listenerForAdRenderSuccess(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = baiduExpressLoader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener2;
    }

    public static String tagForAdRenderSuccess(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static void notifyFailForEmptyLoad(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressLoader.notifyLoadFailed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String tagForAdUnionClick(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static AdListener2 checkedListenerForAdExposed(BaiduExpressLoader baiduExpressLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = baiduExpressLoader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener2;
    }

    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = super.isValid();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSourceType;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters build = buildRequestParams().build();
        this.nativeManager.setAppSid(AppBootstrap2.getHostConfig().getSessionIdResolved());
        this.nativeManager.loadExpressAd(build, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(BaiduExpressLoader.tagForLpClosed(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569526L) {
                    System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[0], new byte[0]) + str;
                AppLog.error(BaiduExpressLoader.tagForNativeFail(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]) + str2);
                BaiduExpressLoader.setMessageForNativeFail(BaiduExpressLoader.this, str2);
                BaiduExpressLoader.notifyFailForNativeFail(BaiduExpressLoader.this);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569526L) {
                    System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(BaiduExpressLoader.tagForNativeLoad(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                if (list != null && list.size() != 0) {
                    BaiduExpressLoader.setExpressResponse(BaiduExpressLoader.this, list.get(0));
                    if (BaiduExpressLoader.this.isBidWon()) {
                        BaiduExpressLoader loader = BaiduExpressLoader.this;
                        double d = loader.parsePrice(BaiduExpressLoader.getExpressResponse(loader).getECPMLevel());
                        BaiduExpressLoader.updatePrice(BaiduExpressLoader.this, d);
                    }
                    BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLog.error(BaiduExpressLoader.tagForAdClick(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                            if (BaiduExpressLoader.checkedListenerForAdClick(BaiduExpressLoader.this) != null) {
                                BaiduExpressLoader.listenerForAdClick(BaiduExpressLoader.this).onAdClicked();
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1712717569528L) {
                                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onAdExposed() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLog.error(BaiduExpressLoader.tagForAdExposed(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                            if (BaiduExpressLoader.checkedListenerForAdExposed(BaiduExpressLoader.this) != null) {
                                BaiduExpressLoader.listenerForAdExposed(BaiduExpressLoader.this).onAdShow();
                            }
                            if (BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this) != null) {
                                AppLog.debug(BaiduExpressLoader.tagForBiddingSuccess(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]) + BaiduExpressLoader.this.getAdSource().getAdName() + StringDecoder.decode(new byte[0], new byte[0]) + BaiduExpressLoader.adSlotIdForBiddingSuccess(BaiduExpressLoader.this) + StringDecoder.decode(new byte[0], new byte[0]) + BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this).getECPMLevel());
                                BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this).biddingSuccess(BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this).getECPMLevel());
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1712717569528L) {
                                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String str, int i) {
                            long currentTimeMillis = System.currentTimeMillis();
                            String str2 = i + StringDecoder.decode(new byte[0], new byte[0]) + str;
                            AppLog.error(BaiduExpressLoader.tagForAdRenderFail(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]) + str2);
                            BaiduExpressLoader.setMessageForAdRenderFail(BaiduExpressLoader.this, str2);
                            BaiduExpressLoader.notifyFailForAdRenderFail(BaiduExpressLoader.this);
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1712717569528L) {
                                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onAdRenderSuccess(View view, float f, float f2) {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLog.error(BaiduExpressLoader.tagForAdRenderSuccess(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]) + f + StringDecoder.decode(new byte[0], new byte[0]) + f2);
                            if (BaiduExpressLoader.checkedListenerForAdRenderSuccess(BaiduExpressLoader.this) != null) {
                                BaiduExpressLoader.listenerForAdRenderSuccess(BaiduExpressLoader.this).onAdLoaded();
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1712717569528L) {
                                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLog.error(BaiduExpressLoader.tagForAdUnionClick(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1712717569528L) {
                                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }
                    });
                    BaiduExpressLoader.getExpressResponse(BaiduExpressLoader.this).render();
                    long l1 = System.currentTimeMillis() - currentTimeMillis;
                    if (l1 > 1712717569526L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }
                BaiduExpressLoader.setMessageForEmptyLoad(BaiduExpressLoader.this, StringDecoder.decode(new byte[0], new byte[0]));
                BaiduExpressLoader.notifyFailForEmptyLoad(BaiduExpressLoader.this);
                long l1 = System.currentTimeMillis() - currentTimeMillis;
                if (l1 > 1712717569526L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[0], new byte[0]) + str;
                AppLog.error(BaiduExpressLoader.tagForNoAd(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]) + str2);
                BaiduExpressLoader.setMessageForNoAd(BaiduExpressLoader.this, str2);
                BaiduExpressLoader.notifyFailForNoAd(BaiduExpressLoader.this);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569526L) {
                    System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(BaiduExpressLoader.tagForVideoDownloadFailed(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569526L) {
                    System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(BaiduExpressLoader.tagForVideoDownloadSuccess(BaiduExpressLoader.this), StringDecoder.decode(new byte[0], new byte[0]));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569526L) {
                    System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        ExpressResponse response = this.expressResponse;
        if (response != null && response.isAdAvailable()) {
            View expressAdView = this.expressResponse.getExpressAdView();
            if (viewState.getContainer() != null && expressAdView != null) {
                // Style 41 is shown at three quarters of the screen width, others fill the width
                ViewGroup.LayoutParams layoutParams = this.expressResponse.getStyleType() == 41
                        ? new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, -2)
                        : new ViewGroup.LayoutParams(-1, -2);
                this.expressResponse.bindInteractionActivity(activity);
                viewState.getContainer().addView(expressAdView, layoutParams);
            } else {
                notifyError(-100, StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            notifyError(-100, StringDecoder.decode(new byte[0], new byte[0]));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object obj = ReflectUtils.reflect(this.expressResponse).field(StringDecoder.decode(new byte[0], new byte[0])).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return obj;
    }

    @Override
    public void onBiddingFail(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onBiddingFail(adLoader);
        if (this.expressResponse != null) {
            String priceStatus = getPriceStatus();
            HashMap buildReportMap = buildReportMap(adLoader);
            AppLog.debug(this.logTag, StringDecoder.decode(new byte[0], new byte[0]) + getAdSource().getAdName() + StringDecoder.decode(new byte[0], new byte[0]) + this.codeId + StringDecoder.decode(new byte[0], new byte[0]) + priceStatus + StringDecoder.decode(new byte[0], new byte[0]) + buildReportMap.toString());
            this.expressResponse.biddingFail(priceStatus, buildReportMap);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569522L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
