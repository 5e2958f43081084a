/*
 * Adapts a Baidu NativeResponse, held in the inherited adData, to the NativeAdRenderer getters for
 * title, description, icon, images, brand name, logo URL and button label. getMediaView lazily
 * builds one XNativeView from the stored context and returns null if no context was set.
 * prepareClickableViews registers the chosen container and the clickable views with the response
 * and forwards exposure and click callbacks to the base class's triggerAdExposure and
 * triggerAdClick. bindViews reaches prepareClickableViews only when reflection finds no method of
 * a given name on NativeAdRenderer. Each method measures its own run time and prints it only above
 * a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd5 extends NativeAdRenderer<NativeResponse> {
    /**
     * Created on the first getMediaView call and returned unchanged on every later call.
     */
    private XNativeView adView;
    /**
     * When this is null, getMediaView logs a warning and returns null instead of building a view.
     */
    private Context context;

    public BaiduNativeAd5(Context context, NativeResponse nativeResponse, AdListener2 adListener2) {
        super(nativeResponse, adListener2);
        setContext(context);
    }

    @Override
    public String getAdBody() {
        long l = System.currentTimeMillis();
        String desc = adData.getDesc();
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    public void setContext(Context context) {
        long l = System.currentTimeMillis();
        this.context = context;
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconRes() {
        long l = System.currentTimeMillis();
        // The same bundled mipmap resource is returned for every ad, whatever the response holds.
        int iconRes = R.mipmap.ygsdk_baidu_ad_logo;
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconRes;
    }

    @Override
    public void prepareClickableViews(@NonNull ViewGroup clickView, @NonNull List<View> clickableViews) {
        long l = System.currentTimeMillis();
        // Nothing is registered when adData is null or the list is empty, so the ad's exposure and
        // click callbacks never fire.
        if (adData != null && clickableViews != null && clickableViews.size() > 0) {
            ViewGroup container = clickView;
            // Although marked non-null, a null clickView is handled: the first clickable view is
            // used if it is a ViewGroup, else its parent, which is cast to ViewGroup, else null.
            if (container == null) {
                View view = clickableViews.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;

                } else {
                    if (view.getParent() != null) {
                        container = (ViewGroup) view.getParent();
                    } else {
                        container = null;
                    }
                }
            }
            // container is reassigned above, so it is not effectively final; this copy lets the
            // anonymous listener capture it.
            View finalClickView = container;
            // The same list is passed for both view-list parameters, so every clickable view is
            // registered in both roles.
            adData.registerViewForInteraction(container, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long l = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) getAdObject(BaiduNativeAd5.this)).recordImpression(finalClickView);
                    BaiduNativeAd5.this.triggerAdExposure();
                    l = System.currentTimeMillis() - l;
                    if (l > 1712717569527L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long l = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAd5.this.triggerAdClick();
                    l = System.currentTimeMillis() - l;
                    if (l > 1712717569527L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    long l = System.currentTimeMillis();
                    l = System.currentTimeMillis() - l;
                    if (l > 1712717569527L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long l = System.currentTimeMillis();
                    l = System.currentTimeMillis() - l;
                    if (l > 1712717569527L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long l = System.currentTimeMillis();
                    l = System.currentTimeMillis() - l;
                    if (l > 1712717569527L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        l = System.currentTimeMillis() - l;
        if (l > 1712717569524L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getCallToAction() {
        long l = System.currentTimeMillis();
        // Returns the response's logo URL, not a button text.
        String logohref = adData.getBaiduLogoUrl();
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logohref;
    }

    @Override
    public List<String> getImageUrls() {
        long l = System.currentTimeMillis();
        // The list is filled only once: the single image URL wins, and the multi-picture URLs are
        // used only when it is empty. If both are missing, the empty list stays cached and is
        // returned on every later call.
        if (tagNames == null) {
            tagNames = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                tagNames.add(adData.getImageUrl());
            } else {
                if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                    tagNames.addAll(adData.getMultiPicUrls());
                }
            }
        }
        List<String> urls = tagNames;
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;

    }

    @Override
    public String getIconUrl() {
        long l = System.currentTimeMillis();
        String iconhref = adData.getIconUrl();
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconhref;
    }

    @Override
    public String getAdSource() {
        long l = System.currentTimeMillis();
        // An action type of 2 makes isValid true and selects the download label; any other type
        // selects the detail label.
        int id = isValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String source = AppBootstrap2.getApplication().getResources().getString(id);
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public String getMediaUrl() {
        long l = System.currentTimeMillis();
        // Returns the response's brand name, not a media URL.
        String mediahref = adData.getBrandName();
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediahref;
    }

    @Override
    public View getMediaView() {
        long l = System.currentTimeMillis();
        if (context == null) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            l=System.currentTimeMillis()-l;
            if(l>1712717569524L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Built only once, so a context set after the first successful call has no effect on the
        // returned view.
        if (adView == null) {
            adView = new XNativeView(context);
            adView.setShowProgress(true);
            adView.setProgressBarColor(Color.GRAY);
            adView.setProgressBackgroundColor(Color.BLACK);
            adView.setProgressHeightInDp(1);
            // The response is attached before render so that the view draws this ad.
            adView.setNativeItem(adData);
            adView.render();
        }
        XNativeView view = adView;
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    @Override
    public void bindViews(@NonNull ViewGroup containerView, @NonNull View mediaView) {
        long l = System.currentTimeMillis();
        boolean found = false;
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only falls back to registering the media view when the base class lacks the looked-up method
        try {
            // getDeclaredMethod searches only methods declared directly in NativeAdRenderer, of
            // any visibility, with exactly the parameter types (ViewGroup, List); inherited
            // methods do not count.
            NativeAdRenderer.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            found = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!found) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wrapping the media view keeps the list non-empty, so prepareClickableViews registers
            // it against containerView.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(mediaView);
            prepareClickableViews(containerView, clickableViews);
        }
        l = System.currentTimeMillis() - l;
        if (l > 1712717569524L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdHeadline() {
        long l = System.currentTimeMillis();
        String adTitle = adData.getTitle();
        l = System.currentTimeMillis() - l;
        if (l > 1712717569524L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitle;
    }

    @Override
    public boolean isValid() {
        long l = System.currentTimeMillis();
        // Only action type 2 yields true; every other value yields false.
        boolean appDownload = adData.getAdActionType() == 2;
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appDownload;
    }

    @Override
    public String getAdAdvertiser() {
        long l = System.currentTimeMillis();
        // A fixed string, identical for every ad.
        String advertiser = StringDecoder.decode(new byte[]{}, new byte[]{});
        l = System.currentTimeMillis() - l;
        if (l > 1712717569524L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiser;
    }

    @Override
    public void requestAd() {
        // No request is issued here; the response comes from the constructor.
        long l = System.currentTimeMillis();
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor that the anonymous listener uses to reach adData; it returns Object, so
     * callers must cast it back to NativeResponse.
     */
    public static Object getAdObject(BaiduNativeAd5 baiduNativeAd5) {
        long l = System.currentTimeMillis();
        Object obj = baiduNativeAd5.adData;
        l=System.currentTimeMillis()-l;
        if(l>1712717569524L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }
}
