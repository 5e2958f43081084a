package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {

    private FileUriUtils() {
    }

    /**
     * 设置Uri以及Flags
     */
    public static void setIntentData(Intent intent, String type, Uri uri, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        // The data and type are set on every API level; setDataAndType replaces any data or type
        // the intent already held.
        intent.setDataAndType(uri, type);
    }

    /**
     * 获取文件的Uri
     *
     * @param context context
     * @param file    要操作的文件
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getProviderUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 给意图intent,添加uri访问的权限
     *
     * @param intent intent
     * @param isWrite 是否有写权限
     */
    public static void addGrantFlags(Intent intent, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    public static void setFileDataAndType(Context context, Intent intent, String dataType, File file, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This combines getProviderUri with the flags of addGrantFlags; below N it falls back
            // to the file URI with no grant flags.
            intent.setDataAndType(getProviderUri(context, file), dataType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), dataType);
        }
    }

    public static Uri getProviderUri(Context context, File file) {
        // The authority is the package name plus a fixed suffix and must match a FileProvider
        // declared in the manifest whose paths cover the file; otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    public static File createFile(String rootPath, String name) {
        // name may contain separators, for example "logs/a.txt" under rootPath, in which case the
        // missing "logs" folder is created first.
        File file = new File(rootPath + File.separator + name);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (null != parentFile && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

}
