/*
 * Static display helpers. formatTimeAgo turns a parsed timestamp into the largest whole elapsed
 * unit, isAppInfoComplete checks that an ad response carries full app details, and formatCount
 * shortens counts of ten thousand or more to one truncated digit.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    private static final long SECONDS_PER_MINUTE = 60L;
    private static final long SECONDS_PER_HOUR = 3600L;
    private static final long SECONDS_PER_DAY = 86400L;
    /**
     * Months and years have fixed lengths, so 40 days (3,456,000 s) is past 2,592,000 and reports
     * as 1 month.
     */
    private static final long SECONDS_PER_MONTH = 86400L * 30L; // 30 days
    private static final long SECONDS_PER_YEAR = 86400L * 365L; // 365 days

    /**
     * 获取给定时间与现在的时间间隔的描述
     *
     * @param dateString 待计算的时间
     * @return 格式化后的时间, 解析失败或时间晚于现在时返回原字符串
     */
    public static String formatTimeAgo(String dateString) {
        // Starts as the input, so every early exit and every caught failure returns the caller's
        // string unchanged; a null input makes parse throw and comes back as null.
        String outStr = dateString;
        try {
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            Date date = format.parse(dateString);
            if (date != null) {
                long thenMillis = date.getTime();
                long nowMillis = System.currentTimeMillis();
                if(nowMillis < thenMillis) {
                    return outStr;
                }
                // The chain below takes the first unit the elapsed seconds reach. For example,
                // 90,000 s is at least 86,400 but under 2,592,000, so the day branch gives 90000 /
                // 86400 = 1.
                long seconds = (nowMillis - thenMillis)/1000;
                // 大于 1年
                if (seconds >= SECONDS_PER_YEAR) {
                    return (int) (seconds / SECONDS_PER_YEAR) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // 大于1月
                else if (seconds >= SECONDS_PER_MONTH) {
                    return (int) (seconds / SECONDS_PER_MONTH) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // 大于1天
                else if (seconds >= SECONDS_PER_DAY) {
                    return (int) (seconds / SECONDS_PER_DAY) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // 1小时以上
                else if (seconds >= SECONDS_PER_HOUR) {
                    return (int) (seconds / SECONDS_PER_HOUR) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // 1分钟以上
                else if (seconds >= SECONDS_PER_MINUTE) {
                    return (int) (seconds / SECONDS_PER_MINUTE) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // 小于一分钟
                else {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Throwable e) {
            // do nothing
        }
        return outStr;
    }


    public static boolean isAppInfoComplete(NativeResponse imp) {
        // True only when getAdActionType returns 2 and version, publisher, permission link and
        // privacy link are all non-empty; a null imp throws.
        if (imp.getAdActionType() == 2 && !TextUtils.isEmpty(imp.getAppVersion()) &&
                !TextUtils.isEmpty(imp.getPublisher()) && !TextUtils.isEmpty(imp.getAppPermissionLink())
                && !TextUtils.isEmpty(imp.getAppPrivacyLink())) {
            return true;
        }
            return false;
    }

    public static String formatCount(int n) {
        // Starts with a decoded prefix. Negative input prints 0, and values under 10000 print
        // as-is. Larger ones print n / 10000, then, when the remainder is non-zero, a decoded
        // separator and the remainder's thousands digit, then a decoded suffix. 12345 gives 1,
        // separator, 2; 10000 gives 1 with no separator; 10999 gives 1, separator, 0, since 999 /
        // 1000 truncates to 0.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (n < 0) {

            sb.append(0);
        } else if (n < 10000) {

            sb.append(n);
        } else {

            sb.append(n / 10000);
            int other = n % 10000;
            if (other > 0) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(other / 1000);
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb.toString();
    }
}
