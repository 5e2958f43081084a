/*
 * Shows and hides the soft keyboard for a view through an InputMethodManager. Each method fetches
 * that manager from the Context on every call, using a service name decoded by StringDecoder.
 * hideKeyboardIfShown checks isKeyboardActive first and hides only when that returns true.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 {
    public static void hideKeyboardIfShown(Context context, View view) {
        if(isKeyboardActive(context)){
            hideKeyboard(context, view);
        }
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.
                getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        inputManager.showSoftInput(view, 0);
    }

    /**
     * Returns false when the service lookup yields null, so hideKeyboardIfShown then skips hiding.
     */
    public static boolean isKeyboardActive(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return inputManager != null && inputManager.isActive();
    }

    /**
     * Hides the keyboard by the window token of the given view rather than by the view itself.
     */
    public static void hideKeyboard(Context context, View view){
        InputMethodManager inputManager = (InputMethodManager) context.
                getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
