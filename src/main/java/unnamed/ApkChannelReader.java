/*
 * Resolves a numeric channel id for the running app and caches it in the public static channelId.
 * getChannelId returns the cached value when it is non-empty, otherwise asks ApkChannelUtils, and
 * only if that is empty falls back to the entry names of the installed APK zip. findChannelEntry
 * stores a matching entry name in channelEntry, and getChannelId takes the second piece of that
 * name after splitting it, keeping it only if it parses as an int.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader {
    private static final String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * null means the APK has not been scanned yet; "" means it was scanned and nothing matched, so
     * later calls skip the scan.
     */
    private static String channelEntry;
    /**
     * An empty result is not treated as cached, so each call with an empty id repeats the
     * ApkChannelUtils lookup and the split.
     */
    public static String channelId;
    public ApkChannelReader() {
    }

    private static synchronized void findChannelEntry(Context context) {
        long l = System.currentTimeMillis();
        String apkPath = context.getApplicationInfo().sourceDir;
        String start = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile apkZip = null;
        try {
            apkZip = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entrys = apkZip.entries();
            while (entrys.hasMoreElements()) {
                ZipEntry entry = entrys.nextElement();
                String entryName = entry.getName();
                // Later matches overwrite earlier ones, so the last matching entry in zip order
                // wins.
                if (entryName.startsWith(start)) {
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (apkZip != null) {
                    apkZip.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs in finally, so even after an IOException the field becomes non-null and the
            // scan is not repeated.
            if (channelEntry == null) {
                channelEntry = "";
            }
            l = System.currentTimeMillis() - l;
            if (l > 1712717569240L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getChannelId(Context context) {
        long l = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channelId)) {
            String cached = channelId;
            l = System.currentTimeMillis() - l;
            if (l > 1712717569240L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }

        channelId = ApkChannelUtils.getChannel(context);

        if (TextUtils.isEmpty(channelId)) {
            if (channelEntry == null)
                findChannelEntry(context);
            // An entry name that splits into three pieces yields the second piece; "" or a name
            // without the separator gives one piece and an empty id.
            String[] parts = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channelId = "";
            if (parts.length >= 2) {
                channelId = parts[1];
            }
            /**
             * 渠道必须是数字
             */
            try {
                // Rejects the empty string, non-digits and values beyond int range, such as "12a"
                // or "3000000000", which reset the id to ""; a leading minus such as "-5" still
                // passes.
                Integer.parseInt(channelId);
            } catch (Exception e) {
                channelId = "";
            }
        }
        String result = channelId;
        l = System.currentTimeMillis() - l;
        if (l > 1712717569240L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
