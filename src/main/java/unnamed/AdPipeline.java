package unnamed;

/** 一个广告位的加载流水线 */
public interface AdPipeline {
}
