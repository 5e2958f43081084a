/*
 * Parses, formats, inspects and shifts dates, working from Date objects or from strings whose
 * layout is guessed among the DateStyle values. Every parse and format goes through getFormat,
 * which gives each thread one reusable SimpleDateFormat and re-applies the requested pattern on
 * each call. String-based helpers first call detectStyle, which tries each style not flagged
 * isShowOnly against the whole string and uses pickClosestDate to choose among several matches.
 * The chosen style then drives parsing, and in the add and convert helpers it also drives
 * formatting back. Null or unrecognised input mostly comes back as null, 0 or -1 rather than as an
 * exception.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.syvetor.basis.utils.date.DateStyle;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日期和时间
 */
public class DateUtils3 {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});


    /* ==============================================基本概念====================================================*/

    // 定义一个线程本地变量，用于缓存每个线程中的日期格式器
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    // 锁对象，保证格式器的创建是线程安全的
    private static final Object formatLock = new Object();

    /**
     * 获取指定模式的日期格式器（线程安全，支持缓存）
     *
     * @param pattern 日期格式模板
     * @return SimpleDateFormat 对象
     * @throws RuntimeException 如果模式非法则抛异常
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat getFormat(String pattern) throws RuntimeException {
        // Each thread keeps a single formatter, so a returned instance holds the requested pattern
        // only until the next getFormat call on that thread switches it; every caller here uses it
        // at once.
        SimpleDateFormat format = formatCache.get();
        if (format == null) {
            synchronized (formatLock) {
                // Creation runs under formatLock. Non-lenient mode is set only here, once per
                // thread, and later applyPattern calls keep it, so impossible values such as month
                // 13 fail to parse.
                format = new SimpleDateFormat(pattern);
                format.setLenient(false); // 禁用宽容模式，日期校验更严格
                formatCache.set(format);  // 缓存到当前线程
            }
        }
        // A malformed pattern makes applyPattern throw IllegalArgumentException, which the callers
        // in this class catch.
        format.applyPattern(pattern); // 应用指定的格式模板
        return format;
    }

    /**
     * 解析日期字符串为 Date 对象，使用默认推测格式
     */
    public static Date parseDate(String date) {
        // Null or an unrecognised layout gives a null style, which parseWithStyle turns into a
        // null result.
        DateStyle style = detectStyle(date);
        return parseWithStyle(date, style);
    }

    /**
     * 使用指定的样式解析日期
     */
    public static Date parseWithStyle(String date, DateStyle dateStyle) {
        if (dateStyle != null) {
            return parseDate(date, dateStyle.getValue());
        }
        return null;
    }

    /**
     * 使用指定模式解析日期字符串
     *
     * @param dateStr 待解析的日期字符串
     * @param pattern 日期格式模板
     */
    public static Date parseDate(String dateStr, String pattern) {
        Date ret = null;
        if (dateStr != null) {
            try {
                SimpleDateFormat dateFormat = getFormat(pattern);
                // Because leniency is off, a string with the right shape but an out-of-range field
                // throws ParseException, which is printed and leaves ret null. Unlike detectStyle,
                // text left over after a valid prefix is accepted here.
                ret = dateFormat.parse(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 使用指定格式化字符串格式化日期，返回对应字符串
     */
    public static String formatWithPattern(Date date, String pattern) {
        String returnValue = null;
        if (date != null) {
            try {
                SimpleDateFormat df = getFormat(pattern);
                // A null or malformed pattern is caught here, so the method returns null instead
                // of throwing.
                returnValue = df.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (returnValue);
    }

    /**
     * 获取指定日期是星期几
     */
    public static Week getWeek(Date date) {
        Week week = null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 maps it onto
        // cases 0 to 6; a Wednesday gives 4 - 1 = 3.
        int weekNumber = c.get(Calendar.DAY_OF_WEEK) - 1;
        switch (weekNumber) {
            case 0:
                week = Week.SUNDAY;
                break;
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
                break;
        }
        return week;
    }

    /**
     * 传入日期，返回对应星期枚举
     */
    public static Week getWeek(String date) {
        Week week = null;
        // The detected style is passed on, so parsing uses the same layout that detection
        // accepted.
        DateStyle style = detectStyle(date);
        if (style != null) {
            week = getWeek(parseWithStyle(date, style));
        }
        return week;
    }

    /**
     * 根据日期字符串判断其格式样式（须整串匹配）
     */
    public static DateStyle detectStyle(String date) {
        DateStyle dateStyle = null;
        Map<Long, DateStyle> map = new HashMap<Long, DateStyle>();
        List<Long> dateList = new ArrayList<Long>();
        // Styles flagged isShowOnly are never offered as candidates.
        for (DateStyle style : DateStyle.values()) {
            if (style.isShowOnly()) {
                continue;
            }
            Date matched = null;
            if (date != null) {
                Date parsed = null;
                try {
                    ParsePosition position = new ParsePosition(0);
                    // This ParsePosition overload signals failure by returning null rather than
                    // throwing, and leaves the index where parsing stopped.
                    parsed = getFormat(style.getValue()).parse(date, position);
                    // Only a parse that consumed the whole string counts, so a date-only pattern
                    // does not match a string that also carries a time.
                    if (position.getIndex() == date.length()) {
                        matched = parsed;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    matched = parsed;
                }
            }
            if (matched != null) {
                dateList.add(matched.getTime());
                // Two styles that yield the same instant share one map key, and the later style in
                // DateStyle order replaces the earlier one.
                map.put(matched.getTime(), style);
            }
        }
        // The instant chosen by pickClosestDate is mapped back to the style that produced it; with
        // no chosen instant the style stays null.
        Date closest = pickClosestDate(dateList);
        if (closest != null) {
            dateStyle = map.get(closest.getTime());
        }
        return dateStyle;
    }

    /**
     * 判断字符串是否是合法日期
     */
    public static boolean isDate(String str) {
        boolean isDate = false;
        if (str != null) {
            DateStyle dateStyle = detectStyle(str);
            if (dateStyle != null) {
                isDate = true;
            }
        }
        return isDate;
    }

    /**
     * 获取日期中的年份
     */
    public static int getYear(Date date) {
        return getField(date, Calendar.YEAR);
    }

    /**
     * 获取日期中的月份（1-12）
     */
    public static int getMonth(Date date) {
        // Calendar months are zero-based, hence the +1. A null date gets 0 from getField and
        // therefore 1 here.
        return getField(date, Calendar.MONTH) + 1;
    }

    /**
     * 获取日期中的天（月中的第几天）
     */
    public static int getDay(Date date) {
        return getField(date, Calendar.DATE);
    }

    /**
     * 获取日期中的小时（24小时制）
     */
    public static int getHour(Date date) {
        return getField(date, Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取日期中的分钟
     */
    public static int getMinute(Date date) {
        return getField(date, Calendar.MINUTE);
    }

    /**
     * 获取日期的秒部分
     */
    public static int getSecond(Date date) {
        return getField(date, Calendar.SECOND);
    }

    /**
     * 获取日期对象中指定字段的值，例如年、月、日等
     *
     * @param date 日期对象（Date 类型），用于指定要提取字段的时间
     * @param type 字段类型，使用 Calendar 类中的常量（如 Calendar.YEAR、Calendar.MONTH、Calendar.DAY_OF_MONTH 等）
     * @return 指定字段对应的整数值，若 date 为 null 则返回 0
     */
    private static int getField(Date date, int type) {
        // Null input gives 0 rather than an exception. The Calendar uses the default time zone, so
        // hour and day fields are local values.
        int result = 0;
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
            result = c.get(type);
        }
        return result;
    }

    /**
     * 字符串转Date后取对应字段
     */
    public static int getYear(String date) {
        // Each string overload detects the layout through parseDate(String), so an unrecognised
        // string reaches getField as null and gives 0, or 1 for the month.
        return getYear(parseDate(date));
    }

    public static int getMonth(String date) {
        return getMonth(parseDate(date));
    }



    public static int getDay(String date) {
        return getDay(parseDate(date));
    }



    public static int getHour(String date) {
        return getHour(parseDate(date));
    }



    public static int getMinute(String date) {
        return getMinute(parseDate(date));
    }

    public static int getSecond(String date) {
        return getSecond(parseDate(date));
    }

    /**
     * 将毫秒数转换为天数
     */
    public static long toDays(long mss) {
        // A day is 86,400,000 ms, which fits in an int. Integer division truncates, so 172,799,999
        // ms gives 1 day.
        return mss / (1000 * 60 * 60 * 24);
    }



    /**
     * 获取两个日期之间的天数
     */
    public static int daysBetweenDates(Date smdate, Date bdate) {
        // 格式化日期为 yyyy-MM-dd 格式
        String startDateStr = formatDate(smdate);
        // Formatting both dates to year-month-day and parsing them back drops the time of day, so
        // the result counts calendar dates: 23:00 on one day and 01:00 on the next give 1, not 0.
        String endDateStr = formatDate(bdate);

        // 解析格式化后的日期字符串
        Date startDate = parseWithStyle(startDateStr, DateStyle.YYYY_MM_DD);
        Date endDate = parseWithStyle(endDateStr, DateStyle.YYYY_MM_DD);

        // 计算两个日期之间的天数
        if (startDate != null && endDate != null) {
            long startTimeInMillis = startDate.getTime();
            long endTimeInMillis = endDate.getTime();
            // Math.abs makes the order of the two arguments irrelevant.
            long differenceInMillis = Math.abs(startTimeInMillis - endTimeInMillis);
            return (int) (differenceInMillis / (1000 * 60 * 60 * 24));
        }
        // Reached when either date is null, because formatDate and then parseWithStyle pass null
        // through.
        return -1; // 表示计算天数失败
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }



    /**
     * 获取两个日期之间的天数
     */
    public static int daysBetweenStrings(String smdate, String bdate) {
        // Each string is detected on its own, so the two may use different layouts; an
        // unrecognised one becomes null and the result is -1.
        Date startDate = parseDate(smdate);
        Date endDate = parseDate(bdate);
        return daysBetweenDates(startDate, endDate);
    }

    /**
     * 两个时间之间的天数
     */
    public static int daysDiff(long date1, long date2) {
        // Unlike daysBetweenDates, this keeps the sign and the time of day: a difference of
        // -90,000,000 ms truncates toward zero to -1, and 36 hours gives 1.
        int days = (int) ((date1 - date2) / (1000 * 3600 * 24));
        return days;
    }

    /**
     * 返回毫秒时间
     */
    public static long normalizeMillis(long millis) {
        try {
            // Formatting the instant with the decoded pattern and parsing it back keeps only the
            // fields that pattern carries. Any failure falls through to return the input
            // unchanged.
            SimpleDateFormat dateFormat = getFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dateFormat.parse(dateFormat.format(new Date(millis))).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 将毫秒数拆分为天、小时、分钟、秒的数组
     */
    public static long[] splitDuration(long timeDiff) {
        // For example, 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second. Each later
        // field takes the remainder of the next larger unit, and a negative input gives parts that
        // are zero or negative because Java's % keeps the dividend's sign.
        long days = timeDiff / (24 * 60 * 60 * 1000); // 计算有多少天
        long hours = (timeDiff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000); // 计算有多少小时
        long minutes = (timeDiff % (60 * 60 * 1000)) / (60 * 1000); // 计算有多少分钟
        long seconds = (timeDiff % (60 * 1000)) / 1000; // 计算有多少秒


        // 返回包含各部分时间的数组
        return new long[]{days, hours, minutes, seconds};
    }


    /**时间格式化 相同的放在一起**/
    public static String toTimeString(String time){return formatToStyle(time,DateStyle.HH_MM_SS);}

    public static String toDateString(String date){return formatToStyle(date,DateStyle.YYYY_MM_DD);}

    /**
     * Only the time-of-day part is written; a null date gives null.
     */
    public static String formatTime(Date time){return formatDate(time,DateStyle.HH_MM_SS);}

    public static String convertToStyle(String date,DateStyle formatStyle){return formatToStyle(date,formatStyle);}

    /**
     * The source style is detected from the string itself; if none matches, convertStyle returns
     * null.
     */
    public static String formatToStyle(String date,DateStyle formatStyle){
        return  convertStyle(date,detectStyle(date),formatStyle);
    }


    /**
     * 使用参数Style格式化日期
     */
    public static String formatDate(Date date, DateStyle dateStyle) {
        String formatDate = null;
        if (dateStyle != null) {
            // A null date goes on to formatWithPattern and comes back as null.
            formatDate = formatWithPattern(date, dateStyle.getValue());
        }
        return formatDate;
    }

    /**
     * 在日期上增减天数
     */
    public static Date addDays(Date date, int days) {
        return addField(date, Calendar.DATE, days);
    }

    public static String addDays(String date, int days) {
        return addField(date, Calendar.DATE, days);
    }

    /**
     * 在日期上增减小时数
     */
    public static Date addHours(Date date, int hours) {
        return addField(date, Calendar.HOUR_OF_DAY, hours);
    }

    public static String addHours(String date, int hours) {
        return addField(date, Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * 在日期上增减月数
     */
    public static Date addMonths(Date date, int months) {
        return addField(date, Calendar.MONTH, months);
    }

    public static String addMonths(String date, int months) {
        return addField(date, Calendar.MONTH, months);
    }

    /**
     * 在日期上增减年数
     */
    public static Date addYears(Date date, int years) {
        return addField(date, Calendar.YEAR, years);
    }

    public static String addYears(String date, int years) {
        return addField(date, Calendar.YEAR, years);
    }

    /**
     * 在日期上增减分钟数
     */
    public static Date addMinutes(Date date, int minutes) {
        return addField(date, Calendar.MINUTE, minutes);
    }

    public static String addMinutes(String date, int minutes) {
        return addField(date, Calendar.MINUTE, minutes);
    }

    /**
     * 在日期上增减秒数
     */
    public static Date addSeconds(Date date, int seconds) {
        return addField(date, Calendar.SECOND, seconds);
    }

    public static String addSeconds(String date, int seconds) {
        return addField(date, Calendar.SECOND, seconds);
    }

    /**
     * Calendar.add carries into larger fields and clamps the day of month, so adding 1 month to
     * day 31 lands on the last day of a shorter month. A null date returns null.
     */
    private static Date addField(Date date, int dateType, int num) {
        Date myDate = null;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(dateType, num);
            myDate = calendar.getTime();
        }
        return myDate;
    }

    /**
     * The result is formatted in the style the input was detected in, so the output keeps the
     * caller's layout. An undetected style makes parseWithStyle return null, and so this method
     * returns null.
     */
    private static String addField(String date, int dateType, int num) {
        String myDate = null;
        DateStyle dateStyle = detectStyle(date);
        Date shifted = addField(parseWithStyle(date, dateStyle), dateType, num);
        if (shifted != null) {
            myDate = formatDate(shifted, dateStyle);
        }
        return myDate;
    }


    /**
     * With one candidate, that value is returned. With several, every pair's absolute gap is
     * computed, the pair with the smallest gap wins, and of that pair the value with the larger
     * magnitude is taken. For example, 100, 105 and 300 give gaps 5, 200 and 195, so the pair 100
     * and 105 wins and 105 is returned. With exactly two candidates there is a single gap, the
     * else branch sets now to 0, and null comes back. A chosen value of 0 ms also gives null.
     */
    private static Date pickClosestDate(List<Long> dateList) {
        if (dateList == null || dateList.size() <= 0) {
            return null;
        }
        long now = 0;
        Map<Long, long[]> map = new HashMap<Long, long[]>();
        List<Long> minusList = new ArrayList<Long>();
        if (dateList.size() > 1) {
            for (int i = 0; i < dateList.size(); i++) {
                for (int j = i + 1; j < dateList.size(); j++) {
                    long minus = Math.abs(dateList.get(i) - dateList.get(j));
                    minusList.add(minus);
                    // Equal gaps share a map key, so the last pair found with a given gap is the
                    // one kept.
                    map.put(minus, new long[]{dateList.get(i), dateList.get(j)});
                }
            }
            long minValue = -1;
            if (!minusList.isEmpty()) {
                minValue = minusList.get(0);
                for (int i = 1; i < minusList.size(); i++) {
                    if (minValue > minusList.get(i)) {
                        minValue = minusList.get(i);
                    }
                }
            }
            if (minValue != -1) {
                long[] dlong = map.get(minValue);
                now = dlong[0];
                if (minusList.size() > 1) {
                    now = Math.abs(now) > Math.abs(dlong[1]) ? now : dlong[1];
                } else {
                    now = 0;
                }
            }
        } else {
            now = dateList.get(0);
        }
        Date date = null;
        if (now != 0) {
            date = new Date(now);
        }
        return date;
    }


    /**格式化日期的兼容类**/
    public static String convertFormat(String date, String locatePattern, DateStyle localStyle) {
        String formatDate = null;
        if (localStyle != null) {
            formatDate = convertPattern(date, locatePattern, localStyle.getValue());
        }
        return formatDate;
    }

    /**
     * If either style is null, the method returns null without parsing.
     */
    public static String convertStyle(String date, DateStyle locateStyle, DateStyle destDateStyle) {
        String formatDate = null;
        if (locateStyle != null && destDateStyle != null){
            formatDate = convertPattern(date, locateStyle.getValue(), destDateStyle.getValue());
        }
        return formatDate;
    }

    public static String convertToPattern(String date, String destPattern) {
        return convertFromStyle(date, detectStyle(date), destPattern);
    }

    public static String convertFromStyle(String date, DateStyle locateDateStyle, String destPattern) {
        String formatDate = null;
        if (locateDateStyle != null){
            formatDate = convertPattern(date, locateDateStyle.getValue(), destPattern);
        }
        return formatDate;
    }

    /**
     * Parsing follows parseDate's rules: non-lenient, with trailing text accepted. A failed parse
     * gives null, which formatWithPattern turns into a null result.
     */
    public static String convertPattern(String date, String locatePattern, String destPattern) {
        String formatDate = null;
        Date myDate = parseDate(date, locatePattern);
        formatDate = formatWithPattern(myDate, destPattern);
        return formatDate;
    }


}
