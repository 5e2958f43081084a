package unnamed;

/** 按广告位缓存的管理接口 */
public interface CacheManager2 {
}
