/*
 * add returns false rather than throwing when the channel is full, so callers must check its
 * result.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** 广告加载器的投放渠道（带容量限制的队列） */
public interface Channel {
    String getChannelName();

    /** 未满时加入并返回 true，已满返回 false */
    boolean add(AdLoader loader);

    void remove(AdLoader loader, boolean flag);

    void setLimit(int limit);

    int count();
}
