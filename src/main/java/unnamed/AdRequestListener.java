/*
 * Callback for one position-config request: either the loaded config arrives or an error code and
 * message.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求的回调：配置到达或请求失败
 */
public interface AdRequestListener {

    void onConfigLoaded(PositionConfigBean config);

    void onError(int code, String message);
}
