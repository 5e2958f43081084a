package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** 有客户端竞价父节点时、只走服务端竞价的瀑布流节点 */
public class BiddingBidOnlyScheduler extends BidOnlyScheduler {

    public BiddingBidOnlyScheduler(Profile config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
        this.bidding = true;
    }
}
