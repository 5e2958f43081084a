package unnamed;

/** AdLoadManager 加载一项的结果 */
public class LoadResult {
}
