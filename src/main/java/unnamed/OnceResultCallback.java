/*
 * Wraps a ResultCallback3 so that only the first result ever reaches the delegate and later ones
 * are dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceResultCallback<T> implements ResultCallback3<T> {

    private final ResultCallback3<T> delegate;
    private final AtomicBoolean called;

    public OnceResultCallback(ResultCallback3<T> delegate) {
        this.delegate = delegate;
        this.called = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T object) {
        long t0 = System.currentTimeMillis();
        // compareAndSet lets exactly one caller win, even across threads. The flag is spent on the
        // first call even when delegate is null, so no later result is forwarded.
        if (called.compareAndSet(false, true) && delegate != null) {
            delegate.onResult(object);
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569230L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

}
