/*
 * Wraps the Alipay SDK's account authorization and payment behind PayService. An authorization
 * fetches Base64 auth info through the FunctionRequest client, adjusts it and runs AuthTask on a
 * worker. The result is matched on the main-thread handoff and its two values are posted back
 * through the client. A payment runs PayTask the same way and maps its status onto PayCallback
 * codes. Each stage reports numbered status events through AppBootstrap2. setApplication must run
 * before authenticate or pay, because apiClient is only created there.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayAuthPayer extends BaseApplicationHolder implements PayService {
    /**
     * Created in setApplication; null before that, so requestAuthInfo and parseAndSendPayResult
     * depend on setApplication having run.
     */
    private FunctionRequest apiClient;
    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Milliseconds of the last auth-info request; 0 means none has been sent yet, which disables
     * the one-second throttle for the first call.
     */
    private long lastRequestTime;

    /**
     * AuthTask.authV2 blocks until the user finishes in the Alipay UI, so doAuth is handed to
     * TaskExecutor2 rather than run on the caller's thread.
     */
    private void runAuthTask(final Activity activity, final String authInfo, final ResultCallback4<TagBean> callback) {
        TaskExecutor2.execute(() -> doAuth(activity, authInfo, callback));
    }

    /**
     * Static bridge to the private reportEvent, used from the lambdas in doAuth.
     */
    public static void reportStatus(AlipayAuthPayer AlipayAuthPayer, int status, String info, String passedUserId, String signature) {
        AlipayAuthPayer.reportEvent(status, info, passedUserId, signature);
    }

    /**
     * Status values used in this class are 1 before the SDK call, 2 after a matching auth result
     * and 3 on failure paths. Empty or null user id and signature are left out of the payload
     * rather than sent as blanks.
     */
    private void reportEvent(int status, String info, String passedUserId, String signature) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    status);
            data.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), info);
            data.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            if (!TextUtils.isEmpty(passedUserId)) {
                data.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), passedUserId);
            }

            if (!TextUtils.isEmpty(signature)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppBootstrap2.reportEvent(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), data);
    }

    /**
     * Runs on a TaskExecutor2 worker, since payV2 blocks until the payment UI closes.
     */
    private void doPay(final Activity activity, final String orderInfo, final PayCallback callback, final String platformOrderId) {
        try {
            // Probes that a class is loadable before touching PayTask; if it is not, the catch
            // reports code 501.
            Class.forName(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            PayTask malipay = new PayTask(activity);
            final Map<String, String> payResult = malipay.payV2(orderInfo, true);
            ThreadUtils3.postToMain(new Runnable() {

                @Override
                public void run() {
                    // A null result map fails with code 502.
                    if (payResult != null) {
                        String status = payResult.get(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        String memo = payResult.get(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        if (StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})
                                .equals(status)) {
                            callback.onSuccess();
                        } else {
                            // A non-success status is passed on as a numeric code; a non-numeric
                            // status falls back to 500 with a fixed message. For example, a status
                            // of "6001" gives onFailure(6001, memo).
                            int code;
                            try {
                                code = Integer.parseInt(status);
                                callback.onFailure(code, memo);
                            } catch (Exception e) {
                                callback.onFailure(500, StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            // After the failure callback, the raw result entry is forwarded with
                            // platformOrderId in the signature slot; any exception here is
                            // swallowed so it cannot affect the callback already delivered.
                            try {
                                String result =
                                        payResult.get(StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                                forwardPayResult(AlipayAuthPayer.this, result, platformOrderId);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        callback.onFailure(502, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            callback.onFailure(501, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void doAuth(final Activity activity, final String authInfo, final ResultCallback4<TagBean> callback) {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Either branch records status 1; only the message depends on EnvChecker.isSupported.
            if (EnvChecker.isSupported(activity.getApplicationContext())) {
                reportEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            } else {
                reportEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            }

            AuthTask authTask = new AuthTask(activity);
            final Map<String, String> authResult = authTask.authV2(authInfo, true);
            ThreadUtils3.postToMain(() -> {
                // The result map is read through SessionConfig; only a result whose getAppKey
                // equals the decoded constant counts as authorized.
                SessionConfig sessionConfig = new SessionConfig(authResult, true);
                String keyReturnTest = sessionConfig.getAppKey();
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keyReturnTest);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(keyReturnTest)) {
                    String uid = sessionConfig.getPathA();
                    String sign = sessionConfig.getPathB();
                    // The sign value goes into the passedUserId slot and uid into the signature
                    // slot of the status-2 event.
                    reportStatus(AlipayAuthPayer.this, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), sign, uid);
                    // Both values are posted; the success path gets sign as its userId and the
                    // error path receives them in the same order.
                    getApiClient(AlipayAuthPayer.this).postPairWithCallbacks(uid, sign, (t) -> onAuthSuccess(sign, callback, uid, t), (e) -> onAuthError(callback, sign, uid, e));
                } else {
                    String error = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), keyReturnTest, sessionConfig.getUserId());
                    callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyReturnTest);
                    reportStatus(AlipayAuthPayer.this, 3, error, null, null);
                }
            });
        } catch (ClassNotFoundException e) {
            ThreadUtils3.postToMain(() -> {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onFailure(message);
                reportStatus(AlipayAuthPayer.this, 3, message, null, null);
            });
        }
    }

    /**
     * Static accessor so the main-thread lambda in doAuth can reach the private client field.
     */
    public static FunctionRequest getApiClient(AlipayAuthPayer AlipayAuthPayer) {
        return AlipayAuthPayer.apiClient;
    }

    /**
     * userId carries the value that doAuth read with getPathB. It becomes the stored user id and
     * the returned tag, while user_id (from getPathA) is only reported.
     */
    private void onAuthSuccess(String userId, ResultCallback4<TagBean> callback, String user_id, JSONObject t) {
        UserService userService = ModuleManager.get(UserService.class);
        userService.setUserId(userId);
        TagBean bean = new TagBean();
        bean.setTag(userId);
        callback.onSuccess(bean);
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        notifyAuthResult(AlipayAuthPayer.this, true, result, userId, user_id);
    }

    /**
     * Static bridge to reportAuthEvent, used by the auth callbacks and by nothing that needs the
     * private method directly.
     */
    public static void notifyAuthResult(AlipayAuthPayer payTest, boolean success, String info, String passedUserId, String signature) {
        payTest.reportAuthEvent(success, info, passedUserId, signature);
    }

    public static void forwardPayResult(AlipayAuthPayer AlipayAuthPayer, String resultStr, String signature) {
        AlipayAuthPayer.parseAndSendPayResult(resultStr, signature);
    }

    /**
     * Same payload layout as reportEvent, but with a boolean outcome in place of a numeric status;
     * empty ids are omitted.
     */
    private void reportAuthEvent(boolean success, String resultStatus, String passedUserId, String signature) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    success);
            data.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), resultStatus);

            if (!TextUtils.isEmpty(passedUserId)) {
                data.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), passedUserId);
            }

            if (!TextUtils.isEmpty(signature)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppBootstrap2.reportEvent(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                data);
    }

    /**
     * Only a result whose nested status differs from the decoded constant is posted, and the whole
     * raw string is sent rather than the parsed part. An empty or null input sends nothing. A
     * missing nested object or status key throws JSONException, which is printed and likewise
     * sends nothing.
     */
    private void parseAndSendPayResult(String resultStr, String signature) {
        if (!TextUtils.isEmpty(resultStr)) {
            try {
                JSONObject result = new JSONObject(resultStr);
                result = result.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String status = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(status)) {
                    apiClient.postPair(resultStr, signature);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Arguments arrive as (sign, uid) from doAuth and are reported in that order; the failure
     * message appends the Volley error's text.
     */
    private void onAuthError(ResultCallback4<TagBean> callback, String user_id, String userId, VolleyError error) {
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        callback.onFailure(result);
        notifyAuthResult(AlipayAuthPayer.this, false, result, user_id, userId);
    }

    /**
     * The response must carry the auth-info key; its value is Base64-decoded before use.
     */
    private void handleAuthInfoResponse(boolean shouldAuth, Activity activity, ResultCallback4<TagBean> callback, JSONObject jsonObject) {
        try {
            if (jsonObject != null && jsonObject.has(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                String authInfo = jsonObject.getString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                authInfo = Base64Codec.decodeString(authInfo);
                // If the decoded info lacks a required marker, one of two suffixes is appended,
                // chosen by shouldAuth; info that already has it is used unchanged.
                if (!authInfo.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (shouldAuth) {
                        authInfo += StringDecoder.decode(
                                new byte[]{}, new byte[]{});
                    } else {
                        authInfo += StringDecoder.decode(
                                new byte[]{}, new byte[]{});
                    }
                }
                runAuthTask(activity, authInfo, callback);
            } else {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                failWith(result, callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            failWith(result, callback);
        }
    }

    /**
     * Shared failure exit for the request stage: notifies the caller and records status 3 with the
     * same message.
     */
    private void failWith(String result, ResultCallback4<TagBean> callback) {
        callback.onFailure(result);
        reportEvent(3, result, null, null);
    }

    @Override
    public void authenticate(Activity activity, boolean shouldAuth, ResultCallback4<TagBean> callback) {
        UserService userService = ModuleManager.get(UserService.class);
        // An enabled UserService short-circuits the flow, reporting success with the stored Alipay
        // user id and making no network request.
        if (userService.isEnabled()) {
            reportAuthEvent(true, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    userService.getUserInfo().getAliUserId(), null);
            TagBean bean = new TagBean();
            bean.setTag(userService.getUserInfo().getAliUserId());
            callback.onSuccess(bean);
            return;
        }
        requestAuthInfo(activity, shouldAuth, callback);
    }

    private void requestAuthInfo(Activity activity, boolean shouldAuth, ResultCallback4<TagBean> callback) {
        // Ignore repeated requests within one second
        if (lastRequestTime != 0 && (System.currentTimeMillis() - lastRequestTime) < 1000) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The timestamp is set before the request goes out, so a second call within 1000 ms is
        // dropped even while the first is pending. For example, calls at 5000 and 5600 leave 600
        // ms between them, so the second is dropped; a call at 6200 passes. A dropped call never
        // invokes its callback.
        lastRequestTime = System.currentTimeMillis();
        // Success continues in handleAuthInfoResponse; a Volley error ends in failWith through
        // onRequestError.
        apiClient.postWithCallbacks(object -> handleAuthInfoResponse(shouldAuth, activity, callback, object), e -> onRequestError(callback, e));
    }


    private void onRequestError(ResultCallback4<TagBean> callback, VolleyError e) {
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        failWith(msg, callback);
    }

    @Override
    public void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity; Android
        // refuses startActivity from a non-Activity context without it.
        Intent it = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    @Override
    public void setApplication(Application application) {
        // The superclass call comes first so that super.application is set when FunctionRequest is
        // built from it.
        super.setApplication(application);
        apiClient = new FunctionRequest(super.application);
    }

    @Override
    public void pay(Activity activity, String orderInfo, String platformOrderId, final PayCallback callback) {
        // Payment is moved off the caller's thread because PayTask.payV2 blocks; the result
        // reaches the callback in doPay.
        TaskExecutor2.execute(() -> doPay(activity, orderInfo, callback, platformOrderId));
    }

}
