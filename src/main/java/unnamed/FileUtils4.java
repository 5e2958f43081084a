/*
 * Static helpers for local file work. They save a Bitmap through the MediaStore content resolver
 * on Android Q and later, or as a plain file under external storage on older releases. They also
 * append plain or timestamped lines to a text file, read a text file whole, sum file or directory
 * sizes recursively, delete files and directory trees, pick a cache directory, and create a
 * directory holding one fixed file. The methods share no state: getFileSize and
 * getFilteredFileSize call each other, deleteDirectory uses deleteFile and itself, and appendLog
 * wraps appendLine. Most I/O failures are caught and printed or logged rather than thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileUtils4 {
    /**
     * Returns early with a short toast when the permission check fails. On Q and later the image
     * is written through a MediaStore row and showToast is ignored, since both toasts there are
     * unconditional. On older releases a path is built from filePrefix under the external storage
     * root, the file is written directly, then registered with MediaStore and announced by a
     * broadcast.
     */
    public static void saveImage(Context context, Bitmap photo, boolean showToast, String filePrefix, Bitmap.CompressFormat format) {

        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{16, 86, -28, 104, 109, -105, 24, 55, -9, 84, 116, -103, 30, 25, -55, 31, -60, 31, 120, -98, 35, -109, 117, -70, 45, 103, 21, -103, 17, -122, -61, -81, -122, 79, 73, -32, 87, -21, -6, 85, 59, -86, 0, -88, 25, 90, 62, -63, -86, 18, 84, -50, 32, 50, 104, 72, 25, -27, 56, -39}, new byte[]{10, 69, -29, 125, 1, -118, -20, 68, -120, 109, 34, -42, 2, -75, -100, -59}))) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{-67, -79, -50, -25, -105, -33, -9, -120, -93, 23, 7, 66, -42, 73, -41, 82, -36, 113, 67, 1, -39, 69, -15, -112, -96, -10, -78, -111, -16, 122, -40, 57, 77, -79, -101, -31, 59, -38, 8, -8, 19, 125, 19, 62, -108, -42}, new byte[]{-102, 9, 3, -12, -26, -123, 92, -28}));
            return;
        }
        String path;
        // The scoped-storage branch never builds a File path: the row is inserted first and the
        // bytes go through the returned content URI, so path stays unassigned here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = AppUtils3.getAppContext().getContentResolver();
            //创建保存的值和路径
            ContentValues values = new ContentValues();
            String fileFormat;
            // Only PNG gets its own string; every other CompressFormat shares the second one,
            // which is reused below in both the name and the second value.
            if (format == Bitmap.CompressFormat.PNG) {
                fileFormat = StringDecoder.decode(new byte[]{16, -107, 121, -22}, new byte[]{-105, -26, 60, -125, -51, -59, 76, 103});
            } else {
                fileFormat = StringDecoder.decode(new byte[]{-19, -99, -81, 58, 77}, new byte[]{-126, -15, -57, 73, 105, 51, -29, 43});
            }
            values.put(StringDecoder.decode(new byte[]{-127, 27, 99, -18, -68, 6, 17}, new byte[]{-81, 108, 3, -122, -47, 110, 64, 106}),
                    filePrefix + StringDecoder.decode(new byte[]{34, -65, -84, -8, -60, -112, 15, -33, -44, -101, 93, 40, -77}, new byte[]{86, -18, -116, -125, -77, -12, 106, -16}) + fileFormat);
            values.put(StringDecoder.decode(new byte[]{-66, 9, -112, -5, -1, 16, 10}, new byte[]{-56, 57, 37, -107, -99, 46, 87, -27}),
                    StringDecoder.decode(new byte[]{-37, -58, -74, -16, 83, 20, 105, 82, -36, -8}, new byte[]{-64, -78, -33, -106, 79, 99, 30, 100}) + fileFormat);
            values.put(StringDecoder.decode(new byte[]{-42, -55, -70, -101, 8, 34, 15, 87}, new byte[]{-78, -89, -33, -9, 111, 86, 108, 48}), filePrefix);
            values.put(StringDecoder.decode(new byte[]{-64, 6, -96, -15, 9, -74, -19, -108, -52, 9, -37, -102, 63, -109, -27, -40, 78, 15, -112, -26, -1, -22, 37, -34}, new byte[]{-93, 111, -53, -126, 66, -84, 77, -18}), Environment.DIRECTORY_PICTURES);


            // insert returns null when the provider refuses the row; that takes the else branch,
            // which shows a toast and writes nothing.
            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (insertUri != null) {
                // try-with-resources closes the stream even if compress fails; an IOException is
                // swallowed with no log, so the caller learns nothing of it.
                try (OutputStream outputStream = resolver.openOutputStream(insertUri)) {
                    if (outputStream != null) {
                        // Quality 100 is the maximum; PNG ignores the quality argument because it
                        // is lossless.
                        photo.compress(format, 100, outputStream);
                        ToastUtil.showToast(context, StringDecoder.decode(new byte[]{-123, -93}, new byte[]{-91, -48, -107, -110, -74, -59, 101, 67}));
                    }
                } catch (IOException e) {
                }
            } else {
                ToastUtil.showToast(context, StringDecoder.decode(new byte[]{-45, -18, -11, 119, 88, 112, 36, 48}, new byte[]{-87, -93, -101, 29, 59, 31, 81, 95}));
            }
        } else {
            // The default legacy path is the storage root, a fixed segment, filePrefix and a fixed
            // ending; each brand check below replaces the whole path outright.
            path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{119, 56, -11, -37, 61}, new byte[]{27, 93, -114, -78, 9, 116, 77, 69}) + filePrefix + StringDecoder.decode(new byte[]{61, 66, 10, -81, -49, -41, -118, 48, -64, 36, 47, -109, -44, -89, -54, -14, -90, 117, -122, -80, 5, -24, 56, -64}, new byte[]{84, 106, 116, -18, -72, -88, -21, 67});
            // Some device brands use their own storage path
            if (android.os.Build.BRAND.equals(StringDecoder.decode(new byte[]{84, -61, -118, -120, 105, -97, -85}, new byte[]{24, -44, -22, -86, 66, -45, -104, 14}))) {
                path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{52, 8, 60, -22, 14, -3, -11, -101, -91, 47, -80, 18, -5, 8, -22, 17, 54, 82, -24, 119, -27, -91, 47, -90, 32, 52, -41, -2, -92, 87, 102}, new byte[]{81, 105, 89, -105, 107, -102, -101, -76}) + filePrefix + StringDecoder.decode(new byte[]{-7, -110, 13, 70, 55, -77, 101, -93, -110, -12, 90, -79, 77, 92, 66, -9, 60, -90, 84}, new byte[]{83, -29, 110, 12, 30, -101, 40, -49});
            }
            if (android.os.Build.BRAND.equals(StringDecoder.decode(new byte[]{-97, 58, 104, 39, 21, 20}, new byte[]{-55, 27, -24, -66, 115, 87, -62, -29}))) {
                path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{112, -69, -108, 115, -58, 2, 81, -18, 74, -5, 65, -71, -43, 70, 79, -90, -43, 0, -51, -54, -12, -44, 103, 50}, new byte[]{4, -40, -13, 64, -79, 116, 18, -113}) + filePrefix + StringDecoder.decode(new byte[]{-59, 5, -28, 16, -70, 75, -7, 98, -14, -114, 54, 55, 57, 5, -67, 16, 4, -94, -20}, new byte[]{39, 54, -84, -86, -34, -65, -60, -2});
            }
            File avatarFile = new File(path);
            try {
                File parentFile = avatarFile.getParentFile();
                // mkdirs is needed because FileOutputStream creates a missing file but not missing
                // directories; any exception here is only printed and the write below is still
                // attempted.
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                if (!avatarFile.exists()) {
                    boolean newFile = avatarFile.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            FileOutputStream fos = null;
            try {
                // If opening the stream throws FileNotFoundException, the outer catch skips the
                // write, the toast, the MediaStore row and the broadcast.
                fos = new FileOutputStream(avatarFile);
                // result is false when compress cannot encode; it gates only the toast, so the
                // MediaStore row and the broadcast still follow.
                boolean result = photo.compress(format, 100, fos);
                try {
                    // The file is flushed and closed before the MediaStore insert and the
                    // broadcast, so its content is complete when others are told about it.
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (result && showToast) {
                    ToastUtil.showToast(context, StringDecoder.decode(new byte[]{-2, 76, -103, -45, -117, 37, 104, 30, 70, 49, -112, -12, 3, 46, 76}, new byte[]{42, 48, -29, -116, -47, -110, -103, -6}));
                }

                try {
                    // This second MediaStore row points at the absolute path of the written file;
                    // any failure is printed and does not stop the broadcast.
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(new byte[]{-101, -32, -118, 9, -26, -41, -84, 2, -117, -93, -2, -105, 98, 116, 81, 80, 82, 119, -89, 109, -23, 105, 55, -70, 75, 47}, new byte[]{-20, -119, -17, 38, 77, 5, -12, 35}), avatarFile.getAbsolutePath());
                    values.put(StringDecoder.decode(new byte[]{-29, 42, 52, 47, -103, 83, -12, -76, -43, 59, 101, 59, -47, 95, 14, -23, 80, -78, 22, -17, 62, -53, 24, 22}, new byte[]{-85, -81, 11, -41, 35, -62, 103, 85}), StringDecoder.decode(new byte[]{11, -45, -120, -85, -17, -89, -40, 0}, new byte[]{-92, 11, -21, -60, -40, -17, -69, -106}));
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The broadcast carries a file URI for the saved image, built from the same path
                // as avatarFile.
                context.sendBroadcast(new Intent(StringDecoder.decode(new byte[]{111, -49, -93, -49, 4, -111, 44, 47, 70, -110, -39, -65, 87, -101, 72, 8, 113, -36, -87, -53, 22, -123, 73, 63, 86, -70, -124, -98, 18, -90, 70, 1, 113, -65, -83, -31, 83, -79, 122, 29, 125, -37, -87, -38}, new byte[]{62, -78, -62, -112, 117, -3, 44, 88}), Uri.fromFile(new File(avatarFile.getPath()))));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Creates the file if it is missing. The append is still tried when creation fails, and each
     * failure is logged separately. The writer uses the platform default charset, and newLine
     * writes the platform line separator after content. A null content throws NullPointerException
     * inside the try, where it is caught and logged.
     */
    public static void appendLine(String file, String content) {
        File f = new File(file);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{-41, -78, -126, 13, -19, -26, -116}, new byte[]{-88, -40, -25, 121, -118, -49, -21, -90}), StringDecoder.decode(new byte[]{-9, -29, -103, -28, 120, 59, -111, 106, 2, -45, 74, -39, -112, 52, 86, 99, -46, -1, -119, -5, 117, 66, 57, -14, 79, -41, -82, -84, 14, -51, 17, -37, -20, 15, -118, -5, 88, -122, 86, -102, -11, -14, -41}, new byte[]{114, 85, 112, -127, -47, -46, 34, -82}));
            }
        }

        BufferedWriter out = null;
        try {
            // The true flag opens in append mode so earlier lines are kept; without it each call
            // would truncate the file.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, true)));
            out.write(content, 0, content.length());
            out.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(new byte[]{36, -27, -60, -31, -79, -59}, new byte[]{77, -79, -87, -121, -11, -109, 115, 58}), StringDecoder.decode(new byte[]{-39, 67, 64, -15, 99, 73, -88, -92, -108, -25, -55, -83, -66, 7, -55, -11, 40, 105, -16, 47, -21, -52, -53, -104, -42, -69, -26, -115, -22, 106, 104, -101, -77, 0, -44, 65, -84, -36, -99, -100, 21, -23, -76, 126}, new byte[]{-4, -114, 106, 36, -93, 89, -100, -47}));
        } finally {
            // Closing the BufferedWriter flushes its buffer; if it were skipped the buffered text
            // would not reach the file.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(new byte[]{-31, 36, 49, -12, -11, 73, -103}, new byte[]{-112, 97, 71, -93, -46, 72, -23, 48}), StringDecoder.decode(new byte[]{-99, 110, -60, 33, 67, 90, -12, 21, -88, 112, -86, 89, -127, 110, 44, 16, -52, -74, -13, 94, -40, -34, -126, 97, -80, -7, -77, 41, -98, 37, 25, -76, -3, 84, -80, -124, 82, -65, -65, 101, -79, -75, 99, 77}, new byte[]{-52, -7, -91, -57, 35, -82, 29, 52}));
                }
            }
        }
    }

    /**
     * Gives the byte total of a file, or of every regular file at any depth below a directory;
     * null or nonexistent input gives 0.
     */
    public static long getFileSize(File file) {
        return getFilteredFileSize(file, null);
    }

    /**
     * Returns false for null, blank or nonexistent names, otherwise File.delete's result; a
     * directory is deleted only if it is empty.
     */
    public static boolean deleteFile(String fileName) {
        if (fileName == null || "".equals(fileName.trim())) return false;
        File file = new File(fileName);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Only the top level is filtered: each accepted entry is measured through getFileSize, which
     * passes a null filter, so everything deeper counts. Example: with a filter that accepts only
     * names ending in .log, a directory holding a.log (10 bytes) and an unaccepted sub/ gives 10;
     * if sub/ were accepted, every file in it would be added whatever its name.
     */
    public static long getFilteredFileSize(File file, FilenameFilter filter) {
        long fileSize = 0;
        if (file != null && file.exists()) {
            if (!file.isDirectory()) {
                fileSize = file.length();
            } else {
                // listFiles returns null when the directory cannot be listed, and that case adds
                // nothing.
                File[] files = file.listFiles(filter);
                if (files != null) {
                    for (File f : files) {
                        fileSize += getFileSize(f);
                    }
                }
            }
        }
        return fileSize;
    }

    /**
     * String.split treats its argument as a regular expression and drops trailing empty strings.
     * The last segment is the name; an input made only of separator matches yields an empty array
     * and so null. A null path throws.
     */
    public static String getFileName(String path) {
        String[] segments = path.split(StringDecoder.decode(new byte[]{-16, 32, -115, 90, 25, -73}, new byte[]{-72, 7, -17, 100, 19, -63, 111, -51}));
        if (segments != null && segments.length > 0) {
            return segments[segments.length - 1];
        }
        return null;
    }

    /**
     * Each entry becomes one line: the current local time text, a space, then content.
     */
    public static void appendLog(String file, String content) {
        appendLine(file, DateUtils2.currentLocalTime() + " " + content);
    }

    /**
     * Creates any missing parent directories and the file, then writes at quality 100. Nothing is
     * returned: failures are printed and compress's boolean result is not kept.
     */
    public static void saveBitmap(Bitmap bitmap, String targetPath, Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        try {
            File file = new File(targetPath);
            if (!file.exists()) {
                try {
                    File parentFile = file.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fos = new FileOutputStream(targetPath);
            bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // flush and close run in finally so the stream is released even when compress throws.
            if (null != fos) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Prefers the app's external cache directory when the storage state equals the fixed string or
     * external storage is not removable. It falls back to the internal cache directory and returns
     * null if neither exists; getExternalCacheDir itself can return null when storage is
     * unavailable.
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        if (StringDecoder.decode(new byte[]{119, -23, -20, 101, 124}, new byte[]{30, -118, -114, 26, 8, -83, 103, -59})
                .equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File extCaheDir = context.getExternalCacheDir();
            if (extCaheDir != null && extCaheDir.exists()) {
                cachePath = extCaheDir.getPath();
            }
        }
        if (null == cachePath) {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                cachePath = cacheDir.getPath();
            }
        }
        return cachePath;
    }

    /**
     * A directory gives "". Each line read is appended with "\n", so CRLF input is normalised; for
     * example "a\r\nb" becomes "a\nb\n". Any error, such as a missing file, is logged with its
     * message, and whatever was read before it is returned. Decoding uses the platform default
     * charset.
     */
    public static String readTextFile(String filePath) {
        if (new File(filePath).isDirectory()) return "";
        InputStream inputStream = null;
        String output = "";
        try {
            inputStream = new FileInputStream(filePath);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String s;
            while ((s = bufferedReader.readLine()) != null) {
                output += (s + "\n");
            }
        } catch (Exception e) {
            Log.d(StringDecoder.decode(new byte[]{-101, -5, 54, 90, -110, -13, 90}, new byte[]{54, -113, 92, 44, -23, -32, 44, 62}), e.getMessage());
        } finally {
            // Closing only the FileInputStream is enough, since the reader layers above it hold no
            // file handle of their own.
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return output;
    }

    /**
     * Deletes depth-first: files go through deleteFile, subdirectories through recursion, then the
     * emptied directory itself. It returns false when the path is not an existing directory. The
     * first child that fails stops the walk and returns false, and entries already removed stay
     * removed. A null filePath throws NullPointerException.
     */
    public static boolean deleteDirectory(String filePath) {
        // java.io.File drops a trailing separator, so adding one does not change which File is
        // built.
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        if (null != files) {
            for (int i = 0; i < files.length; i++) {
                // isFile is false for anything that is not a regular file, so such entries
                // recurse; deleteDirectory returns false for a non-directory, which stops the
                // walk.
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                } else {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
        }
        if (!flag) {
            return false;
        }
        return dirFile.delete();
    }

    /**
     * Builds the directory chain if missing, then makes sure one empty file with a fixed name
     * exists inside it; an existing file is left untouched. The result of mkdirs is not checked,
     * so if it fails, createNewFile throws and the exception is printed.
     */
    public static void createDirectoryAndFile(String dir) {
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(dir, StringDecoder.decode(new byte[]{-62, -25, -53, -115, 35, 63, -29, 33, -44}, new byte[]{-91, -44, -89, -25, 100, 106, -107, 116}));
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
