/*
 * Formatting and small numeric helpers with no shared state. They cover three String.format
 * wrappers whose patterns come from StringDecoder.decode, a 1024-step size scaler that appends a
 * decoded unit suffix, a digit check and an array maximum.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 数字格式化工具
 */
public class NumberFormatter {

    /**
     * 按格式输出数字
     */
    public static String formatPlain(double num) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
    }

    /**
     * 按格式输出数字
     */
    public static String formatSimple(double num){
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
    }

    /**
     * 按格式输出数字
     */
    public static String formatGrouped(double num){
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
    }


    /**
     * 保留一位小数（四舍五入）
     */
    public static double roundToOneDecimal(double num) {
        // 第一个参数是保留的位数，第二个参数是舍入模式，这里使用的是四舍五入模式
        return new java.math.BigDecimal(num).setScale(1, java.math.BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 格式化大小，按 1024 逐级换算
     */
    public static String formatFileSize(double number, int scale) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1024: with
        // scale 2, 1536 gives 1.5 and returns "1.50" plus the second suffix.
        double mb = number / 1024.0;
        if (mb < 1.0) {
            // Below 1024 the raw double is concatenated unrounded and scale is ignored, e.g. 512
            // prints as "512.0"; negative input also lands here.
            return number + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gb = mb / 1024.0;
        if (gb < 1.0) {
            return (new BigDecimal(Double.toString(mb))).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double tb = gb / 1024.0;
        if (tb < 1.0) {
            return (new BigDecimal(Double.toString(gb))).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double pb = tb / 1024.0;
        if (pb < 1.0) {
            return (new BigDecimal(Double.toString(tb))).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // This last branch builds the BigDecimal from the double itself rather than from its text,
        // so its exact binary value is what gets rounded.
        return (new BigDecimal(pb)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * An empty string passes, since the loop never runs; Character.isDigit also accepts non-ASCII
     * Unicode digits.
     */
    public static boolean isDigits(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false; // 如果字符串中有任何一个不是数字，返回 false
            }
        }
        return true; // 如果所有字符都是数字，返回 true
    }

    public static int maxOf(int[] array) {
        // An empty array throws ArrayIndexOutOfBoundsException here and a null one
        // NullPointerException.
        int max = array[0];  // 假设第一个元素是最大值
        for (int num : array) {
            if (num > max) {
                max = num;  // 如果当前元素比 max 大，更新 max
            }
        }
        return max;
    }

}
