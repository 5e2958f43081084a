/*
 * Fills the BaseAdView template for an ad style made of a title, one image banner and an ad tag,
 * using the layout id that getLayoutId supplies. Each getter looks up its child by id in the
 * inherited rootView on every call, so rootView must already hold that layout before any of them
 * runs. initViews places an ImageBannerView over the image container and registers it through
 * setListener. The button, info text, close button and logo slots do not exist in this style and
 * return null, and the whole root serves as the action view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageAdView extends BaseAdView {
    public NewsSingleImageAdView(Context context, ViewGroup rootContainer) {
        super(context, rootContainer);
    }

    /**
     * Nothing is cached: findViewById runs on each call, returns null if the layout has no view
     * with this id, and a view of another type makes the cast throw ClassCastException.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView mTitle = (TextView) rootView.findViewById(R.id.news_title);
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717569310L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mTitle;
    }

    /**
     * Builds a new ImageBannerView on every call, so calling initViews twice hands setListener a
     * second banner over the same container.
     */
    @Override
    public void initViews() {
        long startTime = System.currentTimeMillis();
        ImageBannerView mImageBannerView = new ImageBannerView(getBannerContainer());
        setListener(mImageBannerView);
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717569310L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Container the banner is built on; the cast requires the view with this id to be a ViewGroup.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup vg = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717569310L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vg;
    }

    /**
     * Returns null because this style has no button, so code in the base class must handle a
     * missing view.
     */
    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717569310L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the whole root rather than one child, so the entire ad area is the action target;
     * the NonNull promise holds only once rootView is set.
     */
    @NonNull
    @Override
    public View getActionView() {
        long startTime = System.currentTimeMillis();
        ViewGroup rv = rootView;
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717569310L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Looked up again on each call, like the title.
     */
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView mAdTag = (ImageView) rootView.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717569310L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdTag;
    }

    /**
     * The one link between this class and its layout resource; every id the getters look up must
     * exist in that layout.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int id = R.layout.yg_sdk_native_ad_style_27;
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717569310L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Null because this style shows no info text.
     */
    @Override
    public TextView getInfoView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717569310L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Null because this style provides no close button view.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717569310L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Null because no logo view is provided in this style.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717569310L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
