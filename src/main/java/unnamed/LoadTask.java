/*
 * One method taking a position's config and the finished loader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** 把加载完成的加载器放进其请求方式对应的缓存，并在上报记录里写下放入前后的位置 */
public interface LoadTask {

    void load(AdPositionConfig config, AdLoader loader);
}
