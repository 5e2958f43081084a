/*
 * Reads distribution data from the running app's own installed APK file. Each public entry point
 * first resolves the APK path through getApkSourceDir and returns null when that path is null or
 * empty. Otherwise it hands a File for that path to ApkInfoReader. getChannel and
 * getChannelOrDefault are layered on getChannelInfo, and getApkInfoValue is layered on
 * getApkInfoMap. Nothing here caches a result, so every call goes through ApkInfoReader again.
 * Every method also measures its own duration with System.currentTimeMillis and prints it only
 * when it exceeds a fixed limit.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ApkChannelUtils {
    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private ApkChannelUtils() {
    }

    /**
     * Returns null without calling ApkInfoReader when no APK path is available. Otherwise it
     * passes the result of readChannelInfo through unchanged.
     */
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        long startMillis = System.currentTimeMillis();
        String apkSourceDir = getApkSourceDir(context);
        // TextUtils.isEmpty treats null and "" alike, so a null path from getApkSourceDir and an
        // empty path both end here.
        if (TextUtils.isEmpty(apkSourceDir)) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            // Only a duration above this fixed limit is printed. The same guard closes every
            // return path in this class.
            if (elapsedMillis > 1712717571383L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ChannelInfo channelInfo = ApkInfoReader.readChannelInfo(new File(apkSourceDir));
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717571383L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelInfo;
    }

    /**
     * Any Throwable raised while reading ApplicationInfo becomes a null result, the same as a
     * missing ApplicationInfo. Callers therefore see one failure signal.
     */
    @Nullable
    private static String getApkSourceDir(@NonNull Context context) {
        long startMillis = System.currentTimeMillis();
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                // On Android, sourceDir holds the full path of the base APK.
                String sourceDir = applicationInfo.sourceDir;
                long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1712717571383L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sourceDir;
            }
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712717571383L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } catch (Throwable th) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712717571383L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Follows the same path as getChannelInfo but calls ApkInfoReader.readInfoMap. It returns null
     * when no path is available and otherwise returns the reader's map as is.
     */
    @Nullable
    public static Map<String, String> getApkInfoMap(@NonNull Context context) {
        long startMillis = System.currentTimeMillis();
        String apkSourceDir = getApkSourceDir(context);
        if (TextUtils.isEmpty(apkSourceDir)) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712717571383L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Map<String, String> infoMap = ApkInfoReader.readInfoMap(new File(apkSourceDir));
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717571383L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoMap;
    }

    /**
     * The fallback str is returned only when getChannelInfo yields null. When a ChannelInfo is
     * found, whatever its getChannel returns is passed back without substituting str.
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String str) {
        long startMillis = System.currentTimeMillis();
        ChannelInfo channelInfo = getChannelInfo(context);
        if (channelInfo == null) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712717571383L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        String channel = channelInfo.getChannel();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717571383L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * Passes null as the fallback, so a missing ChannelInfo yields null here.
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        long startMillis = System.currentTimeMillis();
        String channelOrDefault = getChannelOrDefault(context, null);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717571383L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelOrDefault;
    }

    /**
     * Returns null both when the map cannot be obtained and when the key is absent from it, so the
     * two cases look the same to a caller.
     */
    @Nullable
    public static String getApkInfoValue(@NonNull Context context, @NonNull String str) {
        long startMillis = System.currentTimeMillis();
        Map<String, String> apkInfoMap = getApkInfoMap(context);
        if (apkInfoMap == null) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712717571383L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String value = apkInfoMap.get(str);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717571383L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
