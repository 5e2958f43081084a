/*
 * Holds a fixed list of bid sources, filled once in the private constructor, and fans work out to
 * them through TaskExecutor2, one task per source. init asks each source to prepare a bid, and
 * load asks each source to request one for the given loader. Either way, the callback's result is
 * reported to ConfigManager under that source's bid type. The holder class gives one shared
 * instance.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdSourceManager2 implements AdModule {
    private final List<AdBidder> sources = new ArrayList<>();

    public static class InstanceHolder {
        private static final AdSourceManager2 instance = new AdSourceManager2();
        private InstanceHolder() {}
        public static AdSourceManager2 getInstance() {
            return instance;
        }
    }

    public static AdSourceManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void init() {
        for (AdBidder source : sources) {
            TaskExecutor2.execute(() -> initSource(source));
        }
    }

    @Override
    public void load(AdLoader param) {
        // A null loader returns before any task is submitted.
        if (param == null) return;
        for (AdBidder source : sources) {
            TaskExecutor2.execute(() -> loadSource(source, param));
        }
    }

    private void loadSource(AdBidder source, AdLoader param) {
        source.requestBid(param, new AdBidder.CounterCallback() {
            @Override
            public void onResult(String result) {
                ConfigManager.getInstance().report(source.getBidType(), result);
            }
        });
    }

    private void initSource(AdBidder source) {
        source.prepareBid(new AdBidder.CounterCallback() {
            @Override
            public void onResult(String result) {
                ConfigManager.getInstance().report(source.getBidType(), result);
            }
        });
    }

    // 私有构造函数添加源
    private AdSourceManager2() {
        // List order sets the order in which tasks are submitted; only the first entry is a shared
        // instance.
        sources.add(EcpmTracker.getInstance());
        sources.add(new AdEcpmTracker());
        sources.add(new BidRequestHandler());
        sources.add(new DefaultPriceFetcher());
        sources.add(new PersistentCounter());
        sources.add(new PersistentCounter2());
    }
}
