/*
 * Holds screen metrics in static fields and offers dp/px conversion, ratio scaling and bitmap
 * helpers. initDisplayMetrics, usually reached through initIfNeeded, reads DisplayMetrics and
 * derives width and height ratios against a 480x800 base (800x480 in landscape). It then reads the
 * touch slop and calls updateRealSize, which measures the full display by reflection and derives
 * the size differences. Converters and scalers read these fields; before initialization, density
 * and the ratios are 1, so they return their input unchanged. The bitmap helpers (circular crop,
 * drawable conversion, overlay masking, Base64 and easing) need no initialization.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 屏幕尺寸、设计稿比例缩放与位图工具类。
 * 负责：dp/px 转换、显示度量与触摸间距、设计宽度适配、
 * Bitmap Drawable 叠加/转 Base64/裁圆、动画插值辅助等。
 */
public class ScreenBitmapUtils {
	public static final int MODE_TWO = 2;
	public static final int MODE_ONE = 1;
	/**
	 * Screen height divided by the base height; stays 1.0 until initDisplayMetrics runs.
	 */
	private static float heightScale = 1.0F;
	public static float density = 1.0F;
	/**
	 * Stays -1 until setDesign is called, so scaleByDesignWidth returns negative results before
	 * that.
	 */
	private static int designWidth = -1;
	/**
	 * Physical display height minus the reported height; set to 0 when the reflective lookup
	 * fails.
	 */
	private static int heightDelta;
	/**
	 * Physical width minus widthPixels. The failure path does not reset it, so it keeps its
	 * previous value.
	 */
	private static int widthOffset;
	private static int activeSize = -1;
	public static int sizeFlag = 0;
	private static int sizeGroup = -1;
	public static int screenHeight;
	public static int widthPixels;
	private static int orientation = -1;
	public static int sizeClass;
	public static float scaledDensity;
	public static int densityDpi;
	private static int realHeight;
	private static float widthScale = 1.0F;
	public static int cachedSize = 0;
	/**
	 * Fallback of 15 px, used when ViewConfiguration cannot be read.
	 */
	public static int touchSlop = 15;
	private static int realWidth;
	/**
	 * Set only after a usable context is seen, so initIfNeeded keeps retrying while context or its
	 * resources are null.
	 */
	private static boolean initialized;
	private static Method displayMethod;
	/**
	 * The reflected class is loaded once and reused on later calls.
	 */
	private static Class windowSizeClass;
	private static Method realSizeMethod;

	public static int getOrientation() {
		return orientation;
	}

	private static void updateRealSize(Context context) {
		// With a null context the measurement is skipped, but sizeClass is still recomputed from
		// the current fields.
		if (context != null) {
			Display display = ((WindowManager) context
					.getSystemService(
							StringDecoder.decode(
									new byte[]{},
									new byte[]{}
							)
					))
					.getDefaultDisplay();

			try {
				if (windowSizeClass == null) {
					windowSizeClass = Class.forName(
							StringDecoder.decode(
									new byte[]{},
									new byte[]{}
							)
					);
				}

				Point realSize = new Point();
				// The reflective call fills realSize in place with the full display width and
				// height.
				windowSizeClass.getMethod(
						StringDecoder.decode(
								new byte[]{},
								new byte[]{}
						),
						Point.class
				).invoke(display, realSize);

				realWidth = realSize.x;
				realHeight = realSize.y;
				widthOffset = realWidth - widthPixels;
				heightDelta = realHeight - screenHeight;
			} catch (Exception e) {
				realWidth = widthPixels;
				realHeight = screenHeight;
				heightDelta = 0;
			}
		}

		// This must run after the real size is known: it yields 1 when the real width exceeds
		// widthPixels, otherwise 2.
		sizeClass = computeSizeClass();
	}

	public static int getSizeGroup() {
		return sizeGroup;
	}

	public static void initIfNeeded(Context context) {
		if (!initialized) {
			initDisplayMetrics(context);
		}
	}

	public static void applyStrokeThin(TextView textView) {
		applyStroke(textView, 1);
	}

	public static boolean isNarrowDesign() {
		return designWidth < orientation;
	}

	public static void setActiveSize(int size, int group) {
		sizeGroup = group;
		activeSize = size;
	}

	/**
	 * Truncates toward zero: 100 px at density 3.5 gives 28.57, which becomes 28.
	 */
	public static int pxToDp(float pxValue) {
		return (int) (pxValue / density);
	}

	public static int getHeightDelta() {
		return heightDelta;
	}

	public static int scaleByWidthRatio(int value) {
		// A ratio of 0 (never computed) or exactly 1 returns value unchanged. Example: a 1080 px
		// portrait width gives 1080/480 = 2.25, so 40 becomes 90.
		if (widthScale != 0.0F && widthScale != 1.0F) {
			return (int) ((float) value * widthScale);
		} else {
			return value;
		}
	}

	public static int getActiveSize() {
		return activeSize;
	}

	public static float dpToPxFloat(float dpValue) {
		return dpValue * density;
	}

