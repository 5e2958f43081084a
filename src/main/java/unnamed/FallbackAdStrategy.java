/*
 * Ad position whose isExpired2 always returns false and whose readiness depends on the loader
 * found by findLoader; with no loader it defers to nextChain. A loader that is expired, or stale
 * according to AdLoaderCacheEntry, and that also passes the outer cached, expired or high-priority
 * check, is swapped for one from getFirstLoader, and readiness is checked again by recursion.
 * Showing is delegated to WaterfallAdCoordinator.loadWithFallback, which receives this position.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 固定位链
 */
public class FallbackAdStrategy extends BaseAdPosition {

    /**
     * logTag is built after super returns, because adType and priority are inherited fields that
     * the base constructor is expected to fill first.
     */
    public FallbackAdStrategy(Profile profile, PositionConfigBean posConfig) {
        super(profile, posConfig);
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + profile.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 固定位链不过期
     */
    @Override
    public boolean isExpired2() {
        // Returns false in every case; the timing check does not affect the result.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569158L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = findLoader(true);
        if (loader == null) {
            // With no usable loader here, the answer comes from the next position in the chain;
            // without one, the result is false.
            if (nextChain != null) {
                boolean ready = nextChain.isReady();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569158L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ready;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569158L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        //未准备好，已过期，或者来源过期时，则强制刷新
        if (loader.isCached() || loader.isExpired() || loader.isHighPriority()) {
            if (loader.isExpired() || AdLoaderCacheEntry.isStale(loader)) {
                //找到相同来源的加载器，做覆盖
                AdLoader replacement = getFirstLoader(loader.isHighPriority());
                if (replacement != null) {
                    // The old loader is dropped before the replacement is appended, and isReady
                    // then reruns the whole check on the new state; its result is the one returned
                    // here.
                    AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + replacement.getSourceName(), sorted);
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //释放历史加载器
                    dropLoader(loader);
                    //添加新的加载器，并走准备状态判定逻辑
                    appendLoader(replacement);
                    // 继续检测是否可以直接返回
                    boolean ready = isReady();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569158L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ready;
                } else {
                    // No replacement exists, so the result is false even though a loader was
                    // found, and nextChain is not consulted on this path.
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569158L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
        }

        // Reached when the found loader needs no swap, and the position counts as ready.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569158L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity, int width) {
        // Does not check isReady first; activity and width are passed on unchanged together with
        // this position.
        long startTime = System.currentTimeMillis();
        WaterfallAdCoordinator.loadWithFallback(this, activity, width);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569158L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
