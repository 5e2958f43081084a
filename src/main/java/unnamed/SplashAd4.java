/*
 * Loads and shows a splash-screen ad through the ByteDance open ad SDK as one bidding adapter of
 * the shared ad framework. createAdSlot builds the request: its own slot sized to the host
 * container when useIcon is set, otherwise the base class's slot. getBidToken and prepareLoad both
 * start from that slot. prepareLoad's render-success callback stores the rendered CSJSplashAd in
 * splashAd, which showAd, getExtraInfo and getAdInfo then depend on. When useIcon is set, showAd
 * fills the process-wide SplashAdAnimator singleton with the ad's view geometry and registers a
 * SplashClickEyeHelper, whose callbacks and the close callback decide when that singleton is
 * released.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * 开屏广告SDK加载SDK
 */
public class SplashAd4 extends BaseBiddingAdapter {

    //是否使用图标
    public final boolean useIcon;
    /**
     * Null until onSplashRenderSuccess assigns it, so showAd does nothing and getExtraInfo returns
     * null before a successful render.
     */
    public CSJSplashAd splashAd;
    /**
     * Assigned only by showAd, and only when useIcon is set and the SDK returned a splash view; it
     * is the object registered with the ad as its click-eye listener.
     */
    public SplashClickEyeHelper clickEyeHelper;
    /**
     * Holds the SplashAdAnimator singleton once showAd has configured it; showClickEyeHint treats
     * null here as "no small-window setup happened" and then logs nothing for icon mode.
     */
    public SplashAdAnimator clickEyeManager;

