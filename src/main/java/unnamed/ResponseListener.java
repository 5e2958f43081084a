/*
 * A success-only listener; it has no method for failures.
 */
package unnamed;

/**
 * 请求成功的回调
 */
public interface ResponseListener<T> {
    void onSuccess(T result);
}
