/*
 * Gives the app one shared, lazily created thread pool. getInstance builds the singleton with
 * double-checked locking, and getExecutor builds a ManagedThreadPool sized from the CPU count the
 * same way, using a per-instance lock. ManagedThreadPool waits until the first execute call to
 * create its ThreadPoolExecutor, so no worker threads exist before a task arrives. Every pool
 * thread comes from one static factory that numbers threads in creation order.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池控制类
 */
public class ThreadPoolManager {
    /**
     * volatile makes the double-checked creation publish a fully constructed instance to other
     * threads.
     */
    private static volatile ThreadPoolManager instance; // 线程控制类实例

    /**
     * Separate lock for creating the executor, distinct from the class monitor that getInstance
     * uses.
     */
    private final Byte[] lock = new Byte[]{}; // 线程锁

    /**
     * volatile for the same double-checked publication as instance.
     */
    private volatile ManagedThreadPool executor; // 管理者线程池

    // 线程工厂
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Shared by every pool that uses this factory, so thread numbers keep rising across pools
        // and are never reused.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {

            long t = System.currentTimeMillis();
            // getAndIncrement gives the first thread suffix 1, the next 2, and so on.
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long mt4 = System.currentTimeMillis()-t;
            if (mt4>1712717569633L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return thread;
        }
    };

    // 私有化构造函数
    private ThreadPoolManager() {
    }

    // 获取线程控制实例
    public static ThreadPoolManager getInstance() {

        long t = System.currentTimeMillis();
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager result = instance;
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717569634L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * Every pool uses this same static factory, so naming stays consistent.
     */
    public static ThreadFactory getThreadFactory() {

        long t = System.currentTimeMillis();
        ThreadFactory factory = threadFactory;
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717569634L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return factory;
    }

    // 获取线程池实例
    public ManagedThreadPool getExecutor() {

        long t = System.currentTimeMillis();
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {

                    int cpuCoreCount = DeviceInfo2.getCpuCount();
                    // Example: on 4 cores this gives 5 core threads, at most 9 threads, and a
                    // 30000 ms (30 s) idle timeout for threads above the core count.
                    int poolSize = cpuCoreCount + 1;
                    ThreadPoolManager.ManagedThreadPool executor =
                            new ThreadPoolManager.ManagedThreadPool(poolSize, cpuCoreCount * 2 + 1, 30000L);
                    this.executor = executor;
                }
            }
        }
        ManagedThreadPool result = executor;
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717569634L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    //线程控制类，进行暴露
    public static class ManagedThreadPool {
        /**
         * Created on the first execute and reused after that.
         */
        private volatile ThreadPoolExecutor executor;

        /**
         * This and the next two settings are only read when the executor is first built.
         */
        private int corePoolSize;

        private int maxPoolSize;

        private long keepAliveTime;

        public ManagedThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * synchronized so that two concurrent first calls cannot create two executors.
         */
        public synchronized void execute(Runnable task) {

            long t = System.currentTimeMillis();
            if (this.executor == null) {
                // Waiting tasks queue up to 128 before threads are added beyond the core size.
                // Once the pool is at its maximum and the queue is full, DiscardOldestPolicy drops
                // the oldest queued task to admit the new one, so saturation never makes execute
                // throw.
                this.executor = new ThreadPoolExecutor(
                        this.corePoolSize,
                        this.maxPoolSize,
                        this.keepAliveTime,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        getThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy()
                );
            }
            this.executor.execute(task);
            long mt4 = System.currentTimeMillis()-t;
            if (mt4>1712717569633L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        /**
         * 删除任务
         * @param runnable 需要删除的任务
         */
        public synchronized void removeTask(Runnable runnable) {

            long t = System.currentTimeMillis();
            // Before the first execute there is no executor, so the call does nothing. A null task
            // or a stopped executor is also skipped.
            if (
                    (runnable != null) &&
                            (this.executor != null) &&
                            (!this.executor.isShutdown()) &&
                            (!this.executor.isTerminated())
            ) {
                // Only removes a task still waiting in the queue; a task that is already running
                // continues.
                this.executor.remove(runnable);
            }
            long mt4 = System.currentTimeMillis()-t;
            if (mt4>1712717569633L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
}
