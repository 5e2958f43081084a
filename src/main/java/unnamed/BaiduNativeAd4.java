/*
 * Wraps a Baidu NativeResponse as a native ad renderer. Its getters read the title, description,
 * icon, images and other values from the response for the host's layout. prepareClickableViews
 * registers the host's views with the SDK, so that the SDK's click and exposure callbacks reach
 * the renderer's triggerAdClick and triggerAdExposure. bindViews takes a single click view and
 * reaches prepareClickableViews only when a reflective lookup on NativeAdRenderer fails. Image
 * URLs are worked out once and cached in tagNames, so they reflect the response as it was at the
 * first call.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument fixes adData as the Baidu response that most getters read from.
 */
public class BaiduNativeAd4 extends NativeAdRenderer<NativeResponse> {

    public BaiduNativeAd4(NativeResponse adData, AdListener2 adListener) {
        super(adData, adListener);
    }

    /** Registers the clickable views with the Baidu response and forwards exposure and click events. */
    @Override
    public void prepareClickableViews(@NonNull ViewGroup clickableContainer, @NonNull List<View> clicableViews) {
        long startTime = System.currentTimeMillis();
        // Does nothing without ad data or at least one view; the view list is marked @NonNull but
        // is still checked for null.
        if (adData != null && clicableViews != null && clicableViews.size() > 0) {
            // When no container is given, the first view stands in for it. That view is used
            // itself if it is a ViewGroup; otherwise its parent is cast to ViewGroup. A non-group
            // view with no parent leaves the container null.
            if (clickableContainer == null) {
                View view = clicableViews.get(0);
                if (view instanceof ViewGroup) {
                    clickableContainer = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    clickableContainer = (ViewGroup) view.getParent();
                } else {
                    clickableContainer = null;
                }
            }

            // The container variable is reassigned above, so it is not effectively final; this
            // copy lets the anonymous listener capture it for recordImpression.
            ViewGroup finalClickableContainer = clickableContainer;
            // The same list is passed twice, so both view parameters of the SDK call receive
            // identical views.
            adData.registerViewForInteraction(clickableContainer, clicableViews, clicableViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    triggerAdClick();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1712717569522L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded on the same container that was registered, and
                    // this happens before the renderer's exposure notification fires.
                    adData.recordImpression(finalClickableContainer);
                    triggerAdExposure();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1712717569522L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Status changes, exposure failures and union clicks are received but not
                // forwarded to the renderer's listeners.
                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1712717569522L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1712717569522L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1712717569522L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdAdvertiser() {
        long startTime = System.currentTimeMillis();
        // The advertiser string does not come from adData; StringDecoder produces it, independent
        // of the response.
        String xx = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xx;
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        // The value returned is the Baidu logo URL taken from the response.
        String xx = adData.getBaiduLogoUrl();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xx;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Built only on the first call; later calls return the cached list as it is, even if it
        // ended up empty.
        if (tagNames == null) {
            tagNames = new ArrayList<>();
            // A single main image URL takes precedence, and the multi-picture list is used only
            // when that URL is null or empty, so the cache never mixes the two. Example: main
            // image a.jpg with pictures b and c gives the list [a.jpg].
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                tagNames.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                tagNames.addAll(adData.getMultiPicUrls());
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagNames;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String xx = adData.getIconUrl();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xx;
    }

    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        // A bundled drawable resource id, the same for every ad and independent of the response.
        int xx = R.mipmap.ygsdk_baidu_ad_logo;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xx;
    }

    @Override
    public String getAdHeadline() {
        long startTime = System.currentTimeMillis();
        String xx = adData.getTitle();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xx;
    }

    @Override
    public String getAdBody() {
        long startTime = System.currentTimeMillis();
        String xx = adData.getDesc();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xx;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        // Chooses between the download and detail button strings through isValid, so an action
        // type of 2 yields the download text; the lookup needs the application from AppBootstrap2
        // to be available.
        String xx = AppBootstrap2.getApplication().getResources().getString(isValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xx;
    }

    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // True only for action type 2; every other value counts as not valid, and this result also
        // decides the text that getAdSource returns.
        boolean xx = adData.getAdActionType() == 2;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xx;
    }

    @Override
    public String getMediaUrl() {
        long startTime = System.currentTimeMillis();
        // Supplies the response's brand name.
        String xx = adData.getBrandName();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xx;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void bindViews(@NonNull ViewGroup container, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        boolean findMethod = false;
        // StringDecoder produces the name of the method to probe for, on each call.
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // getDeclaredMethod sees only methods declared directly on NativeAdRenderer, not
            // inherited ones, and only with exactly a ViewGroup and a List parameter.
            NativeAdRenderer.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            findMethod = true;
        } catch (NoSuchMethodException e) {
            // A missing method is not treated as an error here; its stack trace is printed and
            // findMethod stays false.
            e.printStackTrace();
        }
        // Only when the lookup fails is the single click view wrapped in a new list and registered
        // through prepareClickableViews with the given container. When the method exists, this
        // method registers nothing itself.
        if (!findMethod) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            prepareClickableViews(container, clickViews);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569527L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
