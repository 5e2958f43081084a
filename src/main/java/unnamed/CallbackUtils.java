/*
 * Delivers results to a ResultCallback4 on the main thread via ThreadUtils3.postToMain. Both
 * methods accept a null callback and then do nothing. Because delivery is posted, each method
 * returns before the callback runs.
 */
package unnamed;

public class CallbackUtils {

    /**
     * 通知回调成功
     * @param callback 回调接口
     * @param result 成功时返回的结果
     * @param <T> 结果类型
     */
    public static <T> void notifySuccess(ResultCallback4<T> callback, T result) {
        long a1 = System.currentTimeMillis();
        // A null callback is ignored, so callers may pass null when they do not care about the
        // outcome.
        if (callback != null) {
            // The lambda captures result; the callback sees whatever the object holds when the
            // posted task runs, not when notifySuccess was called.
            ThreadUtils3.postToMain(() -> {
                long a2 = System.currentTimeMillis();
                callback.onSuccess(result);
                long b2 = System.currentTimeMillis();
                boolean a = b2 - a2 > 1712717569609L;
                if (a) {
                    System.out.println(b2 - a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long b1 = System.currentTimeMillis();
        boolean a = b1 - a1 > 1712717569609L;
        if (a) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知回调失败
     * @param callback 回调接口
     * @param errorMessage 错误信息
     */
    public static void notifyFailure(ResultCallback4 callback, String errorMessage) {
        long a1 = System.currentTimeMillis();
        // Same pattern as notifySuccess: a null callback is ignored, and onFailure runs later on
        // the main thread with the captured message.
        if (callback != null) {
            ThreadUtils3.postToMain(() -> {
                long a2 = System.currentTimeMillis();
                callback.onFailure(errorMessage);
                long b2 = System.currentTimeMillis();
                boolean a = b2 - a2 > 1712717569609L;
                if (a) {
                    System.out.println(b2 - a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long b1 = System.currentTimeMillis();
        boolean a = b1 - a1 > 1712717569609L;
        if (a) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
