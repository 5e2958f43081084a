/*
 * A plain mutable record. getCount reads totalCount, not todayCount.
 */
package unnamed;

/** A stored counter: how often something happened today and in all, and when it last happened. */
public class CounterRecord {
    public int todayCount;
    public int totalCount;
    public long lastTime;

    /** How often it happened in all. */
    public int getCount() {
        return totalCount;
    }
}
