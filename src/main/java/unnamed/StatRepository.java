/*
 * Holds one lazily built Room StatDatabase per process and hands out the database and its StatDao.
 * The database name is built from the current process name, so each process opens its own database
 * file.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

/**
 * 统计数据仓库 - 数据库单例管理
 */
public class StatRepository {
    
    /**
     * volatile so that a thread which skips the lock in getDatabase sees a fully constructed
     * instance.
     */
    private static volatile StatRepository instance;
    private final StatDatabase database;
    
    private StatRepository() {
        Context context = ModuleManager.get(AppContext.class).getApplicationContext();
        String processName = AppUtils4.getProcessName(context);
        // Falls back to the package name when the process name cannot be found.
        if (processName == null) {
            processName = context.getPackageName();
        }
        // Two regex replacements rewrite the process name before it becomes part of the database
        // file name.
        String safeProcess = processName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dbName = StringDecoder.decode(new byte[]{}, new byte[]{}) + safeProcess;
        database = Room.databaseBuilder(context, StatDatabase.class, dbName).build();
    }

    /**
     * 获取统计数据库
     */
    public static StatDatabase getDatabase() {
        long methodEntryTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StatRepository.class) {
                try {
                    // Checked again inside the lock so that two threads racing past the first
                    // check build only one database.
                    if (instance == null) {
                        instance = new StatRepository();
                    }
                } catch (Throwable e) {
                    long methodDuration = System.currentTimeMillis() - methodEntryTime;
                    if (methodDuration > 1712717568941L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    throw e;
                }
            }
        }
        StatDatabase result = instance.database;
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717568941L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }
    
    /**
     * 获取 StatDao
     */
    public static StatDao getStatDao() {
        long methodEntryTime = System.currentTimeMillis();
        // Goes through getDatabase, so the first call here also builds the database.
        StatDao result = getDatabase().statDao();
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717568940L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

}
