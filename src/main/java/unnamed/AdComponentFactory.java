/*
 * Every creation path ends in buildAdComponent; the default methods only prepare the request
 * first, for example by setting its listener or its activity.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 广告组件工厂：ComponentManager.getAdFactory() 交出的服务
 */
public interface AdComponentFactory {

    AdComponent buildAdComponent(AdRequestBuilder request);

    /** 建出组件并把请求的回调设为 listener */
    default AdComponent createAd(AdRequestBuilder request, AdListener listener) {
        // The listener is set on the request before building, so the component is created with it
        // already in place.
        request.setListener(listener);
        return buildAdComponent(request);
    }

    default AdComponent createAdComponent(AdRequestBuilder request) {
        return buildAdComponent(request);
    }

    default AdComponent createRewardAd(AdRequestBuilder request) {
        return buildAdComponent(request);
    }

    /** 悬浮广告：请求里带着悬浮容器，挂到 activity 上建组件 */
    default AdComponent createFloatAd(Activity activity, AdRequestBuilder request, AdListener listener) {
        // The activity is put on the request, then createAd sets the listener and builds the
        // component.
        request.setActivity(activity);
        return createAd(request, listener);
    }

    /** 在 activity 上展示组件（悬浮广告的位置在建组件时已随容器给定） */
    default void showAd(Activity activity, JSONObject config, AdComponent component) {
        component.show(activity);
    }
}