	public static int dpToPx(float dpValue) {
		return (int) (density * dpValue);
	}

	public static Bitmap cropToCircle(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float sizeF;
		float left;
		float top;
		float right;
		float bottom;
		// Portrait or square images use the top width x width square. Landscape images use a
		// centered square: for 300x200, left = 50, right = 250, side = 200, radius = 100.
		if (width <= height) {
			sizeF = width / 2;
			top = 0.0F;
			left = 0.0F;
			bottom = width;
			right = width;
		} else {
			sizeF = height / 2;
			left = ((width - height) / 2);
			top = 0.0F;
			right = width - left;
			bottom = height;
			width = height;
		}

		Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect srcRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
		// bottom equals the square side in both branches, so the destination fills the output
		// bitmap.
		Rect dstRect = new Rect(0, 0, (int) bottom, (int) bottom);
		RectF dstRectF = new RectF(dstRect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(-12434878);
		// The opaque circle serves as a mask; with SRC_IN, the bitmap drawn next keeps only the
		// pixels inside it.
		canvas.drawCircle(sizeF, sizeF, sizeF, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
		return output;
	}

	public static void setDesign(int designWidthValue, int orientationValue) {
		designWidth = designWidthValue;
		orientation = orientationValue;
	}

	public static void initDisplayMetrics(Context context) {
		if (context == null || context.getResources() == null) {
			return;
		}

		initialized = true;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;
		scaledDensity = metrics.scaledDensity;
		widthPixels = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		densityDpi = metrics.densityDpi;
		// Example: a 1080x2340 portrait screen gives widthScale 2.25 and heightScale 2.925.
		boolean landscape = widthPixels > screenHeight;
		int baseWidth = landscape ? 800 : 480;
		int baseHeight = landscape ? 480 : 800;
		widthScale = (float) widthPixels / baseWidth;
		heightScale = (float) screenHeight / baseHeight;

		try {
			ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
			if (viewConfiguration != null) {
				touchSlop = viewConfiguration.getScaledTouchSlop();
			}
		} catch (Error ignored) {
		}

		// Called last because the offsets are measured against widthPixels and screenHeight set
		// above.
		updateRealSize(context);
	}

	public static int pxToDpRounded(float pxValue) {
		// Adding 0.5 before truncation rounds positive values to the nearest integer: 100 px at
		// density 3.0 gives 33.83, which becomes 33.
		return (int) ((pxValue / density) + 0.5F);
	}

	public static int scaleByMode(float value) {
		return (int) ((float) orientation * value);
	}

	public static void applyStrokeMedium(TextView textView) {
		applyStroke(textView, 2);
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		// Returns null when the bitmap is null or compression throws an IOException. JPEG output
		// drops any alpha channel.
		String base64 = null;
		ByteArrayOutputStream outputStream = null;

		try {
			if (bitmap != null) {
				outputStream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
				outputStream.flush();
				outputStream.close();
				base64 = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
			}
		} catch (IOException exception) {
			exception.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.flush();
					outputStream.close();
				} catch (IOException ioException) {
					ioException.printStackTrace();
				}
			}
		}

		return base64;
	}

	public static int getDesignWidth() {
		return designWidth;
	}

	public static int dpToPxRounded(float dpValue) {
		return (int) ((dpValue * density) + 0.5F);
	}

	public static void applyStroke(TextView textView, int widthValue) {
		// Negative widths are clamped to 0. FILL_AND_STROKE thickens the glyphs by the stroke
		// width; the Thin, Medium, Thick and Heavy helpers pass 1 to 4.
		int width = widthValue < 0 ? 0 : widthValue;
		textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		textView.getPaint().setStrokeWidth(width);
	}

	public static void applyStrokeHeavy(TextView textView) {
		applyStroke(textView, 4);
	}

	public static int scaleByDesignWidth(float value) {
		return (int) ((float) designWidth * value);
	}

	public static int computeSizeClass() {
		return realWidth > widthPixels ? 1 : 2;
	}

	public static int getRealHeight() {
		return realHeight;
	}

	/**
	 * Each drawable is converted to a bitmap and combined by overlayBitmaps. Any exception yields
	 * null, and a null overlay also yields null.
	 */
	public static BitmapDrawable overlayDrawables(
			Context context,
			Drawable baseDrawable,
			Drawable overlayDrawable
	) {
		try {
			Bitmap baseBitmap = null;
			if (baseDrawable != null) {
				baseBitmap = baseDrawable instanceof BitmapDrawable
						? ((BitmapDrawable) baseDrawable).getBitmap()
						: drawableToBitmap(baseDrawable);
			}

			Bitmap overlayBitmap = null;
			if (overlayDrawable != null) {
				overlayBitmap = overlayDrawable instanceof BitmapDrawable
						? ((BitmapDrawable) overlayDrawable).getBitmap()
						: drawableToBitmap(overlayDrawable);
			}

			return overlayBitmaps(context, baseBitmap, overlayBitmap);
		} catch (Exception ignored) {
			return null;
		}
	}

