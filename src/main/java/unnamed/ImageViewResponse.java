package unnamed;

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
                ImageLoadManager.getInstance().display(imageUrls.get(0), imageView, ImageLoaderUtil.getConfig());
            }
        }
    }
}
