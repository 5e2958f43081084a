/*
 * Supplies the views of a single-image news-style native ad to BaseAdView, looking each one up by
 * id inside rootView after the layout from getLayoutId is inflated. Title, info, ad tag, close
 * button and banner container come from that layout, while the button and logo views are always
 * null. initViews wires an ImageBannerView onto the banner container, and the info text doubles as
 * the action view, so several getters depend on the same layout ids.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 使用单图资讯布局的原生广告视图
 */
public class NewsNativeAdView2 extends BaseAdView {
    /**
     * Hands context and the root container to BaseAdView, which holds the rootView all getters
     * search.
     */
    public NewsNativeAdView2(Context context, ViewGroup rootView) {
        super(context, rootView);
    }


    @Override
    public TextView getTitleView() {
        long start=System.currentTimeMillis();
        // findViewById returns null if the current layout lacks news_title, so callers get null
        // rather than an error.
        TextView output=(TextView) rootView.findViewById(R.id.news_title);
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569311L){
            System.out.println(diff+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    @Override
    public TextView getButtonView() {
        long start=System.currentTimeMillis();
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569311L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no button view; callers must handle null.
        return null;
    }


    @Override
    public ImageView getAdTagView(){
        long start=System.currentTimeMillis();
        // The ad tag must be an ImageView in the layout or the cast throws.
        ImageView output=(ImageView)rootView.findViewById(R.id.ad_tag);
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569311L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start=System.currentTimeMillis();
        // The banner container is the single-image area of the news layout.
        ViewGroup output=(ViewGroup)rootView.findViewById(R.id.news_single_img);
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569311L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }
    @Override
    public void initViews() {
        long start=System.currentTimeMillis();
        // Needs the layout already in rootView, since getBannerContainer is resolved here and
        // passed to the new ImageBannerView.
        setListener(new ImageBannerView(getBannerContainer()));
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569311L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    @NonNull
    public View getActionView() {
        long start=System.currentTimeMillis();
        // The info text doubles as the clickable action view, so the @NonNull promise holds only
        // if news_info exists in the layout.
        TextView output=getInfoView();
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569311L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    @Override
    public int getLayoutId() {
        long start=System.currentTimeMillis();
        // Every id looked up by this class must exist in this layout.
        int output=R.layout.yg_sdk_native_ad_style_3;
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569311L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    @Override
    public ImageView getLogoView() {
        long start=System.currentTimeMillis();
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569311L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo view in this style, so null is returned.
        return null;
    }

    @Override
    public TextView getInfoView() {
        long start=System.currentTimeMillis();
        TextView output=(TextView)rootView.findViewById(R.id.news_info);
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569311L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    @Override
    public View getCloseButton() {
        long start=System.currentTimeMillis();
        // Returned as a plain View, so the close control may be any view type.
        View output=rootView.findViewById(R.id.close_btn);
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569311L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }
    

}
