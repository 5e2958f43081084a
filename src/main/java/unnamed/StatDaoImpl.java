/*
 * Stores Stat records in a Room-managed SQLite database and reads them back. The constructor
 * derives an insertion adapter and two reusable shared statements from one RoomDatabase. Each
 * write checks that it is not inside a suspending transaction, begins a transaction, runs its
 * statement, marks success and ends the transaction in finally. Reads acquire a pooled
 * RoomSQLiteQuery, run it through DBUtil.query, map cursor rows into Stat objects, then close the
 * cursor and release the query. All SQL text and column names come from StringDecoder.decode, and
 * every method times itself against a fixed millisecond threshold.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The unchecked warning comes from subclassing the raw EntityInsertionAdapter, which is why a
 * bridging bind(Object) method is needed below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatDaoImpl implements StatDao {
    // Shared by every statement here; it also owns the transactions each write opens and ends.
    private final RoomDatabase database;

    // Turns a Stat into one insert execution by binding its seven fields to positions 1 through 7.
    private final EntityInsertionAdapter<Stat> insertAdapter;

    // Reusable compiled statement used only by clearAll; each acquire must be paired with a
    // release.
    private final SharedSQLiteStatement clearStatement;

    // Reusable compiled statement used only by deleteAll, with the same acquire and release
    // pairing as clearStatement.
    private final SharedSQLiteStatement deleteStatement;

    public StatDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            public String createQuery() {
                // Elapsed wall-clock milliseconds are compared with the constant below, and the
                // value is printed only when it exceeds that constant; the same pattern closes
                // every method in this class.
                final long startTime = System.currentTimeMillis();
                // The decoded text must hold exactly seven parameters, matching the positions
                // bindEntity fills.
                final String query = StringDecoder.decode(new byte[] {}, new byte[] {});
                final long executeTimeInMillis = System.currentTimeMillis() - startTime;
                if (executeTimeInMillis > 1712717568939L) {
                    System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return query;
            }
            
            // Binding order is id, sessionId, eventName, content, statCacheTime, uploadEnable,
            // uploadSuccess, and getAll reads the fields back in the same order.
            public void bindEntity(final SupportSQLiteStatement statement, final Stat value) {
                final long startTime = System.currentTimeMillis();
                statement.bindLong(1, (long)value.id);
                // A null string field becomes SQL NULL rather than an empty string, and getAll
                // maps NULL back to null.
                if (value.sessionId == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, value.sessionId);
                }
                if (value.eventName == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, value.eventName);
                }
                if (value.content == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, value.content);
                }
                statement.bindLong(5, value.statCacheTime);
                // Booleans are stored as integers, so true binds 1 and false binds 0; getAll
                // treats any nonzero value as true.
                statement.bindLong(6, (long)(value.uploadEnable ? 1 : 0));
                statement.bindLong(7, (long)(value.uploadSuccess ? 1 : 0));
                final long executeTimeInMillis = System.currentTimeMillis() - startTime;
                if (executeTimeInMillis > 1712717568939L) {
                    System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            
            // Bridge for the raw adapter type: the cast throws ClassCastException if anything
            // other than a Stat is passed.
            public void bind(final SupportSQLiteStatement statement, final Object o) {
                final long startTime = System.currentTimeMillis();
                this.bindEntity(statement, (Stat)o);
                final long executeTimeInMillis = System.currentTimeMillis() - startTime;
                if (executeTimeInMillis > 1712717568939L) {
                    System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                final long startTime = System.currentTimeMillis();
                // The first decoded value is discarded; only the second becomes the statement
                // text.
                StringDecoder.decode(new byte[] {}, new byte[] {});
                final String query = StringDecoder.decode(new byte[] {}, new byte[] {});
                final long executeTimeInMillis = System.currentTimeMillis() - startTime;
                if (executeTimeInMillis > 1712717568939L) {
                    System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return query;
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                final long startTime = System.currentTimeMillis();
                StringDecoder.decode(new byte[] {}, new byte[] {});
                final String query = StringDecoder.decode(new byte[] {}, new byte[] {});
                final long executeTimeInMillis = System.currentTimeMillis() - startTime;
                if (executeTimeInMillis > 1712717568939L) {
                    System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return query;
            }
        };
    }
    
    // Type converters this DAO needs: none.
    public static List<Class<?>> emptyClassList() {
        // Returns the immutable shared empty list, so callers that try to add to it get
        // UnsupportedOperationException.
        final long startTime = System.currentTimeMillis();
        final List<Class<?>> emptyList = Collections.emptyList();
        final long executeTimeInMillis = System.currentTimeMillis() - startTime;
        if (executeTimeInMillis > 1712717568940L) {
            System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return emptyList;
    }
    
    @Override
    public void insert(final Stat stat) {
        final long startTime = System.currentTimeMillis();
        // Room's guard against running a blocking call inside a suspending transaction; it runs
        // before beginTransaction so the check happens before any database work.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If this insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the row back.
            this.insertAdapter.insert(stat);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            // The timing check sits in finally, so it also runs when the insert fails.
            final long executeTimeInMillis = System.currentTimeMillis() - startTime;
            if (executeTimeInMillis > 1712717568940L) {
                System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    @Override
    public void insertAll(final List<Stat> value) {
        final long startTime = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is written in one transaction. If the third of five rows fails, the
            // first two are rolled back as well. An empty list inserts nothing and still commits.
            this.insertAdapter.insert(value);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            final long executeTimeInMillis = System.currentTimeMillis() - startTime;
            if (executeTimeInMillis > 1712717568940L) {
                System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    @Override
    public void deleteAll() {
        final long startTime = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in finally after endTransaction, so
        // the compiled statement is returned for reuse even when execution throws.
        final SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            // The affected-row count returned here is ignored.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.deleteStatement.release(acquire);
            final long executeTimeInMillis = System.currentTimeMillis() - startTime;
            if (executeTimeInMillis > 1712717568940L) {
                System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    @Override
    public void deleteByIds(final List<String> list) {
        final long startTime = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        // The statement is built as decoded prefix, placeholders, decoded suffix. For a list of
        // three ids, appendPlaceholders writes "?,?,?"; for an empty list it writes nothing.
        final StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The statement is compiled on every call because its placeholder count follows the list
        // size, so it cannot be a shared statement.
        final SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        final Iterator<String> iterator = list.iterator();
        // One-based parameter position that advances once per element. For ["a", null], "a" is
        // bound at 1 and NULL at 2.
        int bindNull = 1;
        while (iterator.hasNext()) {
            final String next = iterator.next();
            if (next == null) {
                compileStatement.bindNull(bindNull);
            }
            else {
                compileStatement.bindString(bindNull, next);
            }
            ++bindNull;
        }
        // Binding happens outside the transaction; only the execution runs inside it.
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            final long executeTimeInMillis = System.currentTimeMillis() - startTime;
            if (executeTimeInMillis > 1712717568940L) {
                System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    @Override
    public void deleteByNames(final List<String> list) {
        final long startTime = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        // Uses the same construction as deleteByIds: a decoded prefix and suffix around one
        // placeholder per list element, bound in list order.
        final StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        final SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        final Iterator<String> iterator = list.iterator();
        int bindNull = 1;
        while (iterator.hasNext()) {
            final String next = iterator.next();
            if (next == null) {
                compileStatement.bindNull(bindNull);
            }
            else {
                compileStatement.bindString(bindNull, next);
            }
            ++bindNull;
        }
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            final long executeTimeInMillis = System.currentTimeMillis() - startTime;
            if (executeTimeInMillis > 1712717568940L) {
                System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    @Override
    public List<Stat> getAll() {
        final long startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[] {}, new byte[] {});
        // Pooled query with zero bind arguments; it must be released in finally, or the pooled
        // object is not returned.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        this.database.assertNotSuspendingTransaction();
        // The false argument skips copying the cursor, and null means the query cannot be
        // cancelled.
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Each column index is resolved once before the loop. A missing column throws
            // IllegalArgumentException, and finally still closes the cursor.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[] {}, new byte[] {}));
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[] {}, new byte[] {}));
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[] {}, new byte[] {}));
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[] {}, new byte[] {}));
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[] {}, new byte[] {}));
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[] {}, new byte[] {}));
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // The list capacity is preset from the row count, so filling it needs no resizing.
            final ArrayList<Stat> list = new ArrayList<Stat>(query.getCount());
            while (query.moveToNext()) {
                final Stat e = new Stat();
                // The id is read as an int, while bindEntity writes it as a long.
                e.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    e.sessionId = null;
                }
                else {
                    e.sessionId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    e.eventName = null;
                }
                else {
                    e.eventName = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    e.content = null;
                }
                else {
                    e.content = query.getString(columnIndexOrThrow4);
                }
                e.statCacheTime = query.getLong(columnIndexOrThrow5);
                // Any nonzero stored value reads as true, mirroring the 1 or 0 written by
                // bindEntity.
                e.uploadEnable = (query.getInt(columnIndexOrThrow6) != 0);
                e.uploadSuccess = (query.getInt(columnIndexOrThrow7) != 0);
                list.add(e);
            }
            // An empty result returns an empty list, never null.
            return list;
        }
        finally {
            // The cursor is closed before the query object goes back to the pool.
            query.close();
            acquire.release();
            final long executeTimeInMillis = System.currentTimeMillis() - startTime;
            if (executeTimeInMillis > 1712717568940L) {
                System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    @Override
    public int count() {
        final long startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[] {}, new byte[] {});
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int int1;
            // Reads the first column of the first row; when the result has no rows, moveToFirst
            // fails and the count defaults to 0.
            if (query.moveToFirst()) {
                int1 = query.getInt(0);
            }
            else {
                int1 = 0;
            }
            return int1;
        }
        finally {
            query.close();
            acquire.release();
            final long executeTimeInMillis = System.currentTimeMillis() - startTime;
            if (executeTimeInMillis > 1712717568940L) {
                System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    @Override
    public void clearAll() {
        final long startTime = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        // Follows the same lifecycle as deleteAll, but through clearStatement: acquire before the
        // transaction, then release after it ends in finally.
        final SupportSQLiteStatement acquire = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.clearStatement.release(acquire);
            final long executeTimeInMillis = System.currentTimeMillis() - startTime;
            if (executeTimeInMillis > 1712717568940L) {
                System.out.println(executeTimeInMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
