/*
 * Runs submitted Runnables on one shared background thread. The static execute takes the
 * process-wide instance from the nested Holder, whose execute2 queues the task on a single-thread
 * executor, so tasks run one at a time in submission order. Every method times its own body and
 * prints the elapsed milliseconds only when they exceed the fixed threshold.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    private final ExecutorService executor;

    public BackgroundExecutor() {
        // One worker thread per instance, so each extra instance made with the public constructor
        // gets its own separate thread and queue.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public static BackgroundExecutor getInstance() {
        long startTime = System.currentTimeMillis();

        BackgroundExecutor backgroundExecutor= Holder.getInstance();
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569633L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return backgroundExecutor;
    }

    public static void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        getInstance().execute2(runnable);
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569633L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    public void execute2(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        executor.execute(runnable);
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569633L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    public static class Holder {
        /**
         * Built when Holder is first initialized, and JVM class initialization makes that happen
         * once even when the first calls are concurrent.
         */
        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

        private Holder() {}

        public static BackgroundExecutor getInstance() {
            long startTime = System.currentTimeMillis();
            BackgroundExecutor backgroundExecutor= INSTANCE;
          long endTime = System.currentTimeMillis()-startTime;
          if (endTime>1712717569633L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }

          return backgroundExecutor;
        }

    }
}
