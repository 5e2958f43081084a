/*
 * Shows toasts on the main thread through one shared Toast that is made on first use and whose
 * text is replaced on each call. On API 25 (N_MR1) every toast made here is passed to
 * SafeToast2.hookHandler before use. makeText and makeToastFromResource make fresh toasts that are
 * neither cached nor shown.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toast辅助工具类
 */
public class ToastUtil {

    private static Toast cachedToast;

    /**
     * 展示吐司,无频率控制
     */
    public static void showToast(final Context context, final String message) {
        ThreadUtils3.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Creation is checked again under the class lock, so callers racing here make only
                // one toast.
                if (getCachedToast() == null) {
                    synchronized (ToastUtil.class) {
                        if (getCachedToast() == null) {
                            // The application context is used so the cached toast holds no
                            // activity. Every later show through this method uses LENGTH_LONG
                            // unless the other method made the toast first.
                            setCachedToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));

                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                SafeToast2.hookHandler(getCachedToast());
                            }
                        }
                    }
                }

                getCachedToast().setText(message);
                getCachedToast().show();
            }
        }, false);
    }

    public static void showToastWithDuration(final Context context, final String message, final boolean isLengthLong) {
        ThreadUtils3.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getCachedToast() == null) {
                    synchronized (ToastUtil.class) {
                        if (getCachedToast() == null) {
                            // The duration is fixed only when the toast is first made. Once the
                            // toast is cached, later calls from either method keep the duration
                            // the first call chose.
                            setCachedToast(Toast.makeText(context.getApplicationContext(), "", isLengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));

                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                SafeToast2.hookHandler(getCachedToast());
                            }
                        }
                    }
                }

                getCachedToast().setText(message);
                getCachedToast().show();
            }
        }, false);
    }

    /**
     * Returns the toast it stored so the call can be used inline. Storing null makes the next show
     * create a fresh toast.
     */
    public static Toast setCachedToast(Toast toast) {
        cachedToast = toast;
        return toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);

        // Applies the same API 25 handling as the cached toast.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            SafeToast2.hookHandler(toast);
        }
        return toast;
    }

    public static Toast makeToastFromResource(Context context, @StringRes int stringRes, int duration) {
        return makeText(context, context.getResources().getText(stringRes), duration);
    }

    public static Toast getCachedToast() {
        return cachedToast;
    }
}
