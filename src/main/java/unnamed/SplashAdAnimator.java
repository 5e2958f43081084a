/*
 * Shrinks a view from its current place into a small box near a bottom corner of a container, then
 * leaves it inside a wrapper frame sized to that box. One lazily created instance holds the layout
 * settings. These are margins converted from dp at construction, an alignment, a target size, a
 * fallback parent size and a duration, and callers set them through the public fields before
 * calling animateToContainer. That method moves the view into the container and runs a
 * scale-and-move animation. When the animation ends, it puts the view into the wrapper and
 * positions the wrapper with translations, and the callback hears of both start and end. release
 * drops the held ad reference and view.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashAdAnimator {
   public static volatile SplashAdAnimator instance;
   /**
    * A soft reference lets the ad object be reclaimed under memory pressure, and release sets it
    * to null.
    */
   public SoftReference<CSJSplashAd> splashAdRef;
   public View splashView;
   public int[] location;
   /**
    * animateToContainer uses this and parentHeight as a fallback size when the container reports a
    * zero width or height, as it does before layout.
    */
   public int parentWidth;
   public int parentHeight;
   public int edgeMargin;
   public int bottomOffset;
   /**
    * A value of 0 puts the target box against the left edge, and any other value, including the
    * default 1, puts it against the right edge.
    */
   public int alignment;
   /**
    * targetWidth and targetHeight are the pixel size the view shrinks to. They start at 0, which
    * would scale the view to nothing, so they must be set before animating.
    */
   public int targetWidth;
   public int targetHeight;
   public int animDuration;
   public boolean running;

   public SplashAdAnimator() {
      this.location = new int[2];
      this.running = false;
      Application application = AppBootstrap2.getApplication();
      // Both margins are converted to pixels once, so they scale with screen density. edgeMargin
      // is the horizontal gap from the chosen side, and bottomOffset is the gap between the box's
      // bottom and the container's bottom.
      this.edgeMargin = ViewUtils2.dpToPx(application, 16.0F);
      this.bottomOffset = ViewUtils2.dpToPx(application, 100.0F);
      this.alignment = 1;
      this.animDuration = 300;
   }

   /**
    * This uses the same double-checked locking as elsewhere, and a constructor failure leaves
    * instance null for the next call.
    */
   public static SplashAdAnimator getInstance() {
      long time = System.currentTimeMillis();
      if(instance == null) {
         synchronized(SplashAdAnimator.class) {
            try {
               if(instance == null) {
                  instance = new SplashAdAnimator();
               }
            } catch (Throwable failure) {
               time = System.currentTimeMillis() - time;
               if(time > 1712717568826L){
                  System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               throw failure;
            }
         }
      }

      SplashAdAnimator current = instance;
      time = System.currentTimeMillis() - time;
      if(time > 1712717568826L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return current;
   }

   /**
    * Only the two references are cleared. The size, alignment and duration settings stay on the
    * shared instance for the next use.
    */
   public void release() {
      long time = System.currentTimeMillis();
      this.splashAdRef = null;
      this.splashView = null;
      time = System.currentTimeMillis() - time;
      if(time > 1712717568826L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   // Shrinks the view towards a bottom corner, then moves it into a wrapper placed at the same spot
   public ViewGroup animateToContainer(final View view, final ViewGroup container, final AnimationCallback callback) {
      long time = System.currentTimeMillis();
      // A null view or container returns null and starts no animation.
      if(view != null && container != null) {
         final int[] viewLocation = new int[2];
         // The screen position is captured before the view is moved, and the end listener later
         // uses it to offset the wrapper.
         view.getLocationOnScreen(viewLocation);
         Context context = container.getContext();
         final int viewWidth = view.getWidth();
         final int viewHeight = view.getHeight();
         int containerWidth = container.getWidth();
         int containerHeight = container.getHeight();
         int width = containerWidth;
         if(containerWidth == 0) {
            width = this.parentWidth;
         }

         int height = containerHeight;
         if(containerHeight == 0) {
            height = this.parentHeight;
         }

         // Example: a 1080x1920 view with a 270x480 target gives a scale of 0.25 on both axes.
         float scaleX = (float)this.targetWidth / (float)viewWidth;
         float scaleY = (float)this.targetHeight / (float)viewHeight;
         float targetX;
         if(this.alignment == 0) {
            targetX = (float)this.edgeMargin;
         } else {
            // Example of right alignment: with width 1080, edgeMargin 48 (16 dp at 3x) and
            // targetWidth 270, targetX is 1080 - 48 - 270 = 762.
            targetX = (float)(width - this.edgeMargin - this.targetWidth);
         }

         // Example: with height 1920, bottomOffset 300 and targetHeight 480, targetY is 1920 - 300
         // - 480 = 1140.
         final float targetY = (float)(height - this.bottomOffset - this.targetHeight);
         ViewUtils2.removeFromParent(view);
         // The view is moved into the container at its own size, so the animated x and y are in
         // the container's coordinates.
         container.addView(view, new FrameLayout.LayoutParams(viewWidth, viewHeight));
         final FrameLayout wrapper = new FrameLayout(context);
         // With the pivot at the top-left corner, scaling shrinks the view toward its origin, so
         // the scaled box's corner lands exactly on targetX, targetY.
         view.setPivotX(0.0F);
         view.setPivotY(0.0F);
         // endX is a final copy of targetX for the listener, because targetX is assigned in two
         // branches.
         final float endX = targetX;
         // With tension 0 the overshoot interpolator does not overshoot, so the view decelerates
         // into place.
         view.animate().scaleX(scaleX).scaleY(scaleY).x(targetX).y(targetY).setInterpolator(new OvershootInterpolator(0.0F)).setDuration((long)this.animDuration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
               long time = System.currentTimeMillis();
               if(callback != null) {
                  // The duration is passed so the caller can time its own work against the
                  // animation.
                  callback.onStart(SplashAdAnimator.this.animDuration);
               }

               time = System.currentTimeMillis() - time;
               if(time > 1712717568752L){
                  System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
               long time = System.currentTimeMillis();
               // The scale and position are reset because the view will next fill the wrapper at
               // full size instead of being scaled inside the container.
               ViewUtils2.removeFromParent(view);
               view.setScaleX(1.0F);
               view.setScaleY(1.0F);
               view.setX(0.0F);
               view.setY(0.0F);
               int[] containerLocation = new int[2];
               container.getLocationOnScreen(containerLocation);
               // This offsets endX by the gap between the view's original screen position and the
               // container's current one. Example: endX 762, container at screen x 0 and view at
               // screen x 0 give 762, so the wrapper lands where the animation ended.
               float translationX = endX - (float)containerLocation[0] + (float)viewLocation[0];
               float translationY = targetY - (float)containerLocation[1] + (float)viewLocation[1];
               // -1 is MATCH_PARENT in both dimensions, so the view fills the targetWidth x
               // targetHeight wrapper.
               wrapper.addView(view, -1, -1);
               FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SplashAdAnimator.this.targetWidth, SplashAdAnimator.this.targetHeight);
               // The wrapper is laid out at the container's top-left and then moved by
               // translation, not by layout margins.
               container.addView(wrapper, params);
               wrapper.setTranslationX(translationX);
               wrapper.setTranslationY(translationY);
               if(callback != null) {
                  callback.onEnd();
               }

               time = System.currentTimeMillis() - time;
               if(time > 1712717568752L){
                  System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
               long time = System.currentTimeMillis();
               time = System.currentTimeMillis() - time;
               if(time > 1712717568752L){
                  System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
               long time = System.currentTimeMillis();
               time = System.currentTimeMillis() - time;
               if(time > 1712717568752L){
                  System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }
         });
         time = System.currentTimeMillis() - time;
         if(time > 1712717568826L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         // The wrapper is returned at once, and it stays empty and detached until the animation
         // ends.
         return wrapper;
      } else {
         time = System.currentTimeMillis() - time;
         if(time > 1712717568826L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return null;
      }
   }

   /**
    * onStart receives the duration in milliseconds as the animation begins, and onEnd runs after
    * the view has been placed in the wrapper.
    */
   public interface AnimationCallback {
      void onStart(int duration);

      void onEnd();
   }
}
