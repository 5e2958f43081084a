/*
 * Keeps a capped set of ad loaders that every subclass shares, with a limit and a lock that guard
 * it. add compares the current size with limit, posts the loader's onAddedToCache to the main
 * thread, then inserts it under the write lock. remove takes the same write lock and tries an
 * exact match first, then falls back to a loader with the same position and source ids. count
 * reads under the read lock, while size reads the set directly. Log lines go through
 * logLoaderEvent, which takes its tag from the first loader it logs.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 加载器缓存基类，定义缓存接口
 */
public abstract class AbstractLoaderCache implements Channel {
    /**
     * 缓存中加载器的限制数量
     */
    public int limit;

    /**
     * 加载器集合
     */
    public Set<AdLoader> loaders = new HashSet<>();

    /**
     * 日志标签
     */
    public String cacheKey;

    /**
     * Guards loaders: remove and the insertion in add take the write lock, and count takes the
     * read lock; it is final so every caller locks the same instance.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Tries an exact removal first, which relies on AdLoader's equals and hashCode; only when that
     * finds nothing does it scan for a loader with matching ids. Both steps run under one write
     * lock, so no add insertion can land between them.
     */
    @Override
    public void remove(AdLoader loader, boolean isCacheEnabled) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            if (loaders.remove(loader)) {
                return;
            }
            removeSimilar(loader); // 删除相同的项
        } finally {
            lock.writeLock().unlock();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712717569195L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes at most one loader: the first, in HashSet iteration order, whose position id and
     * source id both equal the given loader's. HashSet order is unspecified, so when several
     * match, which one goes is not fixed. It takes no lock itself and is called from remove, which
     * already holds the write lock.
     */
    private void removeSimilar(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Iterator<AdLoader> it = loaders.iterator();
        while (it.hasNext()) {
            AdLoader item = it.next();
            if (item.getPositionId().equals(loader.getPositionId()) && item.getSourceId().equals(loader.getSourceId())) {
                it.remove();
                break;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569195L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void logLoaderEvent(AdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        // cacheKey is set only while it is null or empty, from the first loader logged; later
        // loaders log under that same tag even if their own log tag differs.
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLogTag();
        }
        AppLog.debug(cacheKey, message);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569195L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the set size without the lock, unlike count; add uses this value for its limit check.
     */
    public int size() {
        long startTime = System.currentTimeMillis();
        int result = loaders.size();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569195L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Only stores the new bound; loaders already held above it stay, and only later add calls are
     * refused.
     */
    @Override
    public void setLimit(int limit) {
        long startTime = System.currentTimeMillis();
        this.limit = limit;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569195L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the size under the read lock, so it waits for any remove or add insertion in
     * progress.
     */
    @Override
    public int count() {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712717569195L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean add(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        int currentSize = size();
        // Rejects when the set already holds limit or more loaders. With limit 3 and 3 held, it
        // logs and returns false; with 2 held, the loader goes in. Since limit starts at 0, every
        // add is refused until setLimit gives a positive bound.
        if (currentSize >= limit) {
            logLoaderEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712717569195L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // onAddedToCache is posted before the insertion, so on the main thread it may run before
        // or after the loader is actually in the set.
        ThreadUtils3.postToMain(loader::onAddedToCache);
        // The write lock covers only the insertion; the size check above and the log below run
        // outside it, and the logged size is the count taken before this loader was added.
        lock.writeLock().lock();
        try {
            loaders.add(loader); // 将其加入数据集合
        } finally {
            lock.writeLock().unlock();
        }
        // 输出日志
        logLoaderEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569195L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

}
