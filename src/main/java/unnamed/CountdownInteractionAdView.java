/*
 * Renders a countdown-style interstitial ad on top of BaseBannerView. The constructor caches three
 * child views from rootView and starts a pulsing scale animation on the bottom button. The
 * overridden getters map each ad role to a view in the layout by ID, or to null where the layout
 * has none. initRenderer wraps the countdown text view in a CountdownUpdater, which shows the
 * remaining time while it is positive and, once it reaches zero or below, hides the countdown
 * title row and shows the scene title image. setNativeDate also writes the ad source onto the
 * bottom button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class CountdownInteractionAdView extends BaseBannerView {

    /**
     * Cached once in the constructor: getActionView returns this instance and setNativeDate writes
     * to it, while getButtonView looks up the same ID again.
     */
    private TextView bottomButton;
    /**
     * When the countdown ends, CountdownUpdater hides this row and shows sceneTitleImage.
     */
    private LinearLayout countdownTitleLayout;
    private ImageView sceneTitleImage;

    public CountdownInteractionAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
        // Reads this.rootView right after super returns, so the base constructor must already have
        // stored the root view for these lookups to work.
        bottomButton = (TextView) this.rootView.findViewById(R.id.bottom_btn);
        countdownTitleLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_countdown_title);
        sceneTitleImage = (ImageView) this.rootView.findViewById(R.id.scene_title_iv);

        // Scales between 90% and 100% of size in both axes around the view's own centre (pivot
        // 0.5, 0.5 relative to itself); with REVERSE and INFINITE, each 200 ms leg alternates
        // growing and shrinking, so the button pulses without end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // Attaching the animation and then starting it makes the pulse run as soon as the button
        // is drawn.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Static accessors for the private title views; CountdownUpdater calls them with
     * CountdownInteractionAdView.this to swap the header when the countdown ends.
     */
    public static ImageView getSceneTitleImage(CountdownInteractionAdView view) {
        long start = System.currentTimeMillis(); ImageView result = view.sceneTitleImage;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    public static LinearLayout getCountdownTitleLayout(CountdownInteractionAdView view) {
        long start = System.currentTimeMillis(); LinearLayout result = view.countdownTitleLayout;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public TextView getInfoView() {
        // Looked up on every call instead of cached, so each caller gets whatever view currently
        // has this ID in rootView.
        long start = System.currentTimeMillis(); TextView result = rootView.findViewById(R.id.sceneadsdk_sub_title);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        // This layout offers no icon view, so null is returned; getTitleView and getLogoView do
        // the same for their roles.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis(); ViewGroup result = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis(); TextView result = rootView.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        // Fixed style code 1 for every ad, independent of the data set through setNativeDate.
        return 1;
    }

    @NonNull
    @Override
    public View getActionView() {
        // Returns the cached button, the same view the pulse animation runs on, so the animated
        // button is the action target.
        long start = System.currentTimeMillis(); TextView result = bottomButton;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis(); ImageView result = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis(); int result = R.layout.yg_sdk_interction_style_12;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public void initRenderer() {
        // The countdown view is looked up at this moment and handed, wrapped in a
        // CountdownUpdater, to the base class through setRenderer.
        long start = System.currentTimeMillis(); setRenderer(new CountdownUpdater(getCountdownView()));
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long start = System.currentTimeMillis(); TextView result = rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis(); View result = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return null;
    }

    @Override
    public void setNativeDate(NativeAdRenderer<?> nativeAd) {
        // super runs even when nativeAd is null; in that case only the button text update is
        // skipped, so the button keeps its previous text.
        long start = System.currentTimeMillis(); super.setNativeDate(nativeAd);
        if (nativeAd != null) {
            bottomButton.setText(nativeAd.getAdSource());
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569302L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    /**
     * Non-static inner class, so it can reach the enclosing view's title row and scene image
     * through CountdownInteractionAdView.this.
     */
    public class CountdownUpdater extends WeakTextViewHolder {

        public CountdownUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void updateCountdown(int time) {
            // getTextView can return null, in which case the whole update is skipped, including
            // the header swap.
            long start = System.currentTimeMillis(); TextView textView = getTextView();
            if (textView != null) {
                // A positive time is written through a format string with time as its argument, so
                // 5 produces the formatted text for 5. Zero or a negative value switches the
                // header from the countdown row to the scene image, and repeated calls there just
                // set the same visibilities again.
                if (time > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{},new byte[]{}), time));
                } else {
                    getCountdownTitleLayout(CountdownInteractionAdView.this).setVisibility(View.GONE);
                    getSceneTitleImage(CountdownInteractionAdView.this).setVisibility(View.VISIBLE);
                }
            }
            long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569301L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        }
    }
}
