package unnamed;

/** 由广告源配置创建具体 AdLoader 的工厂 */
public interface AdLoaderProvider {
}
