package unnamed;

/**
 * 隐私政策流程的回调
 */
public interface PolicyCallback {
    /** 0 弹窗已展示，1 已同意，2 已拒绝 */
    void onStatus(int status);

    /** 流程结束，可以继续启动 */
    void onComplete();
}
