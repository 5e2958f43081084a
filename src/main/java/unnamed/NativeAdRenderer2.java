/*
 * Abstract base for a native ad view. The constructor inflates the subclass's layout into rootView
 * and calls initViews. setNativeDate then copies a response's headline, body, id, icon, tag image
 * and source text into whichever views the subclass getters return, and hands the banner, root
 * view and clickable views back to the response. A getter that returns null turns its binding step
 * into a no-op. applyExtras, setShakeEnabled and setAdStyle are read only at bind time, so call
 * them before setNativeDate.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class NativeAdRenderer2 implements AdResult {

    public static final boolean FLAG_ENABLED = true;
    public static final boolean FLAG_DISABLED = false;
    /**
     * Inflated layout root; subclass getters search inside it, so it must be assigned before
     * initViews runs.
     */
    public ViewGroup rootView;
    public boolean attached;
    /**
     * Holds the application context rather than the one passed in, so the renderer does not keep
     * the caller's context alive.
     */
    private Context context;
    /**
     * Receives bindData once for each non-null response bound; initViews may replace it with a
     * logo-based listener.
     */
    public NativeAdListener listener;
    /**
     * Read only by setNativeDate; when true, a shake layer is added to or over the banner.
     */
    private boolean shakeEnabled;
    /**
     * Only the value 51 changes behaviour: it selects the post-layout overlay path when there is
     * no shake container.
     */
    private int adStyle;
    public boolean interactive;
    public boolean highlighted;
    /**
     * Set by applyExtras; getFallbackText prefers primaryText and uses secondaryText only when
     * primaryText is null or empty.
     */
    private String primaryText;
    private String secondaryText;

    /**
     * getLayoutId and initViews are overridable and run here, before any subclass constructor
     * body, so overrides must not rely on subclass fields. Inflating with attachToRoot false
     * leaves parent's children unchanged; parent only supplies layout params.
     */
    public NativeAdRenderer2(Context context, ViewGroup parent) {
        this.context = context.getApplicationContext();
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        initViews();
    }

    /**
     * Returns the ad body, or the extras fallback when the body is null or empty; for example an
     * empty body with primaryText "A" yields "A". setNativeDate puts this into the info view.
     */
    private String pickTitle(NativeAdRenderer<?> nativeResponse) {
        long sms = System.currentTimeMillis();
        String revenue = nativeResponse.getAdBody();
        if (TextUtils.isEmpty(revenue)) {
            revenue = getFallbackText();
        }
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return revenue;
    }

    /**
     * Same fallback rule as pickTitle but starting from the headline; setNativeDate puts this
     * result into the title view.
     */
    private String pickDescription(NativeAdRenderer<?> nativeResponse) {
        long sms = System.currentTimeMillis();
        String revenue = nativeResponse.getAdHeadline();
        if (TextUtils.isEmpty(revenue)) {
            revenue = getFallbackText();
        }
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return revenue;
    }

    // Text from the extras map, used when the ad itself supplies none
    private String getFallbackText() {
        // When both extras texts are empty or unset the result is null or empty, and
        // TextView.setText then shows an empty view.
        long sms = System.currentTimeMillis();
        String description;
        if (!TextUtils.isEmpty(primaryText)) {
            description = primaryText;
        } else {
            description = secondaryText;
        }
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    // Places the shake layer over the banner once the banner has been laid out
    private void addShakeLayer() {
        long sms = System.currentTimeMillis();
        AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final ViewGroup banner = getBannerContainer();
        final ViewTreeObserver observer = banner.getViewTreeObserver();
        // The banner's size and position are known only after layout, so adding the overlay waits
        // for the next global layout pass.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long sms = System.currentTimeMillis();
                ViewTreeObserver observer1 = banner.getViewTreeObserver();
                // Removing the listener first makes the overlay get added once; otherwise each
                // later layout pass would stack another copy.
                observer1.removeOnGlobalLayoutListener(this);
                // Requires the banner to have a ViewGroup parent; the overlay is added as its
                // sibling, after it, so in an overlapping parent it draws above it.
                ViewGroup parent = (ViewGroup) banner.getParent();
                LayoutInflater inflater = LayoutInflater.from(banner.getContext());
                View shakeView = inflater.inflate(R.layout.yg_sdk_layout_shake_layer, parent, false);
                // The overlay copies the banner's measured size and offset: a 300x200 banner at
                // x=0, y=120 gets a 300x200 overlay at the same point.
                parent.addView(shakeView, new ViewGroup.LayoutParams(banner.getMeasuredWidth(), banner.getMeasuredHeight()));
                shakeView.setX(banner.getX());
                shakeView.setY(banner.getY());
                long sme = System.currentTimeMillis() - sms;
                if (sme > 1712717569298L) {
                    System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty map leaves both stored texts unchanged. Otherwise both are overwritten, and
     * a key that is absent stores null.
     */
    public void applyExtras(Map<String, String> textMap) {
        long sms = System.currentTimeMillis();
        if (textMap != null && textMap.size() > 0) {
            primaryText = textMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            secondaryText = textMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryText + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondaryText);
        }
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the view that receives pickTitle's text; return null to skip that step.
     */
    public abstract TextView getInfoView();

    /**
     * Null by default, so setNativeDate skips the ad-id text and collectClickViews leaves it out.
     */
    @Override
    public TextView getDescriptionView() {
        long sms = System.currentTimeMillis();
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Null by default, so setNativeDate skips image loading for the icon and collectClickViews
     * leaves it out.
     */
    @Override
    public ImageView getIconView() {
        long sms = System.currentTimeMillis();
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void setListener(NativeAdListener listener) {
        long sms = System.currentTimeMillis();
        this.listener = listener;
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only setNativeDate reads this flag, so changing it after binding has no effect on views
     * already bound.
     */
    public void setShakeEnabled(boolean enabled) {
        long sms = System.currentTimeMillis();
        shakeEnabled = enabled;
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs from the constructor. When the subclass supplies a logo view, an ImageViewResponse
     * around it becomes the listener and replaces any earlier one.
     */
    public void initViews() {
        long sms = System.currentTimeMillis();
        ImageView logoView = getLogoView();
        if (logoView != null) {
            setListener(new ImageViewResponse(logoView));
        }
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dropping nulls keeps the list passed to renderViews free of null entries.
     */
    public void addIfNotNull(List<View> views, View view) {
        long sms = System.currentTimeMillis();
        if (view != null) {
            views.add(view);
        }
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Context getContext() {
        long sms = System.currentTimeMillis();
        Context context = this.context;
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public void setAttached(boolean attached) {
        long sms = System.currentTimeMillis();
        this.attached = attached;
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only compared against 51 inside setNativeDate, so it must be set before binding.
     */
    public void setAdStyle(int style) {
        long sms = System.currentTimeMillis();
        this.adStyle = style;
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null by default, which sends shake handling to the overlay path; that path runs only for
     * style 51.
     */
    @Nullable
    public ViewGroup getShakeContainer() {
        long sms = System.currentTimeMillis();
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setInteractive(boolean interactive) {
        long sms = System.currentTimeMillis();
        this.interactive = interactive;
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public NativeAdListener getListener() {
        long sms = System.currentTimeMillis();
        NativeAdListener listener = this.listener;
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Binds in a fixed order: title, description, tag image, button, info, listener, shake layer,
     * icon, then the hand-off to the response. A null response returns before any view is touched.
     */
    @Override
    public void setNativeDate(NativeAdRenderer<?> nativeResponse) {
        long sms = System.currentTimeMillis();
        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (nativeResponse == null) {
            long sme = System.currentTimeMillis() - sms;
            if (sme > 1712717569299L) {
                System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(pickDescription(nativeResponse));
        }
        // The ad id is shown only when non-empty; otherwise the view is GONE, so it also gives up
        // its layout space.
        TextView descriptionView = getDescriptionView();
        if (descriptionView != null) {
            String text = nativeResponse.getAdId();
            if (TextUtils.isEmpty(text)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(text);
            }
        }
        // A nonzero resource id wins over the call-to-action URL; with neither, the tag view is
        // hidden.
        if (nativeResponse.getIconRes() != 0) {
            ImageView ico = getAdTagView();
            if (ico != null) {
                ico.setImageResource(nativeResponse.getIconRes());
            }
            ViewUtils.show(ico);
        } else if (!TextUtils.isEmpty(nativeResponse.getCallToAction())) {
            ImageView ico = getAdTagView();
            if (ico != null) {
                ImageLoader.getInstance().displayImage(nativeResponse.getCallToAction(), ico, ImageLoaderUtil.getConfig());
            }
            ViewUtils.show(ico);
        } else {
            ViewUtils.hide(getAdTagView());
        }
        TextView button = getButtonView();
        if (button != null) {
            button.setText(nativeResponse.getAdSource());
        }
        TextView info = getInfoView();
        if (info != null) {
            info.setText(pickTitle(nativeResponse));
        }
        if (listener != null) {
            listener.bindData(nativeResponse);
        }
        // A subclass container gets the layer inflated directly into it. Otherwise only style 51
        // gets the deferred overlay, and other styles get no layer.
        if (shakeEnabled) {
            ViewGroup shakeContainer = getShakeContainer();
            if (shakeContainer != null) {
                LayoutInflater inflater = LayoutInflater.from(shakeContainer.getContext());
                inflater.inflate(R.layout.yg_sdk_layout_shake_layer, shakeContainer, true);
            } else if (adStyle == 51) {
                addShakeLayer();
            }
        }

        // An empty icon URL falls back to the first image URL, e.g. images ["a","b"] give "a".
        // Only a null URL makes the view INVISIBLE, which keeps its layout space.
        ImageView mNativeIcon = getIconView();
        if (mNativeIcon != null) {
            String icon = nativeResponse.getIconUrl();
            if (TextUtils.isEmpty(icon)) {
                List<String> imgs = nativeResponse.getImageUrls();
                if (imgs != null && imgs.size() > 0) {
                    icon = imgs.get(0);
                }
            }
            if (icon != null) {
                mNativeIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(icon, mNativeIcon, ImageLoaderUtil.getConfig());
            } else {
                mNativeIcon.setVisibility(View.INVISIBLE);
            }
        }

        // The tags let code that holds only the banner find the layout id and this renderer.
        ViewGroup banner = getBannerContainer();
        banner.setTag(R.id.tag_layout_id, getLayoutId());
        banner.setTag(R.id.tag_native_render, this);
        // The response receives this renderer as its container before renderAd gets the banner and
        // root view and renderViews gets the click targets.
        List<View> clickViews = collectClickViews();
        ViewGroup mLoadingView = getRootView();
        nativeResponse.setAdContainer(this);
        nativeResponse.renderAd(banner, mLoadingView);
        nativeResponse.renderViews(banner, clickViews);
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unchecked cast: the type the caller expects must match the inflated root, or a
     * ClassCastException is thrown at the call site.
     */
    @Override
    public <T extends ViewGroup> T getRootView() {
        long sms = System.currentTimeMillis();
        ViewGroup rootView = this.rootView;
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) rootView;
    }

    /**
     * Adds button, banner, icon, title, info and action views in that order and skips nulls. A
     * view returned by two getters appears twice.
     */
    public List<View> collectClickViews() {
        long sms = System.currentTimeMillis();
        List<View> clickViews = new ArrayList<>();
        addIfNotNull(clickViews, getButtonView());
        addIfNotNull(clickViews, getBannerContainer());
        addIfNotNull(clickViews, getIconView());
        addIfNotNull(clickViews, getTitleView());
        addIfNotNull(clickViews, getInfoView());
        addIfNotNull(clickViews, getActionView());
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickViews;
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        long sms = System.currentTimeMillis();
        this.highlighted = highlighted;
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569299L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
