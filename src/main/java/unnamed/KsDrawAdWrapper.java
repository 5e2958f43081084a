/*
 * Loads one draw-style video ad through the KsAdSDK and adds its view to the container held in
 * viewState when shown. prepareLoad defers loadDrawAd2 through runWhenReady. A failed load calls
 * notifyLoadFailed and recordError. A successful load keeps the first ad, passes its media extra
 * info to handleRewardExtra, attaches a listener that forwards show and click events, and then
 * reports onAdLoaded. getAdInfo and showAd both read drawAd, so they are only useful after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手视频
 */
public class KsDrawAdWrapper extends KsBiddingAdLoader {

  /**
   * Assigned only in onDrawAdLoad from the first list entry; stays null if loading fails.
   */
  private KsDrawAd drawAd;

  /**
   * Kept so showAd can reattach the same listener before adding the view.
   */
  private KsDrawAd.AdInteractionListener interactionListener;

  public KsDrawAdWrapper(Context context,
      AbstractAdController adController,
      PositionConfigBean.PositionConfigItem positionConfig,
      AdListener2 callback,
      ViewState containerHolder,
      String adInfoJson) {

    super(context, adController, positionConfig, callback, containerHolder, adInfoJson);
  }

  @Override
  public void prepareLoad() {
    runWhenReady(this::loadDrawAd2);
  }

  private void loadDrawAd2() {
    KsAdSDK.getLoadManager().loadDrawAd(buildSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
      @Override
      public void onError(int code, String msg) {
        AppLog.error(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        // The controller is told of the failure first, then the code and message are recorded
        // joined by a decoded separator.
        notifyLoadFailed();
        recordError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
      }

      @Override
      public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {

        AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A null list, an empty list or a null first entry all count as a failed load; entries
        // after the first are ignored.
        if (adList == null || adList.size() <= 0 || null == adList.get(0)) {
          notifyLoadFailed();
          recordError(StringDecoder.decode(new byte[]{}, new byte[]{}));
          return;
        }

        drawAd = adList.get(0);
        handleRewardExtra(drawAd.getMediaExtraInfo());
        // Playback events are only logged; show and click also reach adListener when one is set.
        interactionListener = new KsDrawAd.AdInteractionListener() {
          @Override
          public void onVideoPlayStart() {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
          }

          @Override
          public void onVideoPlayPause() {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
          }

          @Override
          public void onVideoPlayResume() {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
          }

          @Override
          public void onVideoPlayError() {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
          }

          @Override
          public void onVideoPlayEnd() {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
          }

          @Override
          public void onAdShow() {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adListener != null) {
              adListener.onAdShow();
            }
          }

          @Override
          public void onAdClicked() {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adListener != null) {
              adListener.onAdClicked();
            }
          }
        };

        drawAd.setAdInteractionListener(interactionListener);

        if (adListener != null) {
          // Fires only after drawAd and its listener are set, so showAd can be called from here.
          adListener.onAdLoaded();
        }
      }
    });
  }

  @Override
  public Object getAdInfo() throws Throwable {
    // The ad template is only reachable through a private field of the SDK's draw ad
    Class clazz = drawAd.getClass();
    // getDeclaredField searches only the runtime class, not its superclasses; a missing field
    // throws out of getAdInfo.
    Field adTemplate = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
    adTemplate.setAccessible(true);

    AdTemplate template = (AdTemplate) adTemplate.get(drawAd);
    // Yields the first adInfoList entry, or null when the template is null or the list is empty.
    return template != null && template.adInfoList.size() > 0 ? template.adInfoList.get(0) : null;
  }

  @Override
  public boolean canShow() {
    // Reports true even before or after a failed load; showAd does its own null checks.
    return true;
  }

  @Override
  public void showAd(Activity activity) {
    if (drawAd != null && activity != null) {
      View contentView = drawAd.getDrawView(activity);
      // The view is added only when it has no parent, so repeated showAd calls don't attach it
      // twice.
      if (contentView.getParent() == null) {
        if (viewState == null || viewState.getContainer() == null) {
          return;
        }
        drawAd.setAdInteractionListener(interactionListener);
        viewState.getContainer().addView(drawAd.getDrawView(activity));
      }
    }
  }
}
