/*
 * Combines the ad base service and the in-app buy function into one interface and adds a buyKey
 * constant.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyFeedService extends AdBaseService, FunctionInnerBuy {

    String buyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
