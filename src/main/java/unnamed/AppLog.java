package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class AppLog {
    private static final String TAG_PREFIX = StringDecoder.li1llI1ll(new byte[]{},
            new byte[]{});
    private static boolean enabled = false;
    public static final int MAX_CHUNK_COUNT = 4;
    public static final int CHUNK_SIZE = 4000;

    private static String prefixTag(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(str)) {
            String str2 = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569630L) {
                System.out.println(l
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return str2;
        } else if (str.startsWith(TAG_PREFIX)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569630L) {
                System.out.println(l
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return str;
        } else {
            String str2 = StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{}) + str;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569630L) {
                System.out.println(l
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return str2;
        }
    }

    public static void setEnabled(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        enabled = z;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = enabled;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static void debug(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String prefixTag = prefixTag(str);
            if (str2 == null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569630L) {
                    System.out.println(l + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            if (str2.length() > 4000) {
                int i = 0;
                while (str2.length() > 4000 && i <= 4) {
                    Log.d(prefixTag, str2.substring(0, 4000));
                    str2 = str2.substring(4000);
                    i++;
                }
            }
            Log.d(prefixTag, str2);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void debugChunked(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String prefixTag = prefixTag(str);
            if (str2 == null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569630L) {
                    System.out.println(l + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            if (str2.length() > 4000) {
                int i = 0;
                while (str2.length() > 4000 && i <= 8) {
                    Log.d(prefixTag, str2.substring(0, 4000));
                    str2 = str2.substring(4000);
                    i++;
                }
            }
            Log.d(prefixTag, str2);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void verbose(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String prefixTag = prefixTag(str);
            if (str2 == null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569630L) {
                    System.out.println(l + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            if (str2.length() > 4000) {
                int i = 0;
                while (str2.length() > 4000 && i <= 4) {
                    Log.v(prefixTag, str2.substring(0, 4000));
                    str2 = str2.substring(4000);
                    i++;
                }
            }
            Log.v(prefixTag, str2);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void warn(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String prefixTag = prefixTag(str);
            if (str2 == null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569630L) {
                    System.out.println(l + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            Log.w(prefixTag, str2);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void info(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        infoToFile(str, str2, false);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void infoToFile(String str, String str2, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String prefixTag = prefixTag(str);
            if (str2 == null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569630L) {
                    System.out.println(l + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            if (str2.length() > 4000) {
                int i = 0;
                while (str2.length() > 4000 && i <= 4) {
                    Log.i(prefixTag, str2.substring(0, 4000));
                    str2 = str2.substring(4000);
                    i++;
                }
            }
            Log.i(prefixTag, str2);
            if (z) {
                FileUtils2.appendFileInBackground(((StorageConstants.StoragePaths) null).packageDir,
                        StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + prefixTag
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + str2
                        + "\r\n");
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void errorToFile(String str, String str2, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String prefixTag = prefixTag(str);
            if (str2 == null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569630L) {
                    System.out.println(l + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            Log.e(prefixTag, str2);
            if (z) {
                FileUtils2.appendFileInBackground(((StorageConstants.StoragePaths) null).packageDir,
                        StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + prefixTag
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + str2
                        + "\r\n");
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void error(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        errorToFile(str, str2, false);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void debugWithThrowable(String str, String str2, Throwable th) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String prefixTag = prefixTag(str);
            if (str2 == null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569630L) {
                    System.out.println(l + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            Log.d(prefixTag, str2, th);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void logThrowable(String str, Throwable th) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String message = th.getMessage();
            if (message == null) {
                th.printStackTrace();
            } else {
                error(str, message);
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static LogFile newLogger(@Nullable String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LogFile logFile = new LogFile(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return logFile;
    }

    // Logging happens only when globally enabled and the tag is not filtered out by the config.
    private static boolean isLoggable(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (enabled) {
            boolean z = !LogConfigManager.getInstance().isEnabledFor(str);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569630L) {
                System.out.println(l
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return z;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static void warnBlock(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        warn(str, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        warn(str, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        warn(str, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + str2);
        warn(str, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        warn(str, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void infoBlock(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        info(str, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        info(str, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        info(str, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + str2);
        info(str, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        info(str, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569630L) {
            System.out.println(l
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
