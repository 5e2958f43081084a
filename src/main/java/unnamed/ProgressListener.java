/*
 * Four separate callbacks; progress is a plain int with no range enforced here.
 */
package unnamed;

/** 一项任务的进度：告警、进度、出错与完成 */
public interface ProgressListener {

    void onWarning(String info);

    void onProgress(int progress);

    void onError(String msg);

    void onComplete();
}
