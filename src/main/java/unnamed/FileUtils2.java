/*
 * Groups static file and storage helpers for an Android app. They cover reading and writing text
 * and bytes, copying streams, files and assets, deleting files and trees, measuring sizes, gzip,
 * zip extraction, MediaStore documents and storage statistics. The two storage-text paths pair up:
 * writeStorageFile and readStorageText build the same external-storage path from rootFolderName
 * and fileName, and writeMediaText and readTextFromMedia both resolve their target through
 * getMediaUri. Most methods record a start time and, before returning, print the elapsed
 * milliseconds with a decoded suffix when it passes a fixed limit; results do not depend on this.
 * Most string constants come from StringDecoder.decode at run time, and most failures are printed
 * and turned into false, null or "" rather than thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Holds only static members, so nothing here is tied to an instance; the one piece of shared state
 * is the three decoded constants set when the class loads.
 */
public class FileUtils2 {

    /**
     * Inserted twice into the path that writeStorageFile and readStorageText build, so for a given
     * fileName both methods resolve the same file.
     */
    public static final String rootFolderName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The value differsFromStored compares against. It is decoded once when the class loads and
     * never reassigned in this class.
     */
    private static String expectedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled only by getStorageInfo, each field being a block count times the block size. No range
     * checks are made on the values.
     */
    public static class StorageInfo {
        public long availableBytes;
        public long totalBytes;
    }

