/*
 * Buffers analytics events in a Room table and uploads them in batches, doing all database work
 * through messages on the handler that StatUtils builds with this object as its callback. The
 * public enqueue and request methods only post messages, and handleMessage routes each one to
 * dispatch for init, delete-by-name, save or check-and-upload. Before each dispatch it installs a
 * reflective wrapper on Room's InvalidationTracker. A lock error reposts a copy of the message
 * with its payload wrapped in an Envelope. An upload reads and deletes the rows in one transaction
 * through call, then hands them to StatReporter.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 数据上报核心类
 *
 */

public final class StatHandler implements Handler.Callback, Callable {
    private static final int MSG_INIT = 101;
    private static final int MSG_JSON = 102;
    private static final int MSG_SAVE_STAT = 104;
    /**
     * 消息用于检查是否需要上报事件
     * 并且发送上报请求
     */
    private static final int MSG_CHECK_COUNT = 103;
    /**
     * Receives each batch taken from the table. By then those rows are already deleted.
     */
    private final StatReporter writer;
    private final Handler handler;
    /**
     * May be null; dispatch checks it before each use.
     */
    private final EventCallback listener;
    /**
     * Volatile so a write from one thread is seen by others. It stays false after a failed or
     * skipped install, so the next message tries again.
     */
    private volatile boolean hookInstalled = false;

