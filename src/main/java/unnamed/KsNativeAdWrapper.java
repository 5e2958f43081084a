/*
 * Adapts an already loaded KsNativeAd, held in the inherited adData, to the accessors
 * NativeAdRenderer expects. The headline comes from the app name, the body from the description,
 * and the icon URL, image URLs and the value returned by getMediaUrl from matching SDK fields;
 * getMediaView returns a muted video view. prepareClickableViews registers views with the SDK and
 * forwards its click and show callbacks to triggerAdClick and triggerAdExposure. bindViews falls
 * back to that registration when a reflective lookup on NativeAdRenderer fails. Image URLs are
 * collected into tagNames on first use and reused after that. isValid accepts only interaction
 * type 1.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手：原生广告
 */
public class KsNativeAdWrapper extends NativeAdRenderer<KsNativeAd> {

    public KsNativeAdWrapper(KsNativeAd data, AdListener2 listener) {
        super(data, listener);
    }

    /**
     * Returns the SDK description as it is; unlike getAdSource, it has no fallback for an empty
     * value.
     */
    @Override
    public String getAdBody() {
        long startTime = System.currentTimeMillis();
        String adDescription = adData.getAdDescription();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;

    }

    /**
     * The advertiser is a fixed decoded string and is not read from the ad data.
     */
    @Override
    public String getAdAdvertiser() {
        long startTime = System.currentTimeMillis();
        String advertiser = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiser;

    }

    /**
     * Does no request work; the wrapper is built around a KsNativeAd passed to the constructor.
     */
    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the module's own Kuaishou ad tag drawable, not a value from the ad.
     */
    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        int iconRes = R.drawable.ygsdk_kuaishou_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconRes;

    }

    /**
     * Exposes the raw SDK object for callers that need calls this wrapper does not adapt.
     */
    public KsNativeAd getNativeAd() {
        long startTime = System.currentTimeMillis();
        KsNativeAd ksNativeAd = adData;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;

    }

    /**
     * Registers only when adData is non-null and at least one clickable view is given; otherwise
     * nothing is registered and no click or show callbacks arrive.
     */
    @Override
    public void prepareClickableViews(@NonNull ViewGroup vg, @NonNull List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        if (adData != null && clickableViews != null && clickableViews.size() > 0) {

            // With no container, one is derived from the first clickable view: the view itself if
            // it is a ViewGroup, else its parent. For example, a lone Button inside a FrameLayout
            // makes the FrameLayout the container; a detached, non-group view leaves it null.
            if (vg == null) {
                View view = clickableViews.get(0);
                if (view instanceof ViewGroup) {
                    vg = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    vg = (ViewGroup) view.getParent();
                } else {
                    vg = null;
                }
            }
            // The SDK reports clicks and impressions through this listener, so triggerAdClick and
            // triggerAdExposure fire only after registration.
            adData.registerViewForInteraction(vg, clickableViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd adData) {
                    long startTime = System.currentTimeMillis();
                    KsNativeAdWrapper.this.triggerAdClick();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569484L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onAdShow(KsNativeAd adData) {
                    long startTime = System.currentTimeMillis();
                    KsNativeAdWrapper.this.triggerAdExposure();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569484L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569484L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;// 返回false 不做特殊处理信息流
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long startTime = System.currentTimeMillis();
                    /*没有回调*/
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569484L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long startTime = System.currentTimeMillis();
                    /*没有回调*/
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569484L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The list is built on the first call and stored in tagNames, so later calls return the same
     * list even if the SDK's image list changes. Two KsImage entries give two URLs in the same
     * order; a null image list gives an empty list.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (tagNames == null) {
            tagNames = new ArrayList<>();
            List<KsImage> imageList = adData.getImageList();
            if (imageList != null) {
                for (KsImage img : imageList) {
                    tagNames.add(img.getImageUrl());
                }
            }
        }
        List<String> imageUrls = tagNames;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;

    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String appIconUrl = adData.getAppIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;

    }

    /**
     * Uses the action description, or a fixed decoded string when that description is null or
     * empty.
     */
    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String actionDescription = adData.getActionDescription();
        String source = TextUtils.isEmpty(actionDescription) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : actionDescription;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;

    }

    /**
     * Returns the SDK's getAdSource value.
     */
    @Override
    public String getMediaUrl() {
        long startTime = System.currentTimeMillis();
        String adSource = adData.getAdSource();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;

    }

    /**
     * Each call makes a new play config with sound turned off, so the returned video view starts
     * muted. It is built with the application context from AppBootstrap2, not an activity.
     */
    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        View videoView = adData.getVideoView(AppBootstrap2.getApplication(), config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;

    }

    /**
     * getDeclaredMethod looks up a method with a decoded name and (ViewGroup, List) parameters. It
     * sees only methods declared directly on NativeAdRenderer, not inherited ones. If one is
     * found, nothing is registered here. If not, the stack trace is printed, a warning is logged,
     * and the single clickableView is registered under rootView through prepareClickableViews.
     */
    @Override
    public void bindViews(@NonNull final ViewGroup rootView, @NonNull final View clickableView) {
        long startTime = System.currentTimeMillis();
        boolean find = false;
        try {
            NativeAdRenderer.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            find = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!find) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickableView);
            prepareClickableViews(rootView, clickableViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The headline is the SDK app name.
     */
    @Override
    public String getAdHeadline() {
        long startTime = System.currentTimeMillis();
        String appName = adData.getAppName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;

    }

    /**
     * Only interaction type 1 counts as valid; any other value, for example 2, returns false.
     */
    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        int interactionType = adData.getInteractionType();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interactionType == 1;

    }

}
