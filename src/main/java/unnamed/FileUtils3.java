/*
 * Reads and writes text, bytes and bitmaps on the file system and reads text from assets. Writers
 * first call createFile so the parent directories and the file exist. Every operation catches its
 * own exceptions, prints the stack trace and reports failure through a false, null or partial
 * result instead of throwing. Streams are released through closeQuietly. Each text reader appends
 * lines without their line breaks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

/**
 * 文件读写工具
 */

public class FileUtils3 {


    /**
     * Returns false without touching the file when the path or the content is empty. append
     * chooses between adding to the end and overwriting.
     */
    public static boolean writeText(String filePath, String content, boolean append) {
        boolean writeRes = false;
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(content)) {
            return writeRes;
        }
        FileWriter fileWriter = null;
        try {
            createFile(filePath);
            fileWriter = new FileWriter(filePath, append);
            fileWriter.write(content);
            // Set before the writer is closed, so a failure during close still leaves the result
            // true.
            writeRes = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }
        return writeRes;
    }


    /**
     * A null array or one shorter than two bytes fails on the header read, before the try block,
     * so that exception reaches the caller.
     */
    public static String decompressText(byte[] compressedBytes) {
        // 前两个字节为 0x1f8b 时按 GZIP 数据解压
        int header = (compressedBytes[0] << 8) | (compressedBytes[1] & 0xff);
        // 0x1f shifted left by 8 gives 7936, and OR with 0x8b gives 8075. Any other first two
        // bytes are read as plain, uncompressed text.
        boolean isGZipData = header == 8075;
        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();
        try {
            ByteArrayInputStream inSt = new ByteArrayInputStream(compressedBytes);
            if (isGZipData) {
                inputStream = new GZIPInputStream(inSt);
            } else {
                inputStream = inSt;
            }
            String encoding = StringDecoder.decode(new byte[]{}, new byte[]{});
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream, encoding), 1000);
            String line;
            // Lines are joined with no separators. A read error keeps whatever text was appended
            // before it.
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }

        return builder.toString();
    }


    /**
     * Returns the File, creating missing parent directories and an empty file as needed. An
     * existing file is returned unchanged.
     */
    public static File createFile(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        try {

            File file = new File(filePath);
            // A bare name with no directory part makes getParentFile return null. The exception
            // this raises is caught, and the method returns null.
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            return file;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Returns null for a null context or an empty asset name. Otherwise it reads the asset with
     * the platform default charset, joining lines with no separators.
     */
    public static String readAssetText(Context context, String assetFileName) {

        if (context == null || TextUtils.isEmpty(assetFileName)) {
            return null;
        }

        InputStreamReader streamReader = null;
        BufferedReader bufferedReader = null;

        StringBuilder builder = new StringBuilder();

        try {
            streamReader = new InputStreamReader(context.getResources().getAssets().open(assetFileName));
            bufferedReader = new BufferedReader(streamReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            closeQuietly(streamReader);
            closeQuietly(bufferedReader);
        }

        return builder.toString();
    }


    public static void deleteFile(String path) {

        try {
            // A directory is emptied first because File.delete only removes an empty directory. On
            // a plain file, deleteDirectory does nothing, and delete removes the file.
            deleteDirectory(path);
            File file = new File(path);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If createFile returns null, constructing the stream throws. The exception is caught and the
     * method returns false.
     */
    public static boolean writeBytes(byte[] data, String filePath, boolean append) {

        if (data == null || TextUtils.isEmpty(filePath)) {
            return false;
        }

        boolean res = false;
        FileOutputStream fileOutputStream = null;
        try {
            File file = createFile(filePath);
            fileOutputStream = new FileOutputStream(file, append);
            fileOutputStream.write(data);
            fileOutputStream.flush();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }

        return res;
    }


    /**
     * Removes the contents of a directory but not the directory itself, recursing into
     * subdirectories through deleteFile. The result is true only if at least one subdirectory was
     * found. A missing path, a plain file, or a directory holding only files returns false, even
     * after those files are deleted.
     */
    public static boolean deleteDirectory(String path) {
        File file = new File(path);
        //判断文件是否存在
        if (!file.exists()) {
            return false;
        }
        //判断是否是目录
        if (file.isDirectory()) {
            //获取文件夹中的文件数组
            String[] filepath = file.list();
            //定义文件路径
            File FP;
            //定义是否删除标志，初始为false
            boolean isDelete = false;
            //循环遍历所有的文件
            for (String s : filepath) {
                //拼接文件路径
                if (path.endsWith(File.separator)) {
                    FP = new File(path + s);
                } else {
                    FP = new File(path + File.separator + s);
                }
                //如果文件类型为普通文件则删除
                if (FP.isFile()) {
                    FP.delete();
                }
                //如果仍为路径
                if (FP.isDirectory()) {
                    //递归到路径的最底层
                    deleteDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    deleteFile(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    //删除路径最底层后，改变删除标志
                    isDelete = true;
                }
            }
            //返回是否删除标志
            return isDelete;
        }
        return false;
    }


    /**
     * Rejects a null or recycled bitmap, an empty path or a missing format up front. The result is
     * whatever Bitmap.compress reports.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath) || format == null) {
            return false;
        }
        boolean res = false;
        FileOutputStream stream = null;
        try {
            createFile(filePath);
            stream = new FileOutputStream(filePath);
            // Quality 100 is the maximum for lossy formats such as JPEG. PNG ignores this value.
            res = bitmap.compress(format, 100, stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(stream);

        }
        return res;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for an empty path or a file that does not exist. Otherwise it returns the
     * file's lines joined with no separators, read with the default charset.
     */
    public static String readFileText(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        InputStreamReader streamReader = null;
        BufferedReader bufferedReader = null;

        StringBuilder builder = new StringBuilder();

        try {
            streamReader = new InputStreamReader(new FileInputStream(file));
            bufferedReader = new BufferedReader(streamReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(streamReader);
            closeQuietly(bufferedReader);
        }

        return builder.toString();
    }


}
