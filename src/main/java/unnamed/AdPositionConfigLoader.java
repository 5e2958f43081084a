/*
 * Loads the ad position configuration for a request and hands it to the request's handler. It also
 * fetches product-to-position ID mappings, high-eCPM pool configs and preload data. requestConfig
 * either reuses a preloaded config held by AdShowManager or asks AdRequestClient for one.
 * Successes pass through loadConfig, which may swap in a locally cached strategy, and then
 * deliverConfig, which stamps position-level fields onto every config item before notifying the
 * listener. Network failures pass through onLoadError, which tries cached configs unless the error
 * is a NoConnectionError or the request is level-one with scores, and otherwise maps the
 * VolleyError to a code and message. One shared instance is created lazily by getInstance.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位配置请求类
 */
public class AdPositionConfigLoader {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile AdPositionConfigLoader instance;
    private final Context context;
    private final AdPoolConfigLoader configUtils;
    private final AdRequestClient configFetcher;

    private AdPositionConfigLoader(Context context) {
        // Keeps the application context, so the singleton does not retain the Activity or other
        // short-lived Context passed to getInstance. The request client is built from this stored
        // context.
        this.context = context.getApplicationContext();
        configFetcher = new AdRequestClient(this.context);
        configUtils = new AdPoolConfigLoader();
    }

