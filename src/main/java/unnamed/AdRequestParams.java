package unnamed;

/** 广告请求参数的公共接口 */
public interface AdRequestParams extends AdSource {
}
