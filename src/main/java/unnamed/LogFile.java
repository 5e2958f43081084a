/*
 * Appends text lines to a named log file in an app directory chosen by FileUtils2. Each appendLog
 * call hands the write to a background IO task and returns at once. That task resolves the file,
 * deletes it first when it exceeds the size cap, then appends the message plus a newline. The
 * caller gets no result or error from the write.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

public class LogFile {

    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes.
     */
    private final static long MAX_FILE_SIZE = 256L * 1024 * 1024; // 文件最大256M
    private static final String LOG_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;

    public LogFile(@Nullable String fileName) {
        // A null or empty name falls back to a default file name, so fileName is never empty.
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }

    }

    /**
     * Static accessor used by the background task in appendLog to reach this instance's name.
     */
    public static String getFileName(LogFile logFile) {
        long a1 = System.currentTimeMillis();
        long b1 = System.currentTimeMillis();
        String fileName = logFile.fileName;
        boolean c = b1 - a1 > 1712717569631L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileName;
    }

    /**
     * 在 IO 线程中追加一行日志到文件
     */
    public void appendLog(String message) {
        long a1 = System.currentTimeMillis();
        // The write happens on an IO worker thread, not the calling thread.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long a2 = System.currentTimeMillis();
                // Without an application there is no directory to write to, so the message is
                // dropped.
                Application application = ModuleManager.get(AppContext.class).getApplication();
                if (application == null) {
                    long b2 = System.currentTimeMillis();
                    boolean c = b2 - a2 > 1712717569631L;
                    if (c) {
                        System.out.println(b2 - a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                // 独立日志文件
                File fileName = new File(FileUtils2.getExternalOrInternalDir(application,
                        StringDecoder.decode(new byte[]{}, new byte[]{})), LogFile.getFileName(LogFile.this));

                // 如果日志文件过大，则先删除再写入
                long fileSize = FileUtils2.getFileSize(fileName);
                // The size cap is checked before each append. For example, a 300 MB file is
                // deleted, and the file then holds only this new line; a 100 MB file is appended
                // to.
                if (fileName.exists() && fileSize > MAX_FILE_SIZE) {
                    FileUtils2.deleteFile(fileName.getPath());
                }

                // The append flag is true, so existing lines are kept; the added newline makes one
                // line per call.
                FileIOUtils.writeFileFromString(fileName, message + "\n", true);
                long b2 = System.currentTimeMillis();
                boolean c = b2 - a2 > 1712717569631L;
                if (c) {
                    System.out.println(b2 - a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // The success, cancel and failure callbacks take no action, so a failed write is not
            // passed back to appendLog's caller.
            @Override
            public void onSuccess(Object o) {
                long a2 = System.currentTimeMillis();
                long b2 = System.currentTimeMillis();
                boolean c = b2 - a2 > 1712717569631L;
                if (c) {
                    System.out.println(b2 - a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onCancel() {
                long a2 = System.currentTimeMillis();
                long b2 = System.currentTimeMillis();
                boolean c = b2 - a2 > 1712717569631L;
                if (c) {
                    System.out.println(b2 - a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFail(Throwable t) {
                long a2 = System.currentTimeMillis();
                long b2 = System.currentTimeMillis();
                boolean c = b2 - a2 > 1712717569631L;
                if (c) {
                    System.out.println(b2 - a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long b1 = System.currentTimeMillis();
        boolean c = b1 - a1 > 1712717569631L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
