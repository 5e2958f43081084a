package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 服务端竞价后的瀑布流节点：竞价父节点把出价送到服务端，返回的广告位配置（positionConfig）
 * 与请求耗时在 {@link AdWaterfallTask#onConfigLoaded} 中交给本节点，再由本节点开始加载
 */
public abstract class BidNode extends WaterfallAdCoordinator {

    public PositionConfigBean positionConfig;
    public long refreshInterval;

    public BidNode(Profile config, PositionConfigBean positionConfig) {
        super(config);
        this.positionConfig = positionConfig;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
}
