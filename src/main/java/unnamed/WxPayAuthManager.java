/*
 * Coordinates WeChat login and WeChat payment. A login request puts its listener in one of two
 * lists by source, then takes one of three paths. It answers at once from the user plugin's cached
 * user, or fails at once when the required app is missing, or sends a SendAuth request and waits
 * for onWxResp. onWxResp treats a response as a payment result only when its type is 5 and a pay
 * callback is pending. Every other response goes to the listener that responseRouter picks for the
 * source. Payment keeps one pending callback from requestPay until the matching response arrives,
 * and clears it once it reports.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

/** ✅ 核心调度器：统一管理登录事件分发与微信支付回调 */
public class WxPayAuthManager extends BaseApplicationHolder implements AliPayService {

    private final List<AuthListener> mainListeners = new ArrayList<>();   // 主来源监听器
    private final List<AuthListener> subListeners = new ArrayList<>();   // 副来源监听器
    private PayCallback2 payCallback;                              // 微信支付回调
    /**
     * The field is not final, but responseRouter captures this instance at construction, so
     * reassigning the field later would leave the router holding the old one.
     */
    private DelegatingListener delegatingListener = new DelegatingListener();
    /**
     * This line must stay after the two lists and delegatingListener, because field initializers
     * run in order and the router receives those three objects here.
     */
    private final ResponseRouter responseRouter = new ResponseRouter(mainListeners, subListeners, delegatingListener);

