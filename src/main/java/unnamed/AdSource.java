package unnamed;

/** 按广告位存取已加载广告的来源 */
public interface AdSource {
}
