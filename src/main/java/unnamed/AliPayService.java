/*
 * Declares the WeChat entry points: forwarding WeChat responses tagged by origin, registering or
 * passing an auth listener, delivering a session to an origin, and paying for an order string.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** The WeChat channel: sign-in (listeners by source), WeChat's answers, and paying an order through WeChat. */
public interface AliPayService extends AdBaseService {

    void onWxResp(int from, BaseResp baseResp);

    void registerCallback(AuthListener listener);

    void requestLogin(Context context, int from, AuthListener listener);

    void deliverResult(int from, Session session);

    void requestPay(Context context, String orderInfo, PayCallback2 payCallback);
}
