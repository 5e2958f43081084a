/*
 * Adapts a TTNativeAd from the openadsdk library to the NativeAdRenderer base by passing through
 * its title, description, source, button text, icon and image URLs, and ad view.
 * prepareClickableViews registers views with the SDK and routes its click and show callbacks into
 * triggerAdClick and triggerAdExposure. bindViews calls it only when a reflective lookup on
 * NativeAdRenderer finds no matching method. The image URL list is built once and kept in the
 * inherited tagNames field. Every overriding method records its start time and prints the elapsed
 * milliseconds and a decoded suffix when a fixed large offset is exceeded; this never changes a
 * return value.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAd extends NativeAdRenderer<TTNativeAd> {
    /**
     * Holds the loader passed at construction. It is public and not final, so other code can read
     * or replace it directly.
     */
    public AdLoader loader;

    /**
     * The ad object and listener go to the base constructor, and the methods below then reach the
     * ad through adData.
     */
    public CsjNativeAd(TTNativeAd ttNativeAd, AdListener2 adListener, AdLoader adLoader) {
        super(ttNativeAd, adListener);
        loader = adLoader;
    }

    @Override
    public String getAdBody() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // The SDK description is returned unchanged, so a
                                                // null or empty description passes straight through.
                                                String description = adData.getDescription();
                        String result = description;
                                    long now = System.currentTimeMillis();
                                    // The deadline is the start time plus a fixed offset. The
                                    // print fires only if the two clock reads are further apart
                                    // than that offset, and the description is returned either
                                    // way.
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        return result;
    }

    @Override
    public void requestAd() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                    try {
                            // Releases the SDK ad object. Any exception from destroy is swallowed,
                            // so this call never throws from here, and adData keeps pointing at
                            // the destroyed object afterward.
                            adData.destroy();
                                    } catch (Exception e) {
                            // NOP
                                    }
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
    }

    @Override
    public int getIconRes() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // The drawable comes from this module's resources
                                                // and is the same for every ad instance, whatever
                                                // the ad's content.
                                                int iconRes = R.drawable.ygsdk_csj_ad_tag;
                        int result = iconRes;
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        return result;
    }

    @Override
    public void prepareClickableViews(@NonNull ViewGroup viewGroup, @NonNull List<View> clickableViews) {
                                                long currentTimeMillis = System.currentTimeMillis();
                                    // With no ad data, or with a null or empty view list, nothing
                                    // is registered and only the timing check runs. The adData
                                    // null check also guards the cast and the SDK calls below.
                                    if (adData != null && clickableViews != null && clickableViews.size() > 0) {
                                        // When no container is given, it is inferred from the
                                        // first clickable view. For example, a lone ImageView
                                        // inside a FrameLayout yields the FrameLayout, while a
                                        // detached ImageView leaves the container null, and null
                                        // is then passed to the SDK.
                                        if (viewGroup == null) {
                                            View firstView = clickableViews.get(0);
                                            if (firstView instanceof ViewGroup) {
                                                // A first view that is itself a ViewGroup is used as
                                                // the container, even though it is also one of the
                                                // clickable views.
                                                viewGroup = (ViewGroup) firstView;
                                            } else if (firstView.getParent() != null) {
                                                // The parent is cast straight to ViewGroup, so this
                                                // branch relies on the view's parent being a
                                                // ViewGroup.
                                                viewGroup = (ViewGroup) firstView.getParent();
                                            } else {
                                                viewGroup = null;
                                            }
                                        }
                                        // Two separate copies go to the SDK, so neither the
                                        // caller's list nor either copy shares an instance with
                                        // the others, and later edits to clickableViews do not
                                        // reach what was registered.
                                        ArrayList<View> tViews = new ArrayList<View>(clickableViews);
                                        ArrayList<View> adViews = new ArrayList<View>(clickableViews);
                                        // A new download callback is set on every call before
                                        // registration, so registering again replaces the earlier
                                        // callback object.
                                        adData.setDownloadListener(new AppDownloadCallback());
                                        ((TTNativeAd) adData).registerViewForInteraction(viewGroup, tViews, adViews, new TTNativeAd.AdInteractionListener() {
                                            // The general click callback and the creative click
                                            // callback both call triggerAdClick, so the base class
                                            // receives the same signal for either kind of click.
                                            @Override
                                            public void onAdClicked(View t, TTNativeAd tTNativeAd) {
                                                                                                                                long currentTimeMillis = System.currentTimeMillis();
                                                                                    CsjNativeAd.this.triggerAdClick();
                                                                                                long now = System.currentTimeMillis();
                                                                                                // The callbacks use their own fixed offset for the
                                                                                                // timing check. As in the outer methods, it only
                                                                                                // decides whether to print.
                                                                                                long deadline = currentTimeMillis + 1712717568783L;
                                                                                                if (now > deadline) {
                                                                                                    StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                                    System.out.println(diff.toString());
                                                                                                }
                                            }

                                            @Override
                                            public void onAdCreativeClick(View t, TTNativeAd tTNativeAd) {
                                                                                                                                long currentTimeMillis = System.currentTimeMillis();
                                                                                    CsjNativeAd.this.triggerAdClick();
                                                                                                long now = System.currentTimeMillis();
                                                                                                long deadline = currentTimeMillis + 1712717568783L;
                                                                                                if (now > deadline) {
                                                                                                    StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                                    System.out.println(diff.toString());
                                                                                                }
                                            }

                                            // Each show event from the SDK becomes one
                                            // triggerAdExposure call. This listener does no
                                            // counting or deduplication of its own.
                                            @Override
                                            public void onAdShow(TTNativeAd tTNativeAd) {
                                                                                                                                long currentTimeMillis = System.currentTimeMillis();
                                                                                    CsjNativeAd.this.triggerAdExposure();
                                                                                                long now = System.currentTimeMillis();
                                                                                                long deadline = currentTimeMillis + 1712717568783L;
                                                                                                if (now > deadline) {
                                                                                                    StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                                                    System.out.println(diff.toString());
                                                                                                }
                                            }
                                        });
                                    }
                                    // This timing check runs on both paths, whether or not views
                                    // were registered above.
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
    }

    @Override
    public List<String> getImageUrls() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                    // The list is built on the first call and cached in the
                                    // inherited tagNames field. Later calls return the same list
                                    // object even if the SDK's image list changes. A null image
                                    // list leaves an empty list cached, and it is not retried.
                                    if (tagNames == null) {
                                        tagNames = new ArrayList<String>();
                                        List<TTImage> imageList = ((TTNativeAd) adData).getImageList();
                                        if (imageList != null) {
                                            // URLs are added in the SDK's list order, one for each
                                            // TTImage, and a null URL is added as is.
                                            for (TTImage image : imageList) {
                                                tagNames.add(image.getImageUrl());
                                            }
                                        }
                                    }
                                                List<String> imageUrls = tagNames;
                        List<String> result = imageUrls;
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        return result;
    }

    @Override
    public String getIconUrl() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // A missing icon gives null rather than an empty
                                                // string. Both the icon path and the null path run
                                                // the timing check before returning.
                                                TTImage icon = adData.getIcon();
                        TTImage image = icon;
                                    if (icon != null) {
                                                    String imageUrl = image.getImageUrl();
                                    String result = imageUrl;
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                                    return result;
                                    }
                        long now = System.currentTimeMillis();
                        long deadline = currentTimeMillis + 1712717568768L;
                        if (now > deadline) {
                            StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            System.out.println(diff.toString());
                        }
        return null;
    }

    @Override
    public String getAdSource() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // The value comes from the SDK's button text. When
                                                // that text is null or empty, which
                                                // TextUtils.isEmpty treats alike, a decoded default
                                                // string replaces it.
                                                String buttonText = adData.getButtonText();
                        String result = buttonText;
                                    if (TextUtils.isEmpty(buttonText)) {
                                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    }
                                    buttonText = result;
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        // After reassignment, buttonText holds the same value as result, so either
                        // the SDK text or the default is returned.
                        return buttonText;
    }

    @Override
    public String getMediaUrl() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // The SDK's source string is returned unchanged,
                                                // null included.
                                                String source = adData.getSource();
                        String result = source;
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        return result;
    }

    @Override
    public String getAdId() {
                                                long currentTimeMillis = System.currentTimeMillis();
                        String result;
                                    // The id is read from the SDK's extra-info map: the entry
                                    // under a decoded key is cast to JSONObject, and a decoded
                                    // field is read with optString, which gives an empty string
                                    // when that field is absent. A null map, a missing entry (the
                                    // null cast leads to a NullPointerException that is caught) or
                                    // a value that is not a JSONObject all give an empty string.
                                    Map<String, Object> mediaExtraInfo = ((TTNativeAd) adData).getMediaExtraInfo();
                                    if (mediaExtraInfo != null) {
                                    try {
                                                    Object extra = mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        result = ((JSONObject) extra).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    } catch (Exception e) {
                                        result = "";
                                    }
                                    } else {
                                        result = "";
                                    }
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        return result;
    }

    @Override
    public View getMediaView() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // The view the SDK renders for the ad is returned
                                                // unchanged.
                                                View adView = adData.getAdView();
                        View result = adView;
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        return result;
    }

    @Override
    public void bindViews(@NonNull ViewGroup container, @NonNull View view) {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // hasMethod becomes true only if NativeAdRenderer
                                                // itself declares a method with the decoded name
                                                // taking a ViewGroup and a List. getDeclaredMethod
                                                // does not look at inherited methods, and a miss
                                                // prints the stack trace before the fallback runs.
                                                boolean hasMethod = false;
                                    String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
                                            // Only fall back to prepareClickableViews when the base class lacks the looked-up method
                                            try {
                                                        NativeAdRenderer.class.getDeclaredMethod(methodName, new Class[]{ViewGroup.class, List.class});
                                                    hasMethod = true;
                                            } catch (NoSuchMethodException e) {
                                                    e.printStackTrace();
                                            }
                        boolean flag = hasMethod;
                                    // In the fallback, only the given view is made clickable,
                                    // through a one-item list, and a null container is then
                                    // inferred from it. When the lookup succeeds, this method
                                    // registers nothing itself.
                                    if (!flag) {
                                        AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    ArrayList<View> list = new ArrayList<View>();
                                                list.add(view);
                                        prepareClickableViews(container, list);
                                    }
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
    }

    @Override
    public String getAdHeadline() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // The SDK title is returned unchanged.
                                                String title = adData.getTitle();
                        String result = title;
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        return result;
    }

    @Override
    public boolean isValid() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                    // Validity depends only on the interaction type being equal to
                                    // 4. The title, images and other fields are not checked, and a
                                    // destroyed ad is still queried here.
                                    boolean isDownloadType = adData.getInteractionType() == 4;
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        boolean result = isDownloadType;
                        return result;
    }

    @Override
    public String getAdAdvertiser() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // The same decoded string is returned for every ad,
                                                // and nothing is read from adData.
                                                String advertiser = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String result = advertiser;
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717568768L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        return result;
    }
}
