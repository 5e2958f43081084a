/*
 * Holds process-wide switches as static volatile fields, so a value written on one thread is seen
 * by readers on any other without locking. The booleans start false and the two Double limits
 * start null, which the getters return as they are.
 */
package unnamed;

/**
 * 广告调试开关：强制走某一种加载方式（默认都关），调度节点据此在日志标签里注明
 */
public class AdSwitchConfig {
    private static volatile boolean enabled;
    private static volatile boolean waterfallEnabled;
    private static volatile boolean biddingEnabled;
    private static volatile boolean preloadEnabled;
    private static volatile boolean priceCompare;
    /** 竞价模式下的底价（未设为 null） */
    private static volatile Double bidFloor;
    /** 比价模式下的价格上限（未设为 null） */
    private static volatile Double priceLimit;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isWaterfallEnabled() {
        return waterfallEnabled;
    }

    public static boolean isBiddingEnabled() {
        return biddingEnabled;
    }

    public static boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public static boolean isPriceCompare() {
        return priceCompare;
    }

    public static Double getBidFloor() {
        return bidFloor;
    }

    public static Double getPriceLimit() {
        return priceLimit;
    }
}
