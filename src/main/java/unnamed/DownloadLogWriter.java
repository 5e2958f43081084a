/*
 * Appends timestamped, formatted log lines to a fixed file under the public Download directory,
 * but only when DebugFlags.isEnabled() allows it. writeLog passes a log type to appendLog, which
 * queues the write on one shared single-thread executor so callers never block on storage. On SDK
 * 29 and newer, the task gets a MediaStore Uri and writes through the ContentResolver. On older
 * versions it writes straight to a File under external storage. Both paths restart the file once
 * it passes maxFileSize; fileName is fixed at class load, so one process always writes to the same
 * file.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载日志写入工具类
 * 负责将日志内容写入到公共 Download 目录
 * 支持 Android 10+ (通过 ContentResolver) 和 Android 9 及以下 (使用 File API)
 */
public class DownloadLogWriter {

    /**
     * 日志内容的缓冲区大小
     */
    private static final int bufferSize = 512 * 1024; // 512KB
    /**
     * 日志文件名
     */
    private static final String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String targetPath = Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigKeys.CONFIG_STRING_42 + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The int product 256*1024*1024 is 268435456, which fits in an int, and multiplying by 2L
     * gives 536870912 bytes (512 MiB) as a long.
     */
    public static final long maxFileSize = 256 * 1024 * 1024 * 2L;
    /**
     * Created on the first appendLog call and then reused, so queued writes run one at a time in
     * the order they were submitted.
     */
    private static ExecutorService executor;

    /**
     * 追加日志到文件
     *  @param logType 日志类型
     * @param title   日志标题
     * @param content 日志内容
     */
    private static void appendLog(String logType, String title, String content) {
        if ( executor == null ) {
            executor = Executors.newSingleThreadExecutor();
        }

        // All I/O runs on the executor thread; any failure is swallowed there and never reaches
        // the caller of writeLog.
        executor.execute(() -> {
            // Android 10+ (SDK >= 29)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 获取目标文件的 Uri
                Uri uri = MediaStoreUtils.getOrInsertDownloadUri(fileName, fileName, targetPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (uri != null) {
                    ContentResolver contentResolver = AppUtils3.getAppContext().getContentResolver();
                    InputStreamReader inputStreamReader = null;
                    OutputStreamWriter outputStreamWriter = null;
                    try {
                        // The input stream is only used to measure existing content; its reader
                        // being non-null is what selects append mode below.
                        InputStream inputStream = contentResolver.openInputStream(uri);

                        //未超上限则追加，否则重写
                        if (inputStream != null && inputStream.available() < (maxFileSize)) {
                            // available() is the size measure here: below the limit the file is
                            // kept, otherwise the reader stays null and the file is rewritten.
                            inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                    try {
                        // "wa" appends to the existing content and "wt" truncates it first; if
                        // opening fails, the writer stays null and the entry is dropped.
                        outputStreamWriter = new OutputStreamWriter(new BufferedOutputStream(contentResolver.openOutputStream(uri, inputStreamReader != null ? "wa" : "wt")), StandardCharsets.UTF_8);
                    } catch (Exception ignored) {
                    }

                    if (outputStreamWriter != null) {
                        // The format receives the timestamp, type, title and content in that
                        // order; the older-version path uses the same order so both produce the
                        // same line shape.
                        String writeContent = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), formatTimestamp(), logType, title, content);
                        try {
                            outputStreamWriter.write(writeContent);

                        } catch (IOException ignored) {
                            // 忽略写入异常
                        } finally {

                            // Closing the writer also flushes the BufferedOutputStream; without
                            // it, the buffered text might never reach the file.
                            try {
                                outputStreamWriter.close();
                            } catch (IOException ignored) {
                            }

                            if (inputStreamReader != null) {
                                try {
                                    inputStreamReader.close();
                                } catch (IOException ignored) {
                                }
                            }


                        }
                    }
                }
            } else {//Android 9 及以下版本
                // Android 9 及以下: 使用传统文件操作
                final File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigKeys.CONFIG_STRING_42 + File.separator + fileName);
                // Before SDK 29, an oversized file is deleted so the append below starts a fresh
                // file.
                if (file.exists()) {
                    // fileLength returns -1 for anything that is not a regular file, so such a
                    // path never exceeds the limit and is never deleted.
                    final long l = fileLength(file);
                    if (l > maxFileSize) {
                        FileUtils.delete(file);
                    }
                }
                // 格式化完整日志行
                String timestamp = formatTimestamp();
                String logLine = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp, logType, title, content);
                // The true flag appends to the file; if it was just deleted, the file starts again
                // with this line.
                FileIOUtils.writeFileFromString(file, logLine, true);
            }
        });
    }

    /**
     * 格式化当前时间戳为可读格式
     *
     * @return 格式化后的时间字符串
     */
    private static String formatTimestamp() {
        long timesTampMillis = System.currentTimeMillis();
        // A value below 10^12 has fewer than 13 digits and is treated as seconds, e.g. 1000000000
        // becomes 1000000000000 ms.
        if (String.valueOf(timesTampMillis).length() < 13) {// 秒级时间戳转为毫秒
            timesTampMillis = timesTampMillis * 1000L;
        }
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(timesTampMillis));
    }

    private static long fileLength(File file) {
        if (!FileUtils.isFile(file)) return -1;
        return file.length();
    }

    /**
     * 写入一条日志到 Download 目录
     *
     * @param title   日志标题
     * @param content 日志内容
     */
    public static void writeLog(String title, String content) {
        // When the flag is off, nothing is queued and the executor is never created.
        if (DebugFlags.isEnabled()) {
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}), title, content);
        }

    }
}
