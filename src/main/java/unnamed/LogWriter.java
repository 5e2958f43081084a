/*
 * Writes crash details to a timestamped text file on shared storage, but only when the debug flag
 * is on. uploadLog registers a CrashReporter.ExtraProvider whose callback joins tag, reason and
 * stack trace and picks a writer by API level: MediaStore Downloads on Android 10 and above, a
 * direct file under external storage below that. Both writers swallow every exception, so a failed
 * write never disturbs crash reporting. One shared instance comes from the holder class.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class LogWriter {
    private static final int BUFFER_SIZE = 1024 * 512;

    private void writeToExternalFile(String content) {
        try {
            StringBuilder filePath = new StringBuilder();
            // The path is external storage, then CONFIG_STRING_42, then two decoded segments, then
            // a file name made of a decoded prefix, the current millis and a decoded suffix.
            filePath.append(Environment.getExternalStorageDirectory())
                    .append(File.separator)
                    .append(ConfigKeys.CONFIG_STRING_42)
                    .append(File.separator).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(File.separator).append(StringDecoder.decode(new byte[]{}, new byte[]{})).
                    append(System.currentTimeMillis())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            File file = new File(filePath.toString());
            // createOrExistsFile also creates missing parent folders, so the FileOutputStream
            // below can open the path.
            FileUtils.createOrExistsFile(file);

            // Append mode matters only when two writes fall in the same millisecond and so share a
            // file name; otherwise each call makes a new file.
            FileOutputStream fos = new FileOutputStream(file, true);
            // replaceAll treats its first argument as a regular expression, and each match becomes
            // a newline.
            String formatContent = content.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
            writeContent(fos, formatContent);
            fos.flush();
            fos.close();
        } catch (Exception e) {
        }
    }

    // Android 10+ writes the log into the public Downloads collection through MediaStore.
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void writeToDownloads(String content) {
        // Declared outside the try so the finally block can close it even when a write fails.
        OutputStreamWriter writer = null;
        String pathName = Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigKeys.CONFIG_STRING_42 + File.separator +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // A null Uri means no Downloads entry could be found or made, and nothing is written.
            Uri uri = MediaStoreUtils.getOrInsertDownloadUri(fileName, fileName, pathName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (uri != null) {
                ContentResolver resolver = AppUtils3.getAppContext().getContentResolver();
                OutputStream outputStream = resolver.openOutputStream(uri);
                // Closing this writer in finally also closes the buffered and resolver streams
                // beneath it.
                writer = new OutputStreamWriter(new BufferedOutputStream(outputStream), StandardCharsets.UTF_8);
                writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                writer.write(new Date().toString());
                writer.write("\n");
                writer.write(content);
                writer.flush();
            }
        } catch (Exception e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }



    /**
     * Writes a header, the date, a line separator and the message, then flushes without closing,
     * so the caller owns the stream and must close it; a null message writes nothing.
     */
    private void writeContent(OutputStream os, String message) throws IOException {
        if (message == null) {
            return;
        }
        // Falls back to a bare newline when the system property is absent.
        String line = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (line == null) {
            line = "\n";
        }

        // If the decoded charset name is not supported, the constructor throws and the exception
        // reaches the caller.
        OutputStreamWriter writer = new OutputStreamWriter(os, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(new Date().toString());
        writer.write(line);
        writer.write(message);
        writer.flush();
    }

    public void uploadLog(String buildCode, String versionName, String channel) {
        // Passes the user id, device model, version, channel and debug flag to CrashReporter,
        // along with a provider it calls back with each report's details.
        CrashReporter.initCrashReport(AppUtils3.getAppContext(), buildCode, DeviceInfoUtils.getUserId(AppUtils3.getAppContext())
                , Build.MODEL, versionName, channel, DebugFlags.isDebugEnabled(), new CrashReporter.ExtraProvider() {
            @Override
            public Map<String, String> buildExtras(int signal, String tag, String reason, String stackTrace) {
                // In debug mode the reported details are also written to a local log file.
                if (DebugFlags.isDebugEnabled()) {
                    // Each of tag, reason and stack trace is followed by a newline.
                    String sb = tag + "\n" +
                            reason + "\n" +
                            stackTrace + "\n";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        writeDownloadLog(LogWriter.this, sb);
                    } else {
                        writeLog(LogWriter.this, sb);
                    }
                }
                // Returns no extra fields in either mode.
                return null;
            }
        });
    }

    public static void writeLog(LogWriter logWriter, String message) {
        logWriter.writeToExternalFile(message);
    }

    public static LogWriter getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void writeDownloadLog(LogWriter logWriter, String message) {
        logWriter.writeToDownloads(message);
    }


    /**
     * Holder idiom: INSTANCE is built when this class is first initialised, on the first
     * getInstance call, and class initialisation makes that creation happen only once across
     * threads.
     */
    public static class InstanceHolder {
        private static final LogWriter INSTANCE = new LogWriter();

        private InstanceHolder() {}

        public static LogWriter getInstance() {
            return INSTANCE;
        }
    }
}
