/*
 * Adds request hooks to AdListener2; neither has a default, so implementers must supply both.
 */
package unnamed;

/** 控制器层的监听：在广告回调之外还听请求的发出与更新 */
public interface AdControlListener extends AdListener2 {
    /** 请求已发出（或因故未发出时带错误码） */
    void onAdRequestSent(ResultInfo resultInfo);

    void onAdRequestUpdated(ResultInfo resultInfo);
}
