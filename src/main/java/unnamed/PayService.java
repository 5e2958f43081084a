/*
 * Adds three calls to AdBaseService. authenticate answers a TagBean or a failure message through
 * ResultCallback4, openUrl has no callback, and pay reports through PayCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/** The Alipay channel: sign-in authorisation, opening a pay link, and paying an order in the Alipay SDK. */
public interface PayService extends AdBaseService {

    void authenticate(Activity activity, boolean shouldAuth, ResultCallback4<TagBean> callback);

    void openUrl(Context context, String url);

    void pay(Activity activity, String orderInfo, String platformOrderId, PayCallback callback);
}
