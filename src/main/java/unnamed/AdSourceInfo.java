package unnamed;

/** 一个广告平台的登记信息：平台 id、平台适配类、加载器工厂类、SDK 版本 */
public class AdSourceInfo {
}
