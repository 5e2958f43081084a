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

    @Override
    public String getAdBody() {
        long currentTimeMillis = System.currentTimeMillis();
        String adDescription = adData.getAdDescription();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;

    }

    @Override
    public String getAdAdvertiser() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;

    }

    @Override
    public void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconRes() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.drawable.ygsdk_kuaishou_ad_tag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;

    }

    public KsNativeAd getNativeAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsNativeAd ksNativeAd = adData;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;

    }

    @Override
    public void prepareClickableViews(@NonNull ViewGroup vg, @NonNull List<View> clickableViews) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adData != null && clickableViews != null && clickableViews.size() > 0) {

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
            adData.registerViewForInteraction(vg, clickableViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd adData) {
                    long currentTimeMillis = System.currentTimeMillis();
                    KsNativeAdWrapper.this.triggerAdClick();
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long j = currentTimeMillis2 - currentTimeMillis;
                    if (j > 1712717569484L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onAdShow(KsNativeAd adData) {
                    long currentTimeMillis = System.currentTimeMillis();
                    KsNativeAdWrapper.this.triggerAdExposure();
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long j = currentTimeMillis2 - currentTimeMillis;
                    if (j > 1712717569484L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long j = currentTimeMillis2 - currentTimeMillis;
                    if (j > 1712717569484L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;// 返回false 不做特殊处理信息流
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long currentTimeMillis = System.currentTimeMillis();
                    /*没有回调*/
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long j = currentTimeMillis2 - currentTimeMillis;
                    if (j > 1712717569484L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    /*没有回调*/
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long j = currentTimeMillis2 - currentTimeMillis;
                    if (j > 1712717569484L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        if (tagNames == null) {
            tagNames = new ArrayList<>();
            List<KsImage> imageList = ((KsNativeAd) adData).getImageList();
            if (imageList != null) {
                for (KsImage img : imageList) {
                    tagNames.add(img.getImageUrl());
                }
            }
        }
        List<String> list = tagNames;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;

    }

    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String appIconUrl = adData.getAppIconUrl();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;

    }

    @Override
    public String getAdSource() {
        long currentTimeMillis = System.currentTimeMillis();
        String actionDescription = adData.getActionDescription();
        String str = TextUtils.isEmpty(actionDescription) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : actionDescription;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;

    }

    @Override
    public String getMediaUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String adSource = adData.getAdSource();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;

    }

    @Override
    public View getMediaView() {
        long currentTimeMillis = System.currentTimeMillis();
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        View videoView = adData.getVideoView(AppBootstrap2.getApplication(), config);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;

    }

    @Override
    public void bindViews(@NonNull final ViewGroup rootView, @NonNull final View clickableView) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean find = false;
        try {
            NativeAdRenderer.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            find = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!find) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> list = new ArrayList<>();
            list.add(clickableView);
            prepareClickableViews(rootView, list);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String getAdHeadline() {
        long currentTimeMillis = System.currentTimeMillis();
        String appName = adData.getAppName();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;

    }

    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = adData.getInteractionType();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569485L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i == 1;

    }

}
