/*
 * Decides whether to re-cache ads from ad networks that a server reports as abnormal, and then
 * starts fresh loads for them. startPreload checks a reentry flag and an eCPM floor, then asks the
 * server for the abnormal platforms. In the callback it scans four caches in order (queue,
 * repository, factory, store) and collects matching loaders by key. It then loads each collected
 * loader that is not already blocked, loading, deferred or cached. The static preloading flag is
 * shared across calls and is cleared on every path that finishes a run.
 */
package unnamed;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Static-only helper; all state lives in the preloading flag and in the AdCacheManager2 caches it
 * reads.
 */
public class AdPreloadManager {

    /**
     * True from the start of a run until the server callback or an early return clears it, so a
     * second startPreload call in between only logs and returns.
     */
    private static final AtomicBoolean preloading = new AtomicBoolean(false);

    /**
     * 预加载.
     *
     * @param context 上下文
     * @param ecpm    广告ecpm
     */
    public static void startPreload(final Context context, final double ecpm) {
        // A run is already in progress, so this call is dropped rather than queued.
        if (preloading.get()) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Set before the network request so repeated calls during the request are rejected; every
        // return below and the callback reset it to false.
        preloading.set(true);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        //广告预加载ecpm的限制
        double riskEcpm = 500;
        // The floor defaults to 500 and is replaced by the bid rule's riskEcpm when a rule is
        // configured.
        AdConfig8.RiskEcpmConfig mRiskConfig = AdConfigManager2.getInstance().getBidRule();
        if (mRiskConfig != null) {
            riskEcpm = mRiskConfig.riskEcpm;
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + riskEcpm);
        }

