/*
 * Holds one value that any thread may set; volatile publishes each write.
 */
package unnamed;

/** 最近一次服务端竞价请求的耗时 */
public final class DurationUtil {

    private static volatile long interval;

    public static void setInterval(long value) {
        interval = value;
    }
}
