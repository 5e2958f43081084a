/*
 * Turns an exception into a short toast message. showErrorMessage picks the text by Volley error
 * subtype. When the result is blank, it falls back to a decoded generic text. It shows the toast
 * on the main thread, posting to that thread when called from another one. The other two methods
 * call it with a null default, and the return value reports only whether the exception was a
 * VolleyError.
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
import com.syvetor.basis.net.StarbabaServerError;

public class ErrorToastUtils {

    public static boolean showErrorMessage(final Context context, Exception exception, String defaultMsg) {
        if (context == null) {
            return false;
        }

        String errorStr = defaultMsg;
        boolean hasError = false;
        if (exception != null) {
            if (exception instanceof VolleyError) {
                // Checked first so that this error's own getMessage text is used instead of a
                // fixed text; a null or blank message falls through to the generic text below.
                if (exception instanceof StarbabaServerError) {
                    StarbabaServerError error = (StarbabaServerError) exception;
                    errorStr = error.getMessage();
                } else if (exception instanceof TimeoutError) {
                    errorStr = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                } else if (exception instanceof ServerError) {
                    errorStr = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                } else if (exception instanceof ParseError) {
                    errorStr = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                } else if (exception instanceof NetworkError) {
                    errorStr = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                } else if (exception instanceof AuthFailureError) {
                    errorStr = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                } else {
                    errorStr = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                }
                // Set for every VolleyError, even one whose message later proves blank. Non-Volley
                // exceptions keep defaultMsg and return false.
                hasError = true;
            }
        }

        // Covers the null defaultMsg passed by the wrapper methods as well as messages made only
        // of whitespace.
        if (errorStr == null || TextUtils.isEmpty(errorStr.trim())) {
            errorStr = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.makeText(context, errorStr, Toast.LENGTH_SHORT).show();
        } else {
            // Copied into a final local because the anonymous Runnable can only capture final or
            // effectively final values.
            final String finalErrorStr = errorStr;
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtil.makeText(context, finalErrorStr, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return hasError;
    }

    public static boolean showErrorObject(Context context, Object data) {
        Exception ex = null;
        // Data that is not an Exception becomes null, so only the fallback text is shown and false
        // is returned.
        if (data != null && data instanceof Exception) {
            ex = (Exception) data;
        }

        return showErrorMessage(context, ex, null);
    }

    public static boolean showException(Context context, Exception exception) {
        return showErrorMessage(context, exception, null);
    }
}
