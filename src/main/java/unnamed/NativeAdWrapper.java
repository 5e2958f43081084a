/*
 * Wraps another AdResult so that its root view sits inside the ad SDK's NativeAdContainer. The
 * constructor moves the delegate's root view into a new container and puts the container where
 * that view used to be. Every method except getRootView forwards to the delegate, while
 * getRootView returns the container instead of the delegate's root. Each method reads
 * System.currentTimeMillis before and after its work and prints the elapsed milliseconds when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdWrapper implements AdResult {
    /**
     * The wrapped result that receives every forwarded call; it is fixed at construction.
     */
    public final AdResult delegate;
    /**
     * Created fresh in the constructor, so the delegate's root view is its only child; getRootView
     * hands this out in place of the delegate's own root.
     */
    public final NativeAdContainer container;

    /**
     * Reparents the delegate's root view, so the delegate must already have a non-null root with a
     * Context when it is wrapped.
     */
    public NativeAdWrapper(AdResult ad) {
        delegate = ad;
        ViewGroup adContainer = ad.getRootView();
        container = new NativeAdContainer(adContainer.getContext());
        // With no parent, the container stays detached and the caller has to attach getRootView()
        // itself.
        if (adContainer.getParent() != null) {
            ViewGroup p = (ViewGroup) adContainer.getParent();
            // The removal must come before the addView call at the end, because a View can have
            // only one parent and adding a child that is still attached throws
            // IllegalStateException.
            p.removeView(adContainer);
            // addView without an index appends the container after any existing siblings, so the
            // root's old position in the parent is not kept.
            p.addView(container);
        }
        container.addView(adContainer);
    }

    @Override
    public int getLayoutId() {
        // The same timing pattern repeats in every method: the start time, the forwarded call, the
        // elapsed time, and a print only above the threshold; the forwarded result is returned
        // whether or not anything prints.
        final long getIndexStart = System.currentTimeMillis();
        int index = delegate.getLayoutId();

        long getIndexWaste = System.currentTimeMillis() - getIndexStart;
        if (getIndexWaste > 1712717568839L) {
            System.out.println(getIndexWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return index;
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long getBannerContainerStart = System.currentTimeMillis();
        ViewGroup bannerContainer = delegate.getBannerContainer();

        long getBannerContainerWaste = System.currentTimeMillis() - getBannerContainerStart;
        if (getBannerContainerWaste > 1712717568839L) {
            System.out.println(getBannerContainerWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public ImageView getLogoView() {
        final long getLogoViewStart = System.currentTimeMillis();
        ImageView logoView = delegate.getLogoView();

        long getLogoViewWaste = System.currentTimeMillis() - getLogoViewStart;
        if (getLogoViewWaste > 1712717568839L) {
            System.out.println(getLogoViewWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoView;
    }

    @Override
    public ImageView getAdTagView() {
        final long getImageViewStart = System.currentTimeMillis();

        ImageView imageView = delegate.getAdTagView();

        long getImageViewWaste = System.currentTimeMillis() - getImageViewStart;
        if (getImageViewWaste > 1712717568839L) {
            System.out.println(getImageViewWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @NonNull
    @Override
    public View getActionView() {
        final long getAdViewStart = System.currentTimeMillis();
        View adView = delegate.getActionView();

        long getAdViewWaste = System.currentTimeMillis() - getAdViewStart;
        if (getAdViewWaste > 1712717568838L) {
            System.out.println(getAdViewWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * Forwards the flag unchanged; the wrapper keeps no state of its own.
     */
    @Override
    public void setAttached(boolean visible) {
        final long setVisibleStart = System.currentTimeMillis();
        delegate.setAttached(visible);

        long setVisibleWaste = System.currentTimeMillis() - setVisibleStart;
        if (setVisibleWaste > 1712717568839L) {
            System.out.println(setVisibleWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Context getContext() {
        final long getContextStart = System.currentTimeMillis();
        Context context = delegate.getContext();

        long getContextWaste = System.currentTimeMillis() - getContextStart;
        if (getContextWaste > 1712717568839L) {
            System.out.println(getContextWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public TextView getTitleView() {
        final long getTitleViewStart = System.currentTimeMillis();
        TextView titleView = delegate.getTitleView();

        long getTitleViewWaste = System.currentTimeMillis() - getTitleViewStart;
        if (getTitleViewWaste > 1712717568838L) {
            System.out.println(getTitleViewWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getDescriptionView() {
        final long getDescriptionViewStart = System.currentTimeMillis();
        TextView desctionView = delegate.getDescriptionView();

        long getDescriptionViewWaste = System.currentTimeMillis() - getDescriptionViewStart;
        if (getDescriptionViewWaste > 1712717568838L) {
            System.out.println(getDescriptionViewWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desctionView;
    }

    @Override
    public TextView getButtonView() {
        final long getButtonViewStart = System.currentTimeMillis();
        TextView buttonView = delegate.getButtonView();

        long getButtonViewWaste = System.currentTimeMillis() - getButtonViewStart;
        if (getButtonViewWaste > 1712717568838L) {
            System.out.println(getButtonViewWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonView;
    }

    @Override
    public ImageView getIconView() {
        final long getIconViewStart = System.currentTimeMillis();
        ImageView iconView = delegate.getIconView();

        long getIconViewWaste = System.currentTimeMillis() - getIconViewStart;
        if (getIconViewWaste > 1712717568838L) {
            System.out.println(getIconViewWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    @Override
    public View getCloseButton() {
        final long getCloseViewStart = System.currentTimeMillis();
        View closeView = delegate.getCloseButton();

        long getCloseViewWaste = System.currentTimeMillis() - getCloseViewStart;
        if (getCloseViewWaste > 1712717568838L) {
            System.out.println(getCloseViewWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    /**
     * Forwards the flag to the delegate's setInteractive unchanged.
     */
    @Override
    public void setInteractive(boolean visible) {
        final long setBannerVisibleStart = System.currentTimeMillis();
        delegate.setInteractive(visible);

        long setBannerVisibleWaste = System.currentTimeMillis() - setBannerVisibleStart;
        if (setBannerVisibleWaste > 1712717568839L) {
            System.out.println(setBannerVisibleWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parameter is named muted but is passed straight to setHighlighted.
     */
    @Override
    public void setHighlighted(boolean muted) {
        final long setMutedStart = System.currentTimeMillis();
        delegate.setHighlighted(muted);

        long setMutedWaste = System.currentTimeMillis() - setMutedStart;
        if (setMutedWaste > 1712717568839L) {
            System.out.println(setMutedWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The cast is unchecked, so a caller that binds T to a ViewGroup subtype other than
     * NativeAdContainer, or one of its supertypes, gets a ClassCastException at its own assignment
     * and not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getRootView() {
        final long getAdContainerStart = System.currentTimeMillis();

        // Returns the wrapping container rather than the delegate's root, so views laid out by
        // callers go through the container.
        T t = (T) container;

        long getAdContainerWaste = System.currentTimeMillis() - getAdContainerStart;
        if (getAdContainerWaste > 1712717568839L) {
            System.out.println(getAdContainerWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    /**
     * The renderer passes through untouched; binding happens entirely in the delegate.
     */
    @Override
    public void setNativeDate(NativeAdRenderer<?> nativeAdData) {
        final long setNativeDateStart = System.currentTimeMillis();
        delegate.setNativeDate(nativeAdData);

        long setNativeDateWaste = System.currentTimeMillis() - setNativeDateStart;
        if (setNativeDateWaste > 1712717568839L) {
            System.out.println(setNativeDateWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