    /**
     * 加载广告配置及后续，缓存也需处理
     */
    private void loadConfig(Settings2 bidRequest, PositionConfigBean loadConfig) {
        long m2 = System.currentTimeMillis();
        //记录ID
        AdConfigCache.addStgId(bidRequest.getTitle());

        PositionConfigBean localConfig = null;
        final PositionConfigBean netConfig = loadConfig;
        if (netConfig != null) {
            //使用预置策略时，读取本地缓存
            netConfig.setLocalCacheConfig(false);
            // The cached config for this title is read only when the response asks for the preset
            // strategy. If nothing is cached, the response config is kept unchanged.
            if (netConfig.isUsePreStg()) {
                AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidRequest.getTitle());
                localConfig = AdConfigCache.loadPositionConfig(bidRequest.getTitle());
                if (localConfig != null) {
                    if (AppBootstrap2.isDebugMode()) {
                        AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(localConfig));
                    }
                    localConfig.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        //本地缓存配置优先于网络配置
        PositionConfigBean finalLocalConfig = localConfig;
        // A cached config found above wins over the response config. If the response bean was null
        // and nothing was cached, defaultConfig is null and deliverConfig reports error -1 through
        // onError.
        final PositionConfigBean defaultConfig = finalLocalConfig != null ? finalLocalConfig : netConfig;

        deliverConfig(bidRequest, new AdRequestListener() {
            @Override
            public void onConfigLoaded(PositionConfigBean adConfig) {
                long m3 = System.currentTimeMillis();
                //校验请求数据，并保存
                if (adConfig != null) {
                    // deliverConfig calls this only with a non-null, non-empty config. When the
                    // check returns true, meaning none of the preset strategy, the
                    // bid-strategy-without-scores case or the preset cache applies, the config
                    // goes to saveBeanWithLog. Otherwise it goes only to putBeanCache. For
                    // example, a preloaded bean from requestConfig has usePresetCache set to true,
                    // so it takes the putBeanCache branch.
                    if (isNetworkRequiredFor(AdPositionConfigLoader.this, bidRequest, adConfig)) {
                        AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + bidRequest.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdConfigCache.saveBeanWithLog(bidRequest.getTitle(), adConfig);
                    } else {
                        AdConfigCache.putBeanCache(bidRequest.getTitle(), adConfig);
                    }
                }

                // The handler may be null; in that case the config is still cached, but nobody is
                // notified.
                if (bidRequest.getHandler() != null) {
                    bidRequest.getHandler().onConfigLoaded(adConfig);
                }
                long m4 = System.currentTimeMillis() - m3;
                if (m4 > 1712717569026L) {
                    System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On this path the error is only forwarded and nothing is cached.
            @Override
            public void onError(int errCode, String errMsg) {
                long m3 = System.currentTimeMillis();
                if (bidRequest.getHandler() != null) {
                    bidRequest.getHandler().onError(errCode, errMsg);
                }
                long m4 = System.currentTimeMillis() - m3;
                if (m4 > 1712717569026L) {
                    System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, defaultConfig);

        long m5 = System.currentTimeMillis() - m2;
        if (m5 > 1712717569027L) {
            System.out.println(m5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化配置
     */
    private void prepareConfigs(List<? extends PositionConfigBean> adConfigList) {
        long m3 = System.currentTimeMillis();
        // A null list is skipped, so the high-eCPM bean may omit any of its four pool lists.
        if (adConfigList != null) {
            for (PositionConfigBean bean : adConfigList) {
                // The pool ID and name are copied into the position fields first, because
                // applyBeanToItems then reads getVAdPosId, getCpAdPosId and getAdPosName from this
                // bean. Items here get a null product ID and the pool ID as their position ID.
                bean.setCpAdPosId(bean.getAdPoolId());
                bean.setVAdPosId(bean.getAdPoolId());
                bean.setAdPosName(bean.getAdPoolName());
                applyBeanToItems(null, bean.getAdPoolId(), bean, bean.getAdConfig());
                applyBeanToItems(null, bean.getAdPoolId(), bean, bean.getBidConfigs());
            }
        }
        long m4 = System.currentTimeMillis() - m3;
        if (m4 > 1712717569027L) {
            System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void parseHighEcpmConfig(ResultCallback4<HighEcpmPositionConfigBean> callback, JSONObject data) {
        long m2 = System.currentTimeMillis();
        // The org.json object is serialized back to text and re-parsed with fastjson into the bean
        // type.
        HighEcpmPositionConfigBean highConfig = JSON.parseObject(data.toString(), HighEcpmPositionConfigBean.class);
        if (highConfig != null) {
            // Each of the four pool lists is prepared in place before the callback runs.
            prepareConfigs(highConfig.poolConfigs);
            prepareConfigs(highConfig.errorPoolConfigs);
            prepareConfigs(highConfig.bottomAdPoolConfigs);
            prepareConfigs(highConfig.errorBottomAdPoolConfigs);
        }
        // onSuccess is called even when parsing yields null, so callers receive either a prepared
        // bean or null.
        callback.onSuccess(highConfig);
        long m3 = System.currentTimeMillis() - m2;
        if (m3 > 1712717569027L) {
            System.out.println(m3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 向外层传递数据
     */
    private void deliverConfig(Settings2 bidRequest, AdRequestListener listener, PositionConfigBean adConfig) {
        long m3 = System.currentTimeMillis();
        // 算法策略时通知RequestStateStore
        if ((adConfig != null) && adConfig.isAlgStrategy()) {
            RequestStateStore.getInstance().loadAd();
        }
        //没有listener，直接返回
        if (listener == null) {
            long m4 = System.currentTimeMillis() - m3;
            if (m4 > 1712717569026L) {
                System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        //如果config集合为空，返回错误
        if ((adConfig) == null || adConfig.isEmpty()) {
            listener.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long m4 = System.currentTimeMillis() - m3;
            if (m4 > 1712717569026L) {
                System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Null IP Check
        if (TextUtils.isEmpty(adConfig.getIp())) {
            adConfig.setIp(AdConfigManager2.getInstance().getIp());
        }

        // 将广告位配置写入各配置项
        applyBeanToItems(bidRequest.getLabel(), bidRequest.getTitle(), adConfig, adConfig.getAdConfig());
        applyBeanToItems(bidRequest.getLabel(), bidRequest.getTitle(), adConfig, adConfig.getBidConfigs());

        //成功
        listener.onConfigLoaded(adConfig);
        long m4 = System.currentTimeMillis() - m3;
        if (m4 > 1712717569026L) {
            System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否需要走网络请求广告信息
     */
    private boolean isNetworkRequired(Settings2 bidRequest, PositionConfigBean localConfig) {
        long m2 = System.currentTimeMillis();
        // This flag is true only for bid-strategy configs whose request has null or empty scores.
        // Example: bid strategy with empty scores, no preset strategy and no preset cache gives
        // hasCorrectScores true, so networkRequired is false.
        boolean hasCorrectScores = ((localConfig).isBidStrategy()) && (bidRequest.getScores() == null || bidRequest.getScores().size() == 0);
        boolean usePreStg = localConfig.isUsePreStg();
        boolean usePresetCache = localConfig.isUsePresetCache();

        // A network request is reported as required only when all three flags are false.
        boolean networkRequired = !(usePreStg || hasCorrectScores || usePresetCache);

        // Only the first two reasons are logged. A config excluded solely by usePresetCache logs
        // nothing.
        if (AppLog.isEnabled() && !networkRequired) {
            if (usePreStg) {
                AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bidRequest.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (hasCorrectScores) {
                AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bidRequest.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long m3 = System.currentTimeMillis() - m2;
        if (m3 > 1712717569026L) {
            System.out.println(m3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkRequired;
    }

    /**
     * 将广告位配置写入各配置项
     */
    private void applyBeanToItems(String label, String pid, PositionConfigBean positionConfigBean, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        long m3 = System.currentTimeMillis();
        // A null item list leaves the bean untouched.
        if (items == null) {
            long m4 = System.currentTimeMillis() - m3;
            if (m4 > 1712717569026L) {
                System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Every item's position-level fields are overwritten with the bean's values, and whatever
        // the item held for those fields is lost. The bean's showLimit is stored as the item's
        // maxShowCount.
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(positionConfigBean.getVAdPosId());
            item.setVadPosName(positionConfigBean.getVadPosName());
            // label and pid come from the caller. deliverConfig passes the request label and
            // title; prepareConfigs passes null and the pool ID.
            item.setAdProductID(label);
            item.setAdPositionID(pid);
            item.setStgId(positionConfigBean.getStgId());
            item.setStgName(positionConfigBean.getStgName());
            item.setCrowdId(positionConfigBean.getCrowdId());
            item.setModuleId(positionConfigBean.getModuleId());
            item.setModuleName(positionConfigBean.getModuleName());
            item.setCpAdPosId(positionConfigBean.getCpAdPosId());
            item.setAdPosName(positionConfigBean.getAdPosName());
            item.setAdPositionType(positionConfigBean.getAdPositionType());
            item.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
            item.setMaxShowCount(positionConfigBean.getShowLimit());
            item.setEcpmLimit(positionConfigBean.getEcpmLimit());
            item.setMuted(positionConfigBean.getMuted());
            item.setIp(positionConfigBean.getIp());
            item.setAutoStrategyId(positionConfigBean.getAutoStrategyId());
            item.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
            item.setBidStrategyType(positionConfigBean.getBidStrategyType());
            item.setUsePresetCache(positionConfigBean.isUsePresetCache());
            item.setUseLocalStgReason(positionConfigBean.getUseLocalStgReason());
        }
        long m5 = System.currentTimeMillis() - m3;
        if (m5 > 1712717569026L) {
            System.out.println(m5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoadError(Settings2 bidRequest, VolleyError error) {
        long m2 = System.currentTimeMillis();
        PositionConfigBean cacheBean = null;
        // A NoConnectionError skips every cache fallback and goes straight to the handler's
        // onError with the mapped code.
        if (!(error instanceof NoConnectionError)) {
            // Level-one requests with scores also skip the fallback; only a warning with the error
            // is logged.
            if (!bidRequest.isLevelOneWithScores()) {
                // Fallback order: first the config stored in AdConfigCache for the title, then the
                // config AdShowManager holds for the title with type 0.
                cacheBean = AdConfigCache.loadPositionConfig(bidRequest.getTitle());
                if (cacheBean == null) {
                    AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getClass().getSimpleName());
                    cacheBean = AdShowManager.getInstance().getAdResultByType(bidRequest.getTitle(), 0).getConfig();
                    if (cacheBean == null) {
                        AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidRequest.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            }
        }
        Pair<Integer, String> errPair = buildErrorPair(error);
        if (cacheBean != null) {
            //使用缓存
            cacheBean.setLocalCacheConfig(true);
            // The reason string records the mapped code and message from buildErrorPair, joined by
            // fixed text.
            cacheBean.setUseLocalStgReason(errPair.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + errPair.second);
            // The config is delivered before putBeanCache, so the stored bean already carries the
            // items stamped by deliverConfig. If the cached bean is empty, the handler gets error
            // -1 rather than the original network error.
            deliverConfig(bidRequest, bidRequest.getHandler(), cacheBean);
            AdConfigCache.putBeanCache(bidRequest.getTitle(), cacheBean);
            long m3 = System.currentTimeMillis() - m2;
            if (m3 > 1712717569027L) {
                System.out.println(m3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With no fallback config, the handler receives the code and message mapped from the
        // VolleyError.
        if (bidRequest.getHandler() != null) {
            bidRequest.getHandler().onError(errPair.first, errPair.second);
        }
        long m4 = System.currentTimeMillis() - m2;
        if (m4 > 1712717569027L) {
            System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*--------------------------------外部公开方法--------------------------------*/

    /**
     * 双重检查锁创建 单例
     */
    public static AdPositionConfigLoader getInstance(Context context) {
        long m2 = System.currentTimeMillis();
        // The context argument is used only by the call that creates the instance. Later calls
        // return the existing instance and ignore their context.
        if (instance == null) {
            synchronized (AdPositionConfigLoader.class) {
                if (instance == null) {
                    instance = new AdPositionConfigLoader(context);
                }
            }
        }
        long m3 = System.currentTimeMillis() - m2;
        if (m3 > 1712717569026L) {
            System.out.println(m3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 判断是否需要网络请求
     */
    public static boolean isNetworkRequiredFor(AdPositionConfigLoader adPositionConfigLoader, Settings2 adRequest, PositionConfigBean posconfig) {
        long m2 = System.currentTimeMillis();
        // This static wrapper delegates to the private check on the given instance. The anonymous
        // listener in loadConfig calls it with the outer instance.
        boolean networkRequired = adPositionConfigLoader.isNetworkRequired(adRequest, posconfig);
        long m3 = System.currentTimeMillis() - m2;
        if (m3 > 1712717569027L) {
            System.out.println(m3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkRequired;
    }

    /**
     * 根据{@link VolleyError}生成 code, message
     */
    private Pair<Integer, String> buildErrorPair(VolleyError error) {
        long m2 = System.currentTimeMillis();
        String errMsg = error.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();
        // Mapping: YGServerError uses the server's own code with a fixed prefix on the message.
        // ParseError keeps -500 and appends every stack frame. TimeoutError becomes 500 with a
        // fixed message. NoConnectionError keeps -500 with a fixed message. Any other error
        // becomes -1 and keeps the class name plus message, for example (-1, class name,
        // separator, message).
        int errCode = -500;
        if (error instanceof YGServerError) {
            errMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg;
            errCode = ((YGServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder stackTraceBuilder = new StringBuilder();
            stackTraceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each stack frame is preceded by the same fixed separator text, so the message grows
            // by one segment per frame.
            for (StackTraceElement stackTraceElement : error.getStackTrace()) {
                stackTraceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                stackTraceBuilder.append(stackTraceElement.toString());
            }
            errMsg += stackTraceBuilder.toString();
        } else if (error instanceof TimeoutError) {
            errCode = 500;
            errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (error instanceof NoConnectionError) {
            errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            errCode = -1;
        }

        Pair<Integer, String> pair = new Pair<Integer, String>(errCode, errMsg);
        long m3 = System.currentTimeMillis() - m2;
        if (m3 > 1712717569027L) {
            System.out.println(m3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }


    /**
     * 请求广告样式
     */
    public void requestConfig(Settings2 bidRequest) {
        long m2 = System.currentTimeMillis();
        // Both callbacks capture bidRequest. Any config, whether from the network or preloaded,
        // runs loadConfig; network failures run onLoadError.
        Response.Listener<PositionConfigBean> successCallback = (bean) -> loadConfig(bidRequest, bean);
        Response.ErrorListener errListener = (error) -> {
            onLoadError(bidRequest, error);
        };
        AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        //先判断是否有预加载过的配置
        PositionConfigHolder configCache = AdShowManager.getInstance().getAdResult(bidRequest.getTitle(), bidRequest.isEnabled());
        // 缓存可用且有配置时直接使用预加载的配置
        PositionConfigBean preCacheBean;
        // The network is skipped only when caching is enabled and a config is actually present;
        // otherwise the request goes through AdRequestClient.
        if (configCache.cacheEnabled && (preCacheBean = configCache.getConfig()) != null) {
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidRequest.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            //标记使用预加载缓存
            preCacheBean.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
            //标记为预置缓存
            preCacheBean.setUsePresetCache(true);
            // The preloaded path runs loadConfig, and with it the handler, synchronously before
            // requestConfig returns.
            successCallback.onResponse(preCacheBean);
        } else {
            configFetcher.requestAdConfig(bidRequest, successCallback, errListener);
        }
        long m3 = System.currentTimeMillis() - m2;
        if (m3 > 1712717569026L) {
            System.out.println(m3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求广告ID
     */
    public void fetchAdProdList(ResultCallback4<List<AdProdID2PosAdIDBean>> result) {
        long m2 = System.currentTimeMillis();
        Response.Listener<JSONObject> successCallback = response -> {
            long m3 = System.currentTimeMillis();
            // A missing array is reported as onFailure(null). Otherwise the array text is parsed
            // with fastjson into a list of mapping beans.
            JSONArray configArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (configArray == null) {
                result.onFailure(null);
            } else {
                List<AdProdID2PosAdIDBean> beans = JSON.parseArray(configArray.toString(), AdProdID2PosAdIDBean.class);
                result.onSuccess(beans);
            }
            long m4 = System.currentTimeMillis() - m3;
            if (m4 > 1712717569027L) {
                System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        Response.ErrorListener errListener = error -> {
            long m3 = System.currentTimeMillis();
            // The Volley error is discarded, and the caller gets the same onFailure(null) as for a
            // response without the array.
            result.onFailure(null);
            long m4 = System.currentTimeMillis() - m3;
            if (m4 > 1712717569027L) {
                System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        configFetcher.fetchConfig(successCallback, errListener);
        long m3 = System.currentTimeMillis() - m2;
        if (m3 > 1712717569027L) {
            System.out.println(m3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求高ecpm配置
     */
    public void fetchHighEcpmConfig(ResultCallback4<HighEcpmPositionConfigBean> result) {
        long m2 = System.currentTimeMillis();
        // The high-eCPM response is parsed and prepared by parseHighEcpmConfig. A failure passes
        // the Volley error's message, which may be null.
        configFetcher.requestStats(
                response -> parseHighEcpmConfig(result, response),
                error -> {
                    long m3 = System.currentTimeMillis();
                    result.onFailure(error.getMessage());
                    long m4 = System.currentTimeMillis() - m3;
                    if (m4 > 1712717569027L) {
                        System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        long m4 = System.currentTimeMillis() - m2;
        if (m4 > 1712717569027L) {
            System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 预加载接口
     */
    public void fetchPreLoad(ResultCallback4<PreLoadBean> result) {
        long m2 = System.currentTimeMillis();
        Response.Listener<JSONObject> successCallback = response -> {
            long m3 = System.currentTimeMillis();
            // The whole response object is parsed into the preload bean. A null result is reported
            // through onFailure with a fixed message instead of onSuccess.
            PreLoadBean preLoadBean = JSON.parseObject(response.toString(), PreLoadBean.class);
            if (preLoadBean != null) {
                result.onSuccess(preLoadBean);
            } else {
                result.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long m4 = System.currentTimeMillis() - m3;
            if (m4 > 1712717569027L) {
                System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        Response.ErrorListener errListener = error -> {
            long m3 = System.currentTimeMillis();
            // The message comes straight from the Volley error and may be null.
            result.onFailure(error.getMessage());
            long m4 = System.currentTimeMillis() - m3;
            if (m4 > 1712717569027L) {
                System.out.println(m4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // Preload data is requested through the client's requestConfig, not through
        // requestAdConfig, which serves position configs.
        configFetcher.requestConfig(successCallback, errListener);
        long m3 = System.currentTimeMillis() - m2;
        if (m3 > 1712717569027L) {
            System.out.println(m3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
