/*
 * Loads one native unified ad from the com.qq.e SDK for a configured position, keeps it for
 * display, and takes part in price bidding. prepareLoad creates the SDK loader with an anonymous
 * listener. On success that listener stores the first ad, reports its eCPM and extras, builds a
 * UnifiedNativeAd renderer with optional video settings, sets succeeded and calls the ad listener;
 * on failure it goes through the base-class failure hooks. The static accessors are how that
 * listener reads and writes this controller's state. requestBid, onUpstreamReady, showAd, destroy
 * and resume skip their SDK or renderer call while nothing is stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeAdController extends BaseBannerAd {
  /**
   * First ad of the most recent successful load. It stays null until onADLoaded receives a
   * non-empty list, and requestBid, onUpstreamReady, destroy and resume check it for null before
   * using it.
   */
  private NativeUnifiedADData nativeAd;
  /**
   * Renderer created in onADLoaded. showAd attaches a listener to it only once it has been set.
   */
  private NativeAdRenderer<NativeUnifiedADData> adDisplay;

  public NativeAdController(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ViewState state, String placement) {
    super(context, controller, config, listener, state, placement);
  }

  /**
   * Static accessors like this one are what the anonymous load listener in prepareLoad uses to
   * read and write this controller's fields.
   */
  public static NativeUnifiedADData getNativeAd(NativeAdController controller) {
    long startTime = System.currentTimeMillis();
    NativeUnifiedADData ad = controller.nativeAd;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return ad;
  }

  /**
   * getListener, getCallback and getAdListener all return the same adListener field.
   */
  public static AdListener2 getListener(NativeAdController controller) {
    long startTime = System.currentTimeMillis();
    AdListener2 listener = controller.adListener;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return listener;
  }

  /**
   * Forwards a text message to the base class's onLoadFailed. onNoAD calls this after handleNoAd,
   * so both failure paths run for a single error.
   */
  public static void notifyError(NativeAdController controller, String message) {
    long startTime = System.currentTimeMillis();
    controller.onLoadFailed(message);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returns the renderer it stores, so the call can be used inline.
   */
  public static NativeAdRenderer<NativeUnifiedADData> setAdDisplay(NativeAdController controller, NativeAdRenderer<NativeUnifiedADData> display) {
    long startTime = System.currentTimeMillis();
    controller.adDisplay = display;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return display;
  }

  /**
   * Writes the inherited succeeded flag and returns the same value. onADLoaded sets it to true
   * before the listener hears of the load.
   */
  public static boolean setLoaded(NativeAdController controller, boolean loaded) {
    long startTime = System.currentTimeMillis();
    controller.succeeded = loaded;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return loaded;
  }

  public static AdListener2 getCallback(NativeAdController controller) {
    long startTime = System.currentTimeMillis();
    AdListener2 listener = controller.adListener;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return listener;
  }

  /**
   * Same body as handleEmptyLoad: both reach notifyLoadFailed. This one is used from onNoAD, the
   * other for a null or empty ad list.
   */
  public static void handleNoAd(NativeAdController controller) {
    long startTime = System.currentTimeMillis();
    controller.notifyLoadFailed();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static void handleEmptyLoad(NativeAdController controller) {
    long startTime = System.currentTimeMillis();
    controller.notifyLoadFailed();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static AdListener2 getAdListener(NativeAdController controller) {
    long startTime = System.currentTimeMillis();
    AdListener2 listener = controller.adListener;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return listener;
  }

  public static NativeUnifiedADData setNativeAd(NativeAdController controller, NativeUnifiedADData ad) {
    long startTime = System.currentTimeMillis();
    controller.nativeAd = ad;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return ad;
  }

  /**
   * The SDK slot id, the inherited codeId. It is passed both to the NativeUnifiedAD constructor
   * and to the renderer.
   */
  public static String getPlacementId(NativeAdController controller) {
    long startTime = System.currentTimeMillis();
    String placementId = controller.codeId;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return placementId;
  }

  public static String getLogTag(NativeAdController controller) {
    long startTime = System.currentTimeMillis();
    String logTag = controller.logTag;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return logTag;
  }

  /**
   * Returns positionId, which onADLoaded hands to the renderer as its page key.
   */
  public static String getPageKey(NativeAdController controller) {
    long startTime = System.currentTimeMillis();
    String pageKey = controller.positionId;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return pageKey;
  }

  /**
   * getAutoPlayMode and getVideoFlag both read getMuted() from the position config. The first
   * decides muting and the second decides whether any video options are built.
   */
  public static int getAutoPlayMode(NativeAdController controller) {
    long startTime = System.currentTimeMillis();
    int mode = controller.positionConfigItem.getMuted();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return mode;
  }

  public static int getVideoFlag(NativeAdController controller) {
    long startTime = System.currentTimeMillis();
    int mode = controller.positionConfigItem.getMuted();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return mode;
  }

  /**
   * Hands back the JSON that extractExtraJson reads, so it shares that method's need for a loaded
   * ad and its Throwable.
   */
  @Override
  public Object getAdInfo() throws Throwable {
    long startTime = System.currentTimeMillis();
    Object extra = extractExtraJson();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return extra;
  }

  /**
   * Only acts once an ad is stored. It logs the ad source name, slot id, winner id and price, then
   * sends the SDK a loss notice carrying the price, the fixed code 1 and the winner id.
   */
  @Override
  public void requestBid(String winnerId, int price) {
    long startTime = System.currentTimeMillis();
    if (this.nativeAd != null) {
      AppLog.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
      this.nativeAd.sendLossNotification(price, 1, winnerId);
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Sends the inherited upstreamPrice to the SDK as the winning price. Nothing is sent while no ad
   * has been stored.
   */
  @Override
  public void onUpstreamReady() {
    long startTime = System.currentTimeMillis();
    IBidding ad = this.nativeAd;
    if (ad != null) {
      ad.sendWinNotification(this.upstreamPrice);
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Starts an asynchronous load. The results come back later through the anonymous listener, so
   * nativeAd and adDisplay are still unset when this method returns.
   */
  @Override
  public void prepareLoad() {
    long startTime = System.currentTimeMillis();
    NativeADUnifiedListener loadListener = new NativeADUnifiedListener() {
      @Override
      public void onADLoaded(List<NativeUnifiedADData> list) {
        long startTime = System.currentTimeMillis();
        // A null or empty list is treated as a failed load through handleEmptyLoad, and the ad
        // listener's onAdLoaded is not called.
        if (list != null && !list.isEmpty()) {
          // loadData(1) asks for a single ad, so only the first entry is kept.
          NativeAdController.setNativeAd(NativeAdController.this, list.get(0));
          // Price and extras are read from the ad that was just stored, so this must come after
          // setNativeAd.
          NativeAdController.this.updatePrice(NativeAdController.getNativeAd(NativeAdController.this).getECPM(), NativeAdController.getNativeAd(NativeAdController.this).getECPMLevel());
          NativeAdController.this.applyExtras(NativeAdController.getNativeAd(NativeAdController.this).getExtraInfo());
          VideoOption videoOption = null;
          // getMuted() picks the video setup: 0 leaves videoOption null, so the SDK keeps its
          // defaults; 1 builds options muted for both autoplay and the detail page; any other
          // value, such as 2, builds options with muting off.
          if (NativeAdController.getVideoFlag(NativeAdController.this) != 0) {
            boolean muted = NativeAdController.getAutoPlayMode(NativeAdController.this) == 1;
            videoOption = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
          }
          // The renderer is given the ad, the video options, positionId, the ad source name,
          // codeId and the current adListener.
          NativeAdController.setAdDisplay(NativeAdController.this, new UnifiedNativeAd(NativeAdController.getNativeAd(NativeAdController.this), videoOption, NativeAdController.getPageKey(NativeAdController.this), NativeAdController.this.getAdSource().getAdName(), NativeAdController.getPlacementId(NativeAdController.this), NativeAdController.getListener(NativeAdController.this)));
          // succeeded is set before onAdLoaded fires, so the listener already sees the load as
          // complete.
          NativeAdController.setLoaded(NativeAdController.this, true);
          if (NativeAdController.getCallback(NativeAdController.this) != null) {
            NativeAdController.getAdListener(NativeAdController.this).onAdLoaded();
          }
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1712717568847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return;
        }
        NativeAdController.handleEmptyLoad(NativeAdController.this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568847L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }

      @Override
      public void onNoAD(AdError adError) {
        long startTime = System.currentTimeMillis();
        // Calls sendBidRequest with an empty id, price 0 and code 3, before the error is logged
        // and reported.
        NativeAdController.this.sendBidRequest("", 0, 3);
        AppLog.error(NativeAdController.getLogTag(NativeAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
        NativeAdController.handleNoAd(NativeAdController.this);
        // The reported message is the SDK error code, a separator string and the SDK error message
        // joined together.
        NativeAdController.notifyError(NativeAdController.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568847L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    };
    // TextUtils.isEmpty treats both null and "" as empty. In that case the loader is built without
    // requestId; otherwise requestId goes in as a fourth argument.
    NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(this.requestId) ? new NativeUnifiedAD(this.context, this.codeId, loadListener) : new NativeUnifiedAD(this.context, this.codeId, loadListener, this.requestId);
    nativeUnifiedAD.loadData(1);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Always returns true, whatever the load state.
   */
  @Override
  public boolean canShow() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
  }

  /**
   * Always returns true, so no Activity check happens here.
   */
  @Override
  public boolean hasActivity() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
  }

  /**
   * Does not draw the ad itself. It wraps adListener in a CompositeAdListener, with null as the
   * second argument, on the renderer when one exists. markUsed runs in every case, even when no ad
   * has loaded.
   */
  @Override
  public void showAd(Activity activity) {
    long startTime = System.currentTimeMillis();
    if (this.adDisplay != null) {
      this.adDisplay.setAdListener(new CompositeAdListener(this.adListener, null) {
        @Override
        public void release() {
          long startTime = System.currentTimeMillis();
          super.release();
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1712717568847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        }
      });
    }
    markUsed();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Base-class cleanup runs first, then the SDK ad is destroyed if one was stored. The nativeAd
   * field keeps its reference afterwards.
   */
  @Override
  public void destroy() {
    long startTime = System.currentTimeMillis();
    super.destroy();
    NativeUnifiedADData ad = this.nativeAd;
    if (ad != null) {
      ad.destroy();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // Reads the ad's extra JSON through non-public SDK fields.
  public JSONObject extractExtraJson() throws Throwable {
    long startTime = System.currentTimeMillis();
    // Calls nativeAd.getClass() directly, so a loaded ad is required. Each step reads one named
    // field from the object the step before returned.
    Object fieldValue = ReflectionUtils.getFieldValue(this.nativeAd, this.nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object fieldValue2 = ReflectionUtils.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The last field is looked up on the superclass of the second object and cast to JSONObject.
    JSONObject extraJson = (JSONObject) ReflectionUtils.getFieldValue(fieldValue2, fieldValue2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return extraJson;
  }

  /**
   * Passes resume through to the stored SDK ad and does nothing before a load.
   */
  public void resume() {
    long startTime = System.currentTimeMillis();
    NativeUnifiedADData ad = this.nativeAd;
    if (ad != null) {
      ad.resume();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712717568847L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
