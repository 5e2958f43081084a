/*
 * Turns a position config into ad items and loads them off the main thread, returning only the
 * items that got a loader. The work runs in the order loadAsync, loadAndNotify, buildItems,
 * sortItems, assignRanks and then loadAll; the result list goes back to the caller's callback on
 * the main thread. buildItems creates one item per config entry. sortItems puts them in descending
 * eCPM order, and assignRanks gives items with equal prices a shared rank. loadAll builds one
 * LoadRequest from the scheduler and config, asks AdLoadOrchestrator for a loader per item, and
 * registers each loader with the scheduler. Call setLogInfo first so every log line carries the
 * tag and prefix.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import unnamed.AdLoadOrchestrator.LoadRequest;
import unnamed.AdLoadOrchestrator.LoadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AdLoadManager implements AdPipeline {

    public Profile provider;
    /**
     * Scheduler that supplies the ad unit id, scene, context, placement, timeout and listener to
     * buildParams, and collects every loader created in loadAll.
     */
    public AdBaseScheduler request;
    /**
     * Copied into LoadRequest.bidding by buildParams.
     */
    public boolean enabled;
    /**
     * Read by buildItems and buildParams each time they run, so a later setPositionConfig affects
     * only loads started afterwards.
     */
    public PositionConfigBean positionConfig;
    // 基础信息
    public String tag;
    /**
     * Prepended to every log message; until setLogInfo runs, string concatenation turns it into
     * the text "null".
     */
    public String logPrefix;

    // 配置
    public AdLoadManager(AdBaseScheduler request, PositionConfigBean positionConfig, Profile provider, boolean enabled) {
        // Stores the arguments as given without null checks; a null positionConfig fails later in
        // buildItems.
        this.enabled = enabled;
        this.positionConfig = positionConfig;
        this.request = request;
        this.provider = provider;
    }

    @Override
    public void setLogInfo(String tag, String logPrefix) {
        // Each method here times itself with the wall clock and prints the elapsed time only when
        // it exceeds a fixed threshold.
        long startTime = System.currentTimeMillis();
        this.logPrefix = logPrefix;
        this.tag = tag;
        // 耗时超过阈值时输出
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告
     *
     * @param callback 结果回调，在主线程执行
     */
    @Override
    public void loadAsync(@MainThread final ResultCallback3<List<AdItem>> callback) {
        // Returns as soon as the task is handed to ThreadUtils3.executeTask. The whole pipeline,
        // including request.addLoader, runs on that worker thread.
        long startTime = System.currentTimeMillis();
        // 在子线程请求数据，避免后面方法调用阻塞主线程
        ThreadUtils3.executeTask(() -> {
            // 耗时操作
            loadAndNotify(callback);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Order matters: assignRanks compares neighbouring prices, so it needs the list sorted first,
     * and loadAll copies those ranks onto the loaders.
     */
    private void loadAndNotify(ResultCallback3<List<AdItem>> callback) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // 构建
        List<AdItem> built = buildItems();
        // 排序
        List<AdItem> items = sortItems(built, new PriceComparator());
        // 分配 rank
        items = assignRanks(items);
        // Logs how many items survived building and ranking, before any loading.
        AppLog.debug(tag, logPrefix
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + items.size());
        // 加载广告
        List<AdItem> results = loadAll(items);
        // 回调
        List<AdItem> retuItems = results;
        // The unmodifiable list from loadAll is handed to the callback via postToMain, so onResult
        // runs on the main thread after the worker finishes.
        ThreadUtils3.postToMain(() -> {
            long callbackStart = System.currentTimeMillis();
            callback.onResult(retuItems);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712717569173L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从配置中构建广告条目
     */
    @Override
    public List<AdItem> buildItems() {
        long startTime = System.currentTimeMillis();
        // Always returns a new mutable list, because sortItems sorts it in place.
        List<AdItem> result = new ArrayList<>();
        final ArrayList<PositionConfigBean.PositionConfigItem> list = positionConfig.getAdConfig();
        // A null or empty config list yields an empty result, and every later step then loops zero
        // times.
        if (list != null && list.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : list) {
                AdItem i = new AdItem();
                i.item = item;
                result.add(i);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 排序广告条目
     */
    @Override
    public List<AdItem> sortItems(final List<AdItem> items, final Comparator<AdItem> comparator) {
        long startTime = System.currentTimeMillis();
        // Sorts the caller's list in place and returns that same list. For example, prices 2.0,
        // 5.0, 3.0 become 5.0, 3.0, 2.0.
        Collections.sort(items, new PriceComparator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * 区分广告条目 rank
     */
    @Override
    public List<AdItem> assignRanks(final List<AdItem> items) {
        long startTime = System.currentTimeMillis();
        // The price of the previous item; the starting value makes the first item's price count as
        // new, so ranks start at 1.
        double temp = -999;
        int rank = 0;
        for (AdItem i : items) {
            double currentEcpm = i.item.getEcpmPrice();
            // 后一个 item 价格不一样则 rank+1
            rank = temp != currentEcpm ? ++rank : rank;
            // With sorted prices 5.0, 5.0, 3.0 the ranks are 1, 1, 2. An equal price that is not
            // adjacent would get a new rank, since only the previous item is compared and the
            // comparison uses exact double equality.
            i.rank = rank;
            if (AppLog.isEnabled()) {
                AppLog.debug(tag, logPrefix
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        + i.item.getAdId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        + currentEcpm
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        + rank);
            }
            // Updated after the log so the next iteration compares against this item's price.
            temp = currentEcpm;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * 加载所有的配置的广告，并输出一个成功加载实例的列表
     */
    @Override
    public List<AdItem> loadAll(final List<AdItem> items) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // 已加载的合理项
        final List<AdItem> loadedItems = new ArrayList<>();
        // 配置，及原始参数
        final AdConfig8.PositionAdTypeConfig adTypeConfig = AdConfigManager2.getInstance().getAdSourceById(request.getRetryCount());
        // In debug builds each item passes through an AdPlatformFilter; otherwise loadItem gets a
        // null filter.
        AdPlatformFilter filter = AppBootstrap2.isDebugMode() ? new AdPlatformFilter() : null;
        AdLoaderIdBinder finalLoadBinding = new AdLoaderIdBinder(request.getAdType());
        // One LoadRequest is built from the current scheduler state and reused for all items.
        LoadRequest buildParams = buildParams();
        // 是否需要提示
        boolean hasSuccess = false;
        for (AdItem item : items) {
            LoadResult result = loadItem(item.item, adTypeConfig, buildParams, filter);
            // Records success even for results with no loader, and is used only to show a single
            // toast after the loop.
            hasSuccess = hasSuccess | result.success;
            // Items without a loader are dropped. They stay unbound and are absent from the
            // returned list, though their rank remains assigned.
            if (result.loader == null) {
                continue;
            }
            // 绑定及记录
            bindLoader(item, result.loader);
            loadedItems.add(item);
            // 绑定当前的请求参数
            finalLoadBinding.applyTo(result.loader);
            request.addLoader(result.loader);
        }
        if (hasSuccess) {
            ToastUtil.showToast(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Reads item.loader and its rank, which are present on every kept item because bindLoader
        // set them.
        if (AppLog.isEnabled() && loadedItems.size() > 0) {
            for (AdItem item : loadedItems) {
                AppLog.info(tag, logPrefix
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + item.item.getAdId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        + item.loader.describe()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + item.loader.rank
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        // Callers get a read-only view and cannot change the list passed to the callback.
        List<AdItem> results = Collections.unmodifiableList(loadedItems);
        logResult(results);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return results;
    }

    public void logResult(List<AdItem> list) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建加载参数
     */
    public LoadRequest buildParams() {
        long startTime = System.currentTimeMillis();
        LoadRequest loadRequest = new LoadRequest();
        loadRequest.slotId = request.adUnitId;
        loadRequest.adScene = request.scene;
        loadRequest.bidding = enabled;
        loadRequest.context = request.context;
        loadRequest.adSource = request.placement;
        loadRequest.config = positionConfig;
        // With no requestParams the loader gets a null listener instead of failing.
        loadRequest.adListener = request.requestParams != null ? request.requestParams.getHolder() : null;
        // All fields are copied once, so later changes to the scheduler do not reach this request.
        loadRequest.timeoutMillis = request.timeoutMillis;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadRequest;
    }

    /**
     * 设置配置
     */
    @Override
    public void setPositionConfig(final PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载单个广告配置项
     */

    public LoadResult loadItem(PositionConfigBean.PositionConfigItem item, final AdConfig8.PositionAdTypeConfig configBean, final LoadRequest params,
                               @Nullable final AdItemFilter filter) {
        long startTime = System.currentTimeMillis();
        // Delegates all loading. This wrapper only logs the orchestrator's message when no loader
        // came back and returns the same result on both paths.
        LoadResult result = AdLoadOrchestrator.loadItem(params, item, configBean, filter);
        if (result.loader == null) {
            if (!TextUtils.isEmpty(result.message)) {
                AppLog.debug(tag, logPrefix + result.message);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 绑定结果到当前广告条目中
     */
    public void bindLoader(final AdItem item, final AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The rank from assignRanks is copied onto the loader before the item keeps it, so the
        // loader carries the rank wherever the scheduler uses it.
        loader.rank = item.rank;
        item.loader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Orders items by eCPM from highest to lowest; items with equal prices compare as 0, so
     * Collections.sort, which is stable, keeps their config order.
     */
    public static final class PriceComparator implements Comparator<AdItem> {
        @Override
        public int compare(AdItem a, AdItem b) {
            long startTime = System.currentTimeMillis();
            final double priceA = a.item.getEcpmPrice();
            final double priceB = b.item.getEcpmPrice();
            // The arguments are reversed to give descending order. For example, a at 2.0 and b at
            // 3.0 gives Double.compare(3.0, 2.0) = 1, which places a after b.
            int result = a == b ? 0 : Double.compare(priceB, priceA);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
