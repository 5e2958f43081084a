/*
 * A single-method interface, so a lambda can receive the failure's ErrorResult.
 */
package unnamed;

/**
 * 请求失败的回调
 */
public interface ErrorCallback {
    void onError(ErrorResult errorResult);
}
