/*
 * Picks a user-facing message for an exception, shows it as a short toast, and reports whether the
 * exception was a Volley error. A YGServerError supplies its own message, and other VolleyError
 * types map to string resources. A null or non-Volley exception keeps the caller's fallback text.
 * A null or blank result is replaced with the generic network-error string. The toast is shown
 * directly on the main thread; from any other thread it is wrapped in ToastTask and posted through
 * ThreadUtils3. The two wrapper methods pass a null fallback, so non-Volley input always ends in
 * the generic string.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

public class NetworkErrorToaster {

    // Shows the toast on the main thread
    static class ToastTask implements Runnable {

        /**
         * Already resolved on the posting thread, so run only displays it.
         */
        final String message;

        final Context context;

        ToastTask(String message, Context context) {
            this.message = message;
            this.context = context;
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            String message = this.message;
            Context context = this.context;
            // run shows nothing when the task was built with a null context.
            if (context != null) {
                ToastUtil.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns false without showing anything when context is null. Otherwise it shows a toast and
     * returns true only when e is a VolleyError.
     */
    public static boolean showErrorToast(Context context, Exception e, String fallbackMessage) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean isVolleyError = false;
        String message = fallbackMessage;
        // instanceof is already false for null, so a null e leaves the fallback text in place and
        // returns false.
        if (e == null || !(e instanceof VolleyError)) {
            isVolleyError = false;
        } else {
            isVolleyError = true;
            // The first matching branch wins, so an exception that matches several types gets the
            // earlier branch's message.
            if (e instanceof YGServerError) {
                // The server's message may be null or blank. The check below then replaces it with
                // the generic string.
                message = ((YGServerError) e).getMessage();
            } else if (e instanceof TimeoutError) {
                message = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (e instanceof ServerError) {
                message = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (e instanceof ParseError) {
                message = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {
                message = context.getString(R.string.yg_sdk_net_work_error);
            } else if (e instanceof AuthFailureError) {
                message = context.getString(R.string.yg_sdk_net_work_error);
            } else {
                message = context.getString(R.string.yg_sdk_net_work_error);
            }
        }
        // Catches both a missing fallback and a blank server message. For example, a YGServerError
        // with message "  " trims to empty and shows the generic network-error string.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = context.getString(R.string.yg_sdk_net_work_error);
        }
        // myLooper() is null on a thread without a Looper, which counts as not the main thread, so
        // that case posts the toast.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            ThreadUtils3.postToMain(new ToastTask(message, context));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isVolleyError;
    }

    /**
     * Anything that is not an Exception, including null, is passed on as null. The generic message
     * is then shown and the result is false.
     */
    public static boolean showErrorForObject(Context context, Object obj) {
        long startTime = System.currentTimeMillis();
        boolean isVolleyError = showErrorToast(context, (obj == null || !(obj instanceof Exception)) ? null : (Exception) obj, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isVolleyError;
    }

    /**
     * Passes a null fallback, so a non-Volley exception shows the generic network-error string.
     */
    public static boolean showErrorForException(Context context, Exception e) {
        long startTime = System.currentTimeMillis();
        boolean isVolleyError = showErrorToast(context, e, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isVolleyError;
    }
}
