/*
 * Forwards a result to a delegate ResultCallback3, with a fallback result scheduled at
 * construction. The constructor hands resultTask to ThreadUtils3.postMainDelayed with delayMillis;
 * an earlier onResult passes that task to ThreadUtils3.removeMainCallbacks before forwarding,
 * while the timed path goes through deliverResult, which calls onResult and then afterCallback.
 */
package unnamed;

/**
 * 在指定延迟后以给定结果回调；若在此之前已收到结果，则取消该延迟任务。
 */
public class DelayedResultCallback<T> implements ResultCallback3<T> {
    private final ResultCallback3<T> delegate;

    private Runnable afterCallback;

    private final Runnable resultTask;

    public DelayedResultCallback(ResultCallback3<T> delegate, int delayMillis, T result) {

        this.delegate = delegate;

        this.resultTask = () -> deliverResult(result);

        ThreadUtils3.postMainDelayed(this.resultTask, delayMillis);
    }

    private void deliverResult(T result) {

        long startTimeMillis = System.currentTimeMillis();

        // Routing through onResult reuses the delegate forwarding; afterCallback runs only on this
        // timed path, not when a real result arrives first.
        onResult(result);

        Runnable afterCallback = this.afterCallback;
        if (afterCallback != null) {
            afterCallback.run();
        }

        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569231L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The task is already scheduled in the constructor, so this must be called before the delay
     * runs out to have any effect.
     */
    public void setAfterCallback(Runnable afterCallback) {

        long startTimeMillis = System.currentTimeMillis();

        this.afterCallback = afterCallback;

        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569231L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T result) {

        long startTimeMillis = System.currentTimeMillis();

        // There is no once-only guard, so a second call forwards to the delegate again.
        ThreadUtils3.removeMainCallbacks(this.resultTask);

        if (this.delegate != null) {
            this.delegate.onResult(result);
        }

        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569231L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
