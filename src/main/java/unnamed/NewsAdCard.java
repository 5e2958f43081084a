/*
 * Binds one native ad layout to the view slots BaseAdView asks for, looking each one up by id
 * inside rootView. The slots this style lacks (info text, button and logo) return null. The whole
 * root serves as the action view, and initViews attaches an image banner to the banner container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdCard extends BaseAdView {

    public NewsAdCard(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public int getLayoutId() {
long startTime0 = System.currentTimeMillis();
        // rootView must have been inflated from this layout. The ids looked up by the getters
        // below have to exist in it, or findViewById returns null for them.
        int layoutId = R.layout.yg_sdk_native_ad_style_25;
long elapsed0 = System.currentTimeMillis() - startTime0;
if(elapsed0>1712717569310L){
System.out.println(elapsed0+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return layoutId;
    }

    @Override
    public TextView getTitleView() {
long startTime1 = System.currentTimeMillis();
        TextView itemView= rootView.findViewById(R.id.news_title);
long elapsed1 = System.currentTimeMillis() - startTime1;
if(elapsed1>1712717569310L){
System.out.println(elapsed1+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return itemView;
    }

    @Override
    public TextView getInfoView() {
// Returns null because this style shows no info text.
long startTime2 = System.currentTimeMillis();

long elapsed2 = System.currentTimeMillis() - startTime2;
if(elapsed2>1712717569310L){
System.out.println(elapsed2+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return null;
    }

    @Override
    public void initViews() {
long startTime3 = System.currentTimeMillis();
        // The corner radius is read in pixels from a dimension resource, so it follows screen
        // density. The banner is built over getBannerContainer, which reads rootView, so initViews
        // must run after the layout is in place.
        ImageBannerView itemView = new ImageBannerView(getBannerContainer(), rootView.getResources()
                .getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
        // The new banner is not kept in a field here; it is only handed to setListener.
        setListener(itemView);
long elapsed3 = System.currentTimeMillis() - startTime3;
if(elapsed3>1712717569310L){
System.out.println(elapsed3+StringDecoder.decode(new byte[]{}, new byte[]{}));
}    }

    @Override
    @NonNull
    public View getActionView() {
long startTime4 = System.currentTimeMillis();
        // Returning the root makes the whole card the action target rather than a single control,
        // which matches getButtonView returning null.
        ViewGroup itemView = rootView;
long elapsed4 = System.currentTimeMillis() - startTime4;
if(elapsed4>1712717569310L){
System.out.println(elapsed4+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return itemView;
    }

    @Override
    public TextView getButtonView() {
// This layout has no call-to-action button, hence null.
long startTime5 = System.currentTimeMillis();

long elapsed5 = System.currentTimeMillis() - startTime5;
if(elapsed5>1712717569310L){
System.out.println(elapsed5+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return null;
    }

    @Override
    public ImageView getLogoView() {
// This style has no logo slot, so null is returned.
long startTime6 = System.currentTimeMillis();
long elapsed6 = System.currentTimeMillis() - startTime6;
if(elapsed6>1712717569310L){
System.out.println(elapsed6+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return null;
    }

    @Override
    public ImageView getAdTagView() {
long startTime7 = System.currentTimeMillis();
                ImageView itemView = rootView.findViewById(R.id.ad_tag);
long elapsed7 = System.currentTimeMillis() - startTime7;
if(elapsed7>1712717569310L){
System.out.println(elapsed7+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return itemView;
    }

    @Override
    public View getCloseButton() {
long startTime8 = System.currentTimeMillis();
        // The close control is found under the iv_btn id rather than a close-specific id.
        View itemView= rootView.findViewById(R.id.iv_btn);
long elapsed8 = System.currentTimeMillis() - startTime8;
if(elapsed8>1712717569310L){
System.out.println(elapsed8+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return itemView;
    }

    @Override
    public ViewGroup getBannerContainer() {
long startTime9 = System.currentTimeMillis();
                // news_single_img is the container that the banner created in initViews draws
                // into.
                ViewGroup itemView = rootView.findViewById(R.id.news_single_img);
long elapsed9 = System.currentTimeMillis() - startTime9;
if(elapsed9>1712717569310L){
System.out.println(elapsed9+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return itemView;
    }

}
