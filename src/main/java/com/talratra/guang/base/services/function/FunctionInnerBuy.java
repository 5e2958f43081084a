/*
 * Contract for in-app purchasing: user ID, token check, product lists, payment and order lookup.
 * Every method returns void and reports its result through a ResponseListener, and failure through
 * an ErrorCallback where one is taken. queryPurchaseInfo takes no error callback. The nested
 * classes are the parameter and result beans passed through these calls.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import androidx.annotation.StringDef;

import org.json.JSONArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ErrorCallback;
import unnamed.ResponseListener;

/**
 * 内购功能：用户、令牌校验、商品列表、下单支付与订单查询
 */
public interface FunctionInnerBuy {

    void setUserId(String userId);

    String getUserId();

    void verifyToken(String token, ResponseListener<String> responseListener, ErrorCallback errorCallback);

    void queryPurchaseInfo(ResponseListener<PurchaseInfo> responseListener);

    /**
     * This overload takes no type; the other takes a string marked CommodityType, whose SOURCE
     * retention means the constraint is checked only at compile time, not at run time.
     */
    void getProductList(ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback);

    void getProductList(@CommodityType String type, ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback);

    /**
     * pay is the only payment method that takes an Activity and an int payType; the other two take
     * just PayParams and the callbacks.
     */
    void pay(Activity activity, int payType, PayParams payParams, ResponseListener<PayResult> responseListener, ErrorCallback errorCallback);

    void payByAlipay(PayParams payParams, ResponseListener<PayResult> responseListener, ErrorCallback errorCallback);

    void getOrderList(ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback);

    void payByInstalledApp(PayParams payParams, ResponseListener<PayResult> responseListener, ErrorCallback errorCallback);

    void queryOrderStatus(String orderId, ResponseListener<OrderStatus> responseListener, ErrorCallback errorCallback);

    /** 商品类型 */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef
    @interface CommodityType {
    }

    /** 已校验的购买信息 */
    class PurchaseInfo {
        /**
         * productId is a long here but a String in PayParams, so moving an ID between the two
         * beans needs a conversion.
         */
        private long productId;
        private String token;

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /** 下单参数 */
    class PayParams {
        private String productId;
        private int amount;
        private String extra;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /** 支付结果 */
    class PayResult {
        /**
         * PayResult carries only the order ID, which is the value queryOrderStatus takes.
         */
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** 订单状态（服务端返回，fastjson 解析） */
    class OrderStatus {
    }
}
