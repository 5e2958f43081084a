/*
 * Builds the ad loader for one ad position. It picks a concrete loader class from the position's
 * ad type, but only when the controller's ad name matches one fixed source name. The method reads
 * the name from adController and the type from positionConfig, and logs both under a tag built
 * around posId. It then either returns null early on a name mismatch or falls through a switch on
 * the type. Every loader it builds receives the same six arguments unchanged, and a null result is
 * logged differently depending on why no loader was built.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Has no fields, so each call is independent and one instance can serve any number of positions.
 */
public class AdLoaderFactory6 implements AdLoaderProvider {

    /**
     * Returns a new loader or null. Null inputs do not throw: a null controller yields an empty
     * name, and a null config yields type -1, which matches no case.
     */
    @Override
    public AdLoader createAdLoader(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 listener, ViewState viewState, String posId) {
        // Start time for the elapsed-time measurement taken just before each of the two returns.
        long t;
        t = System.currentTimeMillis();

        String curAdName = "";
        // Drives the early, case-insensitive name check and the logs. curAdName below is read
        // again from the same controller for the switch guard.
        String adName=adController != null ? adController.getAdName():"";
        // -1 stands for a missing config. No case of the switch matches it, so such a call ends
        // with a null loader.
        int adType=positionConfig != null?positionConfig.getAdType():-1;
        // posId is wrapped into the tag so every log line of one call carries the same position.
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + posId
                + StringDecoder.decode(new byte[]{}, new byte[]{});

        // Logs the incoming name and type before any decision, so rejected calls still leave a
        // trace.
        AppLog.info(
                tag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        adName +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        adType
        );

        // Only loaders of a single ad source are supported here
        if (!adName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))){

            // Reached when the name differs from the supported source name even ignoring case. The
            // call is logged as an error and no loader is built.
            AppLog.error(
                    tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            adName +
                            StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            long mt4 = System.currentTimeMillis()-t;
            if (mt4>1712717568755L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            // Early null return, so callers must handle a null loader.
            return null;
        }


        // The name is read a second time for the case-sensitive comparison below. A name that
        // differs from the source name only in letter case passes the first check but fails this
        // one, which leaves adLoader null and leads to the warning branch.
        if (adController != null) {
            curAdName = adController.getAdName();
        }
        // Defaults to -1 again, so a null config matches no case.
        int curAdType = -1;
        if (positionConfig != null) {
            curAdType = positionConfig.getAdType();
        }
        // Stays null unless a case assigns it, and that decides between the info log and the
        // warning at the end.
        AdLoader adLoader = null;
        if (curAdName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Types 0, 3, 9 to 11, 13, 14, 18, 19 and 24, negative values and anything above
                // 27 reach default.
                switch (curAdType) {
                    case 1:
                        adLoader = new TtAdProvider(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;

                    case 2:
                        adLoader = new RewardVideoAdWrapper(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
                    case 4:
                        adLoader = new FeedAdAdapter(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;

                    case 5:
                        adLoader = new FullScreenVideoAd2(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
                    case 6:
                        adLoader = new TtNativeAdLoader2(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;


                    case 7:
                        adLoader = new SplashAd4(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
                    case 8:
                        adLoader = new DrawFeedAdLoader(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
                    // Type 12 builds DrawFeedAd, a different class from the DrawFeedAdLoader used
                    // for type 8.
                    case 12:
                        adLoader = new DrawFeedAd(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
                    case 15:
                        adLoader = new NativeExpressAdController(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
                    case 16:
                        adLoader = new TtNativeAdLoader(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
                    case 17:
                        adLoader = new FullScreenVideoAdSource(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;

                    case 20:
                        // Types 20, 21, 26 and 27 all build PlatformAdLoader with identical
                        // arguments.
                        adLoader = new PlatformAdLoader(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;


                    case 21:
                        adLoader = new PlatformAdLoader(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;  case 22:
                        adLoader = new BannerExpressAd(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
               case 23:
                        adLoader = new BaiduInterstitialAd(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
                    case 25:
                        adLoader = new InteractionExpressAd(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
                    case 26:
                        adLoader = new PlatformAdLoader(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
                    case 27:
                        adLoader = new PlatformAdLoader(
                                context,
                                adController,
                                positionConfig,
                                listener,
                                viewState,
                                posId
                        );
                        break;
                    // No loader for this type; adLoader stays null.
                    default:
                        break;
                }

        }
        if(adLoader!=null){

            // getSimpleName records which concrete class was chosen, which shows the branch taken.
            AppLog.info(
                    tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            adLoader.getClass().getSimpleName()
            );
        }else{

            // Also reached when the name passed the case-insensitive check but failed the
            // case-sensitive one. The logged adType comes from the first read.
            AppLog.warn(
                    tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            adType +
                            StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717568756L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Returns a new loader, or null when no case applied.
        return adLoader;
    }
}
