/*
 * Thin static wrappers that forward a Runnable, and for two of them a delay in milliseconds, to
 * ThreadUtils3. Where and when each task runs is decided there.
 */
package unnamed;

/**
 * 线程工具
 */
public final class ThreadUtils2 {

    public static void postDelayedToBackground(Runnable runnable, long delayMs) {
        long currentTimeMillis = System.currentTimeMillis();
        // Goes to ThreadUtils3.postMainDelayed, so the thread that runs the task is whatever that
        // method uses; it is not chosen here.
        ThreadUtils3.postMainDelayed(runnable, delayMs);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717574610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void post(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // Forwards with no delay, through postToMain.
        ThreadUtils3.postToMain(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717574610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToBackground(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // Hands the task to ThreadUtils3.executeTask, which decides where it runs.
        ThreadUtils3.executeTask(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717574610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        long currentTimeMillis = System.currentTimeMillis();
        // The delay is passed through unchanged, so ThreadUtils3.runDelayed decides how a zero or
        // negative value is handled.
        ThreadUtils3.runDelayed(runnable, delayMs);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717574610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
