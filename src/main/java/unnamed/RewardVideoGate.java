/*
 * Answers the ad service's reward-video question for every position from the shared LoadingGate's
 * loading flag.
 */
package unnamed;

import com.syvetor.basis.componentprovider.sdk.IAdService;

/**
 * 激励视频展示期间（AdLoaderWrapper 在激励视频展示时打开、关闭时收起 LoadingGate 的 loading 标记），
 * 其它广告先不加载、不展示
 */
public class RewardVideoGate implements IAdService {

    @Override
    public boolean isRewardVideoSource(String positionId) {
        return LoadingGate.getInstance().isLoading();
    }
}
