/*
 * Formats and parses dates with SimpleDateFormat patterns decoded on each call, and compares
 * instants by day. A new formatter is built on every call, so no formatter is shared between
 * threads. The current-time methods read either the device clock via new Date or the time held by
 * CurrTimeStore; the rest work on given millis or Date values. isSameShiftDay and minutesOfHour
 * use plain epoch arithmetic with no time zone, while isSameDay, dayDistance and the formatters
 * use the default time zone.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils2 {

    /**
     * Used only by isSameShiftDay.
     */
    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * Uses the device clock, unlike currentServerTime and currentServerDate.
     */
    public static String currentDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String currentDateTime() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String currentLocalTime() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static long parseMillis(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsing starts at index 0 and stops at the end of the match, so text after a matching
        // prefix is ignored.
        return sdf.parse(dateTime, new ParsePosition(0)).getTime();
    }

    public static String currentServerTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Formats the time from CurrTimeStore rather than the device clock.
        return sdf.format(CurrTimeStore.getInstance().getCurrTime());
    }

    public static boolean isSameDay(long millis0, long millis1) {
        SimpleDateFormat fmt = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Two instants count as the same day when the pattern renders both identically, so the
        // pattern sets the granularity.
        return (fmt.format(millis0).equals(fmt.format(millis1)));
    }

    /**
     * Works on UTC epoch days. Example: 57,600,000 (hour 16 of day 0) moves to day 86,400,000, and
     * 90,000,000 (hour 1 of day 1) stays on 86,400,000, so the result is true.
     */
    public static boolean isSameShiftDay(long millis0, long millis1) {
        long day0 = millis0 / DAY_MILLIS * DAY_MILLIS;
        long day1 = millis1 / DAY_MILLIS * DAY_MILLIS;
        int hour0 = (int)(millis0 % DAY_MILLIS / HOUR_MILLIS);
        int hour1 = (int)(millis1 % DAY_MILLIS / HOUR_MILLIS);
        // The boundary is inclusive: hour 16 already counts toward the next day, while hour 15
        // does not.
        if(hour0 >= 16) {
            day0 += DAY_MILLIS;
        }
        if(hour1 >= 16) {
            day1 += DAY_MILLIS;
        }
        return day0 == day1;
    }

    public static String currentServerDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(CurrTimeStore.getInstance().getCurrTime());
    }

    public static String formatMillisTime(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(millis));
    }

    public static String formatMillisDate(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(millis));
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }

    public static String formatTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }

    public static Date parseDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The ParsePosition form returns null instead of throwing when nothing at index 0 matches.
        return sdf.parse(date, new ParsePosition(0));
    }

    /**
     * 距离的天数
     */
    public static int daysBetween(Date start, Date end){
        // Integer division truncates toward zero: 47 hours gives 1, and -47 hours gives -1.
        return (int)((end.getTime()-start.getTime())/(1000*3600*24));
    }

    /**
     * Both times are cut back to local midnight before subtracting, so 23:59 and 00:01 the next
     * day give 1; the absolute value makes the order of the arguments irrelevant.
     */
    public static long dayDistance(long startTime, long endTime){
        Calendar dateStart = Calendar.getInstance();
        dateStart.setTime(new Date(startTime));
        dateStart.set(Calendar.HOUR_OF_DAY, 0);
        dateStart.set(Calendar.MINUTE, 0);
        dateStart.set(Calendar.SECOND, 0);
        dateStart.set(Calendar.MILLISECOND, 0);
        Calendar dateEnd = Calendar.getInstance();
        dateEnd.setTime(new Date(endTime));
        dateEnd.set(Calendar.HOUR_OF_DAY, 0);
        dateEnd.set(Calendar.MINUTE, 0);
        dateEnd.set(Calendar.SECOND, 0);
        dateEnd.set(Calendar.MILLISECOND, 0);
        return Math.abs((dateEnd.getTime().getTime() - dateStart.getTime().getTime()) / (24 * 60 * 60 * 1000));
    }

    /**
     * Example: 5,430,000 stays 5,430,000 after the day step; minus one hour it is 1,830,000, and
     * divided by 60,000 it gives "30".
     */
    public static String minutesOfHour(long millis) {
        long dayMillis = 86400000;
        long millisTime = millis - millis / dayMillis * dayMillis; // part time of today
        long hourMillis = 3600000;
        millisTime = millisTime - millisTime / hourMillis * hourMillis; // part time of the current hour
        return String.valueOf(millisTime / 60000);
    }
}
