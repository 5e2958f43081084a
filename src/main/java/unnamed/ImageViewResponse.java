/*
 * Shows the first image URL of a native ad in the given ImageView via Universal Image Loader,
 * skipping null views and null or empty URL lists.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.widget.ImageView;

import java.util.List;

public class ImageViewResponse extends AspectRatioHolder {

    private ImageView imageView;

    public ImageViewResponse(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void bindData(NativeAdRenderer<?> response) {
        if(imageView != null) {
            List<String> imageUrls = response.getImageUrls();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                // Only index 0 is shown; any further URLs are ignored.
                ImageLoader.getInstance().displayImage(imageUrls.get(0), imageView, ImageLoaderUtil.getConfig());
            }
        }
    }
}
