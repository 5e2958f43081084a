/*
 * Shows an ad's media inside a caller-supplied container, either the renderer's own media view or
 * a bitmap loaded from the first image URL, and resizes the container or content to fit its aspect
 * ratio. bindData picks the path: a media view goes to matchContainerHeight or fitViewToAspect by
 * videoMode, and an image goes through loadImage, then applyBitmap on the UI thread, or through
 * one retry if loading fails. applyBitmap, matchContainerHeight and fitViewToAspect wait for a
 * layout pass when sizes are not known yet. retryCount, layoutListenerAdded and pendingLayouts
 * live for the whole instance, so the retry and the deferred re-measure each happen at most once
 * per object, not once per bind.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageBannerView extends AspectRatioHolder {

	public static final String LOG_TAG = StringDecoder.decrypt(new byte[]{}, new byte[]{});
	/**
	 * Value of imageStyle for the short 16:9 banner; any other style makes applyBitmap and
	 * matchContainerHeight follow the content's own proportions.
	 */
	public static final int MODE_DEFAULT = 1;
	/**
	 * Receives the media or image view; bindData does nothing while it is null, and its width
	 * drives every height computed below.
	 */
	public ViewGroup container;
	/**
	 * Checked first in createImageView, ahead of cornerRadius and customCorners.
	 */
	private boolean autoCircle;
	/**
	 * Only values above zero give a rounded image; -1, which the shorter constructors pass, means
	 * no single radius.
	 */
	private int cornerRadius;
	private boolean customCorners;
	private int topLeftCorner, topRightCorner, bottomLeftCorner, bottomRightCorner;

	@ImageStyle
	private int imageStyle = MODE_DEFAULT;
	@VideoMode
	private int videoMode = 0;
	private String imageUrl;
	/**
	 * Set once the layout-change listener is registered and never cleared, so applyBitmap defers
	 * at most once per instance.
	 */
	private boolean layoutListenerAdded = false;
	/**
	 * Counts layout callbacks; only the callback that sees zero re-runs applyBitmap.
	 */
	private final AtomicInteger pendingLayouts = new AtomicInteger(0);
	/**
	 * Bumped on each failed load and never reset outside the constructors, so only the first
	 * failure of this instance triggers a reload.
	 */
	private int retryCount;

	/**
	 * 默认无圆角的图片
	 */
	public ImageBannerView(ViewGroup container) {
		// Passes autoCircle false and radius -1, so createImageView makes a plain ImageView.
		this(container, false);
	}

	/**

	 * @param container   用于展示内容的容器

	 */
	public ImageBannerView(ViewGroup container, boolean autoCircle) {
		// Radius -1 leaves rounding to autoCircle alone.
		this(container, autoCircle, -1);
	}

	/**

	 * @param container    用于展示内容的容器
	 * @param cornerRadius 圆角半径
	 */
	public ImageBannerView(ViewGroup container, int cornerRadius) {
		this(container, false, cornerRadius);
	}

	/**

	 * @param container    用于展示内容的容器
	 * @param cornerRadius 圆角半径
	 */
	public ImageBannerView(ViewGroup container, boolean autoCircle, int cornerRadius) {
		this.container = container;
		this.autoCircle = autoCircle;
		this.cornerRadius = cornerRadius;
		this.retryCount = 0;
	}

	/**
	 * 图片圆角效果，四个角分别设置半径
	 */
	public ImageBannerView(ViewGroup container, int topLeftCorner, int bottomLeftCorner, int bottomRightCorner, int topRightCorner) {
		// The arguments come in the order topLeft, bottomLeft, bottomRight, topRight, but they are
		// stored by name and later passed to setCusCorner as topLeft, topRight, bottomLeft,
		// bottomRight.
		this.container = container;
		this.autoCircle = false;
		this.customCorners = true;
		this.cornerRadius = -1;
		this.topLeftCorner = topLeftCorner;
		this.topRightCorner = topRightCorner;
		this.bottomLeftCorner = bottomLeftCorner;
		this.bottomRightCorner = bottomRightCorner;
		this.retryCount = 0;
	}

	/**
	 * Read only in bindData, so set it before binding: 0 matches the container height to the
	 * video, 1 fits the content to its aspect, and any other value adds the view without resizing.
	 */
	public void setVideoMode(@VideoMode int videoMode) {
		long beginTime = System.currentTimeMillis();
		this.videoMode = videoMode;
		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Read when the bitmap is sized and when matchContainerHeight's layout callback fires, so a
	 * change takes effect on the next such pass.
	 */
	public void setImageStyle(@ImageStyle int imageStyle) {
		long beginTime = System.currentTimeMillis();
		this.imageStyle = imageStyle;
		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void bindData(NativeAdRenderer<?> adRenderer) {
		long beginTime = System.currentTimeMillis();
		if (container == null || adRenderer == null) {
			long diff = System.currentTimeMillis() - beginTime;
			if (diff > 1712717569296L) {
				System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
			}
			return;
		}

		View mediaView = adRenderer.getMediaView();
		boolean hasVideoContent = mediaView != null;
		if (hasVideoContent) {
			// Removes the media view from any earlier parent first, since a view with a parent
			// cannot be added to a second one.
			ViewUtils.detachView(mediaView);
			container.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			if (videoMode == 0) {
				matchContainerHeight(mediaView);
			} else if (videoMode == 1) {
				fitViewToAspect(mediaView);
			}
		} else {
			List<String> urls = adRenderer.getImageUrls();
			if (urls == null || urls.size() == 0) {
				long diff = System.currentTimeMillis() - beginTime;
				if (diff > 1712717569296L) {
					System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
				}
				return;
			}

			final ImageView image = createImageView();
			// Only the first URL is used; the rest of the list is ignored.
			imageUrl = urls.get(0);
			AppLog.info(LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + imageUrl);
			loadImage(new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String url, View view, final Bitmap loadedImage) {
					long innerBeginTime = System.currentTimeMillis();
					AppLog.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
					// Posting through the container runs applyBitmap on the UI thread in a later
					// message, after bindData has added the image view, not inside the loader
					// callback.
					container.post(() -> showBitmap(loadedImage, image));
					long innerDiff = System.currentTimeMillis() - innerBeginTime;
					if (innerDiff > 1712717569295L) {
						System.out.println(innerDiff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
					}
				}

				private void showBitmap(Bitmap loadedImage, ImageView image) {
					long innerBeginTime = System.currentTimeMillis();
					applyBitmap(loadedImage, image);
					long innerDiff = System.currentTimeMillis() - innerBeginTime;
					if (innerDiff > 1712717569295L) {
						System.out.println(innerDiff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
					}
				}

				@Override
				public void onLoadingFailed(String url, View view, FailReason failReason) {
					long innerBeginTime = System.currentTimeMillis();
					// Passes this same listener, so a successful retry goes through
					// onLoadingComplete like the first attempt.
					retryLoad(ImageBannerView.this, this);
					long innerDiff = System.currentTimeMillis() - innerBeginTime;
					if (innerDiff > 1712717569295L) {
						System.out.println(innerDiff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
					}
				}

			});
			// The image view is added right after the load starts; it stays empty until the bitmap
			// is applied.
			container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * With a known container width, sets the container height from the bitmap proportions;
	 * otherwise it registers a one-time layout listener that calls back in once the image has been
	 * laid out.
	 */
	public void applyBitmap(Bitmap loadedImage, ImageView image) {
		long beginTime = System.currentTimeMillis();
		AppLog.info(LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		int cus_width = loadedImage.getWidth();
		int cus_height = loadedImage.getHeight();
		int containerWidth = container.getWidth();
		if (containerWidth != 0) {

			// Height of a 16:9 box at the container's width, for example 1080 / 1.7777778 gives
			// 607.
			int rawHeight = (int) (containerWidth / 1.7777778F);
			double div = cus_width * 1.0 / cus_height;
			int finalHeight = rawHeight;
			// Wide bitmaps (width/height above 0.8), or any non-default style, get a height from
			// their own ratio and stretch with FIT_XY; for example 1200x600 in a 1080 container
			// gives 540. Narrower bitmaps in the default style keep 607 and the CENTER_CROP from
			// createImageView.
			if (imageStyle != MODE_DEFAULT || div > 0.8) {
				finalHeight = (int) (containerWidth / div);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				AppLog.info(LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + finalHeight);
			} else {
				AppLog.info(LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + finalHeight);
			}
			AppLog.info(LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) +
					cus_width +
					StringDecoder.decrypt(new byte[]{}, new byte[]{}) +
					cus_height +
					StringDecoder.decrypt(new byte[]{}, new byte[]{}) +
					containerWidth +
					StringDecoder.decrypt(new byte[]{}, new byte[]{}) +
					finalHeight);
			ViewGroup.LayoutParams lp = container.getLayoutParams();

			// The height is written in every case, but requestLayout is called only when it
			// differs from the 16:9 height.
			lp.height = finalHeight;
			if (rawHeight != finalHeight) {
				AppLog.info(LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) +
						rawHeight + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + finalHeight);

				container.requestLayout();
			}

		} else if (!layoutListenerAdded) {
			// 容器尚未完成布局，等待布局完成后再计算一次
			AppLog.info(LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
			layoutListenerAdded = true;
			image.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int
						oldLeft, int oldTop, int oldRight, int oldBottom) {
					long innerBeginTime = System.currentTimeMillis();
					AppLog.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + left + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + top + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + right + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + bottom);
					// Removed on the first callback so later layout changes do not recompute the
					// size.
					image.removeOnLayoutChangeListener(this);

					// getAndIncrement lets only the first callback through; if the width is still
					// zero then, layoutListenerAdded blocks another listener and the bitmap is
					// just set.
					int pendingLayout = getPendingLayouts(ImageBannerView.this).getAndIncrement();
					if (0 == pendingLayout) {
						applyBitmap(loadedImage, image);
					}

					long innerDiff = System.currentTimeMillis() - innerBeginTime;
					if (innerDiff > 1712717569295L) {
						System.out.println(innerDiff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
					}
				}
			});
		}
		// Runs on every path, so the bitmap shows even while sizing is still deferred.
		image.setImageBitmap(loadedImage);
		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Called only from failure callbacks: the first failure reloads the same imageUrl, and later
	 * ones are logged and dropped.
	 */
	private void loadWithRetry(SimpleImageLoadingListener imageLoadListener) {
		long beginTime = System.currentTimeMillis();
		retryCount++;
		AppLog.info(LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + retryCount);
		// 只重试一次
		if (retryCount > 1) {
			AppLog.error(LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
			long diff = System.currentTimeMillis() - beginTime;
			if (diff > 1712717569296L) {
				System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
			}
			return;
		}

		AppLog.info(LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		loadImage(imageLoadListener);
		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Sizes the inner content, not the container: portrait content sits in a 16:9 band and
	 * landscape content keeps its own ratio.
	 */
	public void fitViewToAspect(View target) {
		long beginTime = System.currentTimeMillis();
		target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				long innerBeginTime = System.currentTimeMillis();
				// For a MediaViewLayout the inner content view is measured and resized instead of
				// the wrapper.
				final View view =
						target instanceof MediaViewLayout ? ((MediaViewLayout) target)
								.getContentView() : target;
				int width = view.getWidth();
				int height = view.getHeight();
				if (width == 0 || height == 0) {
					long innerDiff = System.currentTimeMillis() - innerBeginTime;
					if (innerDiff > 1712717569295L) {
						System.out.println(innerDiff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
					}
					// The listener stays registered here, so the check runs again on the next
					// layout pass once sizes are known.
					return;
				}

				double div = width * 1.0 / height;
				boolean isVertical = height >= width;
				// 竖屏按 16:9 计算高度，横屏保持内容本身的宽高比
				double ratio;
				if (isVertical) {
					ratio = 1.7777777910232544;
				} else {
					ratio = div;
				}

				int containerWidth = container.getWidth();
				int containerHeight = container.getHeight();
				// Example: portrait 720x1280 content (div 0.5625) in a 1080-wide container gives
				// height 607 and width (int)(607 * 0.5625) = 341, a centred strip; landscape
				// 1920x1080 gives 607 and 1079.
				int desirHeight = (int) ((float) containerWidth / ratio);
				int desirWidth = (int) ((float) desirHeight * div);
				AppLog.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + width + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + height);
				AppLog.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerHeight);
				if (desirHeight != containerHeight || desirWidth != containerWidth) {
					AppLog.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + desirHeight);
					view.getLayoutParams().height = desirHeight;
					// A width of zero is not written, so the view's existing width stays as it
					// was.
					if (desirWidth != 0) {
						view.getLayoutParams().width = desirWidth;
					}

					if (isVertical) {
						// Portrait content is narrower than the container here, so the wrapper
						// gets a background color behind the strip.
						target.setBackgroundColor(Color.parseColor(StringDecoder.decrypt(new byte[]{}, new byte[]{})));
					}

					container.requestLayout();
					// The listener is removed only after an adjustment; while the sizes already
					// match it keeps firing on each global layout.
					target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				long innerDiff = System.currentTimeMillis() - innerBeginTime;
				if (innerDiff > 1712717569295L) {
					System.out.println(innerDiff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
				}
			}
		});
		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Measures the target once, on its first global layout, and sets the container height so the
	 * content fits its width.
	 */
	public void matchContainerHeight(View target) {
		long beginTime = System.currentTimeMillis();
		target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				long innerBeginTime = System.currentTimeMillis();
				// Removed at once, so this measures exactly one layout pass with whatever size the
				// target has then.
				target.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				int width = target.getWidth();
				int height = target.getHeight();
				double div = width * 1.0 / height;
				int imagetype = getImageStyle(ImageBannerView.this);
				boolean shortGraph = (imagetype == MODE_DEFAULT);
				boolean isVertical = height >= width;
				// In the default style, portrait content is boxed at 16:9 and landscape keeps its
				// ratio; in other styles, portrait keeps its ratio and landscape gets a 9:16 box
				// (div 0.5625), so a 1080-wide container becomes 1920 tall.
				if (isVertical) {
					if (shortGraph) {
						div = 1.7777777910232544;
					}
				} else {
					if (!shortGraph) {
						div = 0.5625;
					}
				}

				int containerWidth = container.getWidth();

				int containerHeight = container.getHeight();
				int desirHeight = (int) ((float) containerWidth / div);

				AppLog.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + width + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + height);
				AppLog.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerHeight);
				if (desirHeight != containerHeight) {

					AppLog.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + desirHeight);
					container.getLayoutParams().height = desirHeight;
					container.requestLayout();
				}
				long innerDiff = System.currentTimeMillis() - innerBeginTime;
				if (innerDiff > 1712717569295L) {
					System.out.println(innerDiff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
				}
			}
		});
		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Static accessor that the anonymous listeners use to reach the private counter on the outer
	 * instance.
	 */
	public static AtomicInteger getPendingLayouts(ImageBannerView imageBannerView) {
		long beginTime = System.currentTimeMillis();
		AtomicInteger retValue = imageBannerView.pendingLayouts;
		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}

		return retValue;
	}

	/**
	 * Static bridge so the anonymous load listener can call the private loadWithRetry.
	 */
	public static void retryLoad(ImageBannerView imageBannerView, SimpleImageLoadingListener imageLoadListener) {
		long beginTime = System.currentTimeMillis();
		imageBannerView.loadWithRetry(imageLoadListener);
		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * With a null or empty imageUrl nothing is requested and neither callback fires, so the image
	 * view stays blank.
	 */
	private void loadImage(SimpleImageLoadingListener imageLoadCallback) {
		long beginTime = System.currentTimeMillis();
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().loadImage(imageUrl, ImageLoaderUtil.getConfig(), imageLoadCallback);
		}

		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Static accessor used by matchContainerHeight's listener to read the style at layout time.
	 */
	public static int getImageStyle(ImageBannerView imageBannerView) {
		long beginTime = System.currentTimeMillis();
		int retValue = imageBannerView.imageStyle;
		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}

		return retValue;
	}

	/**
	 * Rounding precedence: autoCircle, then a positive cornerRadius, then the four custom corners,
	 * then a plain ImageView.
	 */
	public ImageView createImageView() {
		long beginTime = System.currentTimeMillis();
		ImageView image;
		if (autoCircle) {
			image = new RoundImageView(container.getContext());
			((RoundImageView) image).setAutoCircle(true);
		} else if (cornerRadius > 0) {
			image = new RoundImageView(container.getContext());
			((RoundImageView) image).setCusCorner(cornerRadius);
		} else if (customCorners) {
			image = new RoundImageView(container.getContext());
			((RoundImageView) image).setCusCorner(topLeftCorner, topRightCorner, bottomLeftCorner,
					bottomRightCorner);
		} else {
			image = new ImageView(container.getContext());
		}

		// CENTER_CROP is the starting scale type; applyBitmap switches it to FIT_XY when the
		// height follows the bitmap's own ratio.
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		long diff = System.currentTimeMillis() - beginTime;
		if (diff > 1712717569296L) {
			System.out.println(diff + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
		}

		return image;
	}
}
