/*
 * Builds a new ad view for an integer style id, in two parallel families: one returns
 * BannerListener and the other returns AdResult. Each checked method can first test whether the ad
 * data has no image URLs and no media view. If so, it returns a fixed substitute view whatever the
 * style id; otherwise a switch picks the view class, and any unlisted id falls to a default. The
 * unchecked wrappers call the checked methods with substitution turned on. The class has no
 * fields, so calls share no state and may be made in any order.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

/**
 * Holds only static methods and no fields, so the chosen view class depends only on the arguments
 * passed in.
 */
public class AdViewFactory {
    /**
     * An ad counts as empty only when it has no image URL (a null list or a zero-size list) and
     * also no media view. For example, an empty list with a null media view gives true. A list
     * with one URL gives false whatever the media view, and a null list with a media view also
     * gives false. The argument must be non-null; both checked methods test for null before
     * calling this.
     */
    private static boolean isEmptyAd(@NonNull NativeAdRenderer<?> nativeAd) {
        // Start time in milliseconds for the elapsed-time check at the end of this method; it has
        // no effect on the returned value.
        long S_TIME = System.currentTimeMillis();
        // getImageUrls is read twice. The || short-circuits, so isEmpty is never called on a null
        // list, and the && skips the media view lookup once any image URL exists.
        boolean isEmpty = (nativeAd.getImageUrls() == null || nativeAd.getImageUrls().isEmpty())
                && nativeAd.getMediaView() == null;
        long E_TIME = System.currentTimeMillis();
        // Prints the elapsed milliseconds followed by a decoded suffix only when the elapsed time
        // exceeds the fixed threshold. The same check follows every view creation below, and each
        // copy compares against its own method's start time.
        if(E_TIME - S_TIME > 1712717569305L) {
            System.out.println((E_TIME - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEmpty;
    }

    /**
     * 选择广告样式，创建一个广告控件自定义View
     *
     * @param containerView 广告控件的父容器
     * @param nativeAd      广告数据
     * @param replaceEmptyAdStyle 是否将空广告素材替换成{@link NativeAdStyle6View}
     */
    public static BannerListener createAdViewChecked(int adViewStyleId, Context context,
                                                  ViewGroup containerView, NativeAdRenderer<?> nativeAd, boolean replaceEmptyAdStyle) {
        // The start time is taken before the empty check, so a printed elapsed value covers both
        // the check and the chosen constructor.
        long S_TIME = System.currentTimeMillis();
        // The substitution runs before the switch, so it overrides every style id. With the flag
        // on, an ad with neither images nor a media view gives the substitute even for style 7 or
        // any other id. A null ad skips the check and goes straight to the switch, and the ad is
        // not used anywhere else in this method.
        if (replaceEmptyAdStyle && nativeAd != null && isEmptyAd(nativeAd)) {
            BannerListener ret = null;
            // The substitute is the same class that style 16 produces below.
            ret = new NativeAdStyle6View(context, containerView);
            // The end time is read after construction, so the measured span includes the view's
            // constructor.
            long E_TIME = System.currentTimeMillis();
            if(E_TIME - S_TIME > 1712717569305L) {
                System.out.println((E_TIME - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        // Only the listed ids get a dedicated view. Every other int, including zero and negatives,
        // reaches the default branch, and every branch returns a newly constructed object rather
        // than null.
        switch (adViewStyleId) {
            // Each case builds a fresh view from the same context and container pair; no instance
            // is cached or reused between calls.
            case 6:
                BannerListener ret = null;
                ret = new AnimatedAdView(context, containerView);
                long E_TIME = System.currentTimeMillis();
                if(E_TIME - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            case 7:
                BannerListener ret1 = null;
                ret1 = new NativeInteractionViewHolder(context, containerView);
                long E_TIME1 = System.currentTimeMillis();
                if(E_TIME1 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME1 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret1;
            case 8:
                BannerListener ret2 = null;
                ret2 = new NativeInteractionView(context, containerView);
                long E_TIME2 = System.currentTimeMillis();
                if(E_TIME2 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME2 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret2;
            case 9:
                BannerListener ret3 = null;
                ret3 = new NativeInteractionView2(context, containerView);
                long E_TIME3 = System.currentTimeMillis();
                if(E_TIME3 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME3 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret3;
            // This is the same class as the empty-ad substitute above, so an empty ad with style
            // 16 gets the same type whether substitution is on or off.
            case 16:
                BannerListener ret4 = null;
                ret4 = new NativeAdStyle6View(context, containerView);
                long E_TIME4 = System.currentTimeMillis();
                if(E_TIME4 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME4 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret4;
            case 17:
                BannerListener ret5 = null;
                ret5 = new InteractionAdView3(context, containerView);
                long E_TIME5 = System.currentTimeMillis();
                if(E_TIME5 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME5 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret5;
            case 18:
                BannerListener ret6 = null;
                ret6 = new NativeAdBannerView(context, containerView);
                long E_TIME6 = System.currentTimeMillis();
                if(E_TIME6 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME6 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret6;
            case 19:
                BannerListener ret7 = null;
                ret7 = new InteractionAdView2(context, containerView);
                long E_TIME7 = System.currentTimeMillis();
                if(E_TIME7 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME7 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret7;
            case 20:
                BannerListener ret8 = null;
                ret8 = new NativeInteractionAdView2(context, containerView);
                long E_TIME8 = System.currentTimeMillis();
                if(E_TIME8 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME8 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret8;
            case 25:
                BannerListener ret9 = null;
                ret9 = new CountdownInteractionAdView(context, containerView);
                long E_TIME9 = System.currentTimeMillis();
                if(E_TIME9 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME9 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret9;
            case 26:
                BannerListener ret12 = null;
                ret12 = new NativeInteractionAdView(context, containerView);
                long E_TIME12 = System.currentTimeMillis();
                if(E_TIME12 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME12 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret12;
            case 33:
                BannerListener ret10 = null;
                ret10 = new NewsAdView2(context, containerView);
                long E_TIME10 = System.currentTimeMillis();
                if(E_TIME10 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME10 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret10;
            // 50 is the highest id this method lists. Ids in the gaps, such as 10 to 15 or 27 to
            // 32, fall to the default.
            case 50:
                BannerListener ret13 = null;
                ret13 = new InteractionAdView(context, containerView);
                long E_TIME13 = System.currentTimeMillis();
                if(E_TIME13 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME13 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret13;
            // Default for any unlisted id. The AdResult method also returns this class for style 4
            // with several images, so it must be assignable to both BannerListener and AdResult.
            default:
                BannerListener ret11 = null;
                ret11 = new NaiveInteractionAdView(context, containerView);
                long E_TIME11 = System.currentTimeMillis();
                if(E_TIME11 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME11 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret11;
        }
    }

    /**
     * 选择广告样式，创建一个广告控件自定义View
     *
     * @param containerView 广告控件的父容器
     * @param nativeAd      广告数据
     * @param replaceEmptyAdStyle 是否将空广告素材替换成{@link MarqueeAdView}
     */
    public static AdResult createAdViewOfTypeChecked(int adViewStyleId, Context context,
                                                            ViewGroup containerView, NativeAdRenderer<?> nativeAd, boolean replaceEmptyAdStyle) {
        // The start time again covers both the empty check and whichever constructor the switch
        // reaches.
        long S_TIME = System.currentTimeMillis();
        // The ordering matches the BannerListener method. With the flag on, an ad with no images
        // and no media view gets the marquee view before the style id is read, so style 4's
        // image-count branch is never reached for such an ad.
        if (replaceEmptyAdStyle && nativeAd != null && isEmptyAd(nativeAd)) {
            AdResult ret = null;
            // The substitute uses the two-argument marquee constructor with no count argument, the
            // same as style 15 below.
            ret = new MarqueeAdView(context, containerView);
            long E_TIME = System.currentTimeMillis();
            if(E_TIME - S_TIME > 1712717569305L) {
                System.out.println((E_TIME - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        // The cases are not in numeric order, but a switch matches by value, so their order does
        // not change the result. Any unlisted id reaches the default at the end.
        switch (adViewStyleId) {
            case 15:
                AdResult ret = null;
                ret = new MarqueeAdView(context, containerView);
                long E_TIME = System.currentTimeMillis();
                if(E_TIME - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            // Styles 21 and 24 both pass 3 to the marquee constructor, and styles 22 and 23 both
            // pass 2. Those two pairs of ids therefore produce identically configured views.
            case 21:
                AdResult ret1 = null;
                ret1 = new MarqueeAdView(context, containerView, 3);
                long E_TIME1 = System.currentTimeMillis();
                if(E_TIME1 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME1 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret1;
            // Paired with style 23 below: same class, same argument.
            case 22:
                AdResult ret2 = null;
                ret2 = new MarqueeAdView(context, containerView, 2);
                long E_TIME2 = System.currentTimeMillis();
                if(E_TIME2 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME2 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret2;
            case 23:
                AdResult ret3 = null;
                ret3 = new MarqueeAdView(context, containerView, 2);
                long E_TIME3 = System.currentTimeMillis();
                if(E_TIME3 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME3 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret3;
            case 24:
                AdResult ret4 = null;
                ret4 = new MarqueeAdView(context, containerView, 3);
                long E_TIME4 = System.currentTimeMillis();
                if(E_TIME4 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME4 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret4;
            // The two families share no explicit id. For example, 6 gets a dedicated view in the
            // BannerListener method but falls to the default here, and 34 is the reverse case.
            case 34:
                AdResult ret5 = null;
                ret5 = new NoBannerAdView(context, containerView);
                long E_TIME5 = System.currentTimeMillis();
                if(E_TIME5 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME5 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret5;
            case 35:
                AdResult ret6 = null;
                ret6 = new SimpleAdView(context, containerView);
                long E_TIME6 = System.currentTimeMillis();
                if(E_TIME6 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME6 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret6;
            // Styles 1 and 3 appear after the higher ids here but are matched by value like the
            // rest.
            case 1:
                AdResult ret7 = null;
                ret7 = new NativeAdView7(context, containerView);
                long E_TIME7 = System.currentTimeMillis();
                if(E_TIME7 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME7 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret7;
            // Style 3 builds the same class that style 4 falls back to when it has at most one
            // image.
            case 3:
                AdResult ret8 = null;
                ret8 = new NewsNativeAdView2(context, containerView);
                long E_TIME8 = System.currentTimeMillis();
                if(E_TIME8 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME8 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret8;
            case 4:
                // several images get their own layout
                if (nativeAd != null && nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 1) {
                    // Reached only when the ad is non-null and lists at least two image URLs; for
                    // example, three URLs give this view. The null tests short-circuit, so a null
                    // ad or a null list skips to the single-image branch instead of throwing.
                    AdResult ret9 = null;
                    ret9 = new NaiveInteractionAdView(context, containerView);
                    long E_TIME9 = System.currentTimeMillis();
                    if(E_TIME9 - S_TIME > 1712717569305L) {
                        System.out.println((E_TIME9 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ret9;
                }
                // Covers style 4 with a null ad, a null list, or zero or one URL. With
                // substitution on, a non-null ad with no URLs and no media view has already
                // returned the marquee view above. A non-null ad that reaches here with no URLs
                // therefore had a media view, or the flag was off.
                AdResult ret10 = null;
                ret10 = new NewsNativeAdView2(context, containerView);
                long E_TIME10 = System.currentTimeMillis();
                if(E_TIME10 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME10 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret10;
            // Styles 10 and 11 map to two distinct classes. Neither uses the ad data, which in
            // this method matters only for the empty check and for style 4.
            case 10:
                AdResult ret11 = null;
                ret11 = new NativeAdView5(context, containerView);
                long E_TIME11 = System.currentTimeMillis();
                if(E_TIME11 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME11 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret11;
            case 11:
                AdResult ret12 = null;
                ret12 = new NativeAdStyleView(context, containerView);
                long E_TIME12 = System.currentTimeMillis();
                if(E_TIME12 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME12 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret12;
            case 13:
                AdResult ret13 = null;
                ret13 = new NewsAdCard(context, containerView);
                long E_TIME13 = System.currentTimeMillis();
                if(E_TIME13 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME13 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret13;
            case 14:
                AdResult ret14 = null;
                ret14 = new NativeNewsViewHolder(context, containerView);
                long E_TIME14 = System.currentTimeMillis();
                if(E_TIME14 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME14 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret14;
            case 36:
                AdResult ret15 = null;
                ret15 = new NewsSingleImageAdView(context, containerView);
                long E_TIME15 = System.currentTimeMillis();
                if(E_TIME15 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME15 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret15;
            case 37:
                AdResult ret16 = null;
                ret16 = new NativeAdView3(context, containerView);
                long E_TIME16 = System.currentTimeMillis();
                if(E_TIME16 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME16 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret16;
            case 38:
                AdResult ret17 = null;
                ret17 = new NewsAdView(context, containerView);
                long E_TIME17 = System.currentTimeMillis();
                if(E_TIME17 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME17 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret17;
            case 39:
                AdResult ret18 = null;
                ret18 = new NativeAdView2(context, containerView);
                long E_TIME18 = System.currentTimeMillis();
                if(E_TIME18 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME18 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret18;
            case 40:
                AdResult ret19 = null;
                ret19 = new NativeAdNewsView(context, containerView);
                long E_TIME19 = System.currentTimeMillis();
                if(E_TIME19 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME19 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret19;
            case 41:
                AdResult ret21 = null;
                ret21 = new NativeAdViewHolder(context, containerView);
                long E_TIME21 = System.currentTimeMillis();
                if(E_TIME21 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME21 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret21;
            case 42:
                AdResult ret26 = null;
                ret26 = new BannerAdView(context, containerView);
                long E_TIME26 = System.currentTimeMillis();
                if(E_TIME26 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME26 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret26;
            case 43:
                AdResult ret27 = null;
                ret27 = new NewsBannerAd(context, containerView);
                long E_TIME27 = System.currentTimeMillis();
                if(E_TIME27 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME27 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret27;
            case 44:
                AdResult ret28 = null;
                ret28 = new SingleImageNewsRenderer(context, containerView);
                long E_TIME28 = System.currentTimeMillis();
                if(E_TIME28 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME28 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret28;
            case 45:
                AdResult ret29 = null;
                ret29 = new NativeAdStyle17View(context, containerView);
                long E_TIME29 = System.currentTimeMillis();
                if(E_TIME29 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME29 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret29;
            case 46:
                AdResult ret30 = null;
                ret30 = new NativeAdStyle18View(context, containerView);
                long E_TIME30 = System.currentTimeMillis();
                if(E_TIME30 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME30 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret30;
            case 47:
                AdResult ret31 = null;
                ret31 = new NativeAd19View(context, containerView);
                long E_TIME31 = System.currentTimeMillis();
                if(E_TIME31 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME31 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret31;
            case 48:
                AdResult ret32 = null;
                ret32 = new NewsNativeAdView(context, containerView);
                long E_TIME32 = System.currentTimeMillis();
                if(E_TIME32 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME32 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret32;
            case 49:
                AdResult ret33 = null;
                ret33 = new VideoListAdView(context, containerView);
                long E_TIME33 = System.currentTimeMillis();
                if(E_TIME33 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME33 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret33;
            // Ids 50 to 54 are not listed and fall to the default. Styles 55 to 57 are the highest
            // ids this method handles.
            case 55:
                AdResult ret22 = null;
                ret22 = new AdLockerView(context, containerView);
                long E_TIME22 = System.currentTimeMillis();
                if(E_TIME22 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME22 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret22;
            case 56:
                AdResult ret23 = null;
                ret23 = new NativeAdStyle28View(context, containerView);
                long E_TIME23 = System.currentTimeMillis();
                if(E_TIME23 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME23 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret23;
            case 57:
                AdResult ret24 = null;
                // This class comes from a separately imported package. Like the others, it is
                // built from the context and container alone.
                ret24 = new NativeAdStyle29(context, containerView);
                long E_TIME24 = System.currentTimeMillis();
                if(E_TIME24 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME24 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret24;
            // Default for any unlisted id, for example 0, 2, 5 to 9, 12, 16 to 20, 25 to 33, or
            // any negative value.
            default:
                AdResult ret25 = null;
                ret25 = new NativeAdView(context, containerView);
                long E_TIME25 = System.currentTimeMillis();
                if(E_TIME25 - S_TIME > 1712717569305L) {
                    System.out.println((E_TIME25 - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret25;
        }
    }

    /**
     * 选择广告样式，创建一个广告控件自定义View
     *
     * @param containerView 广告控件的父容器
     * @param nativeAd      广告数据
     */
    public static AdResult createAdViewOfType(int adViewStyleId, Context context,
                                                    ViewGroup containerView, NativeAdRenderer<?> nativeAd) {
        long S_TIME = System.currentTimeMillis();
        // Delegates with substitution forced on, so callers of this wrapper cannot get a
        // style-specific view for an ad with no images and no media view. Calling the checked
        // method with false keeps the style id in that case.
        AdResult ret = createAdViewOfTypeChecked(adViewStyleId, context, containerView, nativeAd, true);
        long E_TIME = System.currentTimeMillis();
        // The elapsed time here spans the nested call, which runs its own threshold check first.
        // Because the outer span always contains the inner one, any time the inner check prints,
        // this one prints too.
        if(E_TIME - S_TIME > 1712717569305L) {
            System.out.println((E_TIME - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * BannerListener counterpart of the wrapper above. It forwards to the checked method with
     * substitution on, so an empty ad gets the substitute view whatever the style id.
     */
    public static BannerListener createAdView(int adViewStyleId, Context context,
        ViewGroup containerView, NativeAdRenderer<?> nativeAd) {
        long S_TIME = System.currentTimeMillis();
        // The arguments pass through unchanged. A null ad is accepted and only skips the empty
        // check inside the checked method.
        BannerListener ret = createAdViewChecked(adViewStyleId, context, containerView, nativeAd, true);
        long E_TIME = System.currentTimeMillis();
        if(E_TIME - S_TIME > 1712717569305L) {
            System.out.println((E_TIME - S_TIME) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the checked method's view as is; like that method, it never returns null from a
        // branch.
        return ret;
    }
}
