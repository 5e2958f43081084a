package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 显示全屏广告、激励视频广告以及预缓存广告的接口。
 * Interface for showing full-screen ads and reward video ads, and for pre-caching ads.
 */
public interface AdDisplayListener extends AdCallback3 {
    /**
     * 显示全屏广告
     *
     * @param activity         当前显示的activity  The currently displayed activity
     * @param fullScreenParams 显示全屏广告的参数。 Parameters for displaying full-screen ads.
     */
    void showFullScreenAd(Activity activity, Options fullScreenParams);

    /**
     * 显示全屏广告<p>
     * 兼容方法,不建议使用这种方式。<p>
     * Show full screen ads <p>
     * Compatible method, this method is not recommended.
     *
     * @param activity                 当前显示的activity  The currently displayed activity
     * @param fullscreenAdTimelineItem 全屏广告参数。  Full-screen advertising parameters.
     */
    @Deprecated
    void showLegacyAd(Activity activity, CacheConfig fullscreenAdTimelineItem);

    /**
     * 显示激励视频广告
     *
     * @param activity  当前显示的activity  The currently displayed activity
     * @param rewardAds 激励视频广告参数。   Incentive video advertisement parameters.
     */
    void showRewardAd(Activity activity, ContentRequest rewardAds);

    /**
     * 预缓存广告。 Pre-cache ads.
     *
     * @param context 上下文  The context
     * @param config  缓存广告参数   Cache advertising parameters
     */
    void loadAd(Context context, CacheConfig config);


    public static class NoOpAdListener implements AdDisplayListener {


        @Override
        public void showFullScreenAd(Activity activity, Options fullScreenParams) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569574L)
                System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));

        }

        @Override
        public void showLegacyAd(Activity activity, CacheConfig fullscreenAdTimelineItem) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569574L)
                System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));

        }

        @Override
        public void showRewardAd(Activity activity, ContentRequest rewardAds) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569574L)
                System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));

        }

        @Override
        public void loadAd(Context context, CacheConfig config) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569574L)
                System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));

        }
    }
}
