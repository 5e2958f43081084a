package unnamed;

/** 广告源配置项过滤器：返回 true 表示屏蔽该项 */
public interface AdItemFilter {
}
