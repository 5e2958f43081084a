/*
 * Maps string keys to AdVersion values in a static table filled once at class initialisation, and
 * turns a key into an AdTarget holding a code and a name. loadTarget copies those two values from
 * AdSourceManager's source info and caches the result per key in targetCache. lookupTarget reads
 * them straight from the AdVersion and never touches the cache. preloadAll runs loadTarget for
 * every registered key to fill the cache ahead of use.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告版本注册表：提供版本预加载/解析目标信息等能力。
 */
public class AdVersionRegistry {

    public static final String PRIMARY_KEY = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );
    public static final String SECONDARY_KEY = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );

    /**
     * The map is public and mutable, so entries can be added after the static block runs. Both
     * lookups only recognise keys present here.
     */
    public static final Map<String, AdVersion> VERSIONS = new HashMap<>();

    static {
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJ);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.GDT);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.KuaiShou);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MOBVISTA);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.BAIDU);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Sigmob);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Vloveplay);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MUSTANG);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJMediation);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TopOn);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Bingomobi);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.OPPO);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.VIVO);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TANX);
        VERSIONS.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.ZJ);
    }

    /**
     * 预加载所有版本的目标映射。
     */
    public static void preloadAll() {
        long startTime = System.currentTimeMillis();

        // loadTarget writes only targetCache, never VERSIONS, so iterating this keySet is not
        // disturbed. Its return value is dropped because the only aim is to fill the cache.
        for (String versionId : VERSIONS.keySet()) {
            loadTarget(versionId);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569165L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定广告来源的目标信息（带缓存）。
     */
    public static AdTarget loadTarget(String versionId) {
        long startTime = System.currentTimeMillis();

        // Unknown keys return null before the cache is consulted, so only registered keys are ever
        // cached.
        AdVersion version = VERSIONS.get(versionId);
        if (version == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569165L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        // A hit skips AdSourceManager entirely. This class never removes entries, so the first
        // target loaded for a key is returned from then on.
        if (targetCache.containsKey(versionId)) {
            AdTarget cached = targetCache.get(versionId);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569165L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cached;
        }

        // On a miss the values come from AdSourceManager, not from the AdVersion found above,
        // which serves only as the registration check.
        AdSourceInfo source = AdSourceManager.getSourceInfo(versionId);
        // A null source is not cached, so the next call for the same key asks AdSourceManager
        // again.
        if (source == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569165L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        AdTarget target = new AdTarget();
        target.targetCode = source.targetCode;
        target.targetName = source.targetName;
        targetCache.put(versionId, target);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569165L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return target;
    }

    /**
     * 根据广告来源查找目标信息。
     */
    @NonNull
    public static AdTarget lookupTarget(String versionId) {
        long startTime = System.currentTimeMillis();

        // Created before the lookup so an unknown key still gets a non-null result, as @NonNull
        // promises, with targetCode 0 and targetName null.
        AdTarget target = new AdTarget();
        AdVersion version = VERSIONS.get(versionId);
        if (version == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569165L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return target;
        }

        // These values come from the AdVersion itself, so they can differ from what loadTarget
        // caches for the same key.
        target.targetCode = version.getTargetCode();
        target.targetName = version.getTargetName();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569165L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return target;
    }

    /**
     * 按广告来源缓存的目标信息。
     */
    public static final Map<String, AdTarget> targetCache = new HashMap<>();

    /**
     * Plain holder with public mutable fields. loadTarget returns the same instance it stores in
     * targetCache, so changing a returned target changes the cached one.
     */
    public static final class AdTarget {
        public int targetCode;
        public String targetName;

        public int getTargetCode() {
            long startTime = System.currentTimeMillis();
            int result = this.targetCode;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569164L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public String getTargetName() {
            long startTime = System.currentTimeMillis();
            String result = this.targetName;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569164L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }}
