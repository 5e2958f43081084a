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
        request.setListener(listener);
        return buildAdComponent(request);
    }

    default AdComponent createAdComponent(AdRequestBuilder request) {
        return buildAdComponent(request);
    }

    default AdComponent createRewardAd(AdRequestBuilder request) {
        return buildAdComponent(request);
    }

    /** 悬浮广告：按 params 里的位置与尺寸在 activity 上建组件 */
    AdComponent createFloatAd(Activity activity, JSONObject params, AdListener listener);

    /** 按 config（位置、尺寸）在 activity 上展示组件 */
    void showAd(Activity activity, JSONObject config, AdComponent component);

    /** 该广告键的广告已加载、可以展示 */
    boolean isReady(String adKey);
}
