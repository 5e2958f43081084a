/*
 * Wraps an ad from the com.qq.e native ad library for the NativeAdRenderer base class. It reads
 * the headline, body, images and icon from that ad and binds the ad to views the host supplies.
 * getMediaView creates a MediaView, but only for pattern type 2 ads. prepareClickableViews puts
 * the ad into a NativeAdContainer and binds video only if that MediaView already exists, so
 * getMediaView must run first for video to play. The library's exposure and click events go to the
 * base class triggers, and its errors are logged through Analytics with the position, trace and
 * page ids.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument makes the inherited adData a NativeUnifiedADData. The three id fields are
 * final and set once in the constructor, and inside this class they are read only for error
 * reporting.
 */
public class UnifiedNativeAd extends NativeAdRenderer<NativeUnifiedADData> {

    /**
     * Width and height, in the units TimedConverter.floatToIntLogged returns for 15f, of the
     * placeholder view placed inside a newly created ad container. It is computed once, when the
     * class loads.
     */
    private static final int clickAreaSize = TimedConverter.floatToIntLogged(15f);

    private final String positionId;

    /**
     * Used by onADError to attach the position id to an error report; a null argument throws
     * NullPointerException.
     */
    public static String getPositionId(UnifiedNativeAd e) {
        long nn = System.currentTimeMillis();
        String result = e.positionId;
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Supplies the trace id for the same error report as getPositionId.
     */
    public static String getTraceId(UnifiedNativeAd e) {
        long nn = System.currentTimeMillis();
        String result = e.traceId;
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Supplies the page id, the last id passed to forwardAdLog in onADError.
     */
    public static String getPageId(UnifiedNativeAd e) {
        long nn = System.currentTimeMillis();
        String result = e.pageId;
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    private final String traceId;
    private final String pageId;
    /**
     * Not final, because prepareClickableViews stores a default option here the first time it
     * binds video with none supplied.
     */
    private VideoOption videoOption;

    /**
     * Passes a null VideoOption, so a default one is built when video is first bound.
     */
    public UnifiedNativeAd(NativeUnifiedADData nativeUnifiedADData, String positionId, String traceId, String pageId, AdListener2 adListener) {
        this(nativeUnifiedADData, null, positionId, traceId, pageId, adListener);
    }

    public UnifiedNativeAd(NativeUnifiedADData nativeUnifiedADData,
                           VideoOption videoOption,
                           String positionId, String traceId, String pageId,
                           AdListener2 adListener) {
        super(nativeUnifiedADData, adListener);
        this.positionId = positionId;
        this.traceId = traceId;
        this.pageId = pageId;
        this.videoOption = videoOption;
    }

    /**
     * Created lazily by getMediaView. Whether it is set decides if prepareClickableViews binds
     * video at all.
     */
    private MediaView mediaView;

    @Override
    public boolean isValid() {
        long nn = System.currentTimeMillis();
        // An ad counts as valid only when the ad data reports that it is an app ad.
        boolean result = adData.isAppAd();
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public String getAdHeadline() {
        long nn = System.currentTimeMillis();
        // Prefers the app name from the MIIT info and falls back to the title. For example, a MIIT
        // info whose app name is empty returns getTitle(). getAppMiitInfo is called up to three
        // times here.
        if (adData.getAppMiitInfo() != null
                && !TextUtils.isEmpty(adData.getAppMiitInfo().getAppName())) {

            String appName = adData.getAppMiitInfo().getAppName();
            long elapsed = System.currentTimeMillis() - nn;
            if (elapsed > 1712717568838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return appName;
        }
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return title;
    }

    @Override
    public String getAdBody() {
        long nn = System.currentTimeMillis();
        String result = adData.getDesc();
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public String getAdAdvertiser() {
        long nn = System.currentTimeMillis();
        // The advertiser is a constant from StringDecoder and is never read from the ad data.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void requestAd() {
        long nn = System.currentTimeMillis();
        // Releases the wrapped ad data and ignores any exception from destroy. The adData field
        // keeps pointing at the same object afterwards.
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception exception) {
            }

        }
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public List<String> getImageUrls() {
        long nn = System.currentTimeMillis();
        // The list is built on the first call and cached in tagNames, so later calls return that
        // same list even if the ad data changes. With imgList ["a","b"] the result is [a, b]. With
        // a null or empty imgList it is the single entry from getImgUrl, which may itself be null.
        if (tagNames == null) {
            tagNames = new ArrayList<>();
            List<String> imgList = adData.getImgList();
            if (imgList == null || imgList.isEmpty()) {
                tagNames.add(adData.getImgUrl());
            } else {
                tagNames.addAll(imgList);
            }
        }
        List<String> result = tagNames;
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public int getIconRes() {
        long nn = System.currentTimeMillis();
        // Always 0, so the icon comes only through getIconUrl.
        int rv = 0;
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rv;
    }

    @Override
    public String getIconUrl() {
        long nn = System.currentTimeMillis();
        String result = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public String getAdSource() {
        long nn = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public String getMediaUrl() {
        long nn = System.currentTimeMillis();
        String result = adData.getTitle();
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public View getMediaView() {
        long nn = System.currentTimeMillis();
        // pattern type 2 carries a video that needs a MediaView
        if (adData.getAdPatternType() == 2) {
            // One MediaView is kept and returned on every call, built on the application context.
            // Other pattern types return null and leave mediaView unset, so no video is bound
            // later.
            if (mediaView == null) {
                mediaView = new MediaView(AppBootstrap2.getApplication());
            }
            MediaView result = mediaView;
            long elapsed = System.currentTimeMillis() - nn;
            if (elapsed > 1712717568838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public void bindViews(@NonNull ViewGroup nativeView, @NonNull View callToActionView) {
        long nn = System.currentTimeMillis();
        // Binds here only when the base class lacks the list-based binding method
        boolean hasNewSignature = false;
        try {
            // getDeclaredMethod searches only NativeAdRenderer itself, not its superclasses. If
            // the method is found, nothing is bound here. If it is missing, the stack trace is
            // printed and the fallback below runs.
            NativeAdRenderer.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ViewGroup.class, List.class);
            hasNewSignature = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!hasNewSignature) {
            AppLog.warn(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The fallback makes only callToActionView clickable, by passing it as a one-element
            // list.
            List<View> views = new ArrayList<>();

            views.add(callToActionView);

            prepareClickableViews(nativeView, views);
        }
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void prepareClickableViews(@NonNull ViewGroup rootView, @NonNull List<View> clickableViews) {
        long nn = System.currentTimeMillis();
        // Binding is skipped only when there is no root view but there is at least one view to
        // bind.
        if (rootView == null && clickableViews != null && clickableViews.size() > 0) {
            long elapsed = System.currentTimeMillis() - nn;
            if (elapsed > 1712717568838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        Context context = rootView.getContext();
        // An existing container among the root's ancestors is reused. Otherwise a new one is
        // created inside the root.
        NativeAdContainer container = findAdContainer(rootView);
        List<View> boundViews;
        if (container == null) {
            // The new container is appended as the last child of rootView and sized to match its
            // parent.
            container = new NativeAdContainer(context);
            rootView.addView(container, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // In this branch the library is given only this small placeholder as the clickable
            // view. A click on the first caller view is forwarded to it, and any other views in
            // the list get no listener here.
            View placeholder = new View(context);
            List<View> placeholders = new ArrayList<>();
            placeholders.add(placeholder);
            container.addView(placeholder, clickAreaSize, clickAreaSize);
            // Forward clicks on the first view to the placeholder inside the ad container
            clickableViews.get(0).setOnClickListener(view -> {
                long nnn = System.currentTimeMillis();
                placeholder.performClick();
                // The click is reported to Sensors Data analytics against the view the user
                // actually tapped, after it has been forwarded.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                long elapsed = System.currentTimeMillis() - nnn;
                if (elapsed > 1712717568838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            });
            boundViews = placeholders;
        } else {
            // When a container already wraps the root, the caller's own views are handed to the
            // library unchanged.
            boundViews = clickableViews;
        }

        AppLog.info(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clickableViews.size());
        // The ad is bound into the found or newly created container with whichever list was chosen
        // above, and the event listener is attached right after.
        adData.bindAdToView(context, container, null, boundViews);
        // Exposure and click events go to the base class triggers. Status changes are received but
        // not acted on.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long nnn = System.currentTimeMillis();
                triggerAdExposure();

                long elapsed = System.currentTimeMillis() - nnn;
                if (elapsed > 1712717568837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADClicked() {
                long nnn = System.currentTimeMillis();
                triggerAdClick();
                long elapsed = System.currentTimeMillis() - nnn;
                if (elapsed > 1712717568837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADError(AdError error) {
                long nnn = System.currentTimeMillis();
                // The message is the error code, a StringDecoder separator, then the error text.
                // It is forwarded with 1 as the first argument and this ad's three ids.
                String errorMessage = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg();
                Analytics.getInstance(AppBootstrap2.getApplication())
                        .forwardAdLog(1, getPositionId(UnifiedNativeAd.this), getTraceId(UnifiedNativeAd.this),
                                getPageId(UnifiedNativeAd.this), errorMessage);
                long elapsed = System.currentTimeMillis() - nnn;
                if (elapsed > 1712717568837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADStatusChanged() {
                long nnn = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - nnn;
                if (elapsed > 1712717568837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        // Video is bound only if getMediaView was called earlier for a pattern type 2 ad and
        // created the view.
        if (mediaView != null) {
            if (videoOption == null) {
                // The default option is stored in the field, so later binds of this ad reuse it
                // rather than building a new one.
                videoOption = new VideoOption.Builder().build();
            }
            // None of these video callbacks act on their events. In particular, onVideoError is
            // not reported to Analytics the way onADError is.
            adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long nnn = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - nnn;
                    if (elapsed > 1712717568837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoLoading() {
                    long nnn = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - nnn;
                    if (elapsed > 1712717568837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoReady() {
                    long nnn = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - nnn;
                    if (elapsed > 1712717568837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    long nnn = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - nnn;
                    if (elapsed > 1712717568837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoStart() {
                    long nnn = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - nnn;
                    if (elapsed > 1712717568837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoPause() {
                    long nnn = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - nnn;
                    if (elapsed > 1712717568837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoResume() {
                    long nnn = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - nnn;
                    if (elapsed > 1712717568837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoCompleted() {
                    long nnn = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - nnn;
                    if (elapsed > 1712717568837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoClicked() {
                    long nnn = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - nnn;
                    if (elapsed > 1712717568837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoError(AdError error) {
                    long nnn = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - nnn;
                    if (elapsed > 1712717568837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoStop() {
                    long nnn = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - nnn;
                    if (elapsed > 1712717568837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Looks up to six levels of parents for an existing ad container
    private NativeAdContainer findAdContainer(ViewGroup rootView) {
        long nn = System.currentTimeMillis();
        // The search starts at rootView's parent, so a rootView that is itself a NativeAdContainer
        // is not found.
        ViewParent parent = rootView.getParent();
        // At most six ancestors are checked (count 0 through 5). A container that is the seventh
        // ancestor gives null, and the caller creates a new one. A null parent ends the search
        // early.
        for (int count = 0; count <= 5; count++) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer container = (NativeAdContainer) parent;
                long elapsed = System.currentTimeMillis() - nn;
                if (elapsed > 1712717568838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return container;
            }
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
        }
        long elapsed = System.currentTimeMillis() - nn;
        if (elapsed > 1712717568838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }
}
