/*
 * Static helpers that turn drawables, resources and views into bitmaps, and build simple tinted,
 * rounded, radial-gradient or two-layer drawables. View capture runs through captureView, which
 * hands back an ImageView's existing bitmap when it has one and otherwise draws the view onto a
 * new bitmap through one shared Canvas. cropView builds on that capture. Bitmaps in the capture
 * paths come from createBitmapSafe, which retries after running out of memory. Resource loading
 * goes through getDrawableSafe, which logs and returns null on failure. cropView recycles only a
 * capture it allocated, not a bitmap taken from an ImageView's BitmapDrawable.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class BitmapUtils {
    /**
     * Every captureView call reuses this canvas, so access is serialized on it, because each
     * capture changes its target bitmap and its save state.
     */
    private static final Canvas scratchCanvas = new Canvas();
    private static final String TAG = "lIlllll1I";

    public static ColorFilter applyTint(Drawable drawable, @ColorInt int color) {
        // LightingColorFilter multiplies each RGB channel by the first colour and then adds the
        // second; a zero multiplier discards the source RGB, so pixels take the tint's RGB and
        // keep their own alpha, e.g. (200,120,40) with 0xFF3366 becomes (255,51,102). The filter
        // is returned even when drawable is null, so callers can apply it elsewhere.
        ColorFilter filter = new LightingColorFilter(Color.argb(0xFF, 0, 0, 0), color);
        if (drawable != null)
            drawable.setColorFilter(filter);
        return filter;
    }

    public static Bitmap resourceToBitmap(Context context, @DrawableRes int resId) {
        Drawable drawable = getDrawableSafe(context, resId);
        if (drawable == null)
            return null;
        // Sized from the intrinsic dimensions; createBitmap throws for a width or height of zero
        // or less, e.g. for drawables that report -1.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into empty bounds and the bitmap
        // stays blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * setColors needs API 16. The centre is a fraction of the bounds and the radius is in pixels,
     * so (0.5, 0.5) with radius 100 fades firstColor in the middle to secondColor 100px out.
     */
    @TargetApi(16)
    public static GradientDrawable createGradientDrawable(@ColorInt int firstColor, @ColorInt int secondColor, int radius, @FloatRange(from = 0.0, to = 1.0) float centerX, @FloatRange(from = 0.0, to = 1.0) float centerY) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(new int[]{firstColor, secondColor});
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        drawable.setGradientRadius(radius);
        drawable.setGradientCenter(centerX, centerY);
        return drawable;
    }

    public static Bitmap captureView(View view, float scale) {
        Bitmap bitmap = null;
        // Shortcut: the ImageView's own bitmap is returned at its native size whatever the scale,
        // and it is still shared with the view.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable)
                return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drops focus before drawing, which changes the view's focus state as a side effect.
        view.clearFocus();
        // The size is scaled and truncated, e.g. 301x201 at 0.5 gives 150x100; there is one retry
        // after an out-of-memory error, and null if both attempts fail.
        bitmap = createBitmapSafe((int) (view.getWidth() * scale), (int) (view.getHeight() * scale), Bitmap.Config.ARGB_8888, 1);
        if (bitmap != null) {
            synchronized (scratchCanvas) {
                scratchCanvas.setBitmap(bitmap);
                // save comes before scale so that restore undoes the scale; the white fill makes
                // the view's transparent areas white in the capture.
                scratchCanvas.save();
                scratchCanvas.drawColor(Color.WHITE);
                scratchCanvas.scale(scale, scale);
                view.draw(scratchCanvas);
                scratchCanvas.restore();
                // Detaching leaves the shared canvas holding no reference to the bitmap being
                // returned.
                scratchCanvas.setBitmap(null);
            }
        }
        return bitmap;
    }

    public static BitmapDrawable createRoundRectDrawable(Resources resources, int width, int height, int radius, @ColorInt int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (color == 0)
            color = Color.TRANSPARENT;
        // A positive radius draws an anti-aliased filled rounded rectangle and leaves the corners
        // transparent; otherwise the whole bitmap is filled. width and height must be positive for
        // createBitmap.
        if (radius > 0) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            RectF rectF = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            //绘制背景
            canvas.drawColor(color);
        }
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * Only OutOfMemoryError is caught; retry=1 allows at most two attempts, with System.gc between
     * them, and exhaustion returns null.
     */
    public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config, int retry) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (retry > 0) {
                System.gc();

                return createBitmapSafe(width, height, config, retry - 1);
            } else
                return null;
        }
    }

    @Nullable
    public static Drawable getDrawableSafe(Context context, @DrawableRes int resId) {
        try {
            return AppCompatResources.getDrawable(context, resId);
        } catch (Exception localException) {
            String str = TAG;
            StringBuilder localStringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localStringBuilder.append(resId);
            localStringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localStringBuilder.append(context.getResources().getResourceName(resId));
            localStringBuilder.append(localException.getMessage());
            Logger2.log(str, localStringBuilder.toString());
        }
        return null;
    }

    public static Bitmap cropView(View view, int left, int top, int right, int bottom) {
        Bitmap oriBitmap = captureViewDefault(view);
        if (oriBitmap == null)
            return null;
        // The margins are cut from each edge, e.g. a 400x300 view with left 10, top 20, right 30,
        // bottom 40 gives 360x240, copied from source (10,20)-(370,260); these are view pixels,
        // which match the capture when it was drawn at scale 1.
        Bitmap bitmap = createBitmapSafe(view.getWidth() - right - left, view.getHeight() - top - bottom, Bitmap.Config.ARGB_8888, 1);
        if (bitmap == null)
            return null;
        Canvas canvas = new Canvas(bitmap);
        Rect srcRect = new Rect(left, top, view.getWidth() - right, view.getHeight() - bottom);
        Rect dstRect = new Rect(0, 0, view.getWidth() - right - left, view.getHeight() - top - bottom);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(oriBitmap, srcRect, dstRect, null);
        // Only the temporary capture is recycled; a bitmap borrowed from an ImageView's
        // BitmapDrawable still belongs to that view.
        if (!(view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable))
            oriBitmap.recycle();
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            try {
                // Opaque drawables use RGB_565 at 2 bytes per pixel instead of 4; a non-positive
                // intrinsic size or an out-of-memory error yields null.
                Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        } else
            return null;
    }

    public static Bitmap captureViewDefault(View view) {
        return captureView(view, 1.0f);
    }

    public static LayerDrawable createLayerDrawable(@ColorInt int color1, @ColorInt int color2, int offset, boolean alone) {
        ShapeDrawable background = new ShapeDrawable();
        background.getPaint().setStyle(Paint.Style.FILL);
        background.getPaint().setColor(color1);
        ShapeDrawable divider = new ShapeDrawable();
        divider.getPaint().setStyle(Paint.Style.FILL);
        divider.getPaint().setColor(color2);
        Drawable[] drawables = new Drawable[]{background, divider};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Layer 1 is inset by offset, at the top when alone and at the bottom otherwise, so with
        // offset 2 a 2px strip of color1 shows at the top (alone) or at the bottom, and color2
        // covers the rest.
        layerDrawable.setLayerInset(1, 0, alone ? offset : 0, 0, alone ? 0: offset);
        return layerDrawable;
    }
}