        // Only an ad at least as valuable as the floor triggers a preload: with the default 500,
        // an ecpm of 300 returns here while 500 or 600 continues.
        if (ecpm < riskEcpm) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + riskEcpm);
            preloading.set(false);
            return;
        }

        // 请求异常的广告平台, 需要重新缓存
        fetchRiskPlatforms(new Observer<List<AbnormalParamResp.AbnormalParam>>() {
            @Override
            public void onChanged(List<AbnormalParamResp.AbnormalParam> abnormalParams) {
                // A null list is what the failure path and an unparseable response deliver, so
                // request errors also end here and clear the flag.
                if (abnormalParams == null || abnormalParams.size() < 1) {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    preloading.set(false);
                    return;
                }

                // Keys are lower-cased platform names so the lookup in filterLoaders ignores case.
                final ArrayMap<String, AbnormalParamResp.AbnormalParam> riskPlatforms = buildRiskPlatformMap(abnormalParams);

                if (AppBootstrap2.isDebugMode()) {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(riskPlatforms));
                }

                // Shared result map filled by all four filterLoaders calls; a later source with
                // the same key replaces an earlier one.
                final ArrayMap<String, AdLoader> loaders = new ArrayMap<>();

                // 1. 队列中的广告
                filterLoaders(AdCacheManager2.getAdQueue().getEntryGroups(), riskPlatforms, loaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 2. 广告仓库中的广告
                filterLoaders(AdCacheManager2.getAdRepository().getEntryGroups(), riskPlatforms, loaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 3. 广告工厂中的广告
                filterLoaders(AdCacheManager2.getAdFactory().getEntryGroups(), riskPlatforms, loaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 4. 广告缓存中的广告
                filterLoaders(AdCacheManager2.getAdStore().getEntryGroups(), riskPlatforms, loaders, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Runs synchronously inside the callback, so the flag below is cleared only after
                // every eligible load has been started.
                preloadLoaders(context, loaders);
                preloading.set(false);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * A list with two entries for the same platform keeps only the later one, because put replaces
     * the value for an existing key.
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> buildRiskPlatformMap(List<AbnormalParamResp.AbnormalParam> abnormalParams) {
        final ArrayMap<String, AbnormalParamResp.AbnormalParam> riskPlatforms = new ArrayMap<>();
        for (AbnormalParamResp.AbnormalParam abnormalParam : abnormalParams) {
            riskPlatforms.put(abnormalParam.getPlatform().toLowerCase(), abnormalParam);
        }
        return riskPlatforms;
    }

    /**
     * @param collection    广告列表
     * @param riskPlatforms 异常的广告平台
     * @param loaders       异常的广告平台对应的广告loader, 需要重新缓存
     * @param tag           调用者唯一标识
     */
    private static void filterLoaders(final Collection<? extends SortedSet<AdLoaderCacheEntry>> collection,
                                      final ArrayMap<String, AbnormalParamResp.AbnormalParam> riskPlatforms,
                                      final ArrayMap<String, AdLoader> loaders, String tag) {
        // An empty or missing source only logs its tag; the other sources are still scanned by the
        // caller.
        if (collection == null || collection.isEmpty()) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Null groups, entries and loaders are skipped one by one, so one bad element never stops
        // the scan.
        for (final SortedSet<AdLoaderCacheEntry> entries : collection) {
            if (entries == null) {
                continue;
            }

            for (final AdLoaderCacheEntry entry : entries) {
                if (entry == null) {
                    continue;
                }
                final AdLoader loader = entry.loader;
                if (loader == null) {
                    continue;
                }

                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.toString());

                //风险广告才进入下一步,
                //不是风险广告,直接跳过
                final String platform = loader.getAdSource() != null ? loader.getAdSource().getAdName() : StringDecoder.decode(new byte[]{}, new byte[]{});
                // The loader's source name is lower-cased like the map keys, so a source named
                // "ABC" matches a platform reported as "abc".
                if (!riskPlatforms.containsKey(platform.toLowerCase())) {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + riskPlatforms.keySet().toString());
                    continue;
                }

                // Guards against a key that is present but mapped to null.
                final AbnormalParamResp.AbnormalParam param = riskPlatforms.get(platform.toLowerCase());
                if (param == null) {
                    continue;
                }


                //平台相同, 还需要判断广告是否属于风险广告中的一个
                if (!param.getAdIds().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !param.getAdIds().contains(loader.getCodeId())) {
                    // Reached when the param's ad id list holds neither the fixed decoded entry
                    // nor this loader's code id, so the loader is not one of the flagged ads.
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId());
                    continue;
                }
                //风险广告, 继续进入下一步, 查看广告位类型是否符合
                if (!param.getAdPosTypes().contains(-99) && !param.getAdPosTypes().contains(loader.getAdPositionType())) {
                    // Reached when the position type list contains neither -99 nor this loader's
                    // position type.
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionType());
                    continue;
                }
                //符合上面2个规则, 判断ecpm是否符合
                if (param.getEcpm() >= loader.getEcpm()) {
                    // The loader must beat the param's eCPM strictly: with a param eCPM of 100, a
                    // loader at 100 is skipped and one at 101 is kept.
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + param.getEcpm());
                    continue;
                }
                //符合上面3个规则, 判断是否支持竞价广告符合
                if (!param.isIncludeBid() && (loader.isBidding() || loader.isServerBidding())) {
                    // Bidding loaders, client or server side, are kept only when the param allows
                    // bidding ads.
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }

                // ⬇ 符合上述规则

                final String adKey = TextUtils.isEmpty(loader.getSlotId()) ? loader.getAdKey() : loader.getSlotId();
                // The key is the slot id when it is non-empty, otherwise the ad key, so loaders
                // sharing a slot collapse to one map entry.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey;
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

                // The preloading mark is set here, before isLoaderEligible runs, so loaders later
                // rejected there still carry it.
                loader.setPreloading(true);
                loaders.put(adKey, loader);

            }
        }
    }

    /**
     * Starts a load for each collected loader that passes isLoaderEligible; an empty map does
     * nothing.
     */
    private static void preloadLoaders(final Context context, final ArrayMap<String, AdLoader> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        for (String adKey : collection.keySet()) {
            final AdLoader loader = collection.get(adKey);
            if (loader == null) {
                continue;
            }

            // 是否是风险广告
            if (!isLoaderEligible(loader)) {
                // A rejected loader is skipped without affecting the others.
                continue;
            }

            // Starts a new load rather than reusing the loader itself; see runLoader.
            runLoader(context, loader);

        }
    }

    /**
     * Returns true only when the loader's controller is idle and no equivalent ad sits in any of
     * the four caches. The cheap controller state checks come before the cache lookups.
     */
    private static boolean isLoaderEligible(final AdLoader pvLoader) {
        // Without a controller there are no cache key or slot details to check against, so the
        // loader is rejected.
        if (pvLoader == null || pvLoader.getLoadController() == null) {
            return false;
        }
        // The checks below read the cache key, slot, placement and source id from this controller.
        final AdLoadController controller = pvLoader.getLoadController();
        // A blocked controller must not start a new load.
        if (controller.isLoadBlocked()) {
            final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            return false;
        }

        // A load already in flight would produce a duplicate.
        if (controller.isLoading()) {
            final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            return false;
        }

        // A deferred load is left for its own schedule.
        if (controller.isLoadDeferred()) {
            final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            return false;
        }

        // 1. 判断缓存队列中是否已存在
        if (AdCacheManager2.getAdQueue().hasLoader(controller.getCacheKey())) {
            // Reached when the queue already holds a loader under the same cache key.
            final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            return false;
        }

        // 2. 判断单一广告实例
        final boolean isMultiAd = pvLoader.isShared();
        // Shared loaders skip the repository check, so only non-shared ones are rejected for an
        // existing repository entry.
        if (!isMultiAd) {
            // 2.1 判断是否存在相同的单一广告对象, 若存在, 则废弃, 不生产
            if (AdCacheManager2.getAdRepository().hasLoader(controller.getCacheKey())) {
                // Reached when a non-shared loader with the same cache key already sits in the
                // repository.
                final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                return false;
            }
        }
        // 3. 判断广告工厂中是否已存在
        if (AdCacheManager2.getAdFactory().hasLoader(controller.getPositionTypeText(), controller.getSlotKey(), controller.getPlacement())) {
            // The factory is matched on position type text, slot key and placement rather than on
            // the cache key.
            final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            return false;
        }

        // 4. 判断广告缓存中是否存在
        if (AdCacheManager2.getAdStore().findLoader(controller.getSourceId()) != null) {
            // The store is searched by source id; any hit means the ad is already cached.
            final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pvLoader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            return false;
        }

        // Every check passed, so a fresh load may start.
        return true;
    }

    /**
     * @param context 上下文
     * @param loader  广告加载器
     */
    private static void runLoader(final Context context, final AdLoader loader) {
        // A null context or loader starts nothing and logs nothing.
        if (context == null || loader == null) {
            return;
        }
        final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

        // The new load is identified only by the loader's ad key, wrapped in a TextHolder.
        final TextHolder holder = new TextHolder(loader.getAdKey());
        // A new AdLoadController is built from that key, separate from the loader's existing
        // controller checked in isLoaderEligible.
        new AdLoadController(context, holder).startLoad();
    }

    /**
     * 请求接口, 获取异常平台和广告
     */
    private static void fetchRiskPlatforms(final Observer<List<AbnormalParamResp.AbnormalParam>> observer) {
        // A variant of 0 selects the first suffix and any other value the second; the suffix feeds
        // the URL built below.
        final String suffix = AppContext.getInstance().getVariant() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        // The request URL comes from DeviceInfo3.buildUniqueToken with the suffix and two fixed
        // parts.
        final String url = DeviceInfo3.buildUniqueToken(suffix, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Sent as a Volley POST (method 1) with a 15 s first timeout and up to 3 retries. With a
        // backoff multiplier of 1.0 each retry doubles the timeout: 15, 30, 60 and then 120 s.
        JsonApiClient.newBuilder(AppBootstrap2.getApplication()).url(url).success(new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(final JSONObject respJson) {
                // Stays null when the response body is null, and the observer receives that null.
                List<AbnormalParamResp.AbnormalParam> riskPlatforms = null;
                if (respJson != null) {
                    if (AppBootstrap2.isDebugMode()) {
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + respJson.toString());
                    }
                    // The response is turned back into a string so fastjson can map it onto
                    // AbnormalParamResp; a null result also gives a null list.
                    final AbnormalParamResp abnormalParamResp = JSON.parseObject(respJson.toString(), AbnormalParamResp.class);
                    riskPlatforms = abnormalParamResp != null ? abnormalParamResp.getRiskPlatforms() : null;
                }

                // The observer is the only consumer; without it the result is dropped and the
                // caller's flag is never cleared.
                if (observer != null) {
                    observer.onChanged(riskPlatforms);
                }
            }

        }).failure(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                // Any request error reaches the observer as null, so startPreload treats a failure
                // like an empty list and clears its flag.
                if (observer != null) {
                    observer.onChanged(null);
                }
            }

        }).method(1).retryPolicy(new DefaultRetryPolicy(15_000, 3, 1.0f)).build().request();
    }

}
