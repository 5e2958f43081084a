/*
 * Both defaults are empty, so an implementer overrides only onResult.
 */
package unnamed;

/**
 * 会话检查（不可用 / 注销提示）的回调
 */
public interface Callback2 {
    /** @param blocked 是否已被不可用 / 注销提示拦下 */
    void onResult(boolean blocked);

    /** 注销提示选择“稍后”后，被拦下的流程继续 */
    default void onContinue() {
    }

    default void onError() {
    }
}
