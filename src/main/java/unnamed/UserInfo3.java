/*
 * Models a user profile that fastjson fills from JSON, with each annotated instance field,
 * including those of the nested static classes, bound to the key in its @JSONField. ResponseCode
 * is the exception, since its fields map by their own names. The nested classes hold withdrawal,
 * membership, balance, viewing history, statistics, ad timing and configuration data, and
 * MemberInfo reuses ConfigInfo.RecommendDrama for its carousel list. A few fields start with
 * non-zero defaults or empty lists, which remain when the JSON omits their keys. MemberGoods is
 * the one class with logic: its methods inspect payTypes to test for a pay code or to pick the pay
 * type to use.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

// 用户信息
public class UserInfo3 {
    /**
     * Five class constants, each computed once when UserInfo3 is initialized by passing a pair of
     * byte arrays to StringDecoder.decode.
     */
    public static final String 
            CONFIG_STRING_1 = StringDecoder.decode(new byte[] {  },
            new byte[] {  }),
            CONFIG_STRING_2 = StringDecoder.decode(new byte[] {  },
                    new byte[] {  }),
            CONFIG_STRING_3 = StringDecoder.decode(new byte[] {  }
                , new byte[] {  }), 
            CONFIG_STRING_4 = StringDecoder.decode(new byte[] {  },
                    new byte[] {  }),
            CONFIG_STRING_5 = StringDecoder.decode(new byte[] {  },
                    new byte[] {  });
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;

    @JSONField(name = "userLevel")
    public int userLevel;

    @JSONField(name = "currTime")
    public long currTime;

    @JSONField(name = "userExp")
    public long userExp;

    @JSONField(name = "highEcpmJudgeList")
    public List<PriceRange> highEcpmJudgeList;

    @JSONField(name = "everydayTasks")
    public List<ResponseCode> everydayTasks;

    @JSONField(name = "realUserMode")
    public String realUserMode;

    /**
     * This nested object, like fastAdConfig, memberInfo, balanceInfo and configInfo, has no
     * initializer, so each one is null when its key is absent and callers must check before
     * reading its fields.
     */
    @JSONField(name = "userStatisticalData")
    public UserStatistics userStatisticalData;

    @JSONField(name = "newUser")
    public boolean newUser;

    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;

    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;

    @JSONField(name = "userMode")
    public String userMode;

    @JSONField(name = "highEcpmComparePre")
    public BeyondStat highEcpmComparePre;

    @JSONField(name = "userCtime")
    public long userCtime;

    @JSONField(name = "activityChannel")
    public int activityChannel;

    @JSONField(name = "fastAdConfig")
    public FastAdConfig fastAdConfig;

    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;

    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;

    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;

    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;

    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;

    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;

    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;

    /**
     * Defaults to 1 when the key is absent, while UserStatistics.dramaSourceType defaults to 0, so
     * the two can differ for the same payload.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;

    /**
     * Starts as an empty ArrayList, so a payload without viewDramaDetails gives an empty, mutable
     * list instead of null.
     */
    @JSONField(name = "viewDramaDetails")
    public List<DramaViewRecord> viewDramaDetails = new ArrayList<>();

    /**
     * Stays -1 when the key is absent, which is distinct from any order of 0 or above;
     * DramaViewRecord uses the same -1 default for its own viewOrder.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;

    /**
     * A withdrawal option: amount and withdrawId are kept as strings, ord and type as ints, and
     * withdrawConditions has no initializer, so it is null when absent.
     */
    public static class WithdrawInfo {
        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;

        @JSONField(name = "amount")
        public String amount;

        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;

        @JSONField(name = "withdrawId")
        public String withdrawId;

        @JSONField(name = "ord")
        public int ord;

        @JSONField(name = "type")
        public int type;

        /**
         * Three ints read as given; nothing in this class compares targetNum with any progress
         * value.
         */
        public static class WithdrawCondition {
            @JSONField(name = "targetNum")
            public int targetNum;

            @JSONField(name = "lastShow")
            public int lastShow;

            @JSONField(name = "conditionType")
            public int conditionType;
        }
    }

    // 会员相关信息
    public static class MemberInfo {
        // 用户当前的购买信息
        @JSONField(name = "userMemberInfo")
        public MemberOrder userMemberInfo;

        /**
         * Reuses ConfigInfo.RecommendDrama, so carousel entries and
         * ConfigInfo.recommendDramaConfigs are parsed from the same keys: id, coverUrl, center,
         * heatNum, recommendation and dramaName.
         */
        @JSONField(name = "carouselDramas")
        public List<UserInfo3.ConfigInfo.RecommendDrama> carouselDramas;

        // 会员商品配置
        @JSONField(name = "minLevel")
        public int minLevel;

        /**
         * Has no initializer, unlike the lists in ConfigInfo, so it is null when the key is
         * absent.
         */
        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;

        /**
         * Prices such as firstPrice, originalPrice and unitPrice arrive as strings and are not
         * parsed here; payTypes and defaultPayType feed the three methods below.
         */
        public static class MemberGoods {
            // 商品属性
            @JSONField(name = "commodityProperty")
            public String commodityProperty;

            // 商品 id
            @JSONField(name = "commodityId")
            public String commodityId;

            // 上架状态
            @JSONField(name = "shelveStatus")
            public String shelveStatus;

            // 首期扣款类型
            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;

            // 商品名称
            @JSONField(name = "commodityName")
            public String commodityName;

            // 展示的商品名称
            @JSONField(name = "showCommodityName")
            public String showCommodityName;

            // 首期价格
            @JSONField(name = "firstPrice")
            public String firstPrice;

            // 默认支付类型
            @JSONField(name = "defaultPayType")
            public int defaultPayType;

            // 支付类型
            @JSONField(name = "payType")
            public int payType;

            // 商户主体名称
            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;

            // 会员类型
            @JSONField(name = "memberType")
            public int memberType;

            // 介绍
            @JSONField(name = "subDesc")
            public String mSubDesc;

            // 支持的支付方式
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;

            // 首期
            @JSONField(name = "firstPeriod")
            public int firstPeriod;

            // 首期扣款时间
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;

            // 原价
            @JSONField(name = "originalPrice")
            public String originalPrice;

            // 展示用的 icon
            @JSONField(name = "icon")
            public String icon;

            // 提示文案
            @JSONField(name = "tips")
            public String tips;

            // 备注
            @JSONField(name = "remark")
            public String remark;

            // 时效
            @JSONField(name = "timeliness")
            public String timeliness;

            // 单价
            @JSONField(name = "unitPrice")
            public String unitPrice;

            // 会员天数
            @JSONField(name = "memberDay")
            public int memberDay;

            // 首期类型
            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;

            // 商户号
            @JSONField(name = "mchid")
            public String mchid;

            // 过期时间
            @JSONField(name = "expireTime")
            public long expireTime;

            // 产品名称
            @JSONField(name = "prdName")
            public String prdName;

            // sdk版本展示
            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;

            // 产品 id
            @JSONField(name = "prdId")
            public String prdId;

            // 状态
            @JSONField(name = "status")
            public String status;

            /**
             * The pay codes that hasPayTypeFlag1 and hasPayTypeFlag2 compare against. These are
             * static but not final, so the methods compare against whatever values the fields hold
             * at call time.
             */
            public static int
                    FLAG_PAY_1 = 1,
                    FLAG_PAY_2 = 2,
                    FLAG_PAY_4 = 4,
                    FLAG_PAY_8 = 8;
            /**
             * Unlike the FLAG_PAY group, these are final and cannot be reassigned;
             * FLAG_PAY_FINAL_1 has the same value that FLAG_PAY_1 starts with.
             */
            public static final int
                    PAY_CODE_10 = 10,
                    PAY_CODE_20 = 20,
                    FLAG_PAY_FINAL_1 = 1;

            /**
             * Returns true as soon as any non-null entry of payTypes equals FLAG_PAY_1, and
             * returns false for a null or empty list before looping. The Integer entry is unboxed
             * for the comparison, which is why null entries are skipped first. Example: [2, null,
             * 1] checks 2, skips null, matches 1 and returns true.
             */
            public boolean hasPayTypeFlag1() {
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }
                for (Integer payCode : payTypes) {
                    if (null != payCode && payCode == FLAG_PAY_1) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Same scan as hasPayTypeFlag1, but against FLAG_PAY_2; for example [1, 4] checks both
             * entries and returns false.
             */
            public boolean hasPayTypeFlag2() {
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }
                for (Integer payCode : payTypes) {
                    if (null != payCode && payCode == FLAG_PAY_2) {
                        return true;
                    }
                }
                return false;
            }

            // 默认支付类型在支持列表中时用它，否则用列表第一个
            public int resolveDefaultPayType() {
                // defaultPayType is boxed for List.contains, which compares by equals, so a
                // matching value counts. A default of 0 or below is never returned, even if it is
                // listed. Examples: default 2 with [1, 2] returns 2; default 3 with [1, 2] falls
                // through to the first entry, 1; a null or empty list returns 0.
                if (defaultPayType > 0 && null != payTypes && payTypes.contains(defaultPayType)) {
                    return defaultPayType;
                } else if (null != payTypes && !payTypes.isEmpty()) {
                    // The first entry is unboxed to int, so a null first element throws
                    // NullPointerException here.
                    return payTypes.get(0);
                }
                // 0 means no pay type could be chosen; it is also the value defaultPayType holds
                // when its key is absent.
                return 0;
            }
        }

        /**
         * A plain holder for the user's current purchase; memberType and memberDay share names
         * with the MemberGoods fields but are filled on their own.
         */
        public static class MemberOrder {
            // 开始时间
            @JSONField(name = "startTime")
            public long startTime;

            // 过期时间
            @JSONField(name = "expireTime")
            public long expireTime;

            // 支付次数
            @JSONField(name = "payTimes")
            public int payTimes;

            // 会员类型
            @JSONField(name = "memberType")
            public int memberType;

            // 预订单 id
            @JSONField(name = "preOrderId")
            public String preOrderId;

            // 会员天数
            @JSONField(name = "memberDay")
            public int memberDay;
        }
    }

    /**
     * totalBalance, balance and withdrawMinMoney come as doubles, while showBalance and the stair
     * and withdraw amounts below come as strings; nothing here converts between the two forms.
     */
    public static class BalanceInfo {
        // 总额
        @JSONField(name = "totalBalance")
        public double totalBalance;

        // 余额显示的字符串
        @JSONField(name = "showBalance")
        public String showBalance;

        // 余额
        @JSONField(name = "balance")
        public double balance;

        // 最小提现金额
        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;

        // 返现比例
        @JSONField(name = "cashbackRate")
        public double cashbackRate;

        // 余额版本
        @JSONField(name = "balanceVersion")
        public int balanceVersion;

        // 增加次数
        @JSONField(name = "addTimes")
        public int addTimes;

        // 过期时间
        @JSONField(name = "expireTime")
        public long expireTime;

        // 生效时间
        @JSONField(name = "effectTime")
        public long effectTime;

        // 余额阶梯配置
        @JSONField(name = "rewardConfig")
        public RewardConfig rewardConfig;

        /**
         * Wraps a single int, and BalanceInfo.rewardConfig is null when its key is absent.
         */
        public static class RewardConfig {
            @JSONField(name = "rewardValue")
            public int rewardValue;
        }

        /**
         * Null when absent, and the stairConfigs list inside it has no initializer either, so both
         * levels need null checks.
         */
        @JSONField(name = "balanceStairConfig")
        public BalanceStairConfig balanceStairConfig;

        // 用户提现信息
        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;

        // 提现比例配置
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<BalanceRatioConfig> withdrawBalanceRatioConfigs;

        // 看广告的次数
        @JSONField(name = "adTimes")
        public int adTimes;

        // 按广告次数的红包比例
        @JSONField(name = "adTimesRedpackRateReverses")
        public List<RedpackRate> adTimesRedpackRateReverses;

        /**
         * noAdDivide is a string, and each stair item carries bounds for the current balance
         * (currBalanceMin to currBalanceMax) and for the added amount (addBalanceMin to
         * addBalanceMax), all as strings.
         */
        public static class BalanceStairConfig {
            // 无广告的分成
            @JSONField(name = "noAdDivide")
            public String noAdDivide;

            // 阶梯配置
            @JSONField(name = "stairConfigs")
            public List<BalanceStairItem> stairConfigs;

            public static class BalanceStairItem {
                // 当前余额上限
                @JSONField(name = "currBalanceMax")
                public String currBalanceMax;

                // 增加金额上限
                @JSONField(name = "addBalanceMax")
                public String addBalanceMax;

                /**
                 * This id is a String, unlike the long id of DramaItem and SpecialUnlockConfig.
                 */
                @JSONField(name = "id")
                public String id;

                // 增加金额下限
                @JSONField(name = "addBalanceMin")
                public String addBalanceMin;

                // 当前余额下限
                @JSONField(name = "currBalanceMin")
                public String currBalanceMin;
            }
        }

        /**
         * The reach flags reachConfigAllWithdrawTimes and reachMinWithdrawTimes are ints, not
         * booleans, and money totals and limits are strings. cashbackRatio starts at
         * Double.MIN_VALUE, the smallest positive double, so an absent key leaves a value
         * different from 0.0.
         */
        public static class UserWithdrawInfo {
            // 用户提现次数
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;

            // 提现配置 id
            @JSONField(name = "configId")
            public int configId;

            // 累计提现多少钱
            @JSONField(name = "withdrawMoney")
            public String withdrawMoney;

            // 今日提现次数
            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;

            // 今日提现金额
            @JSONField(name = "todayWithdrawMoney")
            public String todayWithdrawMoney;

            // 今天提现的最大金额
            @JSONField(name = "todayWithdrawMoneyLimit")
            public String todayWithdrawMoneyLimit;

            // 提现比例
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;

            // 返现比例
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio = Double.MIN_VALUE;

            // 配置版本
            @JSONField(name = "configVersion")
            public int configVersion;

            // 配置总共的提现次数
            @JSONField(name = "configAllWithdrawTimes")
            public int configAllWithdrawTimes;

            // 是否用完配置的所有提现次数
            @JSONField(name = "reachConfigAllWithdrawTimes")
            public int reachConfigAllWithdrawTimes;

            // 配置最小提现金额
            @JSONField(name = "configMinAllWithdrawMoney")
            public String configMinAllWithdrawMoney;

            // 是否达到最小提现次数
            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;

            @JSONField(name = "status")
            public int status;
        }

        /**
         * One level band: startLv and endLv are long bounds, and withdrawRatio and cashbackRatio
         * are doubles that apply to that band.
         */
        public static class BalanceRatioConfig {
            // 区间结束等级
            @JSONField(name = "endLv")
            public long endLv;

            // 这个区间的提现比例
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;

            // 配置 id
            @JSONField(name = "configId")
            public int configId;

            // 区间开始等级
            @JSONField(name = "startLv")
            public long startLv;

            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;

            // 返现比例
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;

            /**
             * Joins decoded labels with startLv, endLv, withdrawRatio, noWithdrawAllUpgrade,
             * cashbackRatio and configId, in that order, and closes with a brace. Doubles use
             * Java's default conversion, so a ratio of 1 prints as 1.0.
             */
            @Override
            public String toString() {
                return StringDecoder.decode(new byte[] {  },
                        new byte[] {  }) + startLv +
                        StringDecoder.decode(new byte[] {  },
                                new byte[] {  }) +
                        endLv +
                        StringDecoder.decode(new byte[] {  },
                                new byte[] {  }) +
                        withdrawRatio +
                        StringDecoder.decode(new byte[] {  },
                                new byte[] {  }) +
                        noWithdrawAllUpgrade +
                        StringDecoder.decode(new byte[] {  },
                                new byte[] {  }) +
                        cashbackRatio +
                        StringDecoder.decode(new byte[] {  },
                                new byte[] {  }) +
                        configId +
                        "}";
            }
        }

        /**
         * Pairs a long ad-view count with a rate kept as a string; BalanceInfo holds these in
         * adTimesRedpackRateReverses, and this class enforces no order on them.
         */
        public static class RedpackRate {
            // 看广告的次数
            @JSONField(name = "adTimes")
            public long adTimes;

            // 红包比例
            @JSONField(name = "redpackRate")
            public String redpackRate;
        }
    }

    /**
     * One drama's viewing state. id is a String while DramaItem.id is a long, so matching the two
     * needs a conversion. receiveFinishAwardNo and viewOrder default to -1, and both episode lists
     * start empty when their keys are absent. Entries in those lists are strings, while lastViewNo
     * is an int.
     */
    public static class DramaViewRecord {
        // 剧id
        @JSONField(name = "id")
        public String id;

        // 最后一次观看的集数
        @JSONField(name = "lastViewNo")
        public int lastViewNo;

        // 最后一次观看的时间
        @JSONField(name = "lastViewTime")
        public String lastViewTime;

        // 领取完播奖励的序号
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;

        // 解锁的集数
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();

        // 完播的集数
        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();

        // 观看顺序
        @JSONField(name = "viewOrder")
        public int viewOrder = -1;
    }

    // 用户统计
    public static class UserStatistics {
        // 总共看了多少集
        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;

        // 今日看了集
        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;

        // 总共完播集数
        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;

        // 今日完播集数
        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;

        // 总共增加观影券次数
        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;

        // 今日增加观影券次数
        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;

        // 数据时间,记录日期
        @JSONField(name = "dataTime")
        public long dataTime;

        // 总共看了多少部剧
        @JSONField(name = "watchedDramaCount")
        public int watchedDramaCount;

        // 用户的剧集来源 (DramaItem2.dramaSourceType 的取值)
        @JSONField(name = "dramaSourceType")
        public int dramaSourceType;
    }

    /**
     * forceViewAdIntervalTimes and selectDramaAdCloseSec are boxed Integer, so they stay null when
     * absent, while the other numeric fields are primitives that fall back to 0 or 0.0. The
     * second-based timings are doubles and can hold fractions such as 1.5.
     */
    public static class FastAdConfig {
        // 强制看广告间隔次数
        @JSONField(name = "forceViewAdIntervalTimes")
        public Integer forceViewAdIntervalTimes;

        // 开始强制看广告的红包序号
        @JSONField(name = "forceViewAdStartRedPacketIndex")
        public int forceViewAdStartRedPacketIndex;

        // 激励视频 ecpm 折扣
        @JSONField(name = "rewardVideoEcpmDiscount")
        public String rewardVideoEcpmDiscount;

        // 自动播放秒数
        @JSONField(name = "autoPlayDramaSec")
        public double autoPlayDramaSec;

        // 选择剧集后关闭广告秒
        @JSONField(name = "selectDramaAdCloseSec")
        public Integer selectDramaAdCloseSec;

        // 红包自动打开秒数
        @JSONField(name = "redPacketAutoOpenSec")
        public double redPacketAutoOpenSec;

        // 交互广告间隔秒
        @JSONField(name = "interactionAdIntervalSec")
        public double interactionAdIntervalSec;

        // 交互广告类型
        @JSONField(name = "interactionAdType")
        public int interactionAdType;

        // 第一个广告超时秒
        @JSONField(name = "firstAdTimeoutSec")
        public double firstAdTimeoutSec;

        // 交互广告超时秒
        @JSONField(name = "interactionAdTimeoutSec")
        public double interactionAdTimeoutSec;

        // 第二个广告toast
        @JSONField(name = "secondAdToast")
        public String secondAdToast;

        // 第一个广告最小ecpm
        @JSONField(name = "firstAdMinEcpm")
        public double firstAdMinEcpm;
    }
    // 用户的配置信息
    public static class ConfigInfo {
        // 解锁剧的配置
        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfig unlockEpisodeConfigInfo;

        // 等级配置
        @JSONField(name = "lvConfigs")
        public List<LevelConfig> lvConfigs;

        // 剧类型配置
        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();

        // 全局广告奖励观影券
        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;

        // 最小ecpm
        @JSONField(name = "minEcpm")
        public String minEcpm;

        // 完播比例
        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;

        // 每集余额奖励
        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;

        // 最大余额奖励
        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;

        // 推荐剧配置
        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDrama> recommendDramaConfigs = new ArrayList<>();

        /**
         * An experience range from startExp to endExp, held as longs, the same type as
         * UserInfo3.userExp. ConfigInfo.lvConfigs has no initializer, unlike dramaTypeConfigs and
         * recommendDramaConfigs, so it is null when absent.
         */
        public static class LevelConfig {
            // 结束经验
            @JSONField(name = "endExp")
            public long endExp;

            // 等级
            @JSONField(name = "lv")
            public int lv;

            // 开始经验
            @JSONField(name = "startExp")
            public long startExp;
        }

        // 配置的推荐剧
        public static class RecommendDrama {
            /**
             * The id is a String here, and center is an int, not a boolean.
             */
            @JSONField(name = "id")
            public String id;

            // 封面
            @JSONField(name = "coverUrl")
            public String coverUrl;

            // 是否中心
            @JSONField(name = "center")
            public int center;

            // 热度
            @JSONField(name = "heatNum")
            public long heatNum;

            // 推荐
            @JSONField(name = "recommendation")
            public String recommendation;

            // 剧名
            @JSONField(name = "dramaName")
            public String dramaName;
        }

        /**
         * specialUnlockConfigs starts as an empty list, so it can be iterated without a null check
         * when the key is absent; globalUnlockEpisode is 0 in that case.
         */
        public static class UnlockEpisodeConfig {
            // 全局解锁集数
            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;

            // 特殊解锁配置
            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();

            /**
             * Ties a heatType and a position idx to one drama id.
             */
            public static class SpecialUnlockConfig {
                // 热度类型
                @JSONField(name = "heatType")
                public int heatType;

                /**
                 * A long, matching DramaItem.id, whereas SpecialIdxConfig and RecommendDrama keep
                 * their ids as strings.
                 */
                @JSONField(name = "id")
                public long id;

                // 序号
                @JSONField(name = "idx")
                public int idx;

            }
        }

        // 剧类型
        public static class DramaTypeConfig {
            // 剧列表名
            @JSONField(name = "typeName")
            public String typeName;

            // 类型
            @JSONField(name = "type")
            public int type;

            // 序号
            @JSONField(name = "ord")
            public int ord;

            // 指定位置配置
            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();

            // 排除的剧 id
            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();

            /**
             * The same heatType and idx pair as SpecialUnlockConfig, plus heatNum, but with a
             * String id; the specialIdxConfigs and excludeIds lists that hold these default to
             * empty.
             */
            public static class SpecialIdxConfig {
                // 热度类型
                @JSONField(name = "heatType")
                public int heatType;

                @JSONField(name = "id")
                public String id;

                // 序号
                @JSONField(name = "idx")
                public int idx;

                // 热度
                @JSONField(name = "heatNum")
                public long heatNum;
            }
        }
    }
    public static class ResponseCode {
        // 任务类型
        public int code;
        // 任务参数
        public int subCode;
    }
}
