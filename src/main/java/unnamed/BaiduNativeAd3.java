/*
 * Adapts a Baidu NativeResponse, held as the inherited adData, to the NativeAdRenderer contract.
 * Most getters read one field from adData: title, description, icon, image, brand name and Baidu
 * logo URL. getMediaView builds one XNativeView for video ads and keeps it, and getImageUrls
 * builds its list once and keeps it. prepareClickableViews registers views with the SDK, whose
 * listener records the impression and calls triggerAdExposure on exposure and triggerAdClick on
 * click. bindViews falls back to prepareClickableViews with the single given view when a
 * reflective lookup on NativeAdRenderer fails.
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

public class BaiduNativeAd3 extends NativeAdRenderer<NativeResponse> {
    /**
     * Null until getMediaView first builds it for a video ad; later calls return this same
     * instance.
     */
    public XNativeView nativeView;
    /**
     * Stored by the constructor through setContext and read only by getMediaView, which returns
     * null while it is null.
     */
    private Context context;
    /**
     * Cache for getImageUrls, null until that method first runs; once built it is never rebuilt,
     * even if adData changes.
     */
    private List<String> imageUrls;

    public BaiduNativeAd3(Context context, NativeResponse nativeResponse, AdListener2 adListener) {
        super(nativeResponse, adListener);
        setContext(context);
    }

    /**
     * Static accessor that returns the given renderer's adData as Object. The anonymous listener
     * below uses it to reach the outer ad's response and casts the result back to NativeResponse.
     */
    public static Object getAd(BaiduNativeAd3 baiduNativeAd) {
        long startTime = System.currentTimeMillis();
        Object adData = baiduNativeAd.adData;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }

    @Override
    public String getAdBody() {
        long startTime = System.currentTimeMillis();
        String desc = adData.getDesc();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public int getIconRes() {
        int res;
        long startTime = System.currentTimeMillis();
        // Always the bundled Baidu logo resource, whatever the ad data holds.
        res = R.mipmap.ygsdk_baidu_ad_logo;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }


    @Override
    public void prepareClickableViews(@NonNull ViewGroup externalAdContainer, @NonNull List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        // When there is no ad data or the list is empty, nothing is registered. No listener is
        // then attached, so exposure and click are never reported for this ad.
        if (adData != null && clickableViews != null && clickableViews.size() > 0) {
            ViewGroup clickView = externalAdContainer;
            // With no container given, the first clickable view is used if it is a ViewGroup,
            // otherwise its parent. For example, a Button inside a LinearLayout gives the
            // LinearLayout. If neither applies, clickView stays null and is passed to the SDK as
            // null.
            if (externalAdContainer == null) {
                View firstClickableView = clickableViews.get(0);
                clickView = null;
                if (firstClickableView instanceof ViewGroup) {
                    clickView = (ViewGroup) firstClickableView;
                } else if (firstClickableView.getParent() != null) {
                    clickView = (ViewGroup) firstClickableView.getParent();
                }
            }
            // Needs a final copy because clickView is reassigned above, and the anonymous listener
            // must capture a value that cannot change.
            final ViewGroup impressionView = clickView;
            // The same clickableViews list is passed for both list parameters, so every clickable
            // view is registered in both roles.
            adData.registerViewForInteraction(clickView, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
                /**
                 * 广告展现埋点
                 */
                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) getAd(BaiduNativeAd3.this)).recordImpression(impressionView);
                    triggerAdExposure();

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712717569522L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 广告状态变化
                 */
                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    // Status changes are only logged; nothing is forwarded to the base class.
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712717569522L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 广告被点击
                 */
                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The only click callback that is forwarded; onAdUnionClick below just logs.
                    triggerAdClick();

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712717569522L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712717569522L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 广告展现失败回调
                 */
                @Override
                public void onADExposureFailed(int errorCode) {
                    // The error code is ignored and no failure is reported upward.
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712717569522L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();

        // Logs the logo URL; the next line reads it again as the call-to-action value.
        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                + adData.getBaiduLogoUrl());
        String baiduLogoUrl = adData.getBaiduLogoUrl();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public List<String> getImageUrls() {

        long startTime = System.currentTimeMillis();
        // Built only on the first call. A single image URL takes precedence; the multi-picture
        // list is used only when that is empty. For example, imageUrl "a.jpg" plus three
        // multi-picture URLs gives ["a.jpg"]. With neither present, an empty list is cached and
        // returned from then on.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                imageUrls.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null
                    && adData.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> list = imageUrls;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String urlIcon = adData.getIconUrl();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urlIcon;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        // Picks the download label when isValid is true (action type 2), otherwise the detail
        // label, both read from the application's resources.
        String string = isValid() ? AppBootstrap2.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_download)
                : AppBootstrap2.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_detail);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Holds the context that getMediaView needs in order to construct the XNativeView.
     */
    public void setContext(Context context) {
        long startTime = System.currentTimeMillis();
        this.context = context;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public String getMediaUrl() {
        long startTime = System.currentTimeMillis();
        // Returns the ad's brand name as the media URL value.
        String brandName = adData.getBrandName();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // A video view is built only when the video URL is non-empty and the duration is positive;
        // otherwise the method logs and returns null.
        if (!TextUtils.isEmpty(adData.getVideoUrl()) && adData.getDuration() > 0) {
            // Returns null without caching anything, so a later call made after setContext can
            // still build the view.
            if (context == null) {
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1712717569523L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // The first successful call configures and renders the view once. Later calls skip
            // render and hand back the same view, so each ad has at most one video view.
            if (nativeView == null) {
                nativeView = new XNativeView(context);
                //设置进度条是否显示
                nativeView.setShowProgress(true);
                //设置进度条颜色
                nativeView.setProgressBarColor(Color.GRAY);
                //设置进度条背景色
                nativeView.setProgressBackgroundColor(Color.BLACK);
                //设置进度条的高度
                nativeView.setProgressHeightInDp(1);
                //设置要渲染的数据对象
                nativeView.setNativeItem(adData);
                //渲染数据
                nativeView.render();
            }
            XNativeView view = nativeView;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569523L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public void bindViews(@NonNull ViewGroup container, @NonNull View view) {
        long startTime = System.currentTimeMillis();
        boolean methodExists = false;
        // getDeclaredMethod looks only at methods declared directly on NativeAdRenderer with
        // (ViewGroup, List) parameters. If one is found, bindViews does nothing more. If not, the
        // exception's stack trace is printed and the fallback below runs.
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            NativeAdRenderer.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            methodExists = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!methodExists) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single view in a list so that prepareClickableViews' non-empty check
            // passes and registration happens against the given container.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(view);
            prepareClickableViews(container, clickableViews);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String getAdHeadline() {
        long startTime = System.currentTimeMillis();
        String title = adData.getTitle();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // True only when the action type equals 2; getAdSource uses this result to choose its
        // button label.
        boolean valid = adData.getAdActionType() == 2;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return valid;
    }

    @Override
    public String getAdAdvertiser() {
        long startTime = System.currentTimeMillis();
        // A fixed decoded string, independent of adData.
        String advertiser = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiser;
    }

    @Override
    public void requestAd() {
        // Does no work; the ad response is supplied through the constructor instead.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569523L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
