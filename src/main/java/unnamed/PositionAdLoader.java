/*
 * Ties an ad position's first load to the auto-strategy. Before a load it checks for a cached ad
 * record or an already loaded StrategyManager. If neither is there, it registers a callback on
 * StrategyManager and skips the load, leaving a zero-valued placeholder result. When the answer
 * arrives, handleCheckResult reports the load state, applies zero weights for every configured
 * platform and sets loadRequested; on the waiting path onStart then restarts loading.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

public abstract class PositionAdLoader extends PageLoadController {

    public final PositionConfigBean positionConfig;

    /**
     * Handed to the placement by finishRound; shouldSkipLoad sets it to a placeholder with both
     * values 0.0 when loading is put off.
     */
    public ZoneLookup.ZoneInfo adResult;
    /**
     * Set by handleCheckResult; while it stays true, tryStartLoad makes no further check.
     */
    public boolean loadRequested;
    /**
     * Field initializers run after the superclass constructor, so placement must already be set by
     * PageLoadController when getPositionId is read here.
     */
    public final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + placement.getPositionId();

    public PositionAdLoader(Profile profile,
                               PositionConfigBean config) {
        super(profile, config);
        slotKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        positionConfig = config;
        slotCache.setChannelName(slotKey);
        pageFetcher = new AdLoadManager(this, config, profile, isExpired2());
    }

    /**
     * Used only on the waiting path. It forwards the answer to setter, which runs
     * handleCheckResult, and then calls onStart to begin the load that was skipped.
     */
    private void finishLoad(ResultCallback3<Boolean> setter, Boolean result) {
        long startTime = System.currentTimeMillis();
        setter.onResult(result);
        onStart();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With a null placement, the state is not reported.
     */
    private void notifyListener(boolean loaded) {
        long startTime = System.currentTimeMillis();
        if (getPlacement() != null) {
            getPlacement().updateLoadState(adUnitId, loaded);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The reported state is looked up through ZoneLookup.isLoaded with the placement tag, key and
     * current retry count.
     */
    private void handleCheckResult(Boolean loaded) {
        long startTime = System.currentTimeMillis();
        notifyListener(ZoneLookup.isLoaded(placementTag, placementKey, getRetryCount()));
        applyPrices(buildPlatformWeights(), this);
        // Set last, which closes tryStartLoad's guard so later loads are decided by
        // super.shouldSkipLoad.
        loadRequested = true;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 构建平台权重
    private Map<String, Double> buildPlatformWeights() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> weights = new HashMap<>();
        // Keys are platform names, so duplicates collapse: platforms A, B, A give {A=0.0, B=0.0}.
        // A null config or a null item list gives an empty map.
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                weights.put(item.getAdPlatform(), 0.0);
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return weights;
    }

    /**
     * When shouldSkipLoad put the load off, this passes the 0.0 placeholder.
     */
    @Override
    public void finishRound() {
        long startTime = System.currentTimeMillis();
        if (getPlacement() != null) {
            getPlacement().applyZoneInfo(adUnitId, adResult);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Waiting wins: if tryStartLoad registered a wait, the placeholder is stored and true is
     * returned without asking the superclass. If the answer was applied at once, the superclass
     * decides.
     */
    @Override
    public boolean shouldSkipLoad() {
        long startTime = System.currentTimeMillis();
        if (tryStartLoad()) {
            adResult = ZoneLookup.ZoneInfo.create(placementKey, 0.0, 0.0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        boolean result = super.shouldSkipLoad();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void onStart() {
        long startTime = System.currentTimeMillis();
        super.onStart();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getLogTag() {
        long startTime = System.currentTimeMillis();
        String result = cacheKey;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns true only after registering a wait on StrategyManager. It acts only when there is no
     * price info, placementTag equals 1 and no check has completed.
     */
    public boolean tryStartLoad() {
        long startTime = System.currentTimeMillis();
        if (!hasPriceInfo() && placementTag == 1 && !loadRequested) {
            AppLog.debug(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            final ResultCallback3<Boolean> setter = (ResultCallback3<Boolean>) value -> handleCheckResult((Boolean) value);

            Outline record = AdConfigCache.loadAdRecord();
            // An answer already at hand is applied at once. For example, a null record with a
            // loaded strategy passes false, and the load is not put off.
            if (record != null || StrategyManager.getInstance().isLoaded()) {
                setter.onResult(record != null);
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // The answer then flows from DelayedResultCallback through OnceResultCallback to
            // finishLoad, then handleCheckResult and onStart.
            ResultCallback3<Boolean> finishSetter = value -> finishLoad(setter, (Boolean) value);
            ResultCallback3<Boolean> delaySetter = new OnceResultCallback<>(finishSetter);

            DelayedResultCallback<Boolean> timeout = new DelayedResultCallback<>(delaySetter, 60, false);
            // Removes timeout from StrategyManager's callbacks, so the manager stops holding this
            // loader.
            timeout.setAfterCallback(() -> {
                long callbackStart = System.currentTimeMillis();
                StrategyManager.getInstance().removeCallback(timeout);
                long callbackEnd = System.currentTimeMillis();
                long callbackDuration = callbackEnd - callbackStart;
                if (callbackDuration > 1712717569148L) System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
            StrategyManager.getInstance().addCallback(timeout);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 覆写 isRetryable()：
     * 当区域信息 map 既存且所有 ZoneInfo 均为 null 时，视为“没投放”，允许重试。
     */
    @Override
    public boolean isRetryable() {
        long startTime = System.currentTimeMillis();
        // 若区域映射不存在或为空，认为可重试
        if (priceMap == null || priceMap.size() == 0) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // 检查是否至少有一个非空的 ZoneInfo
        boolean allNull = true;
        // Stops at the first non-null entry: {a=null, b=info} returns false, while {a=null,
        // b=null} returns true and logs a warning.
        for (ZoneLookup.ZoneInfo zi : priceMap.values()) {
            if (zi != null) {
                allNull = false;
                break;
            }
        }
        // 只有当全部为空时才认为可重试
        boolean result = allNull;
        if (result) {
            AppLog.warn(logKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void markReleased() {
        long startTime = System.currentTimeMillis();
        super.markReleased();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569148L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
