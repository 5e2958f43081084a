/*
 * Runs submitted tasks on one shared cached thread pool owned by a singleton. The static execute
 * reaches the singleton through ExecutorHolder and hands the task to execute2, which passes it to
 * the pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */
public class TaskExecutor2 {

    /**
     * The JVM initializes this holder class once, on first use, so instance is created lazily and
     * only once, without explicit locking.
     */
    public static class ExecutorHolder {
        static private final TaskExecutor2 instance = new TaskExecutor2();

        private ExecutorHolder() {

        }

        static public TaskExecutor2 getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            TaskExecutor2 executor = instance;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569632L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return executor;
        }
    }

    /**
     * A cached pool reuses idle threads and creates new ones when none are free, with no upper
     * bound on the thread count; threads left idle for sixty seconds are ended.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    static public TaskExecutor2 getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor2 instance = ExecutorHolder.getInstance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569632L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Convenience entry point for callers, so they need not fetch the singleton themselves.
     */
    static public void execute(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        getInstance().execute2(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569632L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute2(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        executor.execute(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569632L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private, so the holder's field is the only instance.
     */
    private TaskExecutor2() {

    }
}
