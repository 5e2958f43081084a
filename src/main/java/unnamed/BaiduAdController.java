/*
 * Loads one ad into a given container for an item and keeps track of the view that the ad
 * produces. The constructor wraps the container in a ViewState, finds the hosting Activity, and
 * builds an AdLoadController. Its listener shows the ad once it loads, takes the container's last
 * child as the ad view when the video finishes, and reports the item to the removal listener when
 * the ad closes. Callers set the removal listener, read getAdView or call ensureAdView to show the
 * view or retry loading, and call release when they are done.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;

/**
 * 百度SDK
 */
public final class BaiduAdController {

    /**
     * Null when no Activity could be found for the container, and again after release; in both
     * cases ensureAdView has nothing to reload.
     */
    private AdLoadController adLoader;

    /**
     * Set only through setListener after construction, so a close that happens before it is set,
     * or after release, is not reported.
     */
    private ContentBaiduInfoItemXmView.OnItemRemoveListener listener;

    /**
     * Stays null until onVideoFinish captures a child, so getAdView returns null before that.
     */
    private View adView;

    /**
     * Counts the reloads requested by ensureAdView over this controller's whole lifetime; nothing
     * here resets it.
     */
    private int retryCount;
    /**
     * Because the check is retryCount > maxRetries, the values 0 through 5 still pass, so at most
     * six reloads happen: at 5 it reloads and becomes 6, and the next call stops.
     */
    private static final int maxRetries = 5;

    /**
     * 创建方法
     */
    public BaiduAdController(ViewGroup container, NameHolder item) {
        final ViewState state = new ViewState();
        state.setContainer(container);
        // The Activity is needed because showAdDefault takes one; without it no loader or listener
        // is created, and the controller does nothing.
        final Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        if (null != activity) {
            // The item's value goes to the loader wrapped in a TextHolder, and the ViewState
            // carries the container the loader works with.
            adLoader = new AdLoadController(activity, new TextHolder(item.getValue()), state);
            adLoader.setAdListener(new TimingAdListener() {
                @Override
                public void onVideoFinish() {
                    // Every method except the constructor times itself this way and prints the
                    // span only when it exceeds a fixed constant.
                    long currentTimeMillis = System.currentTimeMillis();
                    // Returns early when a callback arrives after release has cleared the loader.
                    if (null == adLoader) {
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712717569568L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                    ViewState viewState = adLoader.getViewState();
                    ViewGroup c = null == viewState ? null : viewState.getContainer();
                    if (null != c) {
                        // Takes the last child on the assumption that the ad was appended last; on
                        // an empty container the index is -1, ViewGroup.getChildAt returns null,
                        // and adView stays null.
                        adView = c.getChildAt(c.getChildCount() - 1);
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717569568L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onAdLoaded() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Shows the ad as soon as loading succeeds, in the Activity resolved at
                    // construction.
                    adLoader.showAdDefault(activity);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717569568L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onAdClosed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (null != listener) {
                        // Passes the same item given to the constructor, so the host can remove
                        // that entry.
                        listener.onItemRemoved(item);
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712717569568L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }

    }

    /**
     * 资源回收方法
     */
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        // Clearing the loader stops ensureAdView from reloading and makes a late onVideoFinish
        // return early; clearing adView and listener drops the references to the view and the
        // host.
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
        adView = null;
        listener = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569568L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setListener(ContentBaiduInfoItemXmView.OnItemRemoveListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569568L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = adView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569568L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * 广告View未就绪时重新加载(有次数上限), 否则显示广告View
     */
    public void ensureAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // A missing view means the video has not finished or no ad showed, so this path reloads
        // instead of showing.
        if (null == adView) {
            if (retryCount > maxRetries || null == adLoader) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717569568L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            ++retryCount;
            adLoader.reloadAd();
        } else {
            // Once a view has been captured, each call shows it again through ViewUtils.
            ViewUtils.show(adView);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569568L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
