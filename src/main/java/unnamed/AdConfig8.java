/*
 * Holds the ad configuration that fastjson reads from a JSON document: each @JSONField name is the
 * JSON key bound to the public field below it, and the nested static classes model the list and
 * object values. Fields with no annotation, such as requestCount or shiftLevel, are bound by their
 * own field name. Absent keys leave primitives at 0 or false (shiftLevel at 3) and boxed or object
 * fields at null, so callers null-check lists, Integer and Double values. The deprecated
 * PositionTypeLimit keeps two raw JSON strings and parses each lazily into a cached object on
 * first request.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdConfig8 {

    /**
     * Allowed values of the state field declared at the end of the class: 1 for on, 0 for off.
     */
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;

    /**
     * The Base pool config list.
     */
    @JSONField(name = "basePoolConfigList")
    public List<PoolConfig> basePoolConfigList;

    /**
     * Same PoolConfig shape as basePoolConfigList, bound from its own key and null when that key
     * is absent.
     */
    @JSONField(name = "highPoolConfigList")
    public List<PoolConfig> highPoolConfigList;

    /**
     * The Position ad type configs.
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> positionAdTypeConfigs;

    /**
     * The Impression limits.
     */
    @JSONField(name = "impressionLimits")
    public List<ImpressionLimit> impressionLimits;

    /**
     * The Ip.
     */
    @JSONField(name = "ip")
    public String ip;


    /**
     * Prices stay raw strings; nothing in this class parses them into numbers.
     */
    @JSONField(name = "wiPrice")
    public String wiPrice;

    @JSONField(name = "faPrice")
    public String faPrice;

    @JSONField(name = "ksMediaId")
    public String ksMediaId;

    /**
     * The Upload rate.
     */
    @JSONField(name = "uploadRate")
    public Integer uploadRate;

    /**
     * The Upload miss position.
     */
    @JSONField(name = "uploadMissPosition")
    public List<String> uploadMissPosition;

    /**
     * The Upload mark status.
     */
    @JSONField(name = "uploadMarkStatus")
    public int uploadMarkStatus;

    /**
     * The Project id.
     */
    @JSONField(name = "projectId")
    public String projectId;

    /**
     * The User mustang.
     */
    @JSONField(name = "isUserMustang")
    public boolean userMustang;

    /**
     * Ad req frequency config.
     */

    @JSONField(name = "adReqFreqConfigDto")
    public AdReqFreqConfig adReqFreqConfigDto;

    /**
     * Null when the key is absent rather than an empty list.
     */
    @JSONField(name = "filterEventList")
    public List<String> filterEventList;

    /**
     * Kept as unparsed text, unlike the typed nested configs.
     */
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    /**
     * Object wrapper around one riskEcpm number; the whole field is null when the key is missing.
     */
    @JSONField(name = "riskShowEcpm")
    public RiskEcpmConfig riskShowEcpm;

    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    /**
     * Primitive ints, so a missing key reads as 0 and cannot be told apart from an explicit zero.
     */
    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;

    @JSONField(name = "bidCacheTime")
    public int bidCacheTime;

    public int requestCount;

    public ShowCounts showCounts;

    public int sessionCount;
    public int waterfallDropNum;
    /** 瀑布流一次可向后并行的优先级层数 */
    public int shiftLevel = 3;
    /**
     * Defaults to 0 when absent, like the other unannotated ints; only shiftLevel has a non-zero
     * default.
     */
    public int presetStrategyTimeout;

    /**
     * Holds riskEcpm as a primitive double, so an object without that key yields 0.0.
     */
    public static class RiskEcpmConfig {

        @JSONField(name = "riskEcpm")
        public double riskEcpm;
    }

    /**
     * The type Pool config.
     */
    public static class PoolConfig {

        @JSONField(name = "adType")
        public int adType;

        /**
         * Holds several position ids for one pool even though the key is singular.
         */
        @JSONField(name = "positionId")
        public List<String> positionId;

        @JSONField(name = "poolId")
        public String poolId;
    }

    /**
     * Request-frequency and bid-recycling settings bound from adReqFreqConfigDto. Status flags mix
     * types: the recycle statuses are ints while the share, cache, merge and client-bid switches
     * are booleans, so each is tested as its own type.
     */
    public static class AdReqFreqConfig {

        /**
         * 是否开启第一轮竞价回收
         */
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;

        /**
         * 分享ecpm
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;

        /**
         * 分享状态
         * true 开启分享
         * false 关闭分享
         */
        @JSONField(name = "shareStatus")
        public boolean shareStatus;

        /**
         * Declared as ArrayList, so fastjson builds that concrete list type.
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;

        /**
         * 请求跳过率
         */
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;
        /**
         * 是否竞价缓存开关
         */
        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;

        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;

        @JSONField(name = "clientBid")
        public boolean clientBid;

        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;
        /**
         * 是否开启二轮竞价回收
         */
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;

        /**
         * 二轮竞价回收填充的条目
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<EcpmPositionConfig> highPriceUnShowRecycleFields;

        /**
         * 二轮竞价回收缓存时间
         */
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;

        /**
         * 二轮竞价回收后端通知
         */
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        /**
         * Plain ints that fall back to 0 when their keys are missing.
         */
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;

        @JSONField(name = "freqTime")
        public int freqTime;
    }

    /**
     * Groups the platform limits that apply to one ad position type string; each entry names a
     * platform with its own time and bidding limit.
     */
    public static final class ImpressionLimit {

        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;

        @JSONField(name = "adPositionType")
        public String adPositionType;

    }

    /**
     * 平台配置项
     */
    public static final class PlatformLimit {

        @JSONField(name = "limitedTime")
        public int limitedTime;

        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;
        /**
         * 广告源
         */

        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;
    }

    /**
     * Bid timing for one ad type; createDefault supplies the fallback values.
     */
    public static class PositionAdTypeConfig {

        /**
         * Bound from the JSON key id, not adId.
         */
        @Deprecated
        @JSONField(name = "id")
        public int adId;

        /**
         * 广告类型
         */

        @JSONField(name = "adType")
        public int adType;

        /**
         * 竞价超时时间
         */

        @JSONField(name = "overTime")
        public int overTime;

        /**
         * 竞价过期时间
         */

        @JSONField(name = "expireTime")
        public int expireTime;

        /**
         * Builds a config with expireTime 30 and overTime 5000 while adId and adType stay 0; a
         * caller that needs a specific type sets it afterwards.
         */
        public static PositionAdTypeConfig createDefault() {
            long beginTime = System.currentTimeMillis();
            PositionAdTypeConfig config = new PositionAdTypeConfig();
            config.expireTime = 30;
            config.overTime = 5000;
            long costTime = System.currentTimeMillis() - beginTime;
            if (costTime > 1712717569190L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }

    /**
     * The type Position type limit.
     */
    @Deprecated
    public static class PositionTypeLimit {

        /**
         * Any non-zero value counts as enabled in isPositionTypeLimitEnabled.
         */
        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;

        /**
         * JSON text of an integer-to-integer map, parsed on demand by parsePositionTypeLimits.
         */
        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimit;

        /**
         * Cache for the parsed map; private with no accessor, so fastjson does not bind it.
         */
        private Map<Integer, Integer> parsedPositionTypeLimits;

        /**
         * Parses the position type limit once and caches the result.
         *
         * @return Position type limits.
         */
        public Map<Integer, Integer
                > parsePositionTypeLimits() {
            long beginTime = System.currentTimeMillis();
            // A null string returns null without touching the cache, so a later assignment can
            // still be parsed.
            if (positionTypeLimit == null) {
                long costTime = System.currentTimeMillis() - beginTime;
                if (costTime > 1712717569190L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            } else {
                // Parses only while the cache is empty; once it is filled, later changes to
                // positionTypeLimit are not seen. If the text is the JSON literal null, the cache
                // stays null and parsing repeats on each call.
                if (parsedPositionTypeLimits == null) {
                    // The anonymous TypeReference subclass keeps the generic Map<Integer, Integer>
                    // type, so keys and values come back as Integers; for example {"1":3} gives
                    // key 1 mapped to 3.
                    parsedPositionTypeLimits = JSON.parseObject(positionTypeLimit, new TypeReference<Map<Integer, Integer>>() {
                    }.getType());
                }
                Map<Integer, Integer> result = parsedPositionTypeLimits;
                long costTime = System.currentTimeMillis() - beginTime;
                if (costTime > 1712717569190L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        /**
         *
         * @return Status boolean.
         */
        public boolean isPositionTypeLimitEnabled() {
            long beginTime = System.currentTimeMillis();
            // Example: a status of 2 or -1 gives true, and only 0 gives false.
            boolean result = positionTypeLimitStatus != 0;
            long costTime = System.currentTimeMillis() - beginTime;
            if (costTime > 1712717569190L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * The Platform limit.
         */
        @JSONField(name = "platformLimit")
        public String platformLimit;

        /**
         * Cache for parsePlatformLimit; private and unbound, like parsedPositionTypeLimits.
         */
        private SourceLimits parsedPlatformLimit;

        /**
         * Parses the platform limit once and caches the result.
         *
         * @return Platform limit.
         */
        public SourceLimits parsePlatformLimit() {
            long beginTime = System.currentTimeMillis();
            // Same rules as parsePositionTypeLimits: null text returns null, and the first
            // successful parse is reused even if platformLimit changes later.
            if (platformLimit == null) {
                long costTime = System.currentTimeMillis() - beginTime;
                if (costTime > 1712717569190L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            } else {
                if (parsedPlatformLimit == null) {
                    // Keys missing from the text leave the matching SourceLimits ints at 0.
                    parsedPlatformLimit = JSON.parseObject(platformLimit, SourceLimits.class);
                }
                SourceLimits result = parsedPlatformLimit;
                long costTime = System.currentTimeMillis() - beginTime;
                if (costTime > 1712717569190L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        /**
         * The type Source limits.
         */
        public static class SourceLimits {

            /**
             * The Total limit.
             */

            @JSONField(name = "totalLimit")
            public int totalLimit;

            /**
             * The Gdt limit.
             */

            @JSONField(name = "gdtLimit")
            public int gdtLimit;

            /**
             * The Ks limit.
             */

            @JSONField(name = "ksLimit")
            public int ksLimit;

            /**
             * The Bd limit.
             */

            @JSONField(name = "bdLimit")
            public int bdLimit;

            /**
             * The Csj limit.
             */

            @JSONField(name = "csjLimit")
            public int csjLimit;
        }
    }

    /**
     * Plain counters with no JSON annotations, bound by field name; totalCount is a field of its
     * own and is not computed from the others here.
     */
    public static class ShowCounts {

        public int closeCount;
        public int clickCount;

        public int bidShowCount;

        public int downloadCount;

        public int totalCount;
    }

    /**
     * The type Ecpm position config.
     */
    public static class EcpmPositionConfig {
        /**
         * 库存类型
         */
        @JSONField(name = "positionType")
        public int positionType;

        /**
         * Boxed Double, so a missing ecpm stays null while positionType falls back to 0.
         */
        @JSONField(name = "ecpm")
        public Double ecpm;
    }

    /** 广告源展示开关：{@link #STATUS_ON} / {@link #STATUS_OFF} */
    @JSONField(name = "state")
    public int state;

    /** 用户标签 */
    @JSONField(name = "tags")
    public List<String> tags;
}
