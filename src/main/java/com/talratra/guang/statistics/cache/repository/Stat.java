/*
 * Room entity for the Stat table. SQLite assigns the id on insert, so a new object whose id is
 * still 0 is treated as unset.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One queued statistics event, stored until it is handed on in a batch.
 */
@Entity
public class Stat {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    /**
     * Both flags are stored as non-null INTEGER columns that hold 0 or 1.
     */
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
