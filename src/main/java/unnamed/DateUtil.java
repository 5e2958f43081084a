/*
 * Formats Date values and epoch milliseconds into text, and compares times against a reference
 * string parsed with defaultPattern. Every formatting and parsing path goes through getFormat,
 * which gives each thread its own SimpleDateFormat per pattern-and-locale key, because one
 * instance is not safe to share across threads. The convenience methods only fill in the default
 * pattern or the default locale and then delegate to formatDateLocalized or getFormat. Parse and
 * format failures become an empty string or false instead of being thrown. Each method also times
 * itself with the wall clock and prints the duration when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtil {
    public static final   String placeholderPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final   String defaultPattern     = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Maps the pattern joined with the locale's string form to the ThreadLocal that serves it. It
     * is a plain HashMap, so every access goes through the synchronized getFormat.
     */
    private static       Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * An empty or null format falls back to defaultPattern, and the default locale is used. A null
     * formatter from getFormat means the pattern could not be built, and the result is an empty
     * string.
     */
    public static String formatMillis(long theTime, String format) {
        long time = System.currentTimeMillis();
        SimpleDateFormat sdf = getFormat(TextUtils.isEmpty(format) ? defaultPattern : format, Locale.getDefault());
        if (sdf == null) {
            long time2 = System.currentTimeMillis();
            if (time2 - time > 1712717569324L) {
                System.out.println("" + (time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String formattedText = "";
        try {
            // DateFormat.format(Object) treats a Number as milliseconds since the epoch, so the
            // boxed long is formatted without building a Date. An IllegalArgumentException leaves
            // the empty string in place.
            formattedText = sdf.format(Long.valueOf(theTime));
        } catch (IllegalArgumentException e) {
        }
        long time3 = System.currentTimeMillis();
        if (time3 - time > 1712717569324L) {
            System.out.println("" + (time3 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formattedText;
    }

    /**
     * Uses the device's default locale; the fallback for an empty pattern happens in
     * formatDateLocalized.
     */
    public static String formatDate(Date time, String format) {
        long sysTime = System.currentTimeMillis();
        String text = formatDateLocalized(time, format, Locale.getDefault());
        long sysTime2 = System.currentTimeMillis();
        if (sysTime2 - sysTime > 1712717569324L) {
            System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Synchronized because formatCache is an unsynchronized HashMap. The key joins pattern and
     * locale, so a null locale gives a key ending in null, while createFormat then builds the
     * formatter with the default locale.
     */
    private static synchronized SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        SimpleDateFormat simpleDateFormat;
        long sysTime = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> fmtLocal = formatCache.get(pattern + locale);
        if (fmtLocal == null) {
            // initialValue runs the first time each thread calls get on this ThreadLocal, so every
            // thread builds its own formatter lazily.
            fmtLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    long sysTime = System.currentTimeMillis();
                    SimpleDateFormat format = createFormat();
                    long sysTime2 = System.currentTimeMillis();
                    if (sysTime2 - sysTime > 1712717569324L) {
                        System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }

                public SimpleDateFormat createFormat() {
                    SimpleDateFormat format;
                    long sysTime = System.currentTimeMillis();
                    SimpleDateFormat sf = null;
                    try {
                        if (locale == null) {
                            format = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            format = new SimpleDateFormat(pattern, locale);
                        }
                        sf = format;
                    } catch (Exception e) {
                    }
                    long sysTime2 = System.currentTimeMillis();
                    if (sysTime2 - sysTime > 1712717569324L) {
                        System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sf;
                }
            };
            // The entry is cached only when the current thread could build a formatter, so a bad
            // pattern is retried on each call instead of leaving a ThreadLocal that yields null.
            // This get also seeds the value for this thread, and the following get reuses it.
            if (fmtLocal.get() != null) {
                formatCache.put(pattern + locale, fmtLocal);
            }
        }
        simpleDateFormat = fmtLocal.get();
        long sysTime2 = System.currentTimeMillis();
        if (sysTime2 - sysTime > 1712717569324L) {
            System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleDateFormat;
    }

    /**
     * Fixes the pattern to defaultPattern and lets the caller choose the locale.
     */
    public static String formatDateWithLocale(Date time, Locale locale) {
        long sysTime = System.currentTimeMillis();
        String text = formatDateLocalized(time, defaultPattern, locale);
        long sysTime2 = System.currentTimeMillis();
        if (sysTime2 - sysTime > 1712717569324L) {
            System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * This is the core formatting path. An empty format becomes defaultPattern, then the thread's
     * cached formatter is used. A pattern that cannot be built and a failed format both produce an
     * empty string instead of an exception.
     */
    public static String formatDateLocalized(Date time, String format, Locale locale) {
        long sysTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(format)) {
            format = defaultPattern;
        }
        String formattedText = "";
        SimpleDateFormat sdf = getFormat(format, locale);
        if (sdf == null) {
            long sysTime2 = System.currentTimeMillis();
            if (sysTime2 - sysTime > 1712717569324L) {
                System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            formattedText = sdf.format(time);
        } catch (IllegalArgumentException e) {
        }
        long sysTime3 = System.currentTimeMillis();
        if (sysTime3 - sysTime > 1712717569324L) {
            System.out.println("" + (sysTime3 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formattedText;
    }

    /**
     * Parses a fixed reference string with defaultPattern in the default locale and reports
     * whether date is strictly after it. A ParseException yields false.
     */
    public static boolean isAfterReference(Date date) {
        boolean after;
        long sysTime = System.currentTimeMillis();
        try {
            after = date.after(getFormat(defaultPattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (ParseException e) {
            long sysTime2 = System.currentTimeMillis();
            if (sysTime2 - sysTime > 1712717569324L) {
                System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long sysTime3 = System.currentTimeMillis();
        if (sysTime3 - sysTime > 1712717569324L) {
            System.out.println("" + (sysTime3 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return after;
    }

    /**
     * Uses the default pattern and the default locale, through formatDate.
     */
    public static String formatDateDefault(Date time) {
        long sysTime = System.currentTimeMillis();
        String text = formatDate(time, defaultPattern);
        long sysTime2 = System.currentTimeMillis();
        if (sysTime2 - sysTime > 1712717569324L) {
            System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Returns true only when the parsed reference time is strictly earlier than time. For example,
     * a reference of 1000 ms with time 1000 gives false, and time 1001 gives true. A null parse
     * result or a ParseException also gives false.
     */
    public static boolean isBeforeMillis(long time) {
        boolean before;
        long sysTime = System.currentTimeMillis();
        try {
            Date d = getFormat(defaultPattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (d == null || d.getTime() >= time) {
                before = false;
            } else {
                before = true;
            }
        } catch (ParseException e) {
            long sysTime2 = System.currentTimeMillis();
            if (sysTime2 - sysTime > 1712717569324L) {
                System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long sysTime3 = System.currentTimeMillis();
        if (sysTime3 - sysTime > 1712717569324L) {
            System.out.println("" + (sysTime3 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return before;
    }
}
