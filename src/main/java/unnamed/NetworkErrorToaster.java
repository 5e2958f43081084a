package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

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

        final String message;

        final Context context;

        ToastTask(String str, Context context) {
            this.message = str;
            this.context = context;
        }

        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            String str = this.message;
            Context context = this.context;
            if (context != null) {
                ToastUtil.makeText(context, str, 0).show();
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717569608L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static boolean showErrorToast(Context context, Exception exc, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717569608L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean z = false;
        String str2 = str;
        if (exc == null || !(exc instanceof VolleyError)) {
            z = false;
        } else {
            z = true;
            if (exc instanceof YGServerError) {
                str2 = ((YGServerError) exc).getMessage();
            } else if (exc instanceof TimeoutError) {
                str2 = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (exc instanceof ServerError) {
                str2 = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (exc instanceof ParseError) {
                str2 = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (exc instanceof NetworkError) {
                str2 = context.getString(R.string.yg_sdk_net_work_error);
            } else if (exc instanceof AuthFailureError) {
                str2 = context.getString(R.string.yg_sdk_net_work_error);
            } else {
                str2 = context.getString(R.string.yg_sdk_net_work_error);
            }
        }
        if (str2 == null || TextUtils.isEmpty(str2.trim())) {
            str2 = context.getString(R.string.yg_sdk_net_work_error);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.makeText(context, str2, 0).show();
        } else {
            ThreadUtils3.postToMain(new ToastTask(str2, context));
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712717569608L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static boolean showErrorForObject(Context context, Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean showErrorToast = showErrorToast(context, (obj == null || !(obj instanceof Exception)) ? null : (Exception) obj, null);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569608L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showErrorToast;
    }

    public static boolean showErrorForException(Context context, Exception exc) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean showErrorToast = showErrorToast(context, exc, null);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569608L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showErrorToast;
    }
}
