/*
 * Static helpers that take a Context but do no work beyond timing themselves: recordEvent ignores
 * both of its arguments.
 */
package unnamed;

import android.content.Context;

public class ContextHelper {

    /**
     * 空实现，仅统计耗时。
     *
     * @param context 应用上下文
     * @param message 消息
     */
    public static void recordEvent(Context context, String message) {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717570043L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an empty, non-null string whatever context is passed, including null.
     */
    public static String getAppChannel(Context context) {
        long t0 = System.currentTimeMillis();
        String result = "";
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717570043L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
