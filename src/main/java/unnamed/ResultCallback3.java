package unnamed;

/** Hears one result. */
public interface ResultCallback3<T> {
    void onResult(T result);
}
