/*
 * Extends BaseConfig, so it carries both the inherited status and its own code. The boxed
 * logoutTime is null when absent.
 */
package unnamed;

/**
 * 启动配置接口的返回：账号状态，以及“应用不可用 / 需注销”的提示
 */
public class ConfigData extends BaseConfig {
    public int code;
    public Nested nested;
    /** 应用不可用 */
    public boolean unusable;
    /** 需要注销 */
    public boolean needUpdate;
    /** 注销提示可以选择稍后 */
    public boolean canShow;
    public Long logoutTime;
    public String noticeTitle;
    public String noticeContent;

    public static class Nested {
        public String userId;
    }
}
