/*
 * Counts bid requests that come from ad loaders of two bid types and keeps the running total in an
 * MMKV store, so a new instance starts from the stored value. requestBid is the only method that
 * changes the count: while holding the write lock it increments the total, logs it, hands the new
 * value to the callback as a string and then writes it to the store. prepareBid and getBidType
 * leave the count untouched.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PersistentCounter implements AdBidder {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The write lock makes each increment, callback and store write one step, so concurrent
     * requests get distinct numbers: with a count of 7, two calls report 8 and 9.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV cache = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Read once from the store when the object is built, defaulting to 0; after that only
     * requestBid changes it.
     */
    private int count = this.cache.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void prepareBid(CounterCallback callback) {
        // Neither calls the callback nor reads or changes the count.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Only loaders of type 4 or 6 are counted; the count is persisted in MMKV.
    @Override
    public void requestBid(AdLoader adLoader, CounterCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Any other type, such as the 5 that getBidType reports, skips the lock and the count
        // entirely.
        int sourceType = adLoader.getBidType();
        if (sourceType == 6 || sourceType == 4) {
            this.lock.writeLock().lock();
            try {
                this.count += 1;
                String positionId = adLoader.getPositionId();
                AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                String tag = TAG;
                AppLog.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.count);
                // The callback runs while the lock is held and before the store write; if it
                // throws, the catch releases the lock and rethrows, so the new value stays in
                // memory but is not written to the store.
                callback.onResult(String.valueOf(this.count));
                this.cache.encode(COUNT_KEY, this.count);
            } catch (Throwable e) {
                this.lock.writeLock().unlock();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717569227L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            // Normal exit releases the lock here, and the catch releases it on a throw, so each
            // path unlocks exactly once.
            this.lock.writeLock().unlock();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getBidType() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }
}