    /**
     * Maps any source id to 1 or 2: 1 stays 1, and every other value, for example 0 or 7, becomes
     * 2. requestLogin uses the result to pick subListeners for 1 and mainListeners otherwise.
     */
    public static int normalizeFrom(int from) {
        long currentTimeMillis = System.currentTimeMillis();
        int result = from == 1 ? 1 : 2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569556L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 发送登录成功事件
    private void sendLoginSuccess(int from, UserInfo userInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a successful session (status 0, enabled) from the cached user. Sex, head-image
        // URL and WeChat name go to the Token's version, secret and tokenType. Access token, union
        // id and open id go to the Session's host, userName and endpoint.
        Session session = new Session();
        session.setStatus(0);
        Session.Token credentials = new Session.Token();
        credentials.setVersion(userInfo.getSex());
        credentials.setSecret(userInfo.getHeadImgUrl());
        credentials.setTokenType(userInfo.getWeixinName());
        session.setCredentials(credentials);
        session.setHost(userInfo.getAccessToken());
        session.setUserName(userInfo.getWeixinUnionId());
        session.setEndpoint(userInfo.getWeixinOpenId());
        session.setEnabled(true);
        AppLog.warn(null, StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // 分发到对应 source：主来源/副来源
        deliverResult(from, session);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569556L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 微信回调：支付结果直接处理，其余交给对应来源的监听器
    @Override
    public void onWxResp(int from, BaseResp baseResp) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only a type-5 response with a pending payCallback is handled here. When no callback is
        // pending, even a type-5 response falls through to the router branch.
        if (baseResp.getType() == 5 && this.payCallback != null) {
            String str = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // The code starts at 3. Tracing errCode: -2 gives 1, -1 gives 2, 0 gives 0. Any other
            // value keeps 3 and uses baseResp.errStr as the message, unless errStr is null or
            // empty.
            int code = 3;
            int errCode = baseResp.errCode;
            if (errCode == -2) {
                str = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                code = 1;
            } else if (errCode == -1) {
                str = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                code = 2;
            } else if (errCode != 0) {
                str = (baseResp.errStr == null || "".equals(baseResp.errStr))
                        ? StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        : baseResp.errStr;
            } else {
                code = 0;
            }
            // Code 0 reaches onSuccess; codes 1, 2 and 3 reach onError with the chosen message.
            if (code == 0) {
                this.payCallback.onSuccess();
            } else {
                this.payCallback.onError(code, str);
            }
            // Clearing the slot means each pending payment reports once; a repeated pay response
            // afterwards goes to the router instead.
            this.payCallback = null;
        } else {
            // Login and other non-pay responses go to the listener the router returns for this
            // from value, which arrives here un-normalized.
            responseRouter.getListener(from).onResp(baseResp);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569556L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void registerCallback(AuthListener listener) {
        // delegatingListener is the same instance given to responseRouter, so a listener set here
        // is reached through the router.
        long currentTimeMillis = System.currentTimeMillis();
        this.delegatingListener.setNextListener(listener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569556L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 发起登录
    @Override
    public void requestLogin(Context context, int tempFrom, AuthListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener is stored before any outcome, including the immediate-success and
        // not-installed paths, so it is already in a list when deliverResult runs.
        if (normalizeFrom(tempFrom) == 1) {
            subListeners.add(listener);
        } else {
            mainListeners.add(listener);
        }
        // 若已登录，直接发送登录成功
        UserService userPlugin = ModuleManager.get(UserService.class);
        if (userPlugin.isReady()) {
            UserInfo userInfo = userPlugin.getUserInfo();
            if (userInfo != null) {
                // Passes the raw tempFrom to deliverResult, not the normalized value.
                sendLoginSuccess(tempFrom, userInfo);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712717569556L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // 所需应用未安装时直接回调失败
        if (!AppUtils4.isPackageInstalled(context, StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            Session session = new Session();
            session.setStatus(-1);
            session.setToken(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            AppLog.warn(null, session.getToken());
            deliverResult(tempFrom, session);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717569556L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Login uses the host config's app id with signature checking on; requestPay uses the
        // order's own appid with it off.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, AppBootstrap2.getHostConfig().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{},
                new byte[]{});
        req.state = StringDecoder.decode(new byte[]{},
                new byte[]{});
        wxApi.sendReq(req);
        // The source is stored in a static field on WXEntryActivity after the request is sent, so
        // a later login request overwrites it.
        WXEntryActivity.tempFrom = tempFrom;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569556L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 发送登录事件/分发结果
    @Override
    public void deliverResult(int from, Session session) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null session is replaced with a status -1 failure, so the routed listener always gets
        // a non-null result.
        if (session == null) { // 传空时补一个失败结果
            session = new Session();
            session.setStatus(-1);
            session.setToken(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        responseRouter.getListener(from).onResult(session);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569556L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestPay(Context context, String orderInfo, PayCallback2 payCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // orderInfo must be JSON whose fields map onto AppWXPayBean. It is parsed before the
        // install check, so a parse error comes before any callback.
        AppWXPayBean appWXPayBean = JSON.parseObject(orderInfo, AppWXPayBean.class);

        if (!AppUtils4.isPackageInstalled(context, StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            // A missing app reports code 2, the same code used for a too-low API level below and
            // for errCode -1 in onWxResp.
            payCallback.onError(2, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717569556L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, appWXPayBean.appid, false);
        // Payment needs a supported-API level of at least 570425345; anything lower falls through
        // to the code-2 error at the end.
        if (api.getWXAppSupportAPI() >= 570425345) {
            // The callback is stored before sendReq so onWxResp can find it when the response
            // comes. It overwrites any earlier pending callback without notifying it.
            this.payCallback = payCallback;
            PayReq req = new PayReq();
            req.appId = appWXPayBean.appid;
            req.partnerId = appWXPayBean.partnerId;
            req.prepayId = appWXPayBean.prepayId;
            // packageValue is taken from the bean's replacePackage field.
            req.packageValue = appWXPayBean.replacePackage;
            req.nonceStr = appWXPayBean.nonceStr;
            req.timeStamp = appWXPayBean.timestamp;
            req.sign = appWXPayBean.sign;
            // If the SDK refuses the request, code 3 is reported at once and the slot is cleared,
            // so a later pay response goes to the router instead.
            if (!api.sendReq(req)) {
                this.payCallback.onError(3, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                this.payCallback = null;
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717569556L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        payCallback.onError(2, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569556L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
