/*
 * Abstract banner view on NativeAdRenderer2. The constructor wires an optional countdown renderer.
 * initViews attaches an ImageBannerView over the banner container as the listener. setStyle is
 * forwarded to that countdown renderer. Subclasses customise it through getImageStyle and
 * getCountdownView.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

public abstract class BaseBannerView extends NativeAdRenderer2 implements BannerListener {

    private BannerRenderer renderer;

    public BaseBannerView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // This runs during construction, so a subclass override of getCountdownView executes
        // before that subclass's own fields are initialised.
        initRenderer();
    }

    @Override
    public void initViews() {
        ImageBannerView imageShow = new ImageBannerView(getBannerContainer());

        final int style = getImageStyle();
        // A style of 0, the default returned here, leaves the ImageBannerView's own style
        // unchanged.
        if (style != 0) {
            imageShow.setImageStyle(style);
        }

        this.setListener(imageShow);
    }

    /**
     * 返回AD样式
     */
    @ImageStyle
    public int getImageStyle() {
        return 0;
    }

    public void initRenderer() {
        TextView countdown = getCountdownView();
        if (null != countdown) {
            setRenderer(new CountdownView(countdown));
        }
    }

    public TextView getCountdownView() {
        return null;
    }

    public void setRenderer(BannerRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setStyle(int style) {
        // When getCountdownView returned null no renderer was set, and the style is dropped.
        if (renderer != null) {
            renderer.updateCountdown(style);
        }
    }

    @Override
    public void setHighlighted(boolean isHighlighted) {
    }

    @Override
    public void setNativeDate(NativeAdRenderer<?> AdData) {
        super.setNativeDate(AdData);
    }
}
