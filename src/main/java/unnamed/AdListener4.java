/*
 * Generic one-method listener; T fixes the event type where the listener is used.
 */
package unnamed;

/** 带数据的通用监听器 */
public interface AdListener4<T> {

    void onEvent(T event);
}
