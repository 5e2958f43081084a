/*
 * Builds and checks short numeric codes from the final characters of a string, using the device
 * OAID as the local reference. buildCode joins a check digit from the last character with an index
 * from the last three characters. createCode takes such a pair and searches the 41 values that
 * index covers for a hexadecimal string with the same check digit, then prefixes it with the
 * current time. isValidCode splits its input on a decoded separator and accepts it if any part
 * equals this device's check digit.
 */
package unnamed;

import android.text.TextUtils;

public class ShareCodeUtils {

    /**
     * generateCheckDigit returns this when no OAID is available. checksumOf returns 777 instead
     * for empty text.
     */
    public static final int NO_VALUE = -1;

    public static int generateCheckDigit() {
        int defaultValue = NO_VALUE;
        String identification = DeviceInfoCollector.getDeviceOaid(AppUtils3.getAppContext());
        if (TextUtils.isEmpty(identification) || identification.length() < 1) {
            return defaultValue;
        }

        // Only the identifier's final character decides the result, which is 1 to 8 for any
        // character code from zero up.
        return toCheckDigit(identification.charAt(identification.length() - 1));
    }

    public static int extractIndex(String text) {

        // Text shorter than three characters, or any exception, gives index 1.
        int resultIndex = 1;
        try {
            if (TextUtils.isEmpty(text) || text.length() < 3) {
                return 1;
            }
            char a = text.charAt(text.length() - 3);
            char b = text.charAt(text.length() - 2);
            char c = text.charAt(text.length() - 1);
            // The last three characters are read as hex digits, and the range 0 to 4095 is split
            // into bands of 41. For example, "0a3" gives 0*256 + 10*16 + 3 = 163, and 163/41 + 1 =
            // 4. "fff" gives 100.
            resultIndex = (hexDigitValue(a) * 256 + hexDigitValue(b) * 16 + hexDigitValue(c)) / 41 + 1;
        } catch (Exception e){}
        return resultIndex;
    }


    public static int checksumOf(String text) {
        if (TextUtils.isEmpty(text) || text.length() < 1) {
            return 777;
        }
        return toCheckDigit(text.charAt(text.length() - 1));
    }

    public static int hexDigitValue(char c) {
        int untilToHex = c;
        // Digits keep their char codes, so '0' (48) % 16 gives 0 and '9' (57) gives 9. Letters
        // from 'a' onward become 10 and up. Letters after 'f' wrap around, so 'g' becomes 16,
        // which gives 0.
        if (c >= 'a') {//97 0X61
            untilToHex = c - 87; // 个位 0-9 a 97-87 .... z 122-87
        }
        int block = 1;
        try {
            block = untilToHex % 16;
        } catch (Exception e) {
        }

        return block;
    }

    public static String buildCode(String seed) {
        // A seed ending in "0a3" gives the check digit of '3' (51 % 8 + 1 = 4), then the
        // separator, then index 4.
        return checksumOf(seed) + StringDecoder.decode(new byte[]{}, new byte[]{}) + extractIndex(seed);
    }

    /**
     * 1.获取本机校验位数字 answer
     * 2.切割字符串
     * 3.判断切割后的各段中是否包含answer
     */
    public static boolean isValidCode(String inputStr) {
        if(TextUtils.isEmpty(inputStr)){
            return false;
        }
        // This is the device's own check digit. Without an OAID it is "-1", so only a part that is
        // literally "-1" matches.
        String checkSum = String.valueOf(ShareCodeUtils.generateCheckDigit());
        try {
            String[] arr = inputStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String temp : arr) {
                if (checkSum.equals(temp)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 从输入的校验位和index生成恢复码：
     * 在index对应的41个数中找到校验位相同的十六进制值，前面拼上当前时间戳
     */
    public static String createCode(String inputStr) {
        String resultCode = "";
        try {
            String[] arr = inputStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // arr[0] is the check digit and arr[1] is the index. A missing part or a non-number
            // throws, and the result is then the empty string.
            int checkNumber = Integer.parseInt(arr[0]);
            int indexBase = Integer.parseInt(arr[1]);
            // Index n covers the values from (n-1)*41 to (n-1)*41 + 40. For example, index 4
            // covers 123 to 163, which is the band extractIndex maps back to 4.
            int baseStartValue = ((indexBase - 1) * 41);
            int baseEndValue = baseStartValue + 41 - 1;
            for (int i = baseStartValue; i <= baseEndValue; i++) {
                String currentValue = Integer.toHexString(i);
                // The check digit is computed as in checksumOf. The first match in ascending order
                // wins, and if none of the 41 values matches, the result stays empty.
                int currentChecksum = toCheckDigit(currentValue.charAt(currentValue.length() - 1));
                if (currentChecksum == checkNumber) {
                    // The millisecond time is prepended as decimal digits, so the hex value sits
                    // at the end of the code, where checksumOf reads.
                    resultCode = (System.currentTimeMillis() + currentValue);
                    break;
                }
            }
        } catch (Exception e) {
            resultCode = "";
        }
        return resultCode;
    }

    public static int toCheckDigit(char c) {

        int code = c;//97 0X61
        if (code >= 'a') {
            code -= 87;// 个位 0-9  a 97-87 .... z 122-87
        }
        int remainder = 1;
        try {
            // 1 + code % 8 lies between 1 and 8 for codes from zero up. For example, '3' (51)
            // gives 4 and 'a' (shifted to 10) gives 3.
            remainder = 1 + (code % 8);
        } catch (Exception e) {
        }
        return remainder;
    }
}
