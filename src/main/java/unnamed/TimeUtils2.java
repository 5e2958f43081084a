/*
 * Formats time spans as day, hour, minute and second counts joined by separators from
 * StringDecoder.
 */
package unnamed;

import java.util.Date;

public class TimeUtils2 {

    private TimeUtils2() {
    }

    /**
     * Takes after minus before, so a before later than after gives negative parts.
     */
    public static String formatInterval(Date before, Date after) {
        return formatDuration(after.getTime() - before.getTime());
    }

    /**
     * Splits into whole days and the hours, minutes and seconds left over, dropping sub-second
     * remainders. Example: 90061000 ms gives 1, 1, 1, 1.
     */
    public static String formatDuration(long milliseconds) {
        long day = milliseconds / (24 * 60 * 60 * 1000);
        long hour = (milliseconds % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long minute = (milliseconds % (60 * 60 * 1000) / (60 * 1000));
        long second = (milliseconds % (60 * 1000) / 1000);
        return day
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + hour
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + minute
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + second
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
