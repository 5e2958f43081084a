/*
 * Turns each kind of ad request into one ContentLoader run: the loader is built, given a content
 * id taken from the request, given the request through a setter chosen by ad kind, and then load()
 * is called. Reward requests give their title as the id, while full-screen options and cache
 * configs give their key. The three show methods receive an Activity, but only the reward and
 * full-screen paths call setActivity. The legacy path passes its Activity to loadAd as a plain
 * Context. A null request still leads to a load, with a null content id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdPresenter implements AdDisplayListener {

    private AdCallback3 callback;

    public AdPresenter() {
    }

    @Override
    public void showLegacyAd(Activity activity, CacheConfig cacheConfig) {
        long startTime=System.currentTimeMillis();
        loadAd(activity,cacheConfig);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569574L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void showRewardAd(Activity activity, ContentRequest request) {
        long startTime=System.currentTimeMillis();
        ContentLoader loader = (new ContentLoader(activity)).setActivity(activity);
        String contentId;
        // The title, not a key, is the content id here; with a null request both the id and the
        // novel request are null, yet load() still runs.
        if (request == null) contentId = null; else contentId = request.getTitle();
        loader.setContentId(contentId).setNovelRequest(request).load();
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569574L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void showFullScreenAd(Activity activity, Options options) {
        long startTime=System.currentTimeMillis();
        String contentId;
        ContentLoader loader = (new ContentLoader(activity)).setActivity(activity);
        // With null options both the id and the video request are null, and the load still goes
        // ahead.
        if (options == null) contentId = null; else contentId = options.getKey();

        loader.setContentId(contentId).setVideoRequest(options).load();

        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569574L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    @Override
    public void loadAd(Context context, CacheConfig cacheConfig) {
        long startTime=System.currentTimeMillis();
        // There is no setActivity call because this method only has a Context.
        ContentLoader loader = new ContentLoader(context);
        String contentId;
        if (cacheConfig == null) contentId = null; else contentId = cacheConfig.getKey();

        // The whole CacheConfig is passed as the info request, next to the key taken from it.
        loader.setContentId(contentId).setInfoRequest(cacheConfig).load();
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1712717569574L)System.out.println(costTime+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
