/*
 * A single-method generic callback, so a Java lambda can implement it.
 */
package unnamed;

/** Told the result of an asynchronous call (null when there is none). */
public interface ResultCallback3<T> {

    void onResult(T result);
}
