/*
 * Turns payment SDK callbacks into a (code, text) pair and starts payments through the IWXAPI. pay
 * stores the caller's callback in the PayManager singleton before checking support. On a failed
 * send or unsupported app, it reports code 3 and clears the callback; after a successful send the
 * callback stays registered. postResult republishes a result as a PayEvent on the default
 * EventBus.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {

    /**
     * Only pay-type responses are mapped; any other type returns code 3 with the default text.
     */
    public static Pair<Integer, String> getPayResult(BaseResp baseResp) {

        // 支付状态码：0 成功；1已取消；2失败；3未知错误
        Integer code = 3;

        // 支付text
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});

        // 微信支付回调Type
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    code = 0;
                    text = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                }

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    code = 1;
                    text = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                case BaseResp.ErrCode.ERR_COMM:
                    code = 2;
                    text = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                default:
                    // Unknown error codes keep code 3 and use the SDK's error string when present.
                    text = TextUtils.isEmpty(baseResp.errStr) || "".equals(baseResp.errStr) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : baseResp.errStr;
                    break;
            }
        }

        return Pair.create(code, text);
    }

    public static void postResult(int code, String message) {
        PayEvent pe = new PayEvent();
        pe.code = code;
        pe.message = message;
        // Delivered to every subscriber registered for PayEvent on the default bus.
        EventBus.getDefault().post(pe);
    }

    public static void pay(Activity activity, PayOrder order, PayCallback3 callback3) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, order.appId, false);

        //检查微信版本
        int wxAppSupportAPI = api.getWXAppSupportAPI();
        // Registered before the version check, so both failure paths below can read it back.
        PayManager.getInstance().setCallback(callback3);
        // The installed app must report at least this API value for payment requests to be sent.
        if (wxAppSupportAPI >= 570425345) {

            PayReq req = new PayReq();
            req.appId = order.appId;
            req.partnerId = order.partnerId;
            req.prepayId = order.prepayId;
            req.packageValue = order.packageValue;
            req.nonceStr = order.nonceStr;
            req.timeStamp = order.timeStamp;
            req.sign = order.sign;

            // sendReq returns false when the request could not be handed to the app, so the result
            // is reported at once as code 3.
            if (!api.sendReq(req)) {
                PayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                PayManager.getInstance().setCallback(null);
            }

        } else {
            PayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            PayManager.getInstance().setCallback(null);
            ToastUtil.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
