/*
 * Renders an interstitial-style ad whose image area shows either one large picture or a row of
 * small ones. Each getter looks up a child of the inherited rootView by an id from the
 * yg_sdk_interction_style_1 layout, and two of them (logo and icon) return null because that
 * layout gives them no view. initViews wires the large-image container and the small-image strip
 * into an ImageGroupBinder and registers it with setListener. When ad data arrives, the binder
 * checks how many image URLs there are and fills either the single banner or up to three
 * thumbnails.
 */
package unnamed;

import com.blankj.utilcode.util.SizeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

/**
 * 插屏广告视图（样式1）
 * <p>
 * 支持多图展示
 */
public class NaiveInteractionAdView extends BaseBannerView {
    
    /**
     * Hands the context and parent to the base class; the getters below read rootView, which they
     * expect to hold the inflated layout by the time they are called.
     */
    public NaiveInteractionAdView(Context context, ViewGroup root) {
        super(context, root);
    }
    
    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Every id looked up in this class must exist in this layout, or findViewById returns null
        // for it.
        int result = R.layout.yg_sdk_interction_style_1;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup result;
        // The cast throws ClassCastException if this id is ever given to a view that is not a
        // ViewGroup; the same container is reused by the binder for the single-image case.
        result = (ViewGroup) rootView.findViewById(R.id.naive_interction_bigimg_iv);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        TextView result;
        // The cast fails at runtime if the layout gives this id to anything other than a TextView.
        result = (TextView) rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView result;
        result = rootView.findViewById(R.id.native_interction_ad_tag);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        View result;
        // Returns whatever view carries the close id, typed only as View, so any widget kind is
        // accepted.
        result = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no logo, so callers get null and must handle it.
        return null;
    }
    
    @NonNull
    @Override
    public View getActionView() {
        long start = System.currentTimeMillis();
        View result;
        // The action view is the title image rather than the whole root, so only that child acts
        // as the click target; despite @NonNull, findViewById returns null if the id is absent.
        result = rootView.findViewById(R.id.interction_title_img);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView result;
        result = rootView.findViewById(R.id.naive_interction_title_tv);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public TextView getInfoView() {
        long start = System.currentTimeMillis();
        TextView result;
        result = rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no separate icon, so null is returned.
        return null;
    }
    
    @Override
    public void initViews() {
        long start = System.currentTimeMillis();
        // getBannerContainer and the little-image lookup both read rootView, so this must run
        // after inflation; the strip is passed straight into a LinearLayout parameter.
        ImageGroupBinder imageGroupBinder = new ImageGroupBinder(getBannerContainer(),
                rootView.findViewById(R.id.naive_interction_little_img_container));
        setListener(imageGroupBinder);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public TextView getCountdownView() {
        long start = System.currentTimeMillis();
        TextView result;
        result = rootView.findViewById(R.id.native_interction_countdown_text);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1712717569301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Caps the thumbnail row; for example, five URLs produce three image views.
     */
    private static final int MAX_DISPLAY_IMAGES = 3;
    
    /**
     * Chooses between single-image and multi-image rendering for each ad it is given.
     */
    public static class ImageGroupBinder extends AspectRatioHolder {
        
        // 图片容器
        private LinearLayout imageContainer;
        
        // 图片配置
        private DisplayImageOptions imageOptions = ImageLoaderUtil.getConfig();
        
        private ViewGroup mBannerLayout;
        
        public ImageGroupBinder(ViewGroup layout, LinearLayout llLittleImgContainer) {
            
            // Neither reference is null-checked here; a null strip is handled later by
            // bindMultipleImages returning early.
            this.mBannerLayout = layout;
            this.imageContainer = llLittleImgContainer;
        }
        
        @Override
        public void bindData(NativeAdRenderer<?> adData) {
            long start = System.currentTimeMillis();
            
            // 多于一张图时展示图片组，否则展示单图
            if (adData != null) {
                List<String> imageUrls = adData.getImageUrls();
                // A null list, an empty list or a single URL takes the single-image path, while
                // two or more URLs take the thumbnail path; null adData renders nothing.
                if (imageUrls != null && imageUrls.size() > 1) {
                    bindMultipleImages(adData);
                } else {
                    bindSingleImage(adData);
                }
            }
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1712717569300L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        private void bindSingleImage(NativeAdRenderer<?> adData) {
            long start = System.currentTimeMillis();
            // A fresh ImageBannerView with style 1 is built on each bind, filled, and then the
            // large container is made visible.
            ImageBannerView bannerAdView = new ImageBannerView(mBannerLayout);
            bannerAdView.setImageStyle(1);
            bannerAdView.bindData(adData);
            ViewUtils.show(mBannerLayout);
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1712717569300L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        private void bindMultipleImages(NativeAdRenderer<?> adData) {
            long start = System.currentTimeMillis();
            LinearLayout container = imageContainer;
            // Without a thumbnail strip there is nowhere to draw, so nothing is shown for
            // multi-image ads.
            if (container == null) {
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1712717569300L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            // Clearing first makes a second bind replace the old thumbnails instead of appending
            // to them.
            container.removeAllViews();
            
            List<String> imageUrls = adData.getImageUrls();
            // For example, two URLs give a count of 2 and seven URLs give 3.
            int imageCount = Math.min(imageUrls.size(), MAX_DISPLAY_IMAGES);
            
            for (int i = 0; i < imageCount; i++) {
                String imageUrl = imageUrls.get(i);
                // Blank URLs are skipped but still use up a slot: for ["", a, b, c] the count is
                // 3, so only a and b are shown.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageView imageView = new ImageView(imageContainer.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(imageContainer.getContext()
                            .getResources()
                            .getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                    // Adding the view first lets LinearLayout attach its default layout params, so
                    // the getLayoutParams cast below is non-null and of the right type.
                    container.addView(imageView);
                    
                    LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    imageLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Each thumbnail fills the strip's height, is 104 dp wide and has 2.5 dp of
                    // space on the left and 2 dp on the right.
                    imageLayoutParams.width = SizeUtils.dp2px(104f);
                    imageLayoutParams.setMargins(SizeUtils.dp2px(2.5f), 0, SizeUtils.dp2px(2.0f), 0);
                    
                    imageView.setLayoutParams(imageLayoutParams);
                    // Loading goes through the shared ImageLoader singleton with the binder's
                    // options, and the picture arrives after this method returns.
                    ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions);
                }
            }
            
            // The strip is made visible even if every URL was blank and no thumbnails were added.
            ViewUtils.show(container);
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1712717569300L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
