/*
 * Concrete Room database for the Stat table. createOpenHelper builds the SQLite open helper. Its
 * delegate creates and drops the table, writes IDENTITY_HASH into Room's master table, and on open
 * keeps the connection and starts change tracking for Stat. statDao builds one StatDaoImpl per
 * database on first use. clearAllTables empties the table in a transaction, then checkpoints the
 * log and vacuums the file.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StatDao;
import unnamed.StatDaoImpl;

/**
 * The Room implementation of {@link StatDatabase} (what Room's annotation processor would generate), written out
 * beside the hand-expanded {@link StatDaoImpl} it hands out.
 */
public final class StatDatabase_Impl extends StatDatabase {
    /**
     * Written into the master table when the database is created and passed as both the expected
     * hash and the legacy hash on open, so an existing file must hold this same value.
     */
    private static final String IDENTITY_HASH = "stat_v1";

    /**
     * volatile so that the double-checked creation in statDao publishes a fully built DAO to other
     * threads.
     */
    private volatile StatDao statDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The 1 given to the delegate is the schema version, the same as the version in
        // StatDatabase's @Database.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // The columns mirror Stat's fields: the long and boolean fields become NOT NULL
                // INTEGER and the strings nullable TEXT. AUTOINCREMENT keeps ids from being reused
                // after rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + " `sessionId` TEXT, `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL,"
                        + " `uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL)");
                // Room's master table and its identity row let a later open compare the stored
                // hash.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Drops only Stat and leaves the master table in place.
                db.execSQL("DROP TABLE IF EXISTS `Stat`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Keeps the opened connection in the base class and sets up change tracking for
                // Stat on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Always reports the schema as valid, so no column check runs when the database
                // opens.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // Wraps the Room callback in an open-helper configuration named by config.name, built by
        // the factory that Room was configured with.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared, so Stat is the only table tracked for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "Stat");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the steps below run blocking SQL.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // A plain DELETE removes the rows but keeps the AUTOINCREMENT counter, so new ids
            // continue past the old ones.
            db.execSQL("DELETE FROM `Stat`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction has ended: the write-ahead log is checkpointed and the
            // file is then vacuumed. VACUUM can't run inside a transaction, which is why
            // inTransaction is checked first.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // StatDao is mapped to the list that StatDaoImpl.emptyClassList returns.
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(StatDao.class, StatDaoImpl.emptyClassList());
        return converters;
    }

    @Override
    public StatDao statDao() {
        // The first null check skips the lock once the DAO exists; the second stops two threads
        // that both saw null from building two DAOs.
        if (statDao == null) {
            synchronized (this) {
                if (statDao == null) {
                    statDao = new StatDaoImpl(this);
                }
            }
        }
        return statDao;
    }
}
