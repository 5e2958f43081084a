/*
 * Mutable record that ties a position config item to its loader, its price rank, its zone match
 * and its span.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/** 广告位加载流水线中的一项：配置项与其加载器 */
public class AdItem {
    public PositionConfigBean.PositionConfigItem item;
    /** 按价格分的层级：同价同层，从 1 起 */
    public int rank;
    public AdLoader loader;
    /** 已开始加载 */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /** 自动策略命中的区间与行 */
    public ZoneLookup.ZoneInfo zoneInfo;
    public Outline.Span span;
}
