/*
 * The setters for log tag and position config come first. Each list step takes and returns a
 * List<AdItem>, so buildItems, sortItems, assignRanks and loadAll can be chained in that order.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/** 一个广告位的加载流水线：由配置建项、排序、分层、逐项创建加载器 */
public interface AdPipeline {
    void setLogInfo(String tag, String logPrefix);

    void setPositionConfig(PositionConfigBean positionConfig);

    /** 在后台加载，结果在主线程回调 */
    void loadAsync(ResultCallback3<List<AdItem>> callback);

    List<AdItem> buildItems();

    List<AdItem> sortItems(List<AdItem> items, Comparator<AdItem> comparator);

    List<AdItem> assignRanks(List<AdItem> items);

    List<AdItem> loadAll(List<AdItem> items);
}
