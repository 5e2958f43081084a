/*
 * Generic two-way callback: a typed result or a failure message.
 */
package unnamed;

/** Hears a result or why there is none. */
public interface ResultCallback4<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
