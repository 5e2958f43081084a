package unnamed;

/** 分享码策略组的使用次数（应用模块注册到 ComponentManager） */
public interface UsageService {

    /** 该策略组已用的次数 */
    int getUseCount(String strategyGroupId);
}
