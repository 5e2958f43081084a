package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class DrawFeedAd extends BaseBiddingAdapter {
    public TTNativeExpressAd expressAd;

    public DrawFeedAd(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, ViewState viewHolder, String str) {
        super(context, abstractAdController, positionConfig, adListener, viewHolder, str);
    }

    public final AdSlot buildAdSlot() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        // Prefer the container's measured size over the screen size when it is known
        if (this.viewState != null) {
            ViewGroup container = this.viewState.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    appScreenWidth = width;
                    appScreenHeight = height;
                }
            }
        }
        AdSlot.Builder supportDeepLink = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true);
        AdSlot.Builder orientation = supportDeepLink.setAdCount(1).setExpressViewAcceptedSize(TimedConverter.floatToIntTimed(appScreenWidth), TimedConverter.floatToIntTimed(appScreenHeight)).setImageAcceptedSize(appScreenWidth, appScreenHeight).setOrientation(1);
        if (!TextUtils.isEmpty(this.bidAdm)) {
            orientation.withBid(this.bidAdm);
        }
        applyAdSlotExtras(orientation);
        AdSlot adSlotBuild = orientation.build();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSlotBuild;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long jCurrentTimeMillis = System.currentTimeMillis();
        JSONObject obj = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.expressAd).field(StringDecoder.decode(new byte[0], new byte[0])).get()).field(StringDecoder.decode(new byte[0], new byte[0])).get()).method(StringDecoder.decode(new byte[0], new byte[0])).get();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return obj;
    }

    @Override
    public void destroy() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public String getBidToken() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();
        createAdNative2().loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String str) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                AppLog.error(DrawFeedAd.getLogTagForLoadError(DrawFeedAd.this), StringDecoder.decode(new byte[0], new byte[0]) + i + StringDecoder.decode(new byte[0], new byte[0]) + str);
                DrawFeedAd.recordErrorOnLoadError(DrawFeedAd.this, i + StringDecoder.decode(new byte[0], new byte[0]) + str);
                DrawFeedAd.notifyLoadFailedOnError(DrawFeedAd.this);
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1712717568747L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                if (list != null && list.size() != 0) {
                    DrawFeedAd.this.expressAd = list.get(0);
                    DrawFeedAd.this.handleCallbackParams(DrawFeedAd.this.expressAd.getMediaExtraInfo());
                    DrawFeedAd.this.expressAd.setCanInterruptVideoPlay(true);
                    DrawFeedAd.this.expressAd.setDownloadListener(new AppDownloadCallback());
                    DrawFeedAd.this.expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            long jCurrentTimeMillis3 = System.currentTimeMillis();
                            if (DrawFeedAd.getAdListenerForClickCheck(DrawFeedAd.this) != null) {
                                DrawFeedAd.getAdListenerForClick(DrawFeedAd.this).onAdClicked();
                            }
                            long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                            if (jCurrentTimeMillis4 > 1712717568751L) {
                                System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            long jCurrentTimeMillis3 = System.currentTimeMillis();
                            if (DrawFeedAd.getAdListenerForShowCheck(DrawFeedAd.this) != null) {
                                DrawFeedAd.getAdListenerForShow(DrawFeedAd.this).onAdShow();
                            }
                            long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                            if (jCurrentTimeMillis4 > 1712717568751L) {
                                System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String str, int i) {
                            long jCurrentTimeMillis3 = System.currentTimeMillis();
                            AppLog.error(DrawFeedAd.getLogTagForRenderFail(DrawFeedAd.this), StringDecoder.decode(new byte[0], new byte[0]) + str);
                            DrawFeedAd.notifyLoadFailedOnRenderFail(DrawFeedAd.this);
                            DrawFeedAd.recordErrorOnRenderFail(DrawFeedAd.this, i + StringDecoder.decode(new byte[0], new byte[0]) + str);
                            long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                            if (jCurrentTimeMillis4 > 1712717568751L) {
                                System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float f, float f2) {
                            long jCurrentTimeMillis3 = System.currentTimeMillis();
                            if (DrawFeedAd.getAdListenerForRenderCheck(DrawFeedAd.this) != null) {
                                DrawFeedAd.getAdListenerForRender(DrawFeedAd.this).onAdLoaded();
                            }
                            long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                            if (jCurrentTimeMillis4 > 1712717568751L) {
                                System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }
                    });
                    DrawFeedAd.this.expressAd.render();
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1712717568747L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
                        return;
                    }
                    return;
                }
                DrawFeedAd.notifyLoadFailedOnEmptyList(DrawFeedAd.this);
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis4 > 1712717568747L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    // Accessors used by the listener callbacks above.
    public static void notifyLoadFailedOnError(DrawFeedAd drawFeedAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        drawFeedAd.notifyLoadFailed();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void notifyLoadFailedOnRenderFail(DrawFeedAd drawFeedAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        drawFeedAd.notifyLoadFailed();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void notifyLoadFailedOnEmptyList(DrawFeedAd drawFeedAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        drawFeedAd.notifyLoadFailed();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void recordErrorOnLoadError(DrawFeedAd drawFeedAd, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        drawFeedAd.recordError(str);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void recordErrorOnRenderFail(DrawFeedAd drawFeedAd, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        drawFeedAd.recordError(str);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String getLogTagForLoadError(DrawFeedAd drawFeedAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String tag = drawFeedAd.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    public static String getLogTagForRenderFail(DrawFeedAd drawFeedAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String tag = drawFeedAd.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    public static AdListener2 getAdListenerForClickCheck(DrawFeedAd drawFeedAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getAdListenerForClick(DrawFeedAd drawFeedAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getAdListenerForShowCheck(DrawFeedAd drawFeedAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getAdListenerForShow(DrawFeedAd drawFeedAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getAdListenerForRenderCheck(DrawFeedAd drawFeedAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getAdListenerForRender(DrawFeedAd drawFeedAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = drawFeedAd.adListener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    @Override
    public void showAd(Activity activity) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.expressAd != null && this.expressAd.getExpressAdView().getParent() == null && this.viewState != null && this.viewState.getContainer() != null) {
            this.viewState.getContainer().addView(this.expressAd.getExpressAdView());
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712717568758L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
