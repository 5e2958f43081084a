/*
 * Formats numbers as text and provides small numeric checks: fixed-pattern double formatting,
 * human-readable file sizes, a digit-only check, an array maximum and one-decimal rounding. Each
 * method is static and independent, with no state shared between them. formatFileSize keeps
 * dividing by 1024 until the value drops below one unit and then rounds it half-up to the
 * requested precision.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 数字格式化辅助类
 */
public class NumberFormatUtils {

    /**
     * 浮点数格式化
     */
    public static String formatDouble(double d) {
        long start = System.currentTimeMillis();
        // The pattern string comes from StringDecoder, so the output format is fixed by that
        // decoded pattern.
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format;
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(double bytes, int precision) {
        long start = System.currentTimeMillis();
        // Each step divides by 1024 and the first unit whose value stays below 1 ends the search.
        // Example: 1536 bytes gives kb 1.5 and mb below 1, so 1.5 at precision 2 becomes "1.50"
        // plus the unit text.
        double kb = bytes / 1024.0;
        if (kb < 1.0) {
            // Under 1024 bytes the raw double is concatenated as is, without rounding, so 512
            // bytes prints as "512.0".
            String format = bytes + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return format;
        }
        double mb = kb / 1024.0;
        if (mb < 1.0) {
            // Double.toString turns the value into its shortest decimal text, so 1.5 becomes
            // exactly 1.5 before rounding.
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            bd = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
            String format = bd.toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return format;
        }
        double gb = mb / 1024.0;
        if (gb < 1.0) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            bd = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
            String format = bd.toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return format;
        }
        double tb = gb / 1024.0;
        if (tb < 1.0) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            bd = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
            String format = bd.toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return format;
        }
        double pb = tb / 1024.0;
        // This is the last unit and has no upper bound, so sizes of 1024 or more of this unit stay
        // in it. Here the BigDecimal is built from the double's exact binary value rather than
        // from its decimal text.
        BigDecimal bd = new BigDecimal(pb);
        bd = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
        String format = bd.toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format;
    }

    /**
     * 验证是否无符号整型
     */
    public static boolean isNumeric(String str) {
        long start = System.currentTimeMillis();
        // A null string is rejected, but an empty string passes because the loop never runs and
        // true is returned.
        if (str == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts non-ASCII Unicode digits, while signs, spaces and
            // decimal points all fail.
            if (!Character.isDigit(str.charAt(i))) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717569241L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 浮点数格式化
     */
    public static String formatDoubleFixed(double d) {
        long start = System.currentTimeMillis();
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format;
    }

    /**
     * 浮点数格式化
     */
    public static String formatDoubleShort(double d) {
        long start = System.currentTimeMillis();
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format;
    }

    /**
     * 获取数组中最大值
     */
    public static int max(int[] arr) {
        long start = System.currentTimeMillis();
        // The array must be non-null and hold at least one element: an empty array throws
        // ArrayIndexOutOfBoundsException here.
        int max = arr[0];
        for (int i : arr) {
            if (i > max) {
                max = i;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return max;
    }

    /**
     * 浮点数四舍五入保留一位小数
     */
    public static double roundToOneDecimal(double value) {
        long start = System.currentTimeMillis();
        // The BigDecimal holds the double's exact binary value, so a value stored just below a .x5
        // tie rounds down.
        BigDecimal bd = new BigDecimal(value);
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP. Example: 0.25 becomes 0.3, but 0.15, stored
        // as 0.1499..., becomes 0.1.
        BigDecimal setScale = bd.setScale(1, 4);
        double doubleValue = setScale.doubleValue();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return doubleValue;
    }

}
