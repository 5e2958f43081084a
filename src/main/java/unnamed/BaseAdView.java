/*
 * Sits between the concrete ad layouts and NativeAdRenderer2 and adds close handling on top of
 * setNativeDate. After the superclass call, it asks the subclass for a close button. If both the
 * renderer and the button exist, it makes the button visible and routes its clicks to
 * handleAdClick. That handler removes the ad's views from the hierarchy, notifies the renderer's
 * AdListener2 through onAdClosed, and reports the click to the Sensors Data SDK.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseAdView extends NativeAdRenderer2 {

    public BaseAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }


    /**
     * The superclass runs first. A null renderer or a null close button skips all close wiring, so
     * a subclass opts out by returning null from getCloseButton.
     */
    @Override
    public void setNativeDate(NativeAdRenderer<?> nativeAdRenderer) {
        long startTimeMillis = System.currentTimeMillis();
        super.setNativeDate(nativeAdRenderer);

        final View closeButton = getCloseButton();
        if (nativeAdRenderer != null && closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
            // The lambda captures this call's renderer. Each later call sets a new listener that
            // replaces the previous one.
            closeButton.setOnClickListener(view -> {
                handleAdClick(nativeAdRenderer, view);
            });
        }

        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569298L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The order matters: the parent is read before rootView is detached, and detach failures are
     * swallowed, so the listener and the click tracking still run.
     */
    @SensorsDataInstrumented
    private void handleAdClick(NativeAdRenderer<?> nativeAdRenderer, View view) {
        long startTimeMillis = System.currentTimeMillis();
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            try {
                String clsName = parent.getClass().getName();
                // The parent is detached only when its class name equals one of the four decoded
                // names. For any other parent, only rootView is removed.
                if (StringDecoder.decodeString(new byte[]{}, new byte[]{}).equals(clsName) ||
                        StringDecoder.decodeString(new byte[]{}, new byte[]{}).equals(clsName) ||
                        StringDecoder.decodeString(new byte[]{}, new byte[]{}).equals(clsName) ||
                        StringDecoder.decodeString(new byte[]{}, new byte[]{}).equals(clsName)) {
                    ViewUtils.detachView(parent);
                }
            } catch (Exception ignored) {

            }

        }
        try {
            ViewUtils.detachView(rootView);
        } catch (Exception ignored) {
        }

        // This runs only from the click listener, which is set only when nativeAdRenderer was
        // non-null, so it is not null here.
        final AdListener2 adListener = nativeAdRenderer.getAdListener();
        if (adListener != null) {
            adListener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569298L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }
}
