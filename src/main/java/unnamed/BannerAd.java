/*
 * Adapts the SDK's UnifiedBannerView to the BaseBannerAd contract. prepareLoad builds the view
 * with an anonymous listener that forwards receive, no-fill, exposure, close and click events to
 * the shared adListener and to base-class price and failure hooks. showAd later attaches the
 * loaded view to the container held in viewState, and destroy releases it. Auction outcomes go
 * back to the view through sendWinNotification and sendLossNotification. The view stays null until
 * prepareLoad has run with an Activity available, so getAdInfo needs a prior successful load. The
 * static accessors let the listener reach instance state through a BannerAd argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class BannerAd extends BaseBannerAd {
    /**
     * Set in prepareLoad, with a new instance on each call; it stays null before that call and
     * when no Activity was available.
     */
    private UnifiedBannerView bannerView;
    /**
     * 加载失败是否回调
     */
    private boolean loadFailed;

    /**
     * Only forwards to the base class; no SDK object is created until prepareLoad runs.
     */
    public BannerAd(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewState adContainerHolder, String posId) {
        super(context, abstractAdController, positionConfigItem, adListener, adContainerHolder, posId);
    }

    /**
     * Reports a lost auction to the SDK view, passing the rival's price and network name with a
     * fixed reason code of 1. It does nothing when no view has been built yet.
     */
    @Override
    public void requestBid(String rivalAdn, int rivalPrice) {

        // Every method in this class times itself this way and prints the elapsed milliseconds
        // only when that value exceeds the fixed threshold.
        final long beginTime = System.currentTimeMillis();
        if (bannerView != null) {
            AppLog.debug(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rivalAdn + StringDecoder.decode(new byte[]{}, new byte[]{}) + rivalPrice);
            bannerView.sendLossNotification(rivalPrice, 1, rivalAdn);
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs base cleanup first, then releases the SDK view. The null check lets this run even when
     * loading never happened. showAd also registers this method to run when the view is removed
     * from its container.
     */
    @Override
    public void destroy() {

        final long beginTime = System.currentTimeMillis();
        super.destroy();
        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSON that extractExtraInfo reads out of the view's internals. Any reflection
     * failure propagates as a Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {

        final long beginTime = System.currentTimeMillis();
        JSONObject result = extractExtraInfo();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tells the SDK view that it won, using the upstreamPrice held by the base class.
     */
    @Override
    public void onUpstreamReady() {

        final long beginTime = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(upstreamPrice);
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds one banner view and starts its load; the outcome arrives later through the listener
     * callbacks, not as a return value.
     */
    @Override
    public void prepareLoad() {

        final long beginTime = System.currentTimeMillis();
        // Without an Activity the view cannot be constructed, so the load fails at once. Failure
        // is notified and recorded, a toast appears only when the host config's debug flag is on,
        // and the method returns before any listener or view exists.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(codeId, msg);
            notifyLoadFailed();
            recordError(msg);
            if (AppBootstrap2.getHostConfig().isDebugFlag()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - beginTime;
            if (elapsed > 1712717568846L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The SDK calls these methods after loadAD. They reach instance state only through the
        // static accessors defined further down.
        UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {

                final long beginTime = System.currentTimeMillis();
                // The view's eCPM and level, and then its extra info, are pushed to the base class
                // before the load listener is told. Both are therefore in place when onAdLoaded
                // runs.
                updatePrice(getBannerView(BannerAd.this).getECPM(), getBannerView(BannerAd.this).getECPMLevel());
                applyExtras(getBannerView(BannerAd.this).getExtraInfo());
                // Each callback checks the shared adListener for null before using it; the load,
                // exposure, close and click paths all read that same field.
                if (getLoadCallback(BannerAd.this) != null) {
                    getLoadListener(BannerAd.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1712717568846L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {

                final long beginTime = System.currentTimeMillis();
                AppLog.info(getPosId(BannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // The loadFailed flag limits reporting to the first no-fill. That first call sends
                // a bid request with an empty name, price 0 and code 3, then notifies failure and
                // records the error code joined to the message, then sets the flag. Later no-fill
                // calls only log. Nothing in this class resets the flag.
                if (!isLoadFailed(BannerAd.this)) {
                    sendBidRequest("", 0, 3);
                    runFailureHandler(BannerAd.this);
                    reportFailure(BannerAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    setLoadFailed(BannerAd.this, true);
                }
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1712717568846L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {

                final long beginTime = System.currentTimeMillis();
                if (getExposureCallback(BannerAd.this) != null) {
                    getExposureListener(BannerAd.this).onAdShow();
                }
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1712717568846L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {

                final long beginTime = System.currentTimeMillis();
                if (getCloseCallback(BannerAd.this) != null) {
                    getCloseListener(BannerAd.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1712717568846L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {

                final long beginTime = System.currentTimeMillis();
                if (getClickCallback(BannerAd.this) != null) {
                    getClickListener(BannerAd.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1712717568846L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the application triggers no forwarding here.
            @Override
            public void onADLeftApplication() {

                final long beginTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1712717568846L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // A null or empty token selects the three-argument constructor. Otherwise the token goes
        // to the five-argument constructor, with null as its fourth argument.
        if (TextUtils.isEmpty(token)) {
            bannerView = new UnifiedBannerView(activity, codeId, unifiedBannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activity, codeId, unifiedBannerADListener, null, token);
        }
        //设置refresh为0时，表示不刷新
        bannerView.setRefresh(0);
        // Refresh is set to 0 before loadAD, so the banner does not rotate on its own. The result
        // of the load comes back through the listener above.
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each static accessor below either returns one field of the given instance or calls one
     * method on it. All of the listener getters return the same adListener field.
     */
    public static UnifiedBannerView getBannerView(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        UnifiedBannerView result = bannerAd.bannerView;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getCloseListener(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        AdListener2 result = bannerAd.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Lets the anonymous listener trigger the base-class failure notification for the given ad.
     */
    public static void runFailureHandler(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        bannerAd.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getExposureListener(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        AdListener2 result = bannerAd.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value it has just stored, not the previous flag.
     */
    public static boolean setLoadFailed(BannerAd bannerAd, boolean value) {

        final long beginTime = System.currentTimeMillis();
        bannerAd.loadFailed = value;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getClickCallback(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        AdListener2 result = bannerAd.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Read by onNoAD to decide whether a failure has already been reported for this instance.
     */
    public static boolean isLoadFailed(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        boolean result = bannerAd.loadFailed;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the combined error code and message to the base class's recordError.
     */
    public static void reportFailure(BannerAd bannerAd, String msg) {

        final long beginTime = System.currentTimeMillis();
        bannerAd.recordError(msg);
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getClickListener(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        AdListener2 result = bannerAd.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getLoadCallback(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        AdListener2 result = bannerAd.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns codeId, which onNoAD uses as its log tag.
     */
    public static String getPosId(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        String result = bannerAd.codeId;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getCloseCallback(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        AdListener2 result = bannerAd.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getExposureCallback(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        AdListener2 result = bannerAd.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getLoadListener(BannerAd bannerAd) {

        final long beginTime = System.currentTimeMillis();
        AdListener2 result = bannerAd.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Walks a fixed chain of ten private fields, from the SDK view down to a JSONObject. At each
     * step the field is looked up on the runtime class, or on its first or second superclass, as
     * the chain requires. A null link throws NullPointerException at the next getClass call. The
     * final cast throws ClassCastException if the last value is not a JSONObject. bannerView must
     * be non-null before the first step.
     */
    public JSONObject extractExtraInfo() throws Throwable {

        final long beginTime = System.currentTimeMillis();
        Object o = ReflectionUtils.getFieldValue(this.bannerView, this.bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o2 = ReflectionUtils.getFieldValue(o, o.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o3 = ReflectionUtils.getFieldValue(o2, o2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o4 = ReflectionUtils.getFieldValue(o3, o3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o5 = ReflectionUtils.getFieldValue(o4, o4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o6 = ReflectionUtils.getFieldValue(o5, o5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o7 = ReflectionUtils.getFieldValue(o6, o6.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o8 = ReflectionUtils.getFieldValue(o7, o7.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o9 = ReflectionUtils.getFieldValue(o8, o8.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) ReflectionUtils.getFieldValue(o9, o9.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always reports that the ad can be shown, whether or not a view has loaded. showAd makes its
     * own checks before attaching anything.
     */
    @Override
    public boolean canShow() {

        final long beginTime = System.currentTimeMillis();
        final boolean result = true;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {

        final long beginTime = System.currentTimeMillis();
        // Attaches the view only when it exists, the container exists, and the view has no parent
        // yet, so repeated showAd calls never add it twice. The remove listener then runs destroy
        // once the view leaves that container.
        if (this.bannerView != null && viewState != null && viewState.getContainer() != null && this.bannerView.getParent() == null) {
            viewState.getContainer().addView(this.bannerView);
            ViewRemoveUtil.attachRemoveListener(viewState.getContainer(), this.bannerView, this::destroy);
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1712717568846L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