    /**
     * useIcon is read once from the position config and is final, so switching between the
     * custom-sized slot and the base slot needs a new adapter instance.
     */
    public SplashAd4(Context context,
                     AbstractAdController adController,
                     PositionConfigBean.PositionConfigItem positionConfigItem,
                     AdListener2 listener,
                     ViewState viewState,
                     String realSlotId) {
        super(context, adController, positionConfigItem, listener, viewState, realSlotId);
        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long time = System.currentTimeMillis();
        // Walks two levels of fields inside the rendered ad and then invokes a method on the
        // innermost object, casting the result to JSONObject. It therefore needs splashAd to be
        // set, and any reflection failure propagates through the declared Throwable.
        JSONObject jsonObject = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1712717568812L)
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }

    /**
     * 创建广告位实例
     *
     * @return 广告位实例 : AdSlot
     */
    public final AdSlot createAdSlot() {
        long time = System.currentTimeMillis();
        AdSlot adSlot;
        // Icon mode builds its own slot: the code id plus an image size that starts at 1080x1920
        // and is then narrowed to the actual display area.
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(slotId)
                    .setImageAcceptedSize(1080, 1920);
            //判断是否获取到宽高值，如果获取不到，使用默认值
            ViewGroup viewGroup = viewState.getContainer();
            // If the container is null the 1080x1920 default stays. Example: a laid-out 720x1280
            // container requests 720x1280, while a container not yet measured (width 0) falls back
            // to the app screen size.
            if (viewGroup != null) {
                final int viewWidth = viewGroup.getWidth();
                final int viewHeight = viewGroup.getHeight();
                if (viewWidth > 0 && viewHeight > 0) {
                    builder.setImageAcceptedSize(viewWidth, viewHeight);
                } else {
                    final int screenWidth = ScreenUtils.getAppScreenWidth();
                    final int screenHeight = ScreenUtils.getAppScreenHeight();
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                }
            }
            // The bid payload is attached only when a non-empty bidAdm exists, so a non-bidding
            // load builds the same slot without withBid.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // Shared slot extras are applied after size and bid so they are part of the final
            // build.
            applyAdSlotExtras(builder);
            adSlot = builder.build();
        } else {
            // Without icon mode, slot construction is left entirely to the base adapter.
            adSlot = buildAdSlot();
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1712717568812L)
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSlot;
    }

    @Override
    public String getBidToken() {
        long time = System.currentTimeMillis();
        // A fresh slot is built on every call, so the token reflects the current container size
        // and bidAdm at that moment.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 3);
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1712717568812L)
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        long time = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        // The slot is built before the loader is created; for icon mode the container should
        // already be laid out at this point, or the screen-size fallback is used.
        TTAdNative adNative = createAdNative2();
        // The final argument 5000 is the load timeout, in milliseconds, handed to the SDK; the
        // outcome arrives only through the callbacks below.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // A bare load success reports nothing upward: onAdLoaded waits for
            // onSplashRenderSuccess, where the ad object becomes available.
            @Override
            public void onSplashLoadSuccess() {
                long time = System.currentTimeMillis();
                long time1 = System.currentTimeMillis() - time;
                if (time1 > 1712717568814L)
                    System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long time = System.currentTimeMillis();
                // The adapter is marked failed before the error text is recorded and logged; the
                // recorded message is the SDK error code and message joined by a decoded
                // separator.
                resetOnLoadFailure(SplashAd4.this);
                reportLoadFailure(SplashAd4.this, csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLog.info(getCodeIdOnLoadFail(SplashAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time1 = System.currentTimeMillis() - time;
                if (time1 > 1712717568814L)
                    System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Render success is the point where the ad becomes usable, so every later step in the
            // lifecycle depends on this callback having run.
            @Override
            public void onSplashRenderSuccess(final CSJSplashAd csjSplashAd) {
                long time = System.currentTimeMillis();
                AppLog.info(getCodeIdOnRenderSuccess(SplashAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ad is stored before onAdLoaded fires, so a listener that reacts by calling
                // showAd or getExtraInfo already finds it.
                SplashAd4.this.splashAd = csjSplashAd;
                // Media extra info from the rendered ad is forwarded to the base class before the
                // framework is told the ad loaded.
                handleCallbackParams(csjSplashAd.getMediaExtraInfo());

                // Each listener callback in this class is guarded by a null check on adListener,
                // read through a separate accessor each time.
                if (getListenerForLoadedCheck(SplashAd4.this) != null) {
                    getListenerForLoaded(SplashAd4.this).onAdLoaded();
                }

                // Only ads reporting interaction type 4 get an AppDownloadCallback as download
                // listener; other types get none.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AppDownloadCallback());
                }
                //设置开屏广告的回调
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    // Logs the click with the code id and forwards it as onAdClicked when a
                    // listener is attached.
                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long time = System.currentTimeMillis();
                        AppLog.info(getCodeIdOnSplashClick(SplashAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdListener2 linstener = getListenerForClickCheck(SplashAd4.this);
                        if (linstener != null) {
                            getListenerForClick(SplashAd4.this).onAdClicked();
                        }
                        long time1 = System.currentTimeMillis() - time;
                        if (time1 > 1712717568788L)
                            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        long time = System.currentTimeMillis();
                        // Every close first logs its type and runs showClickEyeHint, before any
                        // listener is notified.
                        AppLog.info(getCodeIdOnCloseStart(SplashAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);

                        //开屏广告关闭后，尝试显示可点击的图标
                        showClickEyeHint(SplashAd4.this);
                        // Close types map as follows: 1 and 3 send onAdClosed; 2 and 4 send
                        // onVideoFinish then onAdClosed; any other value also sends onAdClosed.
                        // Each case logs under its own code-id accessor except the default case.
                        if (i == 1) {
                            AppLog.info(getCodeIdOnCloseOne(SplashAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AdListener2 listener = getListenerForCloseOneCheck(SplashAd4.this);
                            if (listener != null) {
                                getListenerForCloseOne(SplashAd4.this).onAdClosed();
                            }
                        } else if (i == 2 || i == 4) {
                            AppLog.info(getCodeIdOnCloseOther(SplashAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getListenerForCloseTwoFourCheck(SplashAd4.this) != null) {
                                getListenerForCloseTwoFourHide(SplashAd4.this).onVideoFinish();
                                getListenerForCloseTwoFour(SplashAd4.this).onAdClosed();
                            }
                        } else if (i == 3) {
                            AppLog.info(getCodeIdOnCloseThree(SplashAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getListenerForCloseThreeCheck(SplashAd4.this) != null) {
                                getListenerForCloseThree(SplashAd4.this).onAdClosed();
                            }
                        } else {
                            // Unlisted close types still close the ad, so the host is never left
                            // waiting on an unknown code.
                            if (getListenerForCloseDefaultCheck(SplashAd4.this) != null) {
                                getListenerForCloseDefault(SplashAd4.this).onAdClosed();
                            }
                        }
                        // The singleton is released here only in icon mode and only while no
                        // small-window animation is running. Once onSplashClickEyeReadyToShow has
                        // set running, the release is left to onSplashClickEyeClose.
                        SplashAdAnimator animator = SplashAdAnimator.getInstance();
                        boolean running = animator.running;
                        if (useIcon && !running) {
                            SplashAdAnimator.getInstance().release();
                        }
                        long time1 = System.currentTimeMillis() - time;
                        if (time1 > 1712717568788L)
                            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Logs the impression and forwards it as onAdShow when a listener is attached.
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long time = System.currentTimeMillis();
                        AppLog.info(getCodeIdOnShow(SplashAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdListener2 listener = getListenerForShowCheck(SplashAd4.this);
                        if (listener != null) {
                            getListenerForShow(SplashAd4.this).onAdShow();
                        }
                        long time1 = System.currentTimeMillis() - time;
                        if (time1 > 1712717568788L)
                            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long time1 = System.currentTimeMillis() - time;
                if (time1 > 1712717568814L)
                    System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long time = System.currentTimeMillis();
                resetOnRenderFailure(SplashAd4.this);
                reportRenderFailure(SplashAd4.this, csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLog.info(getCodeIdOnRenderFail(SplashAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time1 = System.currentTimeMillis() - time;
                if (time1 > 1712717568814L)
                    System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000);
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1712717568812L)
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1712717568812L)
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSourceType;
    }

    @Override
    public void showAd(Activity activity) {
        long time = System.currentTimeMillis();
        // All three must be present; otherwise the call returns without showing and without any
        // callback, so a render-failed or not-yet-rendered ad is silently skipped.
        if (splashAd != null && viewState != null && viewState.getContainer() != null) {
            // The SDK draws the splash into the host container before any small-window state is
            // prepared.
            splashAd.showSplashView(viewState.getContainer());
            // Icon mode additionally prepares the shrink-to-corner animation; without it only a
            // log line is written.
            if (useIcon) {
                AppLog.warn(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                //点击眼睛相关事件
                final CSJSplashAd csjSplashAd = splashAd;
                // If the SDK returns no splash view, no helper is registered and the animator
                // keeps whatever state it held before.
                View splashEyeContainerView = csjSplashAd.getSplashView();
                if (splashEyeContainerView != null) {
                    // The helper receives viewState's useClickEye flag as its own switch, separate
                    // from this adapter's useIcon.
                    final SplashAd4.SplashClickEyeHelper eyeHelper = new SplashAd4.SplashClickEyeHelper(activity, csjSplashAd, viewState.getContainer(), splashEyeContainerView, viewState.isUseClickEye());
                    clickEyeHelper = eyeHelper;
                    csjSplashAd.setSplashClickEyeListener(eyeHelper);
                    // The animator is a singleton, so these fields are overwritten by the most
                    // recent showAd across all adapters. The ad is held only through a
                    // SoftReference.
                    SplashAdAnimator animator = SplashAdAnimator.getInstance();
                    clickEyeManager = animator;
                    // The parent size comes from the activity's decor view, and the view's
                    // on-screen position is written into the animator's location array. Both are
                    // read at call time, after showSplashView.
                    View decorView = activity.getWindow().getDecorView();
                    animator.splashAdRef = new SoftReference<>(csjSplashAd);
                    animator.splashView = splashEyeContainerView;
                    splashEyeContainerView.getLocationOnScreen(animator.location);
                    animator.parentWidth = decorView.getWidth();
                    animator.parentHeight = decorView.getHeight();
                    // The fallback size is based on the shorter side of the display, so it is the
                    // same in portrait and landscape.
                    Context appContext = AppBootstrap2.getContext();
                    int min = Math.min(appContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                            appContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                    SoftReference<CSJSplashAd> splashAdRef = animator.splashAdRef;
                    //优先使用SDK给出的小窗尺寸，否则按屏幕短边的30%和16:9计算
                    if (splashAdRef != null && splashAdRef.get() != null
                            && animator.splashAdRef.get().getSplashClickEyeSizeToDp() != null) {
                        // An SDK-supplied small-window size in dp (index 0 width, index 1 height)
                        // takes priority and is converted to pixels.
                        animator.targetWidth = ViewUtils2.dpToPx(appContext, animator.splashAdRef.get().getSplashClickEyeSizeToDp()[0]);
                        animator.targetHeight = ViewUtils2.dpToPx(appContext, animator.splashAdRef.get().getSplashClickEyeSizeToDp()[1]);
                    } else {
                        // Example: a 1080x2340 display gives min 1080, width round(1080 * 0.3) =
                        // 324, height round(324 * 16 / 9.0) = 576. The multiplication by 16 is
                        // done in int before the float division.
                        animator.targetHeight = Math.round((animator.targetWidth = Math.round(min * 0.3F)) * 16 / 9.0F);
                    }
                }
            } else {
                //不使用图标时只打印日志
                AppLog.info(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1712717568812L)
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @return 开屏广告对象
     */
    @Override
    public Object getExtraInfo() {
        long time = System.currentTimeMillis();
        // Exposes the raw rendered ad object to callers; null before render success.
        Object object = splashAd;
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1712717568812L)
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }

    /**
     * Receives the SDK's small-window callbacks for one shown ad and forwards the ready event to
     * the shared SplashAdAnimator.
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {

        /**
         * The activity is held softly, so the ready callback re-checks it and skips the animation
         * once it has been cleared.
         */
        public SoftReference<Activity> activityRef;
        public ViewGroup container;
        public View splashView;
        public CSJSplashAd splashAd;
        /**
         * Set from the useClickEye flag passed to the constructor; when false the ready callback
         * never starts the animation.
         */
        public boolean useIcon = false;

        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean useClickEye) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            useIcon = useClickEye;
        }

        /**
         * A tap on the small window is only logged here.
         */
        @Override
        public void onSplashClickEyeClick() {
            long time = System.currentTimeMillis();
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1712717568820L)
                System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            long time = System.currentTimeMillis();
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashAdAnimator animator = SplashAdAnimator.getInstance();
            boolean running = animator.running;
            // Closing the small window always releases the singleton animator, whatever its
            // running flag says.
            animator.release();
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1712717568820L)
                System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Sent by the SDK when the small window can be displayed; it moves the splash view into
         * the container through the animator.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long time = System.currentTimeMillis();
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // running is set before the guard below, so even when the animation is skipped,
            // onSplashAdClose no longer releases the animator.
            SplashAdAnimator.getInstance().running = true;
            // The animation needs a live activity, the ad, the container and the useClickEye
            // switch; if any is missing nothing moves.
            if (activityRef.get() != null && splashAd != null && container != null
                    && useIcon) {
                // A new SplashClickEyeListener wrapping this helper and the ad is built for each
                // animation start.
                SplashAdAnimator.getInstance().animateToContainer(splashView, container, new SplashClickEyeListener(this, csjSplashAd));
            }
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1712717568820L)
                System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the adapter's codeId, used as the log tag on render success.
     */
    public static String getCodeIdOnRenderSuccess(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * This and the other listener accessors all return the same adListener field, so a null check
     * and the following call read the same value unless the field changes in between.
     */
    public static AdListener2 getListenerForClickCheck(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Read after getListenerForShowCheck has confirmed the listener is present.
     */
    public static AdListener2 getListenerForShow(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String getCodeIdOnSplashClick(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Supplies the listener for onAdClosed in the type 2 and 4 close branch, after
     * getListenerForCloseTwoFourHide has sent onVideoFinish.
     */
    public static AdListener2 getListenerForCloseTwoFour(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String getCodeIdOnCloseOne(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Used in the default close branch for any type other than 1 to 4.
     */
    public static AdListener2 getListenerForCloseDefault(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String getCodeIdOnShow(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Load failure marks the adapter failed through the base class's notifyLoadFailed.
     */
    public static void resetOnLoadFailure(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        adapter.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Stores the joined error code and message through recordError; identical in effect to
     * reportLoadFailure.
     */
    public static void reportRenderFailure(SplashAd4 adapter, String message) {
        long start = System.currentTimeMillis();
        adapter.recordError(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the listener that receives onVideoFinish before the close in the type 2 and 4
     * branch.
     */
    public static AdListener2 getListenerForCloseTwoFourHide(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Called after resetOnLoadFailure, so the failure state is set before the message is recorded.
     */
    public static void reportLoadFailure(SplashAd4 adapter, String message) {
        long start = System.currentTimeMillis();
        adapter.recordError(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A render failure goes through the same notifyLoadFailed path as a load failure, so callers
     * cannot tell the two apart from the state alone.
     */
    public static void resetOnRenderFailure(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        adapter.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static String getCodeIdOnCloseThree(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Read after getListenerForClickCheck returned non-null.
     */
    public static AdListener2 getListenerForClick(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static AdListener2 getListenerForShowCheck(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static AdListener2 getListenerForCloseThreeCheck(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static AdListener2 getListenerForCloseOne(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Null check for the type 1 close branch; getListenerForCloseOne then supplies the listener
     * that is called.
     */
    public static AdListener2 getListenerForCloseOneCheck(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String getCodeIdOnRenderFail(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Runs on every close of the splash ad.
     */
    public static void showClickEyeHint(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        // In icon mode with a configured animator, the running flag is logged as a warning; in
        // icon mode without an animator nothing at all is logged.
        if (adapter.useIcon && adapter.clickEyeManager != null) {
            boolean running = adapter.clickEyeManager.running;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + running;
            AppLog.warn(null, message);
            // In debug builds, when no small-window animation is running, the same message is also
            // shown as a short Toast using the adapter's context.
            if (AppBootstrap2.isDebugMode() && !running) {
                Toast.makeText(adapter.context, message, 0).show();
            }
        } else if (!adapter.useIcon) {
            // Outside icon mode only a debug line is written.
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static String getCodeIdOnCloseOther(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Null check for the type 2 and 4 close branch; both calls in that branch are skipped together
     * when it returns null.
     */
    public static AdListener2 getListenerForCloseTwoFourCheck(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Checked on render success before onAdLoaded is sent.
     */
    public static AdListener2 getListenerForLoadedCheck(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static AdListener2 getListenerForCloseThree(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Tag for the log written at the start of every close, before the close type is branched on.
     */
    public static String getCodeIdOnCloseStart(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String getCodeIdOnLoadFail(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Supplies the listener that receives onAdLoaded once the ad has been stored.
     */
    public static AdListener2 getListenerForLoaded(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Null check for the default close branch.
     */
    public static AdListener2 getListenerForCloseDefaultCheck(SplashAd4 adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568812L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

}
