package unnamed;

/** 加载器缓存的管理接口 */
public interface LoaderManager {
}
