/*
 * Starts or stops ad cache monitoring in response to global config events delivered through the
 * default EventBus. registerEventBus must run before onGlobalConfig2Event receives anything, and
 * unregisterEventBus stops delivery. The handler runs on the main thread, and its only state is
 * cacheMonitor: non-null means a monitor was created, initialised and started, and null means none
 * is running.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据全局配置开启或关闭广告缓存监控
 */
public class AdCacheConfigListener {

    /**
     * Null while monitoring is off. Only onGlobalConfig2Event sets it, so repeated enabling events
     * reuse the running instance instead of starting a second one.
     */
    private AdCacheMonitor cacheMonitor;

    public void unregisterEventBus() {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717569232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void registerEventBus() {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717569232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when the event state or its frequency config is null, so the monitor keeps its
     * current state. A status of 1 starts a monitor only if none exists; any other value, such as
     * 0 or 2, stops and releases an existing one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(StateChecker event) {
        long startTime = System.currentTimeMillis();
        AdConfig8 globalConfig = event.getState();
        if (globalConfig != null) {
            final AdConfig8.AdReqFreqConfig adReqFreqConfigDto = globalConfig.adReqFreqConfigDto;
            if (adReqFreqConfigDto != null) {
                // 为 1 时开启缓存监控，否则关闭
                if (adReqFreqConfigDto.highPriceUnshowRecycleStatus == 1) {
                    if (cacheMonitor == null) {
                        cacheMonitor = new AdCacheMonitor();
                        cacheMonitor.init();
                        cacheMonitor.startMonitor();
                    }
                } else {
                    if (cacheMonitor != null) {
                        cacheMonitor.stopMonitor();
                        cacheMonitor.release();
                    }
                    // Cleared even when it is already null, so the next status of 1 creates a
                    // fresh monitor.
                    cacheMonitor = null;
                    AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712717569232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
