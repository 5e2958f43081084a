/*
 * Runs the Alipay SDK's blocking authV2 call in a background task, posts the result map through
 * MainThreadRunner, and turns it into exactly one callback: success with the parsed ids, cancel,
 * or error.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.util.Map;

/** Alipay authorisation through the Alipay SDK: answers the user's Alipay ids, a cancel or the SDK's message. */
public class AlipayAuthHelper {
    private static final String STATUS_OK = "9000";
    private static final String STATUS_CANCELLED = "6001";

    /** The signed auth info the Alipay SDK is started with: the app's code holds none. */
    private static final String authInfo = "";

    public static void authenticate(Activity activity, AlipayAuthCallback callback) {
        TaskExecutor2.execute(() -> {
            Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
            MainThreadRunner.post(() -> deliver(result, callback));
        });
    }

    private static void deliver(Map<String, String> result, AlipayAuthCallback callback) {
        // A null map is treated like an unknown status and ends in onError with a null message.
        String status = result == null ? null : result.get("resultStatus");
        if (STATUS_OK.equals(status)) {
            // the SDK's "result" is a query string: user_id, alipay_open_id, auth_code, ...
            Uri fields = Uri.parse("?" + result.get("result"));
            AlipayAuthBean bean = new AlipayAuthBean();
            bean.aliUserId = fields.getQueryParameter("user_id");
            bean.aliOpenId = fields.getQueryParameter("alipay_open_id");
            callback.onSuccess(bean);
        } else if (STATUS_CANCELLED.equals(status)) {
            callback.onCancel();
        } else {
            callback.onError(result == null ? null : result.get("memo"));
        }
    }
}
