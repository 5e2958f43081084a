/*
 * Binds one native ad layout to the views that the base ad view asks for. getLayoutId names the
 * layout, and each getter finds its child in rootView by resource id, so rootView must already
 * hold that layout when the getters run. findViewById gives null for an id the layout lacks, and a
 * view of another type makes the cast throw. Every method also times itself and prints the elapsed
 * milliseconds only past the fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdViewHolder extends BaseAdView {

    public NativeAdViewHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // Looked up on each call rather than cached, so every call repeats the search through the
        // view tree.
        TextView textView= (TextView) rootView.findViewById(R.id.tv_ad_title);
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return textView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();

        ImageView imageView= (ImageView) rootView.findViewById(R.id.iv_ad_icon);
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return imageView;
    }

    @Override
    public void initViews() {
        long startTime = System.currentTimeMillis();
        // Wraps the image container in an ImageBannerView and installs it as the listener. This
        // calls getBannerContainer, so it needs rootView to hold the layout already. A missing
        // container reaches ImageBannerView as null.
        setListener(new ImageBannerView(getBannerContainer()));
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        ViewGroup viewGroup= (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return viewGroup;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        // Same view id as getActionView, here typed as TextView.
        TextView textView=(TextView) (rootView.findViewById(R.id.tv_ad_btn));
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return textView;
    }

    @Override
    public @Nullable ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // Null when the layout has no view with this id, which matches the Nullable annotation.
        ViewGroup viewGroup=(ViewGroup) rootView.findViewById(R.id.fl_shake_group);
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return viewGroup;
    }

    @NonNull
    @Override
    public View getActionView() {
        long startTime = System.currentTimeMillis();
        // Returns the same button view as getButtonView, without a cast, as the action target.
        View view=rootView.findViewById(R.id.tv_ad_btn);
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return view;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView=(ImageView) rootView.findViewById(R.id.iv_tag);
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return imageView;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

        // This layout supplies no logo view, so every call returns null and callers have to handle
        // that.
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout resource whose ids the getters in this class look up.
        int i = R.layout.yg_sdk_native_ad_style_7;
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return i;
    }

    @Override
    public TextView getInfoView() {
        long startTime = System.currentTimeMillis();
        TextView textView= (TextView) rootView.findViewById(R.id.tv_ad_icon_name);
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return textView;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // The close control is returned as a plain View, so any view type with this id is
        // accepted.
        View view= rootView.findViewById(R.id.close_btn);
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569312L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return view;
    }
}
