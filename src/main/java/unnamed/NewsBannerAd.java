/*
 * Binds a single-image news ad layout to BaseAdView. getLayoutId names the layout, and the getters
 * find the title, the action area, the close button and the image container inside rootView.
 * initViews wraps that image container in an ImageBannerView and registers it as the listener, so
 * rootView must already hold the layout when initViews runs. The info, button, ad tag and logo
 * getters return null, so this style supplies none of those views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsBannerAd extends BaseAdView {

    /**
     * Hands both arguments unchanged to BaseAdView, which the getters rely on for rootView.
     */
    public NewsBannerAd(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public TextView getInfoView() {
        final long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569307L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initViews() {
        final long startTime = System.currentTimeMillis();
        // The listener draws into the container that getBannerContainer finds, so the image ends
        // up in the news_single_img view.
        setListener(new ImageBannerView(getBannerContainer()));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569307L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long startTime = System.currentTimeMillis();
        // findViewById returns null when the id is absent, and the cast passes that null through
        // rather than failing.
        ViewGroup result = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569307L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getButtonView() {
        final long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569307L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getActionView() {
        final long startTime = System.currentTimeMillis();
        // Declared @NonNull, so the layout must contain news_info; a missing id would break that
        // promise.
        View result = rootView.findViewById(R.id.news_info);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569307L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        final long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569307L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        final long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569307L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The layout resource whose ids the other getters look up; changing it means those ids
        // must still exist.
        return R.layout.yg_sdk_native_ad_style_14;
    }

    @Override
    public TextView getTitleView() {
        final long startTime = System.currentTimeMillis();
        TextView result = (TextView) rootView.findViewById(R.id.news_title);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569307L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        final long startTime = System.currentTimeMillis();
        // Finds the close view afresh on each call, so callers get whatever rootView holds at that
        // moment.
        View result = rootView.findViewById(R.id.close_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569307L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        final long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569307L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
