/*
 * Loads a single native ad through the KsAdSDK load manager and hands it on to the rest of the ad
 * pipeline. prepareLoad defers loadAd4 through runWhenReady, and loadAd4 sends the request. The
 * result comes back asynchronously on the anonymous NativeAdListener. On failure, that listener
 * signals notifyLoadFailed and records an error. On success, it stores the first ad, passes its
 * media extra to handleRewardExtra, wraps it in a KsNativeAdWrapper and calls onAdLoaded. The
 * static helpers take the loader explicitly and are how the listener reads and writes the loader's
 * state. Each method also times itself and prints only when the elapsed milliseconds exceed a
 * fixed threshold, which never changes its result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Holds at most one loaded ad in nativeAd, and each successful load overwrites the previous one.
 */
public class KsNativeAdLoader extends KsBiddingAdLoader {
    /**
     * Stays null until onNativeAdLoad receives a non-null first element, so getAdInfo throws
     * NullPointerException at nativeAd.getClass() if it is called earlier.
     */
    private KsNativeAd nativeAd;

    /**
     * 构造函数
     * @param context 上下文
     * @param controller 广告控制器
     * @param sceneConfig 场景配置
     * @param listener 广告加载监听器
     * @param viewState 视图状态
     * @param placementId 广告位ID
     */
    public KsNativeAdLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem sceneConfig,
                            AdListener2 listener, ViewState viewState, String placementId) {
        super(context, controller, sceneConfig, listener, viewState, placementId);
    }

    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        // 准备加载操作
        // 这是加载广告前的准备工作
        runWhenReady(this::loadAd4);
        // 记录方法执行时间并检查性能
        long elapsed = System.currentTimeMillis() - startTime;
        // This timing check only prints and has no effect on loading. The same pattern repeats in
        // every method below.
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告的具体实现
     */
    private void loadAd4() {
        long startTime = System.currentTimeMillis();
        // 通过快手SDK加载原生广告
        KsLoadManager kSadKsLoadManager = KsAdSDK.getLoadManager();
        // The request returns at once, and exactly one of the listener's callbacks runs later. So
        // the timing measured after this call covers only issuing the request, not receiving the
        // ad.
        kSadKsLoadManager.loadNativeAd(buildSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                // 记录广告失败事件
                // 记录广告位ID到应用日志
                AppLog.info(KsNativeAdLoader.getPlacementId(KsNativeAdLoader.this),
                        StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                // Load failure is signalled before the error text is recorded. The error text is
                // errorCode, then the StringDecoder.decrypt text, then message, so errorCode 1001
                // with message "no fill" yields "1001" followed by that text and then "no fill".
                KsNativeAdLoader.finishLoad(KsNativeAdLoader.this);
                KsNativeAdLoader.reportError(KsNativeAdLoader.this,
                        errorCode + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + message);
                // 记录方法执行时间并检查性能
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569490L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                // 列表为空时结束加载并上报失败
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    // Same order as onError: the failure signal comes first, then recordError with
                    // the StringDecoder.decrypt text.
                    KsNativeAdLoader.markLoadFinished(KsNativeAdLoader.this);
                    KsNativeAdLoader.reportLoadFailure(KsNativeAdLoader.this,
                            StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // The ad must be stored first, because the next two lines read it back through
                    // getNativeAd.
                    KsNativeAdLoader.setNativeAd(KsNativeAdLoader.this, ads.get(0));
                    KsNativeAdLoader.this.handleRewardExtra(KsNativeAdLoader.getNativeAd(KsNativeAdLoader.this).getMediaExtraInfo());
                    // The wrapper gets the ad together with the current adListener and is stored
                    // in the inherited adWrapper field before listeners are told the load
                    // succeeded.
                    KsNativeAdLoader.setCallback(KsNativeAdLoader.this, new KsNativeAdWrapper(KsNativeAdLoader.getNativeAd(KsNativeAdLoader.this), KsNativeAdLoader.getListenerForWrapper(KsNativeAdLoader.this)));
                    // 回调加载成功
                    if (KsNativeAdLoader.getListener(KsNativeAdLoader.this) != null) {
                        KsNativeAdLoader.getAdListener(KsNativeAdLoader.this).onAdLoaded();
                    }
                }
                // 记录方法执行时间并检查性能
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569490L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        // 记录方法执行时间并检查性能
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 可以显示
     * @return 总是返回true
     */
    @Override
    public boolean canShow() {
        // Returns true whether or not an ad has been loaded, so callers cannot use it to test
        // readiness.
        long startTime = System.currentTimeMillis();
    // 记录方法执行时间并检查性能
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717569490L) {
        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }
    return true;
}

    /**
     * 取得广告信息
     *
     * @return 广告信息对象
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // 通过反射读取原生广告对象中的广告信息字段
        Field adInfoField = nativeAd.getClass().getDeclaredField(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // Required so the read succeeds when the field is not public.
        adInfoField.setAccessible(true);
        // Throws ClassCastException if the field holds something other than AdInfo.
        AdInfo result = (AdInfo) adInfoField.get(nativeAd);
        // 记录方法执行时间并检查性能
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity currentActivity) {
        long startTime = System.currentTimeMillis();
    // The only work here is handing the activity to bindActivity; nativeAd is not touched in this
    // method.
    bindActivity(currentActivity);
    // 记录方法执行时间并检查性能
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717569490L) {
        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }
}

    /**
     * 获取原生广告
     * @return 给定加载器的原生广告
     */
    public static KsNativeAd getNativeAd(KsNativeAdLoader kSNativeAdLoader) {
        long startTime = System.currentTimeMillis();
    // Called from the load listener through KsNativeAdLoader.this; it returns null before a
    // successful load.
    KsNativeAd result = kSNativeAdLoader.nativeAd;
    // 记录方法执行时间并检查性能
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717569490L) {
        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }
    return result;
}

    /**
     * 上报错误
     */
    public static void reportError(KsNativeAdLoader kSNativeAdLoader, String errorMessage) {
        long startTime = System.currentTimeMillis();
    // Identical to reportLoadFailure: both pass the message unchanged to recordError. onError uses
    // this one, and the empty-result branch uses the other.
    kSNativeAdLoader.recordError(errorMessage);
    // 记录方法执行时间并检查性能
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717569490L) {
        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }
}

    /**
     * 获取监听器
     * @return 给定加载器的监听器
     */
    public static AdListener2 getListener(KsNativeAdLoader kSNativeAdLoader) {
        long startTime = System.currentTimeMillis();
    // getListener, getAdListener and getListenerForWrapper all return this same adListener field.
    AdListener2 result = kSNativeAdLoader.adListener;
    // 记录方法执行时间并检查性能
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717569490L) {
        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }
    return result;
}

    /**
     * 设置原生广告
     * @param ksNativeAd 需要设置的原生广告
     * @return 返回设置后的原生广告
     */
    public static KsNativeAd setNativeAd(KsNativeAdLoader kSNativeAdLoader, KsNativeAd ksNativeAd) {
        long startTime = System.currentTimeMillis();
        kSNativeAdLoader.nativeAd = ksNativeAd;
        // 记录方法执行时间并检查性能
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        // Returns its argument unchanged. The listener ignores the return value.
        return ksNativeAd;
    }

    /**
     * 设置回调
     */
    public static NativeAdRenderer setCallback(KsNativeAdLoader kSNativeAdLoader, NativeAdRenderer callback) {
        long startTime = System.currentTimeMillis();
    // Replaces any wrapper from an earlier load.
    kSNativeAdLoader.adWrapper = callback;
    // 记录方法执行时间并检查性能
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717569490L) {
        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }
    return callback;
}

    /**
     * 报错
     */
    public static void reportLoadFailure(KsNativeAdLoader kSNativeAdLoader, String errorMessage) {
        long startTime = System.currentTimeMillis();
    kSNativeAdLoader.recordError(errorMessage);
    // 记录方法执行时间并检查性能
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717569490L) {
        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }
}

    /**
     * 获取广告监听器
     * @return 广告监听器
     */
    public static AdListener2 getAdListener(KsNativeAdLoader kSNativeAdLoader) {
        long startTime = System.currentTimeMillis();
    AdListener2 listener = kSNativeAdLoader.adListener;
    // 记录方法执行时间并检查性能
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717569490L) {
        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }
    return listener;
}

    /**
     * 获取监听器
     * @return 给定加载器的监听器对象
     */
    public static AdListener2 getListenerForWrapper(KsNativeAdLoader kSNativeAdLoader) {
        // 获取AdListener实例
        long startTime = System.currentTimeMillis();
        AdListener2 listener = kSNativeAdLoader.adListener;
        // 记录方法执行时间并检查性能
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * 标记加载完成
     * 它是一个公共方法，意味着它可以从类的外部被访问
     */
    public static void finishLoad(KsNativeAdLoader kSNativeAdLoader) {
        // 调用给定加载器的onLoadFinished方法来表示加载已完成
        long startTime = System.currentTimeMillis();
        // Despite the method's name, this signals a failed load. markLoadFinished does exactly the
        // same, and onError calls this one.
        kSNativeAdLoader.notifyLoadFailed();
        // 记录方法执行时间并检查性能
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 标记加载完成
     * 它是一个公共方法，意味着它可以从类的外部被访问
     */
    public static void markLoadFinished(KsNativeAdLoader kSNativeAdLoader) {
        // 调用给定加载器的onLoadFinished方法来表示加载已完成
        long startTime = System.currentTimeMillis();
        // Called only from the empty-result branch, and it has the same effect as finishLoad.
        kSNativeAdLoader.notifyLoadFailed();
        // 记录方法执行时间并检查性能
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告位ID
     * 返回给定加载器中代表广告位ID的字符串
     */
    public static String getPlacementId(KsNativeAdLoader kSNativeAdLoader) {
        // 直接返回placementId字段的值
        long startTime = System.currentTimeMillis();
        // Reads the inherited positionId field, which onError passes as the first argument to
        // AppLog.info.
        String placementId = kSNativeAdLoader.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569490L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }
}
