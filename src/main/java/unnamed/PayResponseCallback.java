/*
 * Handles the order-creation reply for InnerBuyImpl.pay. It persists the returned product id,
 * decrypts the pay info and starts payment through AliPayService for type 1 or through PayService
 * for type 2. PayStatusCallback or PayResultCallback then reads this object's public fields to
 * reach the caller's callbacks and the InnerBuyImpl instance.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;

import org.json.JSONObject;

public class PayResponseCallback implements Response.Listener {
    public final InnerBuyImpl innerBuy;
    public final ErrorCallback errorCallback;
    /**
     * pay has already narrowed this to 1 or 2.
     */
    public final int payType;
    public final ResponseListener successCallback;
    public final Activity activity;

    public PayResponseCallback(InnerBuyImpl innerBuy, ErrorCallback errorCallback, int payType, ResponseListener successCallback, Activity activity) {
        this.innerBuy = innerBuy;
        this.errorCallback = errorCallback;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    /**
     * A null reply fails with -1. Otherwise the product id is stored through updateProductId
     * before decryption, so it persists even when decryption fails.
     */
    public void handleResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (response == null) {
            this.errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String orderId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String encryptedPayInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long productId = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        InnerBuyImpl.updateProductId(this.innerBuy, productId);
        try {
            String payInfo = StringCipher.decrypt(encryptedPayInfo);
            // Only types 1 and 2 start a payment; any other value ends here with no callback at
            // all.
            int type = this.payType;
            if (type == 1) {
                ModuleManager.get(AliPayService.class).requestPay(InnerBuyImpl.getApplication(this.innerBuy), payInfo, new PayStatusCallback(this, orderId));
            } else if (type == 2) {
                ModuleManager.get(PayService.class).pay(this.activity, payInfo, orderId, new PayResultCallback(this, orderId));
            }
        } catch (Exception e) {
            AdInit.logCodeAndMessage(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        // The cast assumes ReportClient delivers a JSONObject; any other type throws
        // ClassCastException.
        long startTime = System.currentTimeMillis();
        handleResponse((JSONObject) response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
