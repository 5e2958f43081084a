/*
 * Identical to WaterfallAdCoordinator except that bidding is set true once the superclass
 * constructor has run.
 */
package unnamed;

/** 有客户端竞价父节点时的瀑布流节点 */
public class BiddingWaterfallAdCoordinator extends WaterfallAdCoordinator {

    public BiddingWaterfallAdCoordinator(Profile config) {
        super(config);
        this.bidding = true;
    }
}
