package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** 有客户端竞价父节点时的自动策略瀑布流节点 */
public class BiddingAutoStrategyScheduler extends AutoStrategyScheduler {

    public BiddingAutoStrategyScheduler(Profile config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
        this.bidding = true;
    }
}
