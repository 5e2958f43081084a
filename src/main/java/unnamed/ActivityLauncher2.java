package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

public class ActivityLauncher2 {

    public static void decodeOnly() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean openUri(Context context, String uriString) {
        // Check if context or URI is null or empty
        if (context == null || TextUtils.isEmpty(uriString)) {
            return false;
        }
        // Parse the URI
        final Uri uri = Uri.parse(uriString);
        if (uri == null) {
            return false;
        }
        // Create intent to open URI
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // Add flag to start intent in new task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Try to start intent
        boolean result = startIntent(context, intent);
        return result;
    }

    public static void decodeOnlyAlt() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean startIntentForResult(Activity activity, Intent intent, int requestCode) {
        boolean result = false;
        try {
            activity.startActivityForResult(intent, requestCode);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean launchPackage(Context context, String packageName) {
        boolean result = false;
        try {
            final PackageManager packageManager = context.getPackageManager();
            final Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean startIntent(Context context, Intent intent) {
        boolean result = false;
        try {
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void openFallbackPage(Context context) {
        final String fallbackUri = StringDecoder.decode(new byte[]{}, new byte[]{});
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(fallbackUri));
        if (!startIntent(context, intent)) {
            openUriWithPrefix(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean openUriWithPrefix(Context context, String uriString) {
        if (context == null || TextUtils.isEmpty(uriString)) {
            return false;
        }
        final String uriPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        final Uri uri = Uri.parse(uriPrefix + uriString);
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return startIntent(context, intent);
    }

    public static void sendReport(String message, String category, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
        String template = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String encodedMessage = URLEncoder.encode(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String.format(template, encodedMessage, category, Boolean.valueOf(flag1), Boolean.valueOf(flag2), Boolean.valueOf(flag3), Boolean.valueOf(flag4), Boolean.valueOf(flag5));
        } catch (Exception ignored) {
        }
    }
}
