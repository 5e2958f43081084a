/*
 * Room data access interface for cached Stat rows. It inserts one row or many, deletes all rows or
 * deletes by ids or by names, reads all rows and counts them.
 */
package unnamed;

import androidx.room.Dao;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

@Dao
public interface StatDao {
    void insert(Stat stat);

    void insertAll(List<Stat> value);

    void deleteAll();

    void deleteByIds(List<String> list);

    void deleteByNames(List<String> list);

    List<Stat> getAll();

    int count();

    void clearAll();
}
