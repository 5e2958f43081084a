package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("PrivateApi")
public class RomDetector {

    public static boolean matchesRomNameA() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    public static boolean hasRomName() {
        return !TextUtils.isEmpty(romName);
    }

    public static boolean isManufacturerMatch() {
        return Build.MANUFACTURER.toLowerCase().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static String romName;

    public static boolean brandContainsMarker() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean matchesRomNameB() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    public static boolean isOverlayAllowed(Context context) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 24 is the app-op code for drawing over other apps
            result = checkAppOp(context, 24);
        } else {
            try {
                int flag = context.getApplicationInfo().flags;

                if ((flag & 0x8000000) == 0x8000000) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    private static String romVersion;

    public static boolean modelMatchesA() {
        String model = Build.MODEL;
        return model != null && model.toLowerCase().contains(modelMarkerA);
    }

    public static boolean matchesRomNameC() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                Class<?> managerClass = manager.getClass();
                Method method = managerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class, String.class);

                Object result = method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());

                return (Integer) result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static boolean hasVersionMarker() {
        return !TextUtils.isEmpty(romVersion) && romVersion.contains(versionMarker);
    }

    public static boolean matchesRomNameD() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    public static boolean brandContainsMarkerB() {
        return brand.contains(brandMarker);
    }

    public static boolean modelMatchesB() {
        String model = Build.MODEL;
        return model != null && model.toLowerCase().contains(modelMarkerB);
    }

    public static boolean matchesRomNameE() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    public static boolean brandContainsEither() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean brandContainsEitherB() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static final String brandMarker = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String prefixKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String modelMarkerA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final static String propertyKeyB = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String brand = Build.BRAND.toLowerCase();

    private static final String[] knownBoards = new String[]{};

    private static final String versionMarker = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static boolean resultCached = false;

    private static boolean cachedResult = false;

    private static final String modelMarkerB = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String suffixKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static boolean isSpecialDevice() {
        return isBoardInList(knownBoards) || hasVersionMarker();
    }

    @Nullable
    private static String readRomProperty(Properties properties, Method method, String key) {
        String property = properties.getProperty(key);

        if (property == null) {
            try {
                property = (String) method.invoke(null, key);
            } catch (Exception ignored) {
            }
        }
        return property != null ? property.toLowerCase() : property;
    }

    static {
        FileInputStream fileStream = null;

        Properties properties = new Properties();
        // Load properties from system files for pre-Oreo devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            File systemFile = new File(Environment.getRootDirectory(), StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                fileStream = new FileInputStream(systemFile);
                properties.load(fileStream);
            } catch (Exception e) {
                Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } finally {
                CommonUtils.closeQuietly(fileStream);
            }
        }
        try {

            Class<?> propertyClass = null;
            Method getProperty = null;

            propertyClass = Class.forName(StringDecoder.decode(
                    new byte[]{76, 88, 81, 71, 86, 89, 84, 30, 94, 94, 24, 102, 76, 74, 68, 85, 93, 97, 95, 89, 69, 80, 75, 68, 89, 85, 66}, new byte[]{}));

            getProperty = propertyClass.getDeclaredMethod(StringDecoder.decode(
                    new byte[]{}, new byte[]{}),
                    String.class);

            romName = readRomProperty(properties, getProperty,
                    StringDecoder.decode(new byte[]{95, 89, 27, 88, 80, 69, 89, 30, 68, 68, 24, 67, 80, 75, 67, 89, 95, 95, 3, 88, 84, 88, 92}, new byte[]{}));
            romVersion = readRomProperty(properties, getProperty,
                    StringDecoder.decode(new byte[]{95, 89, 27, 87, 76, 89, 92, 84, 31, 73, 95, 70, 69, 85, 81, 73, 30, 88, 73}, new byte[]{}));

        } catch (Exception e) {

            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    e,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isVersionSupported() {
        boolean isValid = true;

        // Check if version is missing
        if (romVersion != null && !romVersion.equals("")) {

            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher matcher = pattern.matcher(romVersion);
            if (matcher.find()) {
                String versionString = matcher.group();

                if (versionString != null && !versionString.equals("")) {
                    // Split and parse version parts
                    String[] parts = versionString.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (parts.length == 3) {
                        int major = Integer.parseInt(parts[0]);
                        if (major < 5) {
                            isValid = false;
                        } else if (major == 5) {
                            int minor = Integer.parseInt(parts[1]);
                            if (minor < 2) {
                                isValid = false;
                            } else if (minor == 2) {
                                int patch = Integer.parseInt(parts[2]);
                                isValid = patch >= 4;
                            }
                        }
                    }
                }
            }

        }
        return isSpecialDevice() && isValid;
    }

    private static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean isBoardInList(String[] items) {
        String board = Build.BOARD;
        if (board == null) return false;

        for (String item : items) {
            if (board.equals(item)) return true;
        }
        return false;
    }


    public static boolean isVersionBelowEight() {
        boolean isValid = false;

        // Check if version is missing
        if (romVersion != null && !romVersion.equals("")) {

            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher matcher = pattern.matcher(romVersion);

            if (matcher.find()) {
                String versionString = matcher.group();

                if (versionString != null && !versionString.equals("")) {
                    String[] parts = versionString.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (parts.length >= 1) {
                        int major = Integer.parseInt(parts[0]);
                        if (major < 8) {
                            isValid = true;
                        }
                    }
                }
            }

        }
        return isSpecialDevice() && isValid;
    }

    public static boolean isLargeScreenCached(Context context) {
        if (resultCached) {
            return cachedResult;
        }
        cachedResult = isLargeScreen(context);
        resultCached = true;
        return cachedResult;
    }
}
