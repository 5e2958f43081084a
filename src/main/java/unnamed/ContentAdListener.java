/*
 * Mixes two kinds of callback. The ad events each carry the ContentAdType involved, and the
 * content-load result comes without it. getUnitId exposes the ad unit id that the listener stands
 * for.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

/** Hears a content request's ad and its content loading (default implementation: {@link NoOpContentListener}). */
public interface ContentAdListener {
    void onAdShown(ContentAdType contentAdType);

    void onAdClicked(ContentAdType contentAdType);

    void onAdClosed();

    void onAdRequested(ContentAdType contentAdType);

    void onAdFailed(ContentAdType contentAdType, String msg);

    String getUnitId();

    void onLoaded();

    void onLoadedError(String msg);
}
