/*
 * A caller builds a PayRequest, picks a PayMode constant and calls pay. The result comes back
 * later through one of two callbacks, each carrying a JSONObject. PayMode is a source-retained
 * IntDef, so only lint checks the int, and any other value still compiles.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ResultCallback3;

/** In-app purchase: pays for a commodity by the chosen pay mode and hands back the order (or the error) as JSON. */
public interface ISyhInnerBuyService {

    /**
     * The pay mode: the default channel, WeChat or Alipay (the pay types the purchase server takes: InnerBuyImpl pays
     * type 1 through WeChat (WxPayAuthManager) and type 2 through Alipay (AlipayAuthPayer); 0 counts as 1).
     */
    @IntDef({PayMode.DEFAULT, PayMode.WECHAT, PayMode.ALIPAY})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
        int DEFAULT = 0;
        int WECHAT = 1;
        int ALIPAY = 2;
    }

    /** What to buy: the commodity and how many. */
    class PayRequest {
        private String commodityId;
        /**
         * Defaults to 1, so a request that never calls setCount asks for one. setCount accepts any
         * int, zero and negative values included.
         */
        private int count = 1;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    void pay(Activity activity, PayRequest request, @PayMode int payMode,
             ResultCallback3<JSONObject> success, ResultCallback3<JSONObject> fail);
}
