/*
 * Describes a news-feed style ad for BaseAdView. Each getter maps an ad role to a view found by ID
 * in rootView, and the roles this layout lacks (button, ad tag, info, logo) return null. Only the
 * title, the single-image banner container and the close button are looked up, and the whole
 * rootView serves as the action view. initViews attaches an ImageBannerView built over the banner
 * container through setListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView extends BaseAdView {

    public NewsAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis(); TextView result = rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569309L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public void initViews() {
        // getBannerContainer is resolved at this point, so the image container must already be
        // present in rootView when initViews runs.
        long start = System.currentTimeMillis(); setListener(new ImageBannerView(getBannerContainer(), true));
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569309L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis(); ViewGroup result = rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569309L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public TextView getButtonView() {
        // This layout has no separate button, so null is returned, as getAdTagView, getInfoView
        // and getLogoView also do for their roles.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569309L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return null;
    }

    @NonNull
    @Override
    public View getActionView() {
        // Returns the root container itself rather than a child, so the action target is the
        // entire ad layout; this meets the @NonNull contract as long as the base constructor has
        // set rootView.
        long start = System.currentTimeMillis(); ViewGroup result = rootView;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569309L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569309L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return null;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain news_title, news_single_img and close_btn for the lookups in
        // this class to return views instead of null.
        long start = System.currentTimeMillis(); int result = R.layout.yg_sdk_native_ad_style_23;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569309L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public TextView getInfoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569309L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return null;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis(); View result = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569309L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569309L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return null;
    }
}
