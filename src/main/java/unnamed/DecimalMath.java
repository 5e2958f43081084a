/*
 * Static decimal arithmetic helpers. double arguments are turned into BigDecimal through
 * Double.toString, so each operation works on the shortest decimal text of the value, while String
 * arguments are parsed by BigDecimal directly. The scaled variants round HALF_UP and reject a
 * negative scale. divideDouble, divideStringDefault and multiplyRounded delegate to divideScaled,
 * divideString and roundDouble, and no state is kept beyond DEFAULT_SCALE.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalMath {

    private static final int DEFAULT_SCALE = 10;




    // region 基础运算（+ - * /）
    /**
     * 精确加法
     */
    public static double addDouble(double a, double b) {
        // 0.1 plus 0.2 adds the texts "0.1" and "0.2" to exactly 0.3, where plain double addition
        // gives 0.30000000000000004; doubleValue then narrows the result back to a double.
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * BigDecimal 加法
     */
    public static BigDecimal addBigDecimal(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b));
    }

    /**
     * 精确减法
     */
    public static double subtractDouble(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * BigDecimal 减法
     */
    public static BigDecimal subtractDecimal(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b));
    }

    /**
     * 精确乘法
     */
    public static double multiplyDouble(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * 精确乘法并按精度四舍五入
     */
    public static double multiplyRounded(double a, double b, int scale) {
        // The product is narrowed to double, then roundDouble reparses it from text and rounds
        // HALF_UP, so a negative scale is only rejected after the multiplication.
        return roundDouble(new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue(), scale);
    }

    /**
     * BigDecimal 乘法
     */
    public static BigDecimal multiplyBigDecimal(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b));
    }

    /**
     * 精确除法
     */
    public static double divideDouble(double a, double b) {
        // Quotients are rounded to DEFAULT_SCALE places, e.g. 2 / 3 returns 0.6666666667; a zero
        // divisor makes BigDecimal.divide throw ArithmeticException.
        return divideScaled(a, b, DEFAULT_SCALE);
    }

    /**
     * 精确取余
     */
    public static BigDecimal remainderScaled(BigDecimal a, BigDecimal b, int scale) {
        if (scale < 0) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // remainder keeps the dividend's sign, so -7 and 3 give -1, padded to -1.00 at scale 2; a
        // zero b throws ArithmeticException.
        return a.remainder(b).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 带精度的除法
     */
    public static double divideScaled(double a, double b, int scale) {
        if (scale < 0) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), scale, RoundingMode.HALF_UP).doubleValue();
    }
    // endregion

    // region 字符串精度运算（设置小数位）
    /**
     * 字符串加法运算（带限制）
     */
    public static String addString(String a, String b, int scale) throws IllegalAccessException {
        // Unlike the multiply, divide and round variants, a negative scale here raises the checked
        // IllegalAccessException, as in subtractString, so callers must catch or declare it.
        if (scale < 0) throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 字符串加法，结果按格式输出
     */
    public static String addFormatted(String a, String b) {
        BigDecimal x = new BigDecimal(a);
        BigDecimal y = new BigDecimal(b);
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The exact sum is narrowed to double before formatting, so digits beyond double precision
        // are lost.
        return df.format(x.add(y).doubleValue());
    }

    /**
     * 字符串减法
     */
    public static String subtractString(String a, String b, int scale) throws IllegalAccessException {
        if (scale < 0) throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 字符串乘法
     */
    public static String multiplyString(String a, String b, int scale) {
        if (scale < 0) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // toString rather than toPlainString is used, so small results switch to exponent form:
        // 0.0000001 at scale 10 prints as 1.000E-7.
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 字符串除法
     */
    public static String divideString(String a, String b, int scale) {
        if (scale < 0) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        BigDecimal result = new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP);
        return result.toString();
    }

    /**
     * 字符串除法
     */
    public static String divideStringDefault(String a, String b) {
        return divideString(a, b, DEFAULT_SCALE);
    }

    /**
     * 字符串四舍五入
     */
    public static String roundString(String a, int scale) {
        if (scale < 0) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // HALF_UP rounds ties away from zero for both signs: "2.345" gives "2.35" and "-2.345"
        // gives "-2.35".
        return new BigDecimal(a).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 字符串取余
     */
    public static String remainderString(String a, String b, int scale) {
        if (scale < 0) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new BigDecimal(a).remainder(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
    // endregion

    // region 四舍五入
    /**
     * 精确四舍五入
     */
    public static double roundDouble(double value, int scale) {
        if (scale < 0) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsing the text instead of calling new BigDecimal(value) matters at ties: 2.675 is
        // stored in binary slightly below 2.675, but its text is "2.675", so scale 2 gives 2.68,
        // not 2.67.
        BigDecimal b = new BigDecimal(Double.toString(value));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    // endregion

    // region 比较 & 格式化
    /**
     * 比较字符串金额大小（a > b）
     */
    public static boolean isGreaterThan(String a, String b) {
        BigDecimal aa = new BigDecimal(a);
        BigDecimal bb = new BigDecimal(b);
        // compareTo ignores scale, so "1.0" against "1.00" is false.
        return aa.compareTo(bb) > 0;
    }

    /**
     * 格式化数字
     */
    public static String formatNumber(double num) {
        return formatDecimal(num);
    }

    /**
     * 按格式转换数字字符串，无法解析时原样返回
     */
    public static String formatNumberString(String num) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // Only NumberFormatException falls back to the input; a null num makes
            // Double.parseDouble throw NullPointerException.
            return df.format(Double.parseDouble(num));
        } catch (NumberFormatException var3) {
            return num;
        }
    }

    /**
     * 数量格式化，达到一万时换算并保留一位小数
     */
    public static String formatCount(long count) {
        if (count <= 0) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (count < 10000) return String.valueOf(count);
        // Counts from 10000 up are divided by 10000 and rounded to one place: 12345 gives 1.2,
        // 12500 gives 1.3 and 99999 gives 10.0.
        BigDecimal big = new BigDecimal((double) count / 10000d);
        big = big.setScale(1, BigDecimal.ROUND_HALF_UP);
        // A double's string form keeps at least one fractional digit, so 20000 becomes "2.0"
        // before the decoded suffix.
        return big.doubleValue() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 按格式输出数字
     */
    public static String formatDecimal(double number) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(number);
    }
    // endregion

    // region 随机数
    /**
     * 拿到rang范围内随机整数
     */
    public static int randomUpTo(int rang) {
        return randomInt(0, rang);
    }

    /**
     * 拿到指定范围内随机数
     */
    public static int randomInt(int min, int max) {
        if (max == min) return max;
        // Math.random lies in [0, 1), so scaling by max - min + 1 and truncating gives each
        // integer from min to max inclusive, e.g. 3 to 5 spans [3, 6) and yields 3, 4 or 5;
        // randomUpTo therefore includes rang itself.
        return (int) (Math.random() * (max - min + 1) + min);
    }
    // endregion
}
