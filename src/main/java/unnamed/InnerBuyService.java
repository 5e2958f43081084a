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
    public void queryPurchase(String str, ResponseListener<String> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.queryPurchase(str, responseListener, errorCallback);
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
    public void queryCommodityList(ResponseListener<FunctionInnerBuy.CommodityInfo> responseListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.queryCommodityList(responseListener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryCommodities(ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.queryCommodities(responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryCommoditiesByType(@FunctionInnerBuy.CommodityType String str, ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.queryCommoditiesByType(str, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryPurchaseHistory(ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.queryPurchaseHistory(responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startPurchase(Activity activity, int i, FunctionInnerBuy.PurchaseParams params, ResponseListener<FunctionInnerBuy.PurchaseResult> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.startPurchase(activity, i, params, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void restorePurchase(FunctionInnerBuy.PurchaseParams params, ResponseListener<FunctionInnerBuy.PurchaseResult> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.restorePurchase(params, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void purchase(FunctionInnerBuy.PurchaseParams params, ResponseListener<FunctionInnerBuy.PurchaseResult> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.purchase(params, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
