/*
 * Reports the outcome as a success flag plus a message string.
 */
package unnamed;

/** 广告源初始化结果回调 */
public interface AdCallback5 {

    void onResult(boolean success, String message);
}
