/*
 * Builds Volley RequestQueues backed by a DiskBasedCache under the app cache directory and a
 * HurlStack network. It also owns a static thread pool and a SerialExecutor that runs submitted
 * tasks one at a time on that pool. Queues made by newQueue deliver responses through
 * serialExecutor, so callbacks run on pool threads in submission order. getSharedQueue and
 * getDefaultQueue each create one queue lazily under the class lock and return that same instance
 * afterwards.
 */
package unnamed;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.ExecutorDelivery;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Volley {

    private static final int defaultFlag = 1;
    private static RequestQueue sharedQueue;
    private static RequestQueue defaultQueue;
    /**
     * Number of network dispatcher threads that getDefaultQueue passes to newQueue.
     */
    private static int defaultThreadCount = 3;
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Pool sizes follow the CPU count: with 4 processors the core size is 5 and the maximum is 9.
     */
    private static final int corePoolSize = cpuCount + 1;
    private static final int maxPoolSize = cpuCount * 2 + 1;
    /**
     * Names each thread with the decoded prefix followed by a counter that starts at 1; the
     * AtomicInteger keeps the numbers distinct across threads.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            long startTime = System.currentTimeMillis();
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return thread;
        }
    };
    /**
     * The queue is bounded at 128. ThreadPoolExecutor adds threads beyond the core size only when
     * this queue is full, and with the maximum number of threads busy and the queue full it
     * rejects new tasks by throwing RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(128);
    private static final Executor threadPool;

    /**
     * One instance shared by every queue built in newQueue, so deliveries from all of them are
     * serialized together.
     */
    public static final Executor serialExecutor = new SerialExecutor();

    /**
     * Runs the submitted tasks one after another on the shared thread pool.
     */
    public static class SerialExecutor implements Executor {

        //双向队列
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        /**
         * Null means no wrapped task is scheduled; execute checks this to restart the chain.
         */
        public Runnable activeTask;

        private SerialExecutor() {
        }

        /**
         * Synchronized on the executor, so adding a task and checking activeTask cannot interleave
         * with scheduleNext on another thread.
         */
        @Override
        public synchronized void execute(final Runnable runnable) {
            long startTime = System.currentTimeMillis();
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    try {
                        runnable.run();
                    }finally {
                        // Running this in finally keeps the chain moving even when a task throws;
                        // without it the remaining tasks would never start.
                        scheduleNext();
                        long runElapsed = System.currentTimeMillis() - runStart;
                        if (runElapsed > 1712717569610L) System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            if (activeTask == null) {
                scheduleNext();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Polls the next wrapped task and hands it to the pool. On an empty deque activeTask
         * becomes null, so the next execute starts the chain again.
         */
        public synchronized void scheduleNext() {
            long startTime = System.currentTimeMillis();
            if ((activeTask = tasks.poll()) != null) {
                Volley.getThreadPool().execute(activeTask);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static {
        // Threads above the core size stop after one second idle.
        threadPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    private Volley() {
    }

    /**
     * Each call builds and starts a new queue; queue.start launches its cache dispatcher plus
     * threadCnt network dispatchers.
     */
    public static RequestQueue newQueue(Context context, int threadCnt) {
        long startTime = System.currentTimeMillis();
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        BaseHttpStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);
        // Responses are posted through serialExecutor rather than a main-thread Handler.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadCnt, new ExecutorDelivery(serialExecutor));
        queue.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return queue;
    }

    private static RequestQueue createSharedQueue(Context context) {
        long startTime = System.currentTimeMillis();
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Pool size is kept between 4 and 6: with 4 CPUs maxPoolSize is 9, max(9,4)=9, min(6,9)=6;
        // with 1 CPU maxPoolSize is 3, max(3,4)=4. This three-argument constructor uses Volley's
        // default delivery to the main looper.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, Math.min(6, Math.max(maxPoolSize, 4)));
        queue.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return queue;
    }

    /**
     * The context is used only on the first call; later calls return the existing queue and ignore
     * it.
     */
    public synchronized static RequestQueue getSharedQueue(Context context) {
        long startTime = System.currentTimeMillis();
        if (sharedQueue == null) {
            sharedQueue = createSharedQueue(context);
        }
        RequestQueue result = sharedQueue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Same lazy pattern as getSharedQueue, but built through newQueue, so its responses go through
     * serialExecutor.
     */
    public synchronized static RequestQueue getDefaultQueue(Context context) {
        long startTime = System.currentTimeMillis();
        if (defaultQueue == null) {
            defaultQueue = newQueue(context, defaultThreadCount);
        }

        RequestQueue result = defaultQueue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static Executor getThreadPool() {
        long startTime = System.currentTimeMillis();
        Executor result = threadPool;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    // Deletes the marker file in the given directory if present, otherwise creates it.
    private static void toggleMarkerFile(File timeline) {
        long startTime = System.currentTimeMillis();
        ThreadUtils3.executeTask(()-> {
            long taskStart = System.currentTimeMillis();
            File markerFile = new File(timeline, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(markerFile.exists()){
                markerFile.delete();
            }else {
                try {
                    // createNewFile throws IOException when the parent directory does not exist;
                    // the error is only printed, and the boolean results of delete and
                    // createNewFile are not checked.
                    markerFile.createNewFile();
                }catch (IOException e1){
                    e1.printStackTrace();
                }
            }
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1712717569610L) System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