    public StatHandler(EventConfig config, EventCallback listener) {
        this.writer = new StatReporter(config);
        this.listener = listener;
        handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    /**
     * A message reposted by retryOnLock carries an Envelope, so every case unwraps payload before
     * casting. Each method also times itself and prints the elapsed milliseconds when they exceed
     * a fixed constant.
     */
    private void dispatch(Message msg) {
        final long start = System.currentTimeMillis();
        Object data = msg.obj;
        switch (msg.what) {
            case MSG_INIT:
                StatRepository.getStatDao().deleteAll();
                StatRepository.getStatDao().clearAll();
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_JSON:
                // JSON messages are posted by enqueueJson with the object returned by
                // extractNested.
                JSONObject obj = data instanceof Envelope ? (JSONObject) ((Envelope) data).payload : (JSONObject) data;
                List<String> jsonList = StatUtils.parseStringList(obj);
                // A null or empty name list deletes nothing.
                if (jsonList == null || jsonList.isEmpty()) {
                    break;
                }
                StatRepository.getStatDao().deleteByNames(jsonList);
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonList);
                break;
            case MSG_CHECK_COUNT:
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // enqueueCheck boxes the limit as an Integer, and this cast unboxes it.
                int limit = (int) (data instanceof Envelope ? ((Envelope) data).payload : data);
                int count = 0;
                try {
                    // If counting fails, count stays 0 and the check below ends the case, so
                    // nothing is uploaded.
                    count = StatRepository.getStatDao().count();
                } catch (Exception e) {
                    AppLog.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // The listener is notified whenever rows exist, even when the limit then stops the
                // upload.
                if (listener != null && count != 0) {
                    listener.schedule(2);
                }
                // With limit 10 and 7 rows this stops here. With limit 0 from requestCheck, any
                // non-zero count goes on to upload.
                if (count == 0 || count < limit) {
                    break;
                }
                if (ModuleManager.get(AppContext.class).isUploadDisabled()) {
                    StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //不上报
                    break;
                }
                try {
                    // Room runs call, and so collectStats, inside one transaction, so the read and
                    // the delete of the same rows commit together.
                    List<Stat> list = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                    writer.reportStats(list);
                    StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            case MSG_SAVE_STAT:
                // The Stat was built on the caller's thread by enqueueStat, and only the insert
                // runs here.
                Stat stat = data instanceof Envelope ? (Stat) ((Envelope) data).payload : (Stat) data;
                try {
                    StatRepository.getStatDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            default:
                break;
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1712717568935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The first lock error wraps the payload in an Envelope with retries set to 1 and reposts
     * after 3000 ms. A message already wrapped with retries 1 ends the open transaction and
     * reposts after 5000 ms. Any other retry count rethrows the lock exception to the handler.
     */
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException e) {
        final long start = System.currentTimeMillis();
        Object data = msg.obj;
        if (data instanceof Envelope) {
            Envelope envelope = (Envelope) data;
            if (envelope.retries != 1) {
                final long cost = System.currentTimeMillis() - start;
                if (cost > 1712717568935L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            StatRepository.getDatabase().endTransaction();
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 5000);
        } else {
            Envelope envelope = new Envelope();
            envelope.retries = 1;
            envelope.payload = data;
            msg.obj = envelope;
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000);
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1712717568935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a private Runnable field of InvalidationTracker by reflection and swaps in a wrapper
     * that runs it and logs anything it throws. That stops the exception from escaping into the
     * thread that runs it. A null field returns early without setting the flag.
     */
    private void hookInvalidationTracker() {
        final long start = System.currentTimeMillis();
        if (hookInstalled) {
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1712717568935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            Field f = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            f.setAccessible(true);
            final Runnable original = (Runnable) f.get(tracker);
            if (original == null) {
                final long cost = System.currentTimeMillis() - start;
                if (cost > 1712717568935L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Runnable wrapper = new Runnable() {
                @Override
                public void run() {
                    final long start = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        AppLog.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    final long cost = System.currentTimeMillis() - start;
                    if (cost > 1712717568935L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // The flag is set only after the swap succeeds. If reflection throws, the catch below
            // logs it and the next message tries again.
            f.set(tracker, wrapper);
            hookInstalled = true;
        } catch (Exception e) {
            AppLog.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1712717568935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object call() throws Exception {
        final long start = System.currentTimeMillis();
        final List<Stat> list = collectStats();
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1712717568935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public boolean handleMessage(Message msg) {
        final long start = System.currentTimeMillis();
        if (msg == null) {
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1712717568935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Runs before every dispatch, but does the reflective work only until one install
        // succeeds.
        hookInvalidationTracker();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException e) {
            //重试，数据库被锁住
            retryOnLock(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1712717568935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Posts a message that empties the table through deleteAll and clearAll.
     */
    public void requestInit() {
        final long start = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_INIT);
        handler.sendMessage(msg);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1712717568935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The object that is posted is the result of extractNested, not the argument.
     */
    public void enqueueJson(JSONObject object) {
        final long start = System.currentTimeMillis();
        JSONObject replaced = DeviceInfo3.extractNested(object);
        Message msg = handler.obtainMessage(MSG_JSON, replaced);
        handler.sendMessage(msg);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1712717568935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueueStat(String eventName, JSONObject info) {
        final long start = System.currentTimeMillis();
        Stat stat = StatUtils.createStat(eventName, info);
        Message msg = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(msg);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1712717568935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查并且上报
     *
     * @param limit 上报所需的最少条数
     */
    public void enqueueCheck(int limit) {
        final long start = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_CHECK_COUNT, limit);
        handler.sendMessage(msg);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1712717568935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A limit of 0 means any stored row triggers an upload, unless uploads are disabled.
     */
    public void requestCheck() {
        final long start = System.currentTimeMillis();
        enqueueCheck(0);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1712717568935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Meant to run inside the transaction started by dispatch. If getAll throws, an empty list is
     * returned and nothing is deleted.
     */
    public List<Stat> collectStats() throws Exception {
        final long start = System.currentTimeMillis();
        StatRepository.getStatDao().clearAll();
        List<Stat> list = null;
        try {
            list = StatRepository.getStatDao().getAll();
        } catch (Exception e) {
            list = new ArrayList<>();
            AppLog.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> ids = new ArrayList<>();
        // An empty list returns before deleteByIds, so an empty id list is never sent to the DAO.
        if (list.isEmpty()) {
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1712717568935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return list;
        }
        // Rows are deleted by sessionId. So any other stored row with a matching sessionId is
        // deleted as well.
        for (Stat c : list) {
            ids.add(c.sessionId);
        }
        StatRepository.getStatDao().deleteByIds(ids);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1712717568935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Wraps a message's original obj on retry so that dispatch and retryOnLock can tell a first
     * attempt from a reposted one. The private constructor limits creation to StatHandler.
     */
    public static class Envelope {
        /**
         * 原本数据
         */
        public Object payload;
        /**
         * 重试次数
         */
        public int retries;

        private Envelope() {}
    }
}
