/*
 * Answers from an installed-app check on one package name, through AppUtils2; nothing else is
 * tested here.
 */
package unnamed;

import android.content.Context;

/** Whether the phone can take an Alipay sign-in in the Alipay app (else the SDK falls back to its web page). */
public class EnvChecker {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isSupported(Context context) {
        return AppUtils2.isAppInstalled(context, ALIPAY_PACKAGE);
    }
}
