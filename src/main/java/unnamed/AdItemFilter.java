/*
 * Single-method predicate that implementations answer per config item with a boolean.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** 广告源配置项过滤器：返回 true 表示屏蔽该项 */
public interface AdItemFilter {
    boolean logBlockedPlatform(PositionConfigBean.PositionConfigItem positionConfigItem);
}
