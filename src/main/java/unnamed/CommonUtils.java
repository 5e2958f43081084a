/*
 * Small static helpers for number formatting, digit counting, clamping, null-tolerant equality,
 * quiet closing and empty-text checks. None of them keep state, so they can be called in any
 * order.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

public class CommonUtils {

    public static String formatFloat(float num) {
        // The locale is fixed to Chinese, so locale-dependent symbols do not follow the device
        // setting. The pattern is decoded again on each call.
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), num);
    }

    public static int countDigits(int number) {
        // Zero and negatives both yield 0, so 0 is counted as having no digits rather than one.
        if (number <= 0) {
            return 0;
        }
        // log10 gives the exponent. For 999 it is about 2.9996, and adding 1 then truncating gives
        // 3. For 1000 it is 3, which gives 4.
        return (int) (Math.log10(number) + 1);
    }

    public static int countLongDigits(long number) {
        if (number <= 0) {
            return 0;
        }
        // Same log10 method as countDigits, applied to the long after it is widened to double.
        return (int) (Math.log10(number) + 1);
    }

    public static String truncateNumber(int number, int truncateDigits) {
        int digits = countDigits(number);
        // When the number has more digits than truncateDigits, the result is built only from
        // decoded pieces and the number itself does not appear. For example, 12345 with
        // truncateDigits 3 gives three repeated pieces plus one final piece. Otherwise the number
        // is returned as plain text.
        if (digits > truncateDigits) {
            StringBuilder hiddenMark = new StringBuilder();
            int i = 1;
            while (i <= truncateDigits) {
                hiddenMark.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                i++;
            }
            hiddenMark.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return hiddenMark.toString();

        } else {
            return String.valueOf(number);
        }
    }

    public static String formatDouble(double num) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), num);
    }


    public static float clampFloat(float value, float min, float max) {
        // Below min gives min, above max gives max, and anything else is returned unchanged. If
        // min exceeds max, a value below min still returns min.
        return value < min ? min : value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * "like Objects.equals()"
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Null is skipped. An IOException from close is printed and not passed on to the caller.
     */
    public static void closeQuietly(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * "like TextUtils.isEmpty()"
     */
    public static boolean isNullOrEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

}
