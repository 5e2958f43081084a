/*
 * Checks that DateUtil formats one date with one pattern in the month names of whichever locale is
 * passed in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void samePatternFormatsInEachRequestedLocale() {
        // 15552000000 ms is 180 days after the epoch, 30 June 1970 in UTC. That is far enough from
        // a month edge that any time zone still gives June.
        Date date = new Date(15552000000L);
        assertEquals("1970 June", DateUtil.formatDateLocalized(date, "yyyy MMMM", Locale.US));
        assertEquals("1970 juin", DateUtil.formatDateLocalized(date, "yyyy MMMM", Locale.FRANCE));
    }
}
