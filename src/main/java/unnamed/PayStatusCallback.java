/*
 * Receives the outcome of a type 1 payment started through AliPayService and relays it to the
 * original caller, using the callbacks held by PayResponseCallback. Each outcome is also logged
 * through InnerBuyImpl.sendReportEvent with this order id and the pay type.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public class PayStatusCallback implements PayCallback2 {
    public final PayResponseCallback responseCallback;
    public final String orderId;

    public PayStatusCallback(PayResponseCallback responseCallback, String orderId) {
        this.responseCallback = responseCallback;
        this.orderId = orderId;
    }

    @Override
    public void onError(int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        AdInit.logCodeAndMessage(code, message);
        responseCallback.errorCallback.onError(new ErrorResult(code, message));
        PayResponseCallback callback = responseCallback;
        InnerBuyImpl.sendReportEvent(callback.innerBuy, orderId, callback.payType, code, message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569561L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        AdInit.logMessage(orderId);
        FunctionInnerBuy.PayResult payResult = new FunctionInnerBuy.PayResult();
        payResult.setOrderId(orderId);
        responseCallback.successCallback.onSuccess(payResult);
        PayResponseCallback callback = responseCallback;
        InnerBuyImpl.sendReportEvent(callback.innerBuy, orderId, callback.payType, 200, "");
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569561L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
