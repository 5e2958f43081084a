package unnamed;

/** AdLoadManager 的一次加载请求参数 */
public class LoadRequest {
}
