/*
 * Collects the arguments of one ad request through setters and hands them back through getters; it
 * does no work itself. Every id-style setter funnels into setPositionId, so whichever alias is
 * called last decides the id, and getPositionId, positionId() and getKey() all read that one
 * field. The context and activity fields are linked, as getContext and setActivity show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 广告请求参数：上下文、广告位 id、承载广告的容器与监听器。
 * 广告位 id 在调用处有几种叫法（positionId / adUnitId / adPosition / placementId / adId），都是同一个值。
 */
public class AdRequestBuilder {

    private Context context;
    private Activity activity;
    private String positionId;
    private ViewGroup container;
    private AdListener listener;
    private String requestId;
    private String scene;
    private boolean preloadOnly;
    // load the next ad again once one is shown
    private boolean autoPreload;
    // the text shown over the ad while it plays
    private String tip;

    public Context getContext() {
        // An explicitly set context wins; otherwise the activity serves as context, so callers
        // that only set an activity still get a context.
        return context != null ? context : activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        // Fills context only when none is set yet. So setContext followed by setActivity keeps the
        // explicit context, and setActivity followed by setContext ends with the later value.
        if (context == null) {
            context = activity;
        }
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setAdUnitId(String adUnitId) {
        // Like every alias below, this overwrites the one shared id, so setting two aliases leaves
        // only the later value.
        setPositionId(adUnitId);
    }

    public void setAdPosition(String adPosition) {
        setPositionId(adPosition);
    }

    public void setPlacementId(String placementId) {
        setPositionId(placementId);
    }

    public void setAdId(String adId) {
        setPositionId(adId);
    }

    public void setPosId(String posId) {
        setPositionId(posId);
    }

    public void setAdPosId(String adPosId) {
        setPositionId(adPosId);
    }

    public void setAdKey(String adKey) {
        setPositionId(adKey);
    }

    public String positionId() {
        return positionId;
    }

    public String getKey() {
        return positionId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setBannerContainer(ViewGroup container) {
        // Same field as setContainer; a banner container is not stored separately.
        setContainer(container);
    }

    public AdListener getListener() {
        return listener;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public boolean isPreloadOnly() {
        return preloadOnly;
    }

    public void setPreloadOnly(boolean preloadOnly) {
        this.preloadOnly = preloadOnly;
    }

    public boolean isAutoPreload() {
        return autoPreload;
    }

    public void setAutoPreload(boolean autoPreload) {
        this.autoPreload = autoPreload;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
