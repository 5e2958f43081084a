package unnamed;

/** 竞价/瀑布流节点的加载策略 */
public interface AdConfig5 {

    /** 节点开始时调用：返回 false 表示节点为空、已直接推进 */
    boolean shouldContinue();

    /** 节点超时：标记失败并结束 */
    void cancel();

    /** 节点内广告源加载完成后执行的任务 */
    Runnable createStartTask();

    /** 有广告源加载完成 */
    void onLoaderReady();

    /** 推进到下一节点或结束 */
    void proceed();

    /** 发起请求 */
    void load();
}
