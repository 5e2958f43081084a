package unnamed;

/** 一个广告平台的登记信息：平台 id、平台适配类、加载器工厂类、SDK 版本 */
public class AdSourceInfo {
    /** 平台 id */
    public String sourceId;
    /** 平台适配类（{@link AbstractAdController} 的子类） */
    public Class<?> platformClass;
    /** 加载器工厂类（{@link AdLoaderProvider} 的实现类） */
    public Class<?> loaderClass;
    /** 要求的 SDK 版本号 */
    public int targetCode;
    /** 要求的 SDK 版本名 */
    public String targetName;
}
