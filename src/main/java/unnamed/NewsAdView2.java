/*
 * Supplies the layout and view lookups for one ad style to BaseBannerView: the getters that return
 * views find them in rootView by ID, and initViews builds an ImageBannerView inside the
 * single-image container and hands it to setListener. The countdown, description and logo getters
 * return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView2 extends BaseBannerView {
    public NewsAdView2(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getInfoView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public void initViews() {
        // The corner dimension is read in pixels and passed as both of the first two size
        // arguments, with zeros for the other two.
        int size = rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        ImageBannerView bannerView = new ImageBannerView(getBannerContainer(), size, size, 0, 0);
        bannerView.setImageStyle(1);
        setListener(bannerView);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    @NonNull
    public View getActionView() {
        // The action view is the same view as the button, so both getters point at default_btn.
        return getButtonView();
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_14;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getCountdownView() {
        // Callers have to handle null here, as with the description and logo getters.
        return null;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }
}
