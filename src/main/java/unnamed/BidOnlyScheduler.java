package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** 只走服务端竞价的瀑布流节点 */
public class BidOnlyScheduler extends BidNode {

    public BidOnlyScheduler(Profile config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
    }
}
