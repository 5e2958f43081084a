/*
 * Shows an interaction banner ad with layout yg_sdk_interction_style_7 on top of BaseBannerView.
 * The constructor looks up views in rootView, which must already be set when super returns, and
 * starts two endless animations: a spinning background and a pulsing ad button. The getter
 * overrides give BaseBannerView the views this layout offers, looked up by id on each call. The
 * title, logo and button getters return null. initRenderer binds the countdown text to a
 * CountdownBinder, which writes the remaining seconds as HTML and hides the text once the count
 * drops below zero.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView3 extends BaseBannerView {

    /**
     * Kept in a field because getActionView returns this same view; stays null if the layout has
     * no ad_btn.
     */
    private TextView adButton;

    public InteractionAdView3(Context context, ViewGroup parent) {
        super(context, parent);
        View bgView = rootView.findViewById(R.id.light_bg);
        if (null != bgView) {
            // Turns the background a full 360 degrees around its own centre every 3000 ms, at
            // constant speed because of the linear interpolator, with no end.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            bgView.startAnimation(rotateAnimation);
        }

        adButton = (TextView) rootView.findViewById(R.id.ad_btn);
        if (null != adButton) {
            // Scales the button from 70% to 105% of its size around its centre; with REVERSE and
            // 200 ms per pass, one grow-and-shrink cycle takes 400 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f,1.05f,0.7f,1.05f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            // setAnimation only attaches the animation, so the start call below is what begins it,
            // unlike startAnimation used for the background.
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    public int getLayoutId() {
        long startTime=System.currentTimeMillis();
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        return R.layout.yg_sdk_interction_style_7;
    }

    @Override
    public TextView getTitleView() {
        long startTime=System.currentTimeMillis();
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        // This style has no title view, and its getter returns null.
        return null;
    }

    @Override
    public TextView getInfoView() {
        long startTime=System.currentTimeMillis();
        // The ad_des text is what this layout uses for the ad description.
        TextView view = (TextView)rootView.findViewById(R.id.ad_des);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime=System.currentTimeMillis();
        ViewGroup container = (ViewGroup)rootView.findViewById(R.id.banner_container);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        return container;
    }

    @Override
    public ImageView getLogoView() {
        long startTime=System.currentTimeMillis();
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        // This style offers no logo view.
        return null;
    }

    @Override
    public int getImageStyle() {
        long startTime=System.currentTimeMillis();
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        return 1;
    }

    @Override
    @NonNull
    public View getActionView() {
        long startTime=System.currentTimeMillis();
        // Hands back the cached pulsing button found in the constructor, rather than looking it up
        // again.
        TextView button = adButton;
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        return button;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime=System.currentTimeMillis();
        ImageView view = (ImageView)rootView.findViewById(R.id.native_interction_ad_tag);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        return view;
    }

    @Override
    public void initRenderer() {
        long startTime=System.currentTimeMillis();
        // getCountdownView runs a fresh findViewById, so the binder gets whatever countdown_tv is
        // in rootView when initRenderer runs.
        setRenderer(new CountdownBinder(getCountdownView()));
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public TextView getButtonView() {
        long startTime=System.currentTimeMillis();
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        // No separate button view; the pulsing ad_btn is exposed only through getActionView.
        return null;
    }

    @Override
    public View getCloseButton() {
        long startTime=System.currentTimeMillis();
        // Looked up again on each call, like the other getters, so nothing is cached except
        // adButton.
        View view = rootView.findViewById(R.id.close_btn);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        return view;
    }

    @Override
    public TextView getCountdownView() {
        long startTime=System.currentTimeMillis();
        TextView view = (TextView)rootView.findViewById(R.id.countdown_tv);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        return view;
    }

    /**
     * Holds the countdown TextView through WeakTextViewHolder and rewrites it each time
     * updateCountdown is called.
     */
    public static class CountdownBinder extends WeakTextViewHolder {
        public CountdownBinder(TextView view) {
            super(view);
        }

        @Override
        public void updateCountdown(int seconds) {
            long startTime=System.currentTimeMillis();
            TextView view = this.getTextView();
            if (view != null) {
                // The pattern is filled with the seconds and then parsed as HTML, so markup in it
                // styles the countdown text.
                view.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), seconds)));
            }

            // Only counts below zero hide the view, so 0 is still shown and -1 hides it, after the
            // text has been set; a null view still reaches ViewUtils.hide.
            if (seconds < 0) {
                ViewUtils.hide(view);
            }
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1712717569304L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
