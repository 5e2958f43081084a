package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

/**
 * 内购相关的功能的统一抽象
 */
public final class InnerBuyService extends BaseApplicationHolder implements InnerBuyFeedService {

    private InnerBuyImpl delegate;

    public InnerBuyService() {
    }

    @Override
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setApplication(application);
        this.delegate = new InnerBuyImpl(application);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserId(String userId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.setUserId(userId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void verifyToken(String str, ResponseListener<String> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.verifyToken(str, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        String userId = this.delegate.getUserId();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    @Override
    public void queryOrderStatus(String str, ResponseListener<FunctionInnerBuy.OrderStatus> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.queryOrderStatus(str, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryPurchaseInfo(ResponseListener<FunctionInnerBuy.PurchaseInfo> responseListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.queryPurchaseInfo(responseListener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getProductList(ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.getProductList(responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getProductList(@FunctionInnerBuy.CommodityType String str, ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.getProductList(str, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getOrderList(ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.getOrderList(responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pay(Activity activity, int i, FunctionInnerBuy.PayParams params, ResponseListener<FunctionInnerBuy.PayResult> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.pay(activity, i, params, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payByAlipay(FunctionInnerBuy.PayParams params, ResponseListener<FunctionInnerBuy.PayResult> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.payByAlipay(params, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payByInstalledApp(FunctionInnerBuy.PayParams params, ResponseListener<FunctionInnerBuy.PayResult> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.payByInstalledApp(params, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
