/*
 * Creates one random UUID per instance and stamps it as requestId on loaders, either one at a time
 * or across a whole scheduler chain.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.UUID;

/** 一次加载的请求 id：同一轮创建的加载器（含整条调度链上的）共用一个 id，上报时据此归并 */
public class AdLoaderIdBinder {
    public final String key;
    public final String requestId;

    public AdLoaderIdBinder(String key) {
        this.key = key;
        // A fresh UUID per binder, so two binders built with the same key still give different
        // ids.
        this.requestId = UUID.randomUUID().toString();
    }

    public void applyTo(AdLoader loader) {
        if (loader != null) {
            loader.requestId = requestId;
        }
    }

    /** 把 id 交给链上所有未绑定的加载器 */
    public void propagate(AdBaseScheduler chain, String sourceId) {
        // Moves from node to node through nextChain and, within each node, from loader to loader
        // through getNext.
        for (AdBaseScheduler node = chain; node != null; node = node.nextChain) {
            for (AdLoader loader = node.headLoader; loader != null; loader = loader.getNext()) {
                // A loader that already has an id keeps it, so a second propagate over the same
                // chain doesn't overwrite it.
                if (loader.requestId == null) {
                    applyTo(loader);
                }
            }
        }
    }
}