	public static int getWidthPixels() {
		return widthPixels;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		} else {
			int intrinsicWidth = drawable.getIntrinsicWidth();
			int intrinsicHeight = drawable.getIntrinsicHeight();
			Bitmap bitmap;
			try {
				// An opacity of -1 (PixelFormat.OPAQUE) selects RGB_565; any other opacity keeps
				// alpha with ARGB_8888. Running out of memory returns null.
				bitmap = Bitmap.createBitmap(
						intrinsicWidth,
						intrinsicHeight,
						drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
				);
			} catch (OutOfMemoryError e) {
				return null;
			}

			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
			drawable.draw(canvas);
			return bitmap;
		}
	}

	public static int scaleByHeightRatio(int value) {
		if (heightScale != 0.0F && heightScale != 1.0F) {
			return (int) ((float) value * heightScale);
		} else {
			return value;
		}
	}

	public static BitmapDrawable overlayOnBitmap(
			Context context,
			Bitmap bitmap,
			Drawable overlay
	) {
		try {
			Bitmap overlayBitmap = null;
			if (overlay != null) {
				overlayBitmap = overlay instanceof BitmapDrawable
						? ((BitmapDrawable) overlay).getBitmap()
						: drawableToBitmap(overlay);
			}

			return overlayBitmaps(context, bitmap, overlayBitmap);
		} catch (Exception ignored) {
			return null;
		}
	}

	public static Bitmap decodeBase64(String base64) {
		// Returns null when the decoded bytes are not an image that BitmapFactory recognises.
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public static int getSizeClass() {
		return widthOffset;
	}

	public static void applyStrokeThick(TextView textView) {
		applyStroke(textView, 3);
	}

	/**
	 * The result takes the overlay's size. The source is centered on a square cut from its longer
	 * side and scaled to the overlay's height (wide source) or width (tall source). It is drawn
	 * bottom-aligned and horizontally centered, then the overlay is drawn with DST_IN so only
	 * pixels under the overlay's opaque areas remain. With a null source the result stays fully
	 * transparent.
	 */
	public static BitmapDrawable overlayBitmaps(
			Context context,
			Bitmap sourceBitmap,
			Bitmap overlayBitmap
	) {
		if (overlayBitmap == null) {
			return null;
		}

		try {
			int width = overlayBitmap.getWidth();
			int height = overlayBitmap.getHeight();
			Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(resultBitmap);
			if (sourceBitmap != null) {
				int sourceWidth = sourceBitmap.getWidth();
				int sourceHeight = sourceBitmap.getHeight();
				// A zero-sized source returns null before any scaling divides by its size.
				if (sourceWidth == 0 || sourceHeight == 0) {
					return null;
				}

				Matrix matrix = new Matrix();
				float scale;
				int offsetX = 0;
				int offsetY = 0;
				// Example: a 400x300 source with a 100x120 overlay gives offsetX 50, a 300x300
				// crop and scale 0.4, so the crop becomes 120x120.
				if (sourceWidth > sourceHeight) {
					offsetX = (sourceWidth - sourceHeight) / 2;
					scale = (float) height / (float) sourceHeight;
				} else {
					offsetY = (sourceHeight - sourceWidth) / 2;
					scale = (float) width / (float) sourceWidth;
				}

				matrix.postScale(scale, scale);
				Bitmap croppedBitmap = Bitmap.createBitmap(
						sourceBitmap,
						offsetX,
						offsetY,
						sourceWidth - offsetX * 2,
						sourceHeight - offsetY * 2,
						matrix,
						true
				);
				int translateY = Math.max(0, height - croppedBitmap.getHeight());
				// Both offsets are clamped at 0, so a crop larger than the result is drawn from
				// the top-left corner and clipped.
				int translateX = Math.max(0, (width - croppedBitmap.getWidth()) / 2);
				if (!croppedBitmap.isRecycled()) {
					canvas.drawBitmap(croppedBitmap, translateX, translateY, null);
				}
			}

			Paint paint = new Paint();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			if (!overlayBitmap.isRecycled()) {
				canvas.drawBitmap(overlayBitmap, 0.0F, 0.0F, paint);
			}

			return new BitmapDrawable(context.getResources(), resultBitmap);
		} catch (Exception ignored) {
			return null;
		}
	}

	public static int getRealWidth() {
		return realWidth;
	}

	public static int proportionalSize(float fromSize, float fromReference, float toReference) {
		// Example: 20 scaled from reference 360 to 1080 gives 60. A zero fromReference makes the
		// ratio infinite, which casts to Integer.MAX_VALUE (or 0 when fromSize is also 0).
		return (int) ((float) fromSize * (toReference / fromReference));
	}

	public static float interpolateEaseOut(float start, float end, float progress) {
		// Cubic ease-out: progress 0.5 gives t = 0.5 and an eased value of 0.875, so 0 to 100
		// yields 87.5. Progress is not clamped to 0..1.
		float t = 1.0F - progress;
		float easedProgress = 1.0F - (t * t * t);
		return start + ((end - start) * easedProgress);
	}
}
