/*
 * Exposes in-app purchase operations under two interfaces by forwarding each call to an
 * InnerBuyImpl built from the Application. setApplication must run first: it creates that delegate
 * and registers this object with ComponentManager under ISyhInnerBuyService. Every other method
 * dereferences the delegate, so calling one earlier throws NullPointerException. The JSON-callback
 * pay overload adapts the ISyh request onto the five-argument pay, so both interfaces share one
 * payment path.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内购相关的功能的统一抽象
 */
public final class InnerBuyService extends BaseApplicationHolder implements InnerBuyFeedService, ISyhInnerBuyService {

    /**
     * Set only in setApplication. Calling setApplication again replaces it with a fresh
     * InnerBuyImpl and registers this object again.
     */
    private InnerBuyImpl delegate;

    public InnerBuyService() {
    }

    @Override
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setApplication(application);
        this.delegate = new InnerBuyImpl(application);
        // Registration comes after the delegate is assigned, so a caller that finds this service
        // through ComponentManager does not meet a null delegate.
        ComponentManager.getInstance().register(ISyhInnerBuyService.class, this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserId(String userId) {
        long currentTimeMillis = System.currentTimeMillis();
        // Forwards unchanged; what is stored, and whether a null id is accepted, are up to
        // InnerBuyImpl.
        this.delegate.setUserId(userId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void verifyToken(String str, ResponseListener<String> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Results arrive through the listener or error callback whenever InnerBuyImpl calls them;
        // this method returns once the delegate call returns.
        this.delegate.verifyToken(str, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is cached here, so the value comes from whatever the delegate holds, such as an
        // id set through setUserId.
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

    /**
     * Works like the two-argument form but also passes a commodity type string, annotated with
     * CommodityType, to the delegate.
     */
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
        // The int is passed to the delegate untouched; the JSON overload below feeds its PayMode
        // value into it.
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

    /** The app's purchase: one order of the commodity by the pay mode; the order id or the error as JSON. */
    @Override
    public void pay(Activity activity, ISyhInnerBuyService.PayRequest request, @ISyhInnerBuyService.PayMode int payMode,
                    ResultCallback3<JSONObject> success, ResultCallback3<JSONObject> fail) {
        // Only the commodity id and count are copied into the params; all other PayParams fields
        // stay at their defaults.
        FunctionInnerBuy.PayParams params = new FunctionInnerBuy.PayParams();
        params.setProductId(request.getCommodityId());
        params.setAmount(request.getCount());
        // The lambdas adapt the typed success and error callbacks to the ResultCallback3 pair: a
        // result reaches success and an error reaches fail. For example, a result with order id
        // "A1" becomes {"orderId":"A1"}.
        pay(activity, payMode, params, payResult -> {
            JSONObject json = new JSONObject();
            // JSONObject.put throws only for a null name or a non-finite number, and the names
            // here are literals. If it does throw, the callback still runs with whatever was put
            // so far. A null value removes the key instead of throwing.
            try {
                json.put("orderId", payResult.getOrderId());
            } catch (JSONException ignored) {
            }
            success.onResult(json);
        }, errorResult -> {
            JSONObject json = new JSONObject();
            try {
                // The error code and message go under "code" and "msg". fail is called even if
                // building the object stopped early.
                json.put("code", errorResult.getErrorCode2());
                json.put("msg", errorResult.getMessage());
            } catch (JSONException ignored) {
            }
            fail.onResult(json);
        });
    }
}
