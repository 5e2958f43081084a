/*
 * Describes a full-screen interaction ad layout for BaseBannerView. initViews first runs the
 * parent setup and then sets the status-bar spacer's height to the device's cached status-bar
 * height. Every getter except getDescriptionView and getLogoView either returns a constant or
 * looks up a fixed id in the inherited rootView. So these getters depend on the layout from
 * getLayoutId containing those ids, and on rootView being set before they run. Each method times
 * itself and prints the elapsed milliseconds, plus a decoded suffix, only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionAdView extends BaseBannerView {
    public NativeInteractionAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void initViews() {
        long start = System.currentTimeMillis();
        // Runs the parent setup before rootView is read below.
        super.initViews();
        View tvStatusBar = rootView.findViewById(R.id.tv_status_bar);
        // The spacer takes the cached status-bar height. For example, a 63-pixel status bar makes
        // tv_status_bar 63 pixels tall, which pushes the content below it.
        int statusBarHeight = StatusBarUtils4.getCachedStatusBarHeight(getContext().getResources());
        // The height is written straight into the existing layout params. This throws if the
        // layout lacks tv_status_bar or if the view has no params.
        tvStatusBar.getLayoutParams().height = statusBarHeight;
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutResId = R.layout.yg_sdk_interction_style_13;
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The view group inside the root that this getter hands to the caller as the banner
        // container.
        ViewGroup container = rootView.findViewById(R.id.advanced_view_container);
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed style value of 1. What it selects is decided by the code that reads it.
        return 1;
    }

    @NonNull
    @Override
    public View getActionView() {
        long start = System.currentTimeMillis();
        // Only this dedicated button is returned as the click view, not the whole root. The
        // @NonNull contract needs the layout to contain this id.
        View clickView = rootView.findViewById(R.id.naive_interction_ad_click_btn);
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.naive_interction_title_tv);
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null means this layout has no description view.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.iv_ad_icon);
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getInfoView() {
        long start = System.currentTimeMillis();
        // The subtitle text view fills the info slot.
        TextView textView = rootView.findViewById(R.id.naive_interction_subTitle_tv);
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        // The text inside the action button is exposed separately from the clickable view returned
        // by getActionView.
        TextView textView = rootView.findViewById(R.id.tv_action_text);
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null means this layout has no logo view.
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.native_interction_ad_tag);
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // Returns the view found under the close-button id; it is null if the layout lacks that
        // id.
        View closeView = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569302L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }
}