    /**
     * 删除文件或文件夹
     */
    public static boolean deletePath(String path) {
        long l2 = System.currentTimeMillis();
        boolean b;
        if (path != null && !"".equals(path)) {
            File file = new File(path);
            if (!file.exists()) {
                long l = System.currentTimeMillis() - l2;
                if (l > 1712717569624L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            // File.delete removes only an empty directory, so each direct child is passed to
            // deleteFile before the directory itself is deleted.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteFile(f.getAbsolutePath());
                }
            }
            // The result reflects only the delete of the given path, so true means that entry is
            // gone.
            b = file.delete();
        } else {
            b = false;
        }

        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * 写入文本到存储器
     */
    private static boolean writeStorageFile(Context context, String fileName, String text, boolean append, String suffix) {
        {
            long l2 = System.currentTimeMillis();
            FileWriter fileWriter = null;
            try {
                // create the folder first
                String filePath = Environment.getExternalStorageDirectory().getPath() + FileUtils2.rootFolderName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + FileUtils2.rootFolderName + fileName;

                File f = new File(filePath);
                File dir = f.getParentFile();
                // FileWriter does not create folders, so a missing parent would make it throw
                // FileNotFoundException. That exception lands in the catch and gives false.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }

                // With append true the existing content is kept and the text is added at the end.
                // With false the file is truncated first.
                fileWriter = new FileWriter(f, append);
                String t = text;
                // The suffix is added only when appending. For example, text "a" with suffix "\n"
                // adds "a\n" to the file, while overwriteStorageText passes append false and "" so
                // only the text is written.
                if (append) {
                    t = text + suffix;
                }
                fileWriter.write(t);
                fileWriter.flush();

                // Logs the full path and the exact string written, including any suffix.
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block also runs after the return true above, so the writer is closed
                // on success and on failure.
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                long l = System.currentTimeMillis() - l2;
                if (l > 1712717569624L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            return false;
        }
    }

    // 查询指定文件的Uri，不存在时插入新记录
    public static Uri getMediaUri(Context context, String fileName) {
        long l2 = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        Uri external;
        // Chooses the collection Uri by API level 29, each branch with its own decoded volume
        // name. The insert below targets the same collection.
        if (Build.VERSION.SDK_INT >= 29) {
            external = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            external = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Cursor cursor = null;
        Uri baseUri = null;
        try {
            String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
            // fileName goes in as a selection argument rather than being joined into the selection
            // text, so its characters are bound as a value and not parsed as query syntax.
            cursor = resolver.query(external, new String[]{},
                    selection, new String[]{fileName}, null);

            if (cursor != null && cursor.moveToFirst()) {
                // The row's id, combined with the volume name, gives the item's own Uri. Callers
                // open that Uri for reading or writing.
                long id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (Build.VERSION.SDK_INT >= 29) {
                    baseUri = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                } else {
                    baseUri = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                }
            } else {
                // No match, so a new row is described: the display name is fileName, a second
                // fixed column value is set, and the relative path is the Documents folder plus a
                // decoded subfolder.
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (Build.VERSION.SDK_INT >= 29) {
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Environment.DIRECTORY_DOCUMENTS + File.separator
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Environment.DIRECTORY_DOCUMENTS + File.separator
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Returning from inside the try still runs the finally block, so the cursor is
                // closed here too.
                return resolver.insert(external, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569625L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return baseUri;
    }

    // 将流写入到指定文件
    public static boolean copyStreamToFile(InputStream inputStream, File outputFile) {
        long l2 = System.currentTimeMillis();
        try {
            if (outputFile.exists()) {
                outputFile.delete();
            }
            FileOutputStream out = new FileOutputStream(outputFile);
            try {
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at end of stream, which ends the loop. With a 4096-byte buffer,
                // a 0 return does not end the loop.
                while ((n = inputStream.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Throwable e) {
                out.flush();
                try {
                    // sync asks the OS to push the written bytes to the device. Its failure is
                    // ignored so that a finished copy is not reported as false.
                    out.getFD().sync();
                } catch (IOException e1) {
                }
                out.close();
                long l = System.currentTimeMillis() - l2;
                if (l > 1712717569624L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            out.flush();
            try {
                out.getFD().sync();
            } catch (IOException e) {
            }
            out.close();
        } catch (IOException ex) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    // 计算指定目录的大小
    public static long computeSize(File directory, FilenameFilter filter) {
        long l2 = System.currentTimeMillis();
        long size = 0;
        if (directory != null && directory.exists()) {
            if (!directory.isDirectory()) {
                size = directory.length();
            } else {
                File[] files = directory.listFiles(filter);
                // listFiles returns null when the directory cannot be read, and that case counts
                // as an empty folder.
                if (files != null) {
                    for (File child : files) {
                        size += FileUtils2.getFileSize(child);
                    }
                }
            }
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    /**
     * Shared route for overwriteStorageText and appendStorageText. It adds only the timing check
     * around writeStorageFile.
     */
    private static boolean writeStorageText(Context context, String fileName, String text, boolean append, String suffix) {
        long l2 = System.currentTimeMillis();
        boolean bR = writeStorageFile(context, fileName, text, append, suffix);
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bR;
    }

    // 获取外部存储根目录路径
    public static String getExternalStoragePath() {
        long l2 = System.currentTimeMillis();
        String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return externalStoragePath;
    }


    /**
     * 覆盖写入文本
     */
    public static boolean overwriteStorageText(Context context, String fileName, String text) {
        long l2 = System.currentTimeMillis();
        boolean bR = writeStorageText(context, fileName, text, false, "");
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bR;
    }

    /**
     * 获取文件的扩展名
     */
    public static String getExtension(String fileName) {
        long l2 = System.currentTimeMillis();
        String extension = "";
        int i = fileName.lastIndexOf('.');
        if (i != -1) {
            extension = fileName.substring(i + 1, fileName.length());
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extension;
    }

    /**
     * 压缩字节
     */
    public static byte[] gzipCompress(byte[] data) {
        long l2 = System.currentTimeMillis();
        byte[] result = null;
        GZIPOutputStream gzipOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gzipOutputStream != null) {
                try {
                    // Closing the gzip stream writes the remaining deflate output and the gzip
                    // trailer, so the result must be read only after this close.
                    gzipOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read after the
        // finally block.
        if (byteArrayOutputStream != null) {
            result = byteArrayOutputStream.toByteArray();
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 字节写入文件
     */
    public static boolean writeBytesToFile(byte[] data, String filePath) {
        long l2 = System.currentTimeMillis();
        boolean bool = false;
        try {
            // Passing false makes createFile delete an existing file and create an empty one, so
            // stale content cannot remain past the new data.
            File file = createFile(filePath, false);
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
            bool = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bool;
    }

    /**
     * 查询文件的名称
     */
    private static String queryDisplayName(Context context, Uri uri) {
        long l2 = System.currentTimeMillis();
        Cursor cursor = null;
        String displayName = null;
        try {
            String[] projection = {};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569625L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return displayName;
    }

    // 格式化时间
    public static String formatDateTime(Context context, long timestampMillis) {
        long l2 = System.currentTimeMillis();
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(timestampMillis);
        String dateStr = dateFormat.format(date);
        String timeStr = timeFormat.format(date);
        String result = dateStr + " " + timeStr;
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 自定义解压方法
    public static void unzipFile(String zipFilePath, String unzipDir) throws Exception {
        long l2 = System.currentTimeMillis();

        ZipFile zipFile = new ZipFile(zipFilePath);
        Enumeration<?> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String entryName = entry.getName();
            // Entries with an empty name, or with a name containing a decoded marker string, are
            // skipped entirely.
            if (!TextUtils.isEmpty(entryName) && !entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // A separator is prefixed so that unzipDir needs no trailing one. For example,
                // "/data/out" with entry "a/b.txt" becomes "/data/out/a/b.txt".
                entryName = File.separator + entryName;
                String outputPath = unzipDir + entryName;
                // 该文件是目录
                if (entry.isDirectory()) {
                    File dirs = new File(outputPath);
                    if (!dirs.exists()) {
                        dirs.mkdirs();
                    }
                    continue;
                }
                // 判断路径中文件所在的目录是否存在，不存在则创建
                File parentFile = new File(outputPath.substring(0,
                        outputPath.lastIndexOf(File.separator)));
                // The parent is the output path cut at its last separator; for "/data/out/a/b.txt"
                // that is "/data/out/a". It must exist before FileOutputStream can create the
                // file.
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // 写入文件
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(unzipDir + entryName));
                BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
                byte[] readContent = new byte[1024];
                // Copies the entry in 1024-byte blocks until read returns -1.
                int readCount = bis.read(readContent);
                while (readCount != -1) {
                    bos.write(readContent, 0, readCount);
                    readCount = bis.read(readContent);
                }
                bos.close();
            }
        }
        // The archive is closed only after every entry has been handled.
        zipFile.close();
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // 判断文件是否存在
    public static boolean fileExists(String filePath) {
        long l2 = System.currentTimeMillis();
        boolean fileExists = false;
        try {
            File file = new File(filePath);
            fileExists = file.exists();
        } catch (Exception ex) {
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileExists;
    }

    /**
     * 外部存储是否存在
     */
    public static boolean isExternalStorageMounted() {
        long l2 = System.currentTimeMillis();
        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState());
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    //将字节内容转成文本，gzip数据先解压
    public static String bytesToString(byte[] s) {
        long l2 = System.currentTimeMillis();
        // For example, bytes 0x1f and 0x8b give (0x1f << 8) | 0x8b = 0x1f8b = 8075, which marks
        // the data as gzip.
        int i = FileUtils2.readShort(new byte[]{s[0], s[1]});
        boolean gzip = (i == 0x1f8b);
        InputStream in;
        StringBuilder builder = new StringBuilder();
        try {
            in = new ByteArrayInputStream(s);
            if (gzip) {
                in = new GZIPInputStream(in);
            }
            // Decodes with a decoded charset name, through a 1000-char reader buffer.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in,
                    StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            // readLine drops the line terminators and nothing is added back, so "a\nb" becomes
            // "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = builder.toString();
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    //获取私有目录下的文件路径，文件已存在时重新创建
    private static String createPrivateFile(Context context, String fileName) {
        long l2 = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName = StringDecoder.decode(new byte[]{}, new byte[]{});
        File dir = context.getDir(dirName, Context.MODE_PRIVATE);
        String dirPath = dir.getAbsolutePath();
        File file = new File(dirPath);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(dirPath + File.separator + fileName);
            if (file.exists()) {
                // Delete followed by create leaves an empty file, so copied data does not mix with
                // old bytes.
                file.delete();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String filePath = file.getAbsolutePath();
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath);

        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filePath;
    }

    /**
     * 从媒体中读取文本
     */
    private static String readTextFromMedia(Context context, String fileName) {
        long l2 = System.currentTimeMillis();
        Uri uri = FileUtils2.getMediaUri(context, fileName);
        if (uri == null) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // The extra display-name query runs only when logging is on.
        if (AppLog.isEnabled()) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + FileUtils2.queryDisplayName(context, uri)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
        }
        InputStream is = null;
        BufferedReader reader = null;
        StringBuilder builder;
        try {
            is = context.getContentResolver().openInputStream(uri);
            reader = new BufferedReader(new InputStreamReader(is));
            builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line is followed by "\n", so "\r\n" endings come back as "\n" and
                // non-empty text ends with a newline.
                builder.append(line).append("\n");
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return "";
    }


    /**
     * 按BOM识别编码读取文件文本
     */
    public static String readFileText(String filePath) {
        long l2 = System.currentTimeMillis();
        FileInputStream fis = null;
        String rawData;
        try {
            fis = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fis != null) {
            rawData = FileUtils2.readStreamWithBom(fis);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            rawData = "";
        }

        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawData;
    }

    /**
     * 将字符拷贝
     */
    private static int copyChars(Reader input, Writer output) throws IOException {
        long l2 = System.currentTimeMillis();
        char[] buffer = new char[4096];
        int count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * 追加文件内容
     */
    public static void appendFileInBackground(final String filePath, final String contentToAppend) {
        long l2 = System.currentTimeMillis();
        BackgroundExecutor.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                long l2 = System.currentTimeMillis();
                FileUtils2.writeTextFile(filePath, contentToAppend, true);
                long l = System.currentTimeMillis() - l2;
                if (l > 1712717569623L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 读取文件内容
     */
    public static String readTextFile(String filePath) {
        long l2 = System.currentTimeMillis();
        if (filePath == null || "".equals(filePath)) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        FileInputStream fis = null;
        String resultContent = null;
        try {
            fis = new FileInputStream(file);
            resultContent = FileUtils2.readStreamText(fis, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return resultContent;
    }

    /**
     * 读取raw资源开头的文本
     */
    public static String readRawResource(Context context, int resId) {
        long l2 = System.currentTimeMillis();
        String result = null;
        if (context == null) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resId);
            if (is != null) {
                byte[] buffer = new byte[128];
                int read = is.read(buffer);
                if (read > 0) {
                    result = new String(buffer, 0, read).trim();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 读取流文本内容
     */
    public static String readStreamText(InputStream inputStream, String encoding) {
        long l2 = System.currentTimeMillis();
        String resultContent = null;
        InputStreamReader inputReader = null;
        try {
            StringWriter writer = new StringWriter();
            inputReader = new InputStreamReader(inputStream, encoding);
            FileUtils2.copyChars(inputReader, writer);
            resultContent = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return resultContent;
    }

    /**
     * 读取存储文本
     */
    public static String readStorageText(Context context, String fileName) {
        long l2 = System.currentTimeMillis();
        FileInputStream in = null;
        try {
            String file_path = Environment.getExternalStorageDirectory().getPath() + FileUtils2.rootFolderName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + FileUtils2.rootFolderName + fileName;
            File f = new File(file_path);
            File dir = f.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            if (f.canRead()) {
                in = new FileInputStream(f);
                // The array is sized from the current file length cast to int, and filled with a
                // single read call.
                byte[] data = new byte[(int) f.length()];
                in.read(data);
                String text = new String(data, StandardCharsets.UTF_8);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + file_path
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
                return text;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long i = System.currentTimeMillis() - l2;
            if (i > 1712717569624L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return "";
    }

    //比较文本内容
    public static boolean differsFromStored(String content) {
        long l2 = System.currentTimeMillis();
        boolean bI = !content.equals(expectedKey);
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bI;
    }

    /**
     * 去掉文件的扩展名
     */
    public static String stripExtension(String fileName) {
        long l2 = System.currentTimeMillis();
        String query = "";
        int i = fileName.lastIndexOf('.');
        if (i != -1) {
            query = fileName.substring(0, i);
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return query;
    }

    /**
     * 计算指定路径目录文件大小
     */
    public static long getFileSize(File file) {
        long l2 = System.currentTimeMillis();
        long computeSize = FileUtils2.computeSize(file, null);
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return computeSize;
    }

    /**
     * 追加文本到指定文件
     */
    public static void appendText(final String filePath, String text) {
        long l2 = System.currentTimeMillis();
        FileUtils2.writeTextFile(filePath, text, true);
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 去掉文件的扩展名
     */
    public static String removeExtension(String filename) {
        long l2 = System.currentTimeMillis();
        String newFilename = filename;
        if (filename != null) {
            int len = filename.length();
            if (len > (0)) {
                int dot = filename.lastIndexOf('.');
                if ((dot > -1) && (dot < (len))) {
                    newFilename = filename.substring(0, dot);
                }
            }
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newFilename;
    }

    /**
     * 获取外部或内部目录
     */
    public static File getExternalOrInternalDir(Context context, String dirType) {
        long l2 = System.currentTimeMillis();
        File dir = context.getExternalFilesDir(dirType);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569625L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dir;
    }

    /**
     * 写入文本文件
     */
    public static void writeTextFile(String fFileName, String fMessage, boolean fAppend) {
        long l2 = System.currentTimeMillis();
        try {
            File fileJavaFile = new File(fFileName);

            //确保文件夹存在
            File dir = fileJavaFile.getParentFile();
            if (dir != null) {
                // mkdirs returns false when the folders already exist, and its result is not
                // needed because createNewFile or FileWriter surfaces any real problem.
                dir.mkdirs();
            }
            if (!fileJavaFile.exists()) {
                fileJavaFile.createNewFile();
            }
            FileWriter fileWriter = new FileWriter(fFileName, fAppend);
            fileWriter.write(fMessage);
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取存储器的信息
     */
    public static StorageInfo getStorageInfo() {
        long l2 = System.currentTimeMillis();
        StorageInfo si;
        if (!Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        StatFs statFs;
        File path;

        path = Environment.getExternalStorageDirectory();
        try {
            // StatFs throws IllegalArgumentException for a path it cannot stat, and that case is
            // mapped to null.
            statFs = new StatFs(path.getPath());
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long blockSize;
        long availBlocks;
        long totalBlocks;

        blockSize = statFs.getBlockSize();
        totalBlocks = statFs.getBlockCount();
        availBlocks = statFs.getAvailableBlocks();//可用block数量
        statFs.getFreeBlocks();

        si = new StorageInfo();
        // Block count times block size, computed in long. For example, 2,000,000 blocks of 4096
        // bytes give 8,192,000,000, which is more than an int can hold.
        si.totalBytes = totalBlocks * blockSize;
        si.availableBytes = availBlocks * blockSize;
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return si;
    }

    /**
     * 保存图片
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        long l2 = System.currentTimeMillis();
        boolean isSuccess = false;
        if (bitmap == null || bitmap.isRecycled()) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        OutputStream fOut;
        try {
            // Clears any existing file and creates the parent folders, so FileOutputStream can
            // open the path.
            FileUtils2.createFile(filePath, false);
            fOut = new FileOutputStream(filePath);
            isSuccess = bitmap.compress(format, 100, fOut);
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSuccess;
    }

    /**
     * 保证文件目录的存在
     */
    public static void ensureDirectory(String filePath) {
        long l2 = System.currentTimeMillis();
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 删除文件夹
     */
    public static boolean deleteDirectory(String directoryPathName) {
        long l2 = System.currentTimeMillis();
        boolean bDl;
        // The trailing separator does not change the target, because java.io.File normalizes it
        // away.
        if (!directoryPathName.endsWith(File.separator)) {
            directoryPathName = directoryPathName + File.separator;
        }
        File dirFile = new File(directoryPathName);

        if (!dirFile.exists() || !dirFile.isDirectory()) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        bDl = true;
        File[] files = dirFile.listFiles();
        // Files are removed with deleteFile, and subfolders recurse into this method, so each
        // subfolder is emptied before its own delete.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                bDl = FileUtils2.deleteFile(files[i].getAbsolutePath());
                if (!bDl) {
                    break;
                }
            } else {
                bDl = FileUtils2.deleteDirectory(files[i].getAbsolutePath());
                if (!bDl) {
                    break;
                }
            }
        }

        if (!bDl) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The folder can be deleted only after every child is gone.
        if (dirFile.delete()) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * 根据BOM识别编码读取流文本
     */
    public static String readStreamWithBom(InputStream in) {
        long l2 = System.currentTimeMillis();
        String line = "";
        BufferedReader reader = null;
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
            // The mark allows up to 4 bytes to be read and then undone by reset.
            bufferedInputStream.mark(4);
            byte[] first3bytes = new byte[3];
            // A stream shorter than 3 bytes leaves the unread slots at 0, which matches no BOM
            // test and falls to the last branch.
            bufferedInputStream.read(first3bytes);
            // Rewinding means the reader starts at byte 0, so the BOM bytes are part of the input
            // handed to the chosen decoder.
            bufferedInputStream.reset();
            // EF BB BF is the UTF-8 BOM, FF FE marks UTF-16 little-endian and FE FF marks UTF-16
            // big-endian. Each branch passes its own decoded charset name. The FF FE test runs
            // before the FF FF test.
            if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB && first3bytes[2] == (byte) 0xBF) {
                reader = new BufferedReader(new InputStreamReader(bufferedInputStream,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFE) {
                reader = new BufferedReader(new InputStreamReader(bufferedInputStream,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFE && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(bufferedInputStream,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(bufferedInputStream,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                reader = new BufferedReader(new InputStreamReader(bufferedInputStream,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            String str = reader.readLine();

            while (str != null) {
                // Each line gets "\n" back, so "\r\n" input comes out as "\n".
                line += (str + "\n");
                str = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return line;
    }

    /**
     * 删除具名文件
     */
    public static void deleteNamedFile(String filePath) {
        long l2 = System.currentTimeMillis();
        File f = new File(filePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (f.exists()) {
            try {
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 复制文件
     *
     * @param oldPathFile 准备复制的文件源
     * @param newPathFile 拷贝到新绝对路径带文件名
     */
    public static void copyFile(String oldPathFile, String newPathFile) {
        InputStream inStream = null;
        OutputStream fs = null;
        long l2 = System.currentTimeMillis();
        File oldFile = new File(oldPathFile);
        if (!oldFile.exists()) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        File newFile = new File(newPathFile);
        // An existing target is reused; FileOutputStream below truncates it before writing.
        if (!newFile.exists()) {
            File dir = newFile.getParentFile();
            dir.mkdirs();
            try {
                newFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                long l = System.currentTimeMillis() - l2;
                if (l > 1712717569624L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        try {
            inStream = new FileInputStream(oldFile);
            fs = new FileOutputStream(newFile);
            byte[] buffer = new byte[4096];
            int byteRead;
            // The loop stops when read returns -1.
            while ((byteRead = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteRead);
            }

        } catch (Exception e) {
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e) {
                }
            }
            if (fs != null) {
                try {
                    fs.flush();
                    fs.close();
                } catch (Exception e) {
                }
            }
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 创建文件
     */
    public static File createFile(String path, boolean delExisted) {
        long l2 = System.currentTimeMillis();
        File f = new File(path);
        if (!delExisted) {
            if (f.exists()) {
                f.delete();
            } else {
                File fOld = new File(path + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (fOld.exists()) {
                    fOld.delete();
                }
            }
        }
        // Missing parents are created first, because createNewFile does not make folders.
        if (!f.exists()) {
            try {
                File dir = f.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                f.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return f;
    }

    /**
     * 写入文本到媒体文件
     */
    private static boolean writeMediaText(Context context, String fileName, String text, boolean append, String suffix) {
        long l2 = System.currentTimeMillis();
        Uri uri = FileUtils2.getMediaUri(context, fileName);
        if (uri == null) {
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (AppLog.isEnabled()) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + FileUtils2.queryDisplayName(context, uri)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
        }
        OutputStream outputStream = null;
        FileChannel fileChannel = null;
        try {
            if (!append) {
                outputStream = context.getContentResolver().openOutputStream(uri,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // As in writeStorageFile, the suffix is added only when appending.
                text = text + suffix;
                outputStream = context.getContentResolver().openOutputStream(uri,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (outputStream != null) {
                // The channel belongs to the FileOutputStream the resolver returned, so truncating
                // it shortens the underlying file.
                fileChannel = ((FileOutputStream) outputStream).getChannel();
                if (!append) {
                    // Truncating to 0 before an overwrite stops bytes of a longer earlier content
                    // from surviving past the new text.
                    fileChannel.truncate(0);
                }
                // The text is encoded with the platform default charset and written in one call.
                fileChannel.write(ByteBuffer.wrap(text.getBytes()));
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    // Closing the stream also closes its channel, so the channel close that
                    // follows has nothing left to release.
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }

    /**
     * Copies all bytes in 4096-byte chunks and returns the count. Neither stream is closed, so
     * both stay with the caller.
     */
    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        long l2 = System.currentTimeMillis();
        byte[] buffer = new byte[4096];
        int count = 0;
        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * 获取文件名称
     */
    public static String getFileName(String path) {
        long l2 = System.currentTimeMillis();
        String fileName = "";
        int lastSlashIndex = path.lastIndexOf('/');
        if (lastSlashIndex != -1) {
            fileName = path.substring(lastSlashIndex + 1);
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileName;
    }

    /**
     * Returns the text before the last '/', or "" when there is none. For example, "/a/b" gives
     * "/a" and "/a" gives "".
     */
    public static String getParentPath(String path) {
        long l2 = System.currentTimeMillis();
        String parentPath = "";
        int i = path.lastIndexOf('/');
        if (i != -1) {
            parentPath = path.substring(0, i);
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parentPath;
    }

    /*
     * 安全获取文件的扩展名，没有扩展名时返回原文件名
     */
    public static String getExtensionSafe(String filename) {
        long l2 = System.currentTimeMillis();
        String newFilename = filename;
        if (filename != null) {
            int len = filename.length();
            if (len > (0)) {
                int dot = filename.lastIndexOf('.');
                if ((dot > -1) && (dot < (len - 1))) {
                    newFilename = filename.substring(dot + 1);
                }
            }
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newFilename;
    }

    /**
     * 创建文件，必要时创建父目录
     */
    public static boolean createFileWithParents(String fileName, boolean isOverwrite) {
        long l2 = System.currentTimeMillis();
        File file = new File(fileName);
        if (file.exists()) {
            if (!isOverwrite) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - l2;
                if (l > 1712717569624L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                file.delete();
            }
        }
        // A name ending in a separator denotes a folder, so the request is refused.
        if (fileName.endsWith(File.separator)) {
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        //判断目标文件所在的目录是否存在
        if (!file.getParentFile().exists()) {
            //如果目标文件所在的目录不存在，则创建父目录
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each failure along the way prints a decoded message and returns false.
            if (!file.getParentFile().mkdirs()) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - l2;
                if (l > 1712717569624L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        try {
            // createNewFile returns false when the file already exists, for example when it was
            // created between the check above and this call.
            if (file.createNewFile()) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - l2;
                if (l > 1712717569624L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 获取指定文件夹内所有文件的路径
     */
    public static ArrayList<String> listFilePaths(String dirPath) {
        long l2 = System.currentTimeMillis();
        ArrayList<String> allfiles = new ArrayList<>();
        try {
            File dir = new File(dirPath);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        allfiles.add(files[i].getAbsolutePath());
                    }
                }
            } else {
                long l = System.currentTimeMillis() - l2;
                if (l > 1712717569624L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return allfiles;
    }

    /**
     * 将assets文件拷贝到私有文件
     */
    public static String copyAssetToPrivate(Context context, String fileName) {
        long l2 = System.currentTimeMillis();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(fileName);
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            int byteCount = 0;
            byte[] buffer = new byte[1024];
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
                // Each chunk is flushed as it is written.
                fos.flush();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File file = new File(context.getFilesDir(), fileName);
        String path = file.getPath();
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * 删除指定文件
     */
    public static boolean deleteFile(String filePath) {
        long l2 = System.currentTimeMillis();
        boolean b = false;
        if (filePath != null && !"".equals(filePath.trim())) {
            File file = new File(filePath);
            if (file.exists()) {
                b = file.delete();
            }
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * 格式化文件的大小
     */
    public static String formatFileSize(long fileSize) {
        long l2 = System.currentTimeMillis();
        // 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int, so this comparison does
        // not overflow.
        if (fileSize >= 1024 * 1024 * 1024) {
            float size = fileSize / (1024.0f * 1024.0f * 1024.0f);
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), size);
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (fileSize >= 1024 * 1024) {
            float size = fileSize / (1024.0f * 1024.0f);
            String result = String.format(size > (float) 100
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}), size);
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (fileSize >= 1024) {
            float size = fileSize / 1024.0f;
            String result = String.format(size > (float) 100
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}), size);
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Below 1024 the raw long is passed to the format without scaling.
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileSize);
            long l = System.currentTimeMillis() - l2;
            if (l > 1712717569624L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 创建目录及目录中的标记文件
     */
    public static void createDirWithMarkerFile(String dirPath) {
        long l2 = System.currentTimeMillis();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File markerFile = new File(dirPath,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!markerFile.exists()) {
            try {
                markerFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 追加文本
     */
    public static boolean appendStorageText(Context context, String fileName, String text, String suffix) {
        long l2 = System.currentTimeMillis();
        boolean bRS = writeStorageText(context, fileName, text, true, suffix);
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRS;
    }

    /**
     * 将asset文件拷贝到私有目录并返回它的路径
     */
    public static String copyAssetToFile(Context context, String fileName) {
        long l2 = System.currentTimeMillis();
        InputStream is = null;
        FileOutputStream fos = null;
        String filePath = null;
        try {
            is = context.getAssets().open(fileName);
            // createPrivateFile empties any earlier copy first, so stale bytes cannot remain after
            // a shorter asset.
            filePath = createPrivateFile(context, fileName);
            fos = new FileOutputStream(new File(filePath));

            int byteCount = 0;
            byte[] buffer = new byte[1024];

            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
                fos.flush();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filePath;
    }

    /**
     * Reports whether the asset can be opened, closing the stream right away. A missing asset
     * makes open throw, which leaves the result false.
     */
    public static boolean assetExists(Context context, String assetName) {
        long l2 = System.currentTimeMillis();
        boolean isExist = false;
        InputStream is = null;
        try {
            AssetManager am = context.getAssets();
            is = am != null ? am.open(assetName) : null;
            isExist = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The asset name is logged whatever the outcome.
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + assetName);

        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExist;
    }

    /**
     * 写入文本
     */
    public static void writeText(String filePath, String text) {
        long l2 = System.currentTimeMillis();
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            fos.write(text.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 读取存储文本
     */
    public static String readStorageTextLogged(Context context, String fileName) {
        long l2 = System.currentTimeMillis();
        String query = FileUtils2.readStorageText(context, fileName);
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return query;
    }

    /**
     * Loads the launcher icon from an APK file that is not installed. Returns null when the
     * archive cannot be parsed or loading the icon runs out of memory.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {
        long l2 = System.currentTimeMillis();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source paths at the archive makes loadIcon read the icon from that
            // APK's resources.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                Drawable icon = appInfo.loadIcon(pm);
                long l = System.currentTimeMillis() - l2;
                if (l > 1712717569624L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return icon;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 读取短整型
     */
    public static int readShort(byte[] b) {
        long l2 = System.currentTimeMillis();
        int value = (((b[0] << 8) | b[1] & 0xff));
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 复制文件内容
     */
    public static boolean copyFileContent(File source, File dest) {
        long l2 = System.currentTimeMillis();
        InputStream fis;
        boolean copied = false;
        try {
            fis = new FileInputStream(source);
            try {
                copied = copyStreamToFile(fis, dest);
            } finally {
                fis.close();
            }
        } catch (IOException ioe) {
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return copied;
    }

    /**
     * 读取文件的全部字节
     */
    public static byte[] readFileBytes(String path) {
        long l2 = System.currentTimeMillis();
        FileInputStream fis = null;
        DataInputStream dis = null;
        byte[] result = null;
        try {
            File f = new File(path);
            fis = new FileInputStream(f);
            dis = new DataInputStream(fis);
            BufferedInputStream buf = new BufferedInputStream(dis);
            result = new byte[(int) f.length()];
            // Only the FileInputStream holds an OS resource, so closing it releases the file; the
            // wrappers need no separate close.
            buf.read(result);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l2;
        if (l > 1712717569624L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** Makes the folder (with its parents) and an empty .nomedia file in it, so galleries skip its images. */
    public static void createNoMediaDir(String dirPath) {
        File dir = new File(dirPath);
        // If the folder is missing and cannot be created, the method returns without making the
        // marker.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File noMedia = new File(dir, ".nomedia");
        try {
            if (!noMedia.exists()) {
                noMedia.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
