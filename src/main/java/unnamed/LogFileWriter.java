/*
 * Writes debug log entries to dated directories on external storage through one shared instance.
 * logEvent and logLargeEvent drop entries whose extracted tag is in a static ignore set, and
 * otherwise format the entry only while DebugFlags reports enabled. logLargeEvent also needs a
 * size value at or above the threshold. They pass the entry to appendLog or logToFile. Both call
 * writeLogAsync, which works on a background thread. It prunes old date directories, picks one
 * named after the server-time date and writes the content to a file named from a type prefix, tag
 * and local time.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 日志文件写入器
 * 功能：将日志内容写入本地文件
 */
public class LogFileWriter {

    /** 忽略的标签 */
    private static final Set<String> 分发协议集合 = new HashSet<>();
    /**
     * Smallest data size logLargeEvent will write: 499 is skipped, 500 is written.
     */
    public static final int sizeThreshold = 500;

    /**
     * 准备日志目录：按修改时间从旧到新排序，删除较旧的目录只保留 3 个，再返回指定子目录路径
     */
    private String prepareLogDir(String dirName) {
        String path = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File logRoot = new File(path);
        if (!logRoot.exists()) {
            logRoot.mkdirs();
        }
        File[] dirs = logRoot.listFiles();
        // listFiles returns null when the root is not a readable directory, for example if mkdirs
        // failed; the caller then skips writing.
        if (dirs == null) return null;
        // Sorts by lastModified from oldest to newest, mapping the long difference to -1, 0 or 1
        // because casting it to int could overflow for large gaps.
        Arrays.sort(dirs, new Comparator<File>() {
            @Override
            public int compare(File right, File left) {
                long original = right.lastModified() - left.lastModified();
                if (original > 0L) {
                    return 1;
                } else if (original == 0L) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        int length = dirs.length;
        // With 5 directories, removeNum is 2, so the two oldest are deleted and the three newest
        // remain.
        if (length > 3) {
            int removeNum = length - 3;
            for (int i = 0; i < removeNum; i++) {
                FileUtils3.deleteFile(dirs[i].getAbsolutePath());
            }
        }
        // The same path is returned whether or not mkdirs succeeds, so the write that follows is
        // left to deal with a missing directory.
        File f = new File(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + dirName);
        if (!f.exists()) {
            if (f.mkdirs()) {
                return f.getAbsolutePath();
            }
        }
        return f.getAbsolutePath();
    }


    private void writeLogAsync(final String type, final String right, final String left) {
        // Each call submits one task to a new cached pool, so callers never wait on disk I/O.
        Executors.newCachedThreadPool().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        String gameData = buildTag(type, right);
                        // The directory name uses the server-synchronised clock, while the file
                        // name below uses the device clock.
                        String dateDir = DateUtils3.formatDate(new Date(ClockSync.getServerTime()),  DateStyle.YYYY_MM_DD);
                        String logDir = prepareLogDir(dateDir);
                        if (logDir != null) {
                            String device = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), gameData, DateUtils3.formatDate(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                            // sanitizeName cleans the generated name before it joins the directory
                            // path.
                            FileUtils3.writeText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logDir, sanitizeName(device)), left, false);
                        }
                    }
                }
        );
    }

    private String buildTag(String accessToken, String adid) {
        String tag = null;
        // The tag runs from 5 characters past the start marker up to the first end marker. If
        // either marker is missing, the whole second argument is used instead. extractTag skips 6
        // characters rather than 5.
        int tagStart = adid.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (tagStart != -1 && adid.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) != -1) {
            tag = adid.substring(tagStart + 5, adid.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            tag = adid;
        }
        return accessToken + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
    }


    /**
     * 从日志内容中提取 tag 值
     */
    private String extractTag(String logContent) {
        // Returns null when either marker is missing; otherwise it returns the text from 6
        // characters past the start marker up to the end marker.
        int tagStart = logContent.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (tagStart != -1 && logContent.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) != -1) {
            return logContent.substring(tagStart + 6, logContent.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return null;
    }

    /**
     * The instance is created on first access to InstanceHolder, and JVM class initialisation
     * makes that creation happen exactly once.
     */
    public static class InstanceHolder {
        private static final LogFileWriter 单例 = new LogFileWriter();

        private InstanceHolder() {}

        public static LogFileWriter getInstance() {
            return 单例;
        }
    }


    public static LogFileWriter getInstance() {
        return InstanceHolder.getInstance();
    }

    // 初始化忽略的标签
    static {
        // Filled once at class load; logEvent and logLargeEvent compare extractTag's result
        // against these entries.
        分发协议集合.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        分发协议集合.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        分发协议集合.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 清理文件名中的非法字符
     */
    private String sanitizeName(String name) {
        return name.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 记录事件日志（根据 debug 开关决定是否写入文件）
     * 
     * @param tag 事件名称
     * @param msg 事件消息
     * @param conjunctionGroup 事件数据
     */
    public void logEvent(String tag, String msg, JSONObject conjunctionGroup) {
        if (分发协议集合.contains(extractTag(tag))) {
            return;
        }
        if (DebugFlags.isEnabled()) {
            // The data object must be non-null, because toString is called on it here.
            appendLog(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg, conjunctionGroup.toString()));
        }
    }

    /**
     * 记录大事件日志（数值达到阈值且 debug 开启时）
     * 
     * @param tag 事件名称
     * @param msg 事件消息
     * @param conjunctionGroup 事件数据
     */
    public void logLargeEvent(String tag, String msg, JSONObject conjunctionGroup) {
        if (分发协议集合.contains(extractTag(tag))) {
            return;
        }
        // optInt yields 0 when the key is absent or not numeric, which is below the threshold, so
        // such events are never written.
        int dataSize = conjunctionGroup.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (dataSize >= sizeThreshold && DebugFlags.isEnabled()) {
            logToFile(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg, dataSize));
        }
    }

    /**
     * 记录日志到文件
     */
    public void logToFile(String tag, String content) {
        // Differs from appendLog only in the type prefix passed on, which becomes the start of the
        // file name.
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, content);
    }

    /**
     * 记录日志到文件
     */
    public void appendLog(String tag, String content) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, content);
    }

    /**
     * Private, so instances come only from InstanceHolder.
     */
    private LogFileWriter() {}
}
