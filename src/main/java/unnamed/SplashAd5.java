/*
 * Renders a splash ad with a blurred backdrop and a countdown ring around the close button.
 * setNativeDate finds the ring, the close button and the backdrop, styles the ring, and builds a
 * three-second 0-to-1 animator whose updates fill the ring and whose end clicks the close button;
 * it then calls super.setNativeDate and showSplashAd. showSplashAd posts fitBackground, which
 * shows the backdrop only on tall screens and starts the animator. The banner view installed by
 * initViews fills the backdrop with a blurred copy of each image. cancelAnimator detaches and
 * drops the animator so it never fires.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

public class SplashAd5 extends BaseAdView {
    /**
     * Ring drawn around the close button. It is set in setNativeDate and receives the animator's
     * 0-to-1 values.
     */
    private CircleProgressView2 closeProgress;
    /**
     * Close view cached by setNativeDate and returned by getCloseButton, so it stays null until
     * setNativeDate runs.
     */
    private View closeButton;
    /**
     * Countdown animator: created in setNativeDate, started in fitBackground, and set to null by
     * cancelAnimator.
     */
    private ValueAnimator animator;
    /**
     * Full-size backdrop that receives the blurred image; fitBackground shows it only when the
     * root is taller than 16:9.
     */
    private ImageView backgroundImage;

    public SplashAd5(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * Static reads of the private fields, used by the anonymous classes below through
     * SplashAd5.this.
     */
    public static View getCloseButtonOf(SplashAd5 splashAd) {
        final long startTime = System.currentTimeMillis();
        View result = splashAd.closeButton;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static CircleProgressView2 getCloseProgressOf(SplashAd5 splashAd) {
        final long startTime = System.currentTimeMillis();
        CircleProgressView2 result = splashAd.closeProgress;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static ImageView getBackgroundOf(SplashAd5 splashAd) {
        final long startTime = System.currentTimeMillis();
        ImageView result = splashAd.backgroundImage;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getInfoView() {
        final long startTime = System.currentTimeMillis();
        TextView result = (TextView) rootView.findViewById(R.id.ad_subtitle);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        final long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) rootView.findViewById(R.id.ad_icon);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void initViews() {
        final long startTime = System.currentTimeMillis();
        ImageBannerView imageBannerView = new ImageBannerView(getBannerContainer()) {

            @Override
            public void applyBitmap(Bitmap bitmap, ImageView imageView) {
                final long startTime = System.currentTimeMillis();
                super.applyBitmap(bitmap, imageView);
                // blurBitmap returns null when any step throws, and that sends control to the hide
                // branch.
                Bitmap blurBitmap = SplashAd5.this.blurBitmap(imageView.getContext(), bitmap);
                if (blurBitmap != null) {
                    // CENTER_CROP fills the backdrop on both axes and crops the overflow, because
                    // the blurred copy keeps the source image's size.
                    getBackgroundOf(SplashAd5.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    getBackgroundOf(SplashAd5.this).setImageBitmap(blurBitmap);
                } else {
                    ViewUtils.hide(getBackgroundOf(SplashAd5.this));
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712717569313L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        imageBannerView.setImageStyle(1);
        setListener(imageBannerView);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads measured sizes, so it only gives a meaningful result after layout; showSplashAd posts
     * it for that reason. Example: a 1080x2340 root gives 2340/1080 ≈ 2.17, which is above 16/9 ≈
     * 1.78, so the backdrop shows. A 1080x1920 root gives exactly 16/9, which is not greater, so
     * the backdrop is hidden.
     */
    public void fitBackground() {
        final long startTime = System.currentTimeMillis();
        if (rootView != null) {
            int height = rootView.getMeasuredHeight();
            int width = rootView.getMeasuredWidth();
            // Multiplying by 1.f forces float division; integer division would turn 2340/1080 into
            // 2. With an unmeasured width of 0, a positive height gives Infinity and shows the
            // backdrop, while 0/0 gives NaN and hides it.
            if (height * 1.f / width > 16.f / 9.f) {
                ViewUtils.show(backgroundImage);
            } else {
                ViewUtils.hide(backgroundImage);
            }
        }
        // Starting the animator here ties the countdown to the posted layout pass. After
        // cancelAnimator the field is null and nothing starts.
        if (animator != null) {
            animator.start();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long startTime = System.currentTimeMillis();
        ViewGroup result = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getButtonView() {
        final long startTime = System.currentTimeMillis();
        TextView result = (TextView) rootView.findViewById(R.id.default_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Listeners are removed before cancel because ValueAnimator.cancel also fires onAnimationEnd,
     * and the end listener below would then click the close button.
     */
    public void cancelAnimator() {
        final long startTime = System.currentTimeMillis();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            // With the field null, a later fitBackground skips starting the animator; only
            // setNativeDate builds a new one.
            animator = null;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getActionView() {
        final long startTime = System.currentTimeMillis();
        // Finds the same view that showSplashAd makes visible; the @NonNull promise needs this id
        // in the layout.
        View result = rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        final long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) rootView.findViewById(R.id.ad_tag);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        final long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.layout.yg_sdk_splash_style_layout_1;
    }

    @Override
    public TextView getTitleView() {
        final long startTime = System.currentTimeMillis();
        // Title view from the splash layout; it is null if the id is missing.
        TextView result = (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Makes the ad content visible now and leaves the size-dependent work to fitBackground, queued
     * with post on the container.
     */
    public void showSplashAd() {
        final long startTime = System.currentTimeMillis();
        ViewGroup bg = getBannerContainer();
        // If this id is missing, findViewById returns null and setVisibility throws.
        rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        // post runs fitBackground later on the view's thread, after the current pass, so the
        // measured sizes it reads are normally filled in by then.
        bg.post(new Runnable() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                fitBackground();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712717569314L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        final long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }

    /**
     * Blurs the image with RenderScript's intrinsic blur into a new ARGB_8888 bitmap of the same
     * size, then paints a colour over it. If any step throws, the method returns null, and the
     * finally block destroys the RenderScript context on both paths.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap) {
        final long startTime = System.currentTimeMillis();
        RenderScript rs = null;
        Bitmap outBitmap = null;
        try {
            // A null input bitmap throws here; the catch turns that into a null result.
            outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context.getApplicationContext());
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
            Allocation outAlloc = Allocation.createFromBitmap(rs, outBitmap);
            // U8_4 is the four-channel 8-bit element type that matches outBitmap's ARGB_8888
            // config.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; 5 gives a mild blur.
            blur.setRadius(5.0f);
            blur.setInput(overlayAlloc);
            blur.forEach(outAlloc);
            // Copies the blurred pixels from the script allocation back into outBitmap.
            outAlloc.copyTo(outBitmap);
            Canvas canvas = new Canvas(outBitmap);
            // drawColor uses the default SRC_OVER mode, so it blends this colour over the whole
            // blurred image. If the colour string cannot be parsed, parseColor throws
            // IllegalArgumentException and the method returns null.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            // The finally block still runs after this return, so rs is destroyed.
            return null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712717569314L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return outBitmap;
    }

    @Override
    public ImageView getLogoView() {
        final long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(NativeAdRenderer<?> nativeAdRenderer) {
        final long startTime = System.currentTimeMillis();
        closeProgress = (CircleProgressView2) rootView.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeButton = rootView.findViewById(R.id.close_btn);
        backgroundImage = (ImageView) rootView.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        // Taking the context from closeProgress throws if the layout lacks the progress id.
        Context context = closeProgress.getContext();
        int progressWidth = context.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        closeProgress.setProcessColor(ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));
        closeProgress.setProcessWidth((float) progressWidth);
        ViewGroup.LayoutParams lp = closeButton.getLayoutParams();
        // Only margin-capable layout params are changed; any other type leaves the button as laid
        // out.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            // Sets the margin to half the ring's stroke width: a 6 px width gives 3 px, and 5 px
            // gives 2.5, which the int cast cuts to 2.
            int margin = (int) (progressWidth / 2.0f);
            ((ViewGroup.MarginLayoutParams) lp).setMargins(margin, margin, margin, margin);
            closeButton.setLayoutParams(lp);
        }
        // Runs from 0 to 1, so each update gives the ring the elapsed fraction; with a 3000 ms
        // duration, 1500 ms in gives 0.5.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final long startTime = System.currentTimeMillis();
                float process = (Float) animation.getAnimatedValue();
                getCloseProgressOf(SplashAd5.this).updateProcess(process);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712717569314L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                final long startTime = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712717569314L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                final long startTime = System.currentTimeMillis();
                // At the end of the countdown the close button is clicked, which runs the same
                // click handling as a tap.
                getCloseButtonOf(SplashAd5.this).performClick();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712717569314L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                final long startTime = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712717569314L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                final long startTime = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712717569314L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Sets the countdown length to 3000 ms.
        animator.setDuration(TimeUnit.SECONDS.toMillis(3));
        super.setNativeDate(nativeAdRenderer);
        // The ring receives the animator after super.setNativeDate has run.
        closeProgress.setAnimator(animator);
        // This only queues fitBackground, so the countdown starts on that later call, not here.
        showSplashAd();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569314L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
