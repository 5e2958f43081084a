/*
 * Loads one Baidu native feed ad, wraps it for display and reports bidding results back to the
 * Baidu SDK. loadAd sizes the request to the app screen width at 16:9, sets the app sid from the
 * host config and hands an anonymous FeedAdListener to the SDK. That listener's callbacks store
 * the first response, set the eCPM when the bid was won, install a BaiduNativeAd5 renderer in
 * adWrapper and notify adListener, or record an error and call notifyLoadFailed. showAd must come
 * after a successful load; it attaches a listener whose release reports the bid win. The static
 * accessors at the end give the anonymous listeners access to instance fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd3 extends AdLoaderBase {
  /**
   * One manager per loader, built for this slot in the constructor; every loadAd call reuses it.
   */
  private final BaiduNativeManager nativeManager;

  /**
   * Stays null until onNativeLoad receives a non-empty list. onBiddingFail and the release
   * callback in showAd check it for null before use; getAdObject reads it without a check.
   */
  private NativeResponse nativeResponse;

  /**
   * The fields read later (context, adListener, slotId, logTag, viewState, adWrapper) are
   * inherited from AdLoaderBase; this constructor only adds the native manager for slotId.
   */
  public BaiduFeedAd3(
      Context context,
      AbstractAdController factory,
      PositionConfigBean.PositionConfigItem config,
      AdListener2 adListener,
      ViewState adConfig,
      String slotId) {
    super(context, factory, config, adListener, adConfig, slotId);
    this.nativeManager = new BaiduNativeManager(context, slotId, true);
  }

  /**
   * Returns true unconditionally, so this loader always takes part in bidding and relies on
   * onBiddingFail and the release hook in showAd to report the outcome.
   */
  @Override
  public boolean supportsBidding() {
    long startTime = System.currentTimeMillis();
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return true;
  }

  /**
   * Availability is decided entirely by the base class; this override adds no feed-specific
   * condition.
   */
  @Override
  public boolean isAvailable() {
    long startTime = System.currentTimeMillis();
    boolean available = super.isAvailable();
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return available;
  }

  /**
   * Always reports FEED, whatever response was loaded.
   */
  @Override
  public AdSourceType getAdSourceType() {
    long startTime = System.currentTimeMillis();
    AdSourceType type = AdSourceType.FEED;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return type;
  }

  /**
   * Reads a field of the loaded response by reflection, with the field name produced by
   * StringDecoder. Any reflection failure propagates to the caller through the declared Throwable.
   */
  @Override
  public Object getAdObject() throws Throwable {
    long startTime = System.currentTimeMillis();
    Object adData = ReflectUtils.reflect(nativeResponse)
        .field(StringDecoder.decode(new byte[] {}, new byte[] {}))
        .get();
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return adData;
  }

  /**
   * The base class handles the loss first. Only when a response was loaded is the loss logged and
   * passed to the SDK with the price status and a map built from the winning loader. With no
   * response there is nothing to report to the SDK.
   */
  @Override
  public void onBiddingFail(AdLoader secondParty) {
    long startTime = System.currentTimeMillis();
    super.onBiddingFail(secondParty);
    if (nativeResponse != null) {
      String reason = getPriceStatus();
      HashMap biddings = buildReportMap(secondParty);
      AppLog
        .debug(
                logTag,
                StringDecoder.decode(new byte[] {}, new byte[] {})
                        + getAdSource().getAdName()
                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + slotId
                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + reason
                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + biddings.toString());
      nativeResponse.biddingFail(reason, biddings);
    }
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * The height is the width divided by 16/9 and truncated by the int cast. For example, a 1080 px
   * width gives 1080 / 1.7777778 ≈ 607.49, so the height is 607.
   */
  @Override
  public void loadAd() {
    long startTime = System.currentTimeMillis();
    int width = ScreenUtils.getAppScreenWidth();
    RequestParameters requestParameters = buildRequestParams()
        .setWidth(width)
        .setHeight((int) (width / (16F / 9F)))
        .build();
    // The app sid must be on the manager before loadFeedAd, because the request is issued with the
    // manager's current settings.
    nativeManager.setAppSid(AppBootstrap2.getHostConfig().getSessionIdResolved());
    BaiduNativeManager.FeedAdListener adListener =
        new BaiduNativeManager.FeedAdListener() {
          @Override
          public void onNativeLoad(List<NativeResponse> list) {
            long startTime = System.currentTimeMillis();
            AppLog
              .info(
                      getNativeLoadTag(BaiduFeedAd3.this),
                      StringDecoder.decode(new byte[] {}, new byte[] {}));
            // A null or empty list is treated as a failed load: an error is recorded,
            // notifyLoadFailed runs, and the method returns before any response or renderer is
            // stored.
            if (list == null || list.size() == 0) {
              recordEmptyLoad(
                  BaiduFeedAd3.this,
                  StringDecoder.decode(new byte[] {}, new byte[] {}));
              fallbackAfterEmptyLoad(BaiduFeedAd3.this);
              long endTime = System.currentTimeMillis();
              long executionTime = endTime - startTime;
              if (executionTime > 1712717569519L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
              }
              return;
            }
            // The response must be stored before the price and the renderer are set up, because
            // both read it back through getNativeResponse.
            setNativeResponse(BaiduFeedAd3.this, list.get(0));
            // The eCPM is recorded only when this loader won the bid. The response's ECPM level
            // string is converted by parsePrice and autoboxed into reportEcpmPrice's Double
            // parameter.
            if (isBidWon()) {
              double price = parsePrice(getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
              reportEcpmPrice(BaiduFeedAd3.this, price);
            }
            // Replaces any earlier renderer. It starts with the loader's own context; showAd later
            // swaps in the Activity.
            setCurrentAd(
                BaiduFeedAd3.this,
                new BaiduNativeAd5(
                    getContext(BaiduFeedAd3.this),
                    getNativeResponse(BaiduFeedAd3.this),
                    getListenerForWrapper(BaiduFeedAd3.this)));
            ((XAdNativeResponse) getNativeResponse(BaiduFeedAd3.this)).preloadVideoMaterial();
            // getListenerIfPresent and getAdListener return the same adListener field, so this
            // check keeps onAdLoaded from being called on a null listener.
            if (getListenerIfPresent(BaiduFeedAd3.this) != null) {
              getAdListener(BaiduFeedAd3.this).onAdLoaded();
            }
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569519L) {
              System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
          }

          @Override
          public void onVideoDownloadSuccess() {
            long startTime = System.currentTimeMillis();
            AppLog
              .info(
                      getVideoSuccessTag(BaiduFeedAd3.this),
                      StringDecoder.decode(new byte[] {}, new byte[] {}));
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569519L) {
              System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
          }

          @Override
          public void onVideoDownloadFailed() {
            long startTime = System.currentTimeMillis();
            AppLog
              .info(
                      getVideoFailTag(BaiduFeedAd3.this),
                      StringDecoder.decode(new byte[] {}, new byte[] {}));
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569519L) {
              System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
          }

          @Override
          public void onNativeFail(int code, String message) {
            long startTime = System.currentTimeMillis();
            String errorMsg = code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
            AppLog
              .error(
                      getNativeFailTag(BaiduFeedAd3.this),
                      StringDecoder.decode(new byte[] {}, new byte[] {})
                              + errorMsg);
            recordFailure(BaiduFeedAd3.this, errorMsg);
            fallbackAfterNativeFail(BaiduFeedAd3.this);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569519L) {
              System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
          }

          @Override
          public void onNoAd(int code, String message) {
            long startTime = System.currentTimeMillis();
            String errorMsg = code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
            AppLog
              .error(
                      getNoAdTag(BaiduFeedAd3.this),
                      StringDecoder.decode(new byte[] {}, new byte[] {})
                              + errorMsg);
            recordNoAdMessage(BaiduFeedAd3.this, errorMsg);
            fallbackAfterNoAd(BaiduFeedAd3.this);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569519L) {
              System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
          }

          @Override
          public void onLpClosed() {
            long startTime = System.currentTimeMillis();
            AppLog
              .info(
                      getLpClosedTag(BaiduFeedAd3.this),
                      StringDecoder.decode(new byte[] {}, new byte[] {}));
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569519L) {
              System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
          }
        };
    // Results come back only through the listener callbacks above, not through a return value, so
    // callers must wait for onAdLoaded or a failure notification.
    nativeManager.loadFeedAd(requestParameters, adListener);
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Without a view state or container, the method logs, records an error, calls notifyLoadFailed
   * and returns without markUsed. Otherwise the renderer gets the Activity as its context (only if
   * it is a BaiduNativeAd5) and a wrapped listener. markUsed runs even if no renderer was loaded.
   */
  @Override
  public void showAd(Activity activity) {
    long startTime = System.currentTimeMillis();
    if (viewState == null || viewState.getContainer() == null) {
      AppLog.error(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
      recordError(StringDecoder.decode(new byte[] {}, new byte[] {}));
      notifyLoadFailed();
      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if (executionTime > 1712717569527L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return;
    }
    if (adWrapper != null) {
      if (adWrapper instanceof BaiduNativeAd5) {
        ((BaiduNativeAd5) adWrapper).setContext(activity);
      }
      adWrapper.setAdListener(
          new CompositeAdListener(adListener, null) {
            @Override
            public void release() {
              long startTime = System.currentTimeMillis();
              super.release();
              if (BaiduFeedAd3.this.isBidWon() && BaiduFeedAd3.getNativeResponse(BaiduFeedAd3.this) != null) {
                AppLog
                    .debug(
                            BaiduFeedAd3.getBidWinTag(BaiduFeedAd3.this),
                            StringDecoder.decode(new byte[] {}, new byte[] {})
                                    + BaiduFeedAd3.this.getAdSource().getAdName()
                                    + StringDecoder.decode(new byte[] {}, new byte[] {})
                                    + BaiduFeedAd3.getSlotId(BaiduFeedAd3.this)
                                    + StringDecoder.decode(new byte[] {}, new byte[] {})
                                    + BaiduFeedAd3.getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                BaiduFeedAd3.getNativeResponse(BaiduFeedAd3.this)
                    .biddingSuccess(BaiduFeedAd3.getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
              }
              long endTime = System.currentTimeMillis();
              long executionTime = endTime - startTime;
              if (executionTime > 1712717569524L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
              }
            }
          });
    }
    markUsed();
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  // Static accessors used by the anonymous listeners above.
  public static AdListener2 getListenerForWrapper(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // Returns the adListener field handed to the renderer in onNativeLoad, so the renderer reports
    // to the same listener the loader notifies.
    AdListener2 listener = yourInstanceHere.adListener;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return listener;
  }

  public static void fallbackAfterEmptyLoad(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // fallbackAfterEmptyLoad, fallbackAfterNativeFail and fallbackAfterNoAd all end in
    // notifyLoadFailed, so every load-failure path gives listeners the same signal.
    yourInstanceHere.notifyLoadFailed();
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static String getVideoSuccessTag(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // The tag getters all return the same logTag, so every callback logs under one tag.
    String tag = yourInstanceHere.logTag;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return tag;
  }

  public static void recordEmptyLoad(BaiduFeedAd3 yourInstanceHere, String ragdoll) {
    long startTime = System.currentTimeMillis();
    // recordEmptyLoad, recordFailure and recordNoAdMessage all store their text through
    // recordError, so the latest failure text overwrites any earlier one only if recordError does
    // so.
    yourInstanceHere.recordError(ragdoll);
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void fallbackAfterNativeFail(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    yourInstanceHere.notifyLoadFailed();
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static String getBidWinTag(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // Used by the release callback in showAd when logging a bid win.
    String tag = yourInstanceHere.logTag;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return tag;
  }

  public static NativeAdRenderer setCurrentAd(BaiduFeedAd3 yourInstanceHere, NativeAdRenderer valueToSet) {
    long startTime = System.currentTimeMillis();
    // Returns the value it sets so the call can be used as an expression; the previous adWrapper
    // is replaced without being released.
    yourInstanceHere.adWrapper = valueToSet;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return valueToSet;
  }

  public static String getLpClosedTag(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    String tag = yourInstanceHere.logTag;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return tag;
  }

  public static void reportEcpmPrice(BaiduFeedAd3 yourInstanceHere, Double price) {
    long startTime = System.currentTimeMillis();
    // Stores the price through the base class's setEcpm; it is called only from onNativeLoad and
    // only when the bid was won.
    yourInstanceHere.setEcpm(price);
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void recordNoAdMessage(BaiduFeedAd3 yourInstanceHere, String yow) {
    long startTime = System.currentTimeMillis();
    // Receives the code-and-message text built in onNoAd.
    yourInstanceHere.recordError(yow);
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static NativeResponse setNativeResponse(BaiduFeedAd3 yourInstanceHere, NativeResponse valueToSet) {
    long startTime = System.currentTimeMillis();
    // Overwrites any earlier response, so a second successful load replaces the one that
    // onBiddingFail and the release callback would report against.
    yourInstanceHere.nativeResponse = valueToSet;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return valueToSet;
  }

  public static String getNoAdTag(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // Used only by onNoAd for its error log.
    String tag = yourInstanceHere.logTag;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return tag;
  }

  public static Context getContext(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // This is the context captured at construction, which may not be an Activity; showAd sets the
    // Activity on the renderer before display.
    Context context = yourInstanceHere.context;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return context;
  }

  public static void recordFailure(BaiduFeedAd3 yourInstanceHere, String yow) {
    long startTime = System.currentTimeMillis();
    // Receives the code-and-message text built in onNativeFail.
    yourInstanceHere.recordError(yow);
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void fallbackAfterNoAd(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // Reached from onNoAd after the message is recorded.
    yourInstanceHere.notifyLoadFailed();
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static String getNativeFailTag(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // Used only by onNativeFail for its error log.
    String tag = yourInstanceHere.logTag;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return tag;
  }

  public static String getSlotId(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // Supplies the slot id for the bid-win log line in the release callback.
    String slotId = yourInstanceHere.slotId;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return slotId;
  }

  public static String getNativeLoadTag(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // Used by onNativeLoad before the list is checked, so the callback is logged even when the
    // load turns out empty.
    String tag = yourInstanceHere.logTag;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return tag;
  }

  public static NativeResponse getNativeResponse(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // Returns null until onNativeLoad has stored a response; callers in showAd's release callback
    // check for null, while the renderer setup in onNativeLoad runs only after it has been set.
    NativeResponse response = yourInstanceHere.nativeResponse;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return response;
  }

  public static AdListener2 getListenerIfPresent(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // Read for the null check in onNativeLoad; onAdLoaded is then called on the value from
    // getAdListener, which is the same field.
    AdListener2 listener = yourInstanceHere.adListener;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return listener;
  }

  public static AdListener2 getAdListener(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // Called only after getListenerIfPresent has confirmed the field is non-null.
    AdListener2 listener = yourInstanceHere.adListener;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return listener;
  }

  public static String getVideoFailTag(BaiduFeedAd3 yourInstanceHere) {
    long startTime = System.currentTimeMillis();
    // Used only when the SDK reports a failed video material download.
    String tag = yourInstanceHere.logTag;
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;
    if (executionTime > 1712717569527L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return tag;
  }
}
