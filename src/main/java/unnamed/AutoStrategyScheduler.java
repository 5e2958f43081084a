package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** 自动策略（固定价）下的瀑布流节点：出价由 AdStrategyLoader 经 applyPrices 写入 */
public class AutoStrategyScheduler extends BidNode {

    public AutoStrategyScheduler(Profile config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
    }
}
