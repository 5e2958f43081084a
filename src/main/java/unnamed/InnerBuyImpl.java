package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyImpl implements FunctionInnerBuy {

    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String productIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String expireTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String savedDeviceId;
    private Application application;
    private ReportClient repository;
    private String userId;
    private long productId;
    private String token;
    private long expireTime;

    public InnerBuyImpl(Application application) {
        this.application = application;
        repository = new ReportClient(application);
        MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.productId = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.expireTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.token = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.savedDeviceId = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String buildDeviceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = DeviceInfo3.buildDeviceInfo(application).optString(StringDecoder.decode(new byte[]{}, new byte[]{})) + AppBootstrap2.getDeviceUuid() + AppBootstrap2.getHostConfig().isDebugFlag();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String setToken(InnerBuyImpl innerBuy, String token) {
        long currentTimeMillis = System.currentTimeMillis();
        innerBuy.token = token;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    public static Application getApplication(InnerBuyImpl innerBuy) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = innerBuy.application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static long getExpireTime(InnerBuyImpl innerBuy) {
        long currentTimeMillis = System.currentTimeMillis();
        long expireTime = innerBuy.expireTime;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expireTime;
    }

    public static long setProductId(InnerBuyImpl innerBuy, long productId) {
        long currentTimeMillis = System.currentTimeMillis();
        innerBuy.productId = productId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return productId;
    }

    private void reportEvent(String orderId, int payType, int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payType);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.get(AppContext.class).logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void clearCache() {
        long currentTimeMillis = System.currentTimeMillis();
        MMKV store = MmkvStore.getStore(storeName);
        store.clearAll();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendReportEvent(InnerBuyImpl innerBuy, String orderId, int payType, int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        innerBuy.reportEvent(orderId, payType, code, message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getDeviceId(InnerBuyImpl innerBuy) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = innerBuy.buildDeviceId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static void updateProductId(InnerBuyImpl innerBuy, long productId) {
        long currentTimeMillis = System.currentTimeMillis();
        innerBuy.persistProductId(productId);
        long l1 = System.currentTimeMillis() - currentTimeMillis;
        if (l1 > 1712717569563L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long setExpireTime(InnerBuyImpl innerBuy, long expireTime) {
        long currentTimeMillis = System.currentTimeMillis();
        innerBuy.expireTime = expireTime;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expireTime;
    }

    private void persistProductId(long productId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.productId = productId;
        MMKV store = MmkvStore.getStore(storeName);
        store.encode(productIdKey, productId);
        store.encode(deviceIdKey, buildDeviceId());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void setUserId(String userId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.userId = userId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void verifyToken(String token, ResponseListener<String> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(token)) {
            if (errorCallback != null) {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569563L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A token is already stored locally: compare instead of asking the server.
        if (!TextUtils.isEmpty(this.token)) {
            if (this.token.equals(token)) {
                responseListener.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                errorCallback.onError(new ErrorResult(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569563L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.repository.reportSingle(token, new Response.Listener() {
            public void handleResponse(JSONObject jSONObject) {
                long currentTimeMillis1 = System.currentTimeMillis();
                int optInt = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (optInt != 1) {
                    if (optInt != 2) {
                        if (optInt != 3) {
                            errorCallback.onError(new ErrorResult(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } else {
                            errorCallback.onError(new ErrorResult(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } else {
                        errorCallback.onError(new ErrorResult(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                } else {
                    InnerBuyImpl.setToken(InnerBuyImpl.this, token);
                    MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                    responseListener.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712717569563L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.android.volley.Response.Listener
            public void onResponse(Object o) {
                long currentTimeMillis = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569563L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis1 = System.currentTimeMillis();
                errorCallback.onError(new ErrorResult(500, volleyError.getMessage()));
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712717569563L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = this.userId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void queryPurchaseInfo(ResponseListener<FunctionInnerBuy.PurchaseInfo> responseListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Cached state saved on another device is dropped.
        if (!TextUtils.isEmpty(this.savedDeviceId) && !buildDeviceId().equals(this.savedDeviceId)) {
            clearCache();
            this.productId = 0L;
            this.token = "";
            this.expireTime = 0L;
        }
        if (this.productId > 0L) {
            FunctionInnerBuy.PurchaseInfo purchaseInfo = new FunctionInnerBuy.PurchaseInfo();
            purchaseInfo.setProductId(this.productId);
            purchaseInfo.setToken(this.token);
            responseListener.onSuccess(purchaseInfo);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569563L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.expireTime > 0L && ClockSync.isSameTimeSlot(System.currentTimeMillis(), this.expireTime)) {
            FunctionInnerBuy.PurchaseInfo purchaseInfo = new FunctionInnerBuy.PurchaseInfo();
            purchaseInfo.setProductId(this.productId);
            purchaseInfo.setToken(this.token);
            responseListener.onSuccess(purchaseInfo);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569563L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.repository.reportDefault(new Response.Listener() {
            public void handleResponse(JSONObject jSONObject) {
                long currentTimeMillis1 = System.currentTimeMillis();
                String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long optLong = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(optString)) {
                    optString = "";
                }
                FunctionInnerBuy.PurchaseInfo purchaseInfo = new FunctionInnerBuy.PurchaseInfo();
                purchaseInfo.setProductId(optLong);
                purchaseInfo.setToken(optString);
                InnerBuyImpl.setProductId(InnerBuyImpl.this, optLong);
                InnerBuyImpl.setToken(InnerBuyImpl.this, optString);
                InnerBuyImpl.setExpireTime(InnerBuyImpl.this, System.currentTimeMillis());
                MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), optLong);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), optString);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), InnerBuyImpl.getExpireTime(InnerBuyImpl.this));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), InnerBuyImpl.getDeviceId(InnerBuyImpl.this));
                responseListener.onSuccess(purchaseInfo);
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712717569562L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.android.volley.Response.Listener
            public void onResponse(Object o) {
                long currentTimeMillis = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569562L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis1 = System.currentTimeMillis();
                FunctionInnerBuy.PurchaseInfo purchaseInfo = new FunctionInnerBuy.PurchaseInfo();
                purchaseInfo.setProductId(0L);
                purchaseInfo.setToken("");
                responseListener.onSuccess(purchaseInfo);
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712717569562L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void getProductList(ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        getProductList(null, responseListener, errorCallback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void getProductList(String token, ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.repository.reportLight(token, object -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONArray array = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (array != null) {
                responseListener.onSuccess(array);
            } else {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long l1 = System.currentTimeMillis() - currentTimeMillis1;
            if (l1 > 1712717569563L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, e -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            errorCallback.onError(ErrorResult.fromVolleyError(e));
            long l1 = System.currentTimeMillis() - currentTimeMillis1;
            if (l1 > 1712717569563L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void pay(Activity activity, int payType, FunctionInnerBuy.PayParams payParams, ResponseListener<FunctionInnerBuy.PayResult> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (payType != 0 && payType != 1 && payType != 2) {
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569563L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (payType == 0) {
            payType = 1;
        }
        this.repository.reportFull(this.userId, payParams.getProductId(), payParams.getAmount(), payType, payParams.getExtra(), new PayResponseCallback(this, errorCallback, payType, responseListener, activity), e -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            ErrorResult errorResult = ErrorResult.fromVolleyError(e);
            AdInit.logCodeAndMessage(errorResult.getErrorCode2(), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorResult.getMessage());
            errorCallback.onError(errorResult);
            long l1 = System.currentTimeMillis() - currentTimeMillis1;
            if (l1 > 1712717569563L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void payByAlipay(FunctionInnerBuy.PayParams payParams, ResponseListener<FunctionInnerBuy.PayResult> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        pay(ActivityUtils.getTopActivity(), 1, payParams, responseListener, errorCallback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void getOrderList(ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.repository.reportOptionalKey(this.userId, object -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONArray array = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (array != null) {
                responseListener.onSuccess(array);
            } else {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long l1 = System.currentTimeMillis() - currentTimeMillis1;
            if (l1 > 1712717569563L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, e -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            errorCallback.onError(ErrorResult.fromVolleyError(e));
            long l1 = System.currentTimeMillis() - currentTimeMillis1;
            if (l1 > 1712717569563L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void payByInstalledApp(FunctionInnerBuy.PayParams payParams, ResponseListener<FunctionInnerBuy.PayResult> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppUtils4.isPackageInstalled(this.application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569563L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.repository.reportCount(this.userId, payParams.getProductId(), 2, new Response.Listener() {
            public void handleResponse(JSONObject jSONObject) {
                long currentTimeMillis1 = System.currentTimeMillis();
                if (jSONObject == null) {
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1712717569562L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String optString2 = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long optLong = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                InnerBuyImpl.updateProductId(InnerBuyImpl.this, optLong);
                try {
                    String payInfo = StringCipher.decrypt(optString);
                    ModuleManager.get(PayService.class).openUrl(AppBootstrap2.getApplication(), payInfo);
                    FunctionInnerBuy.PayResult payResult = new FunctionInnerBuy.PayResult();
                    payResult.setOrderId(optString2);
                    responseListener.onSuccess(payResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712717569562L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.android.volley.Response.Listener
            public void onResponse(Object o) {
                long currentTimeMillis = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569562L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, e -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            errorCallback.onError(ErrorResult.fromVolleyError(e));
            long l1 = System.currentTimeMillis() - currentTimeMillis1;
            if (l1 > 1712717569563L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void queryOrderStatus(String oid, ResponseListener<FunctionInnerBuy.OrderStatus> responseListener, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.repository.reportOptional(oid, new Response.Listener() {
            public void handleResponse(JSONObject jSONObject) {
                long currentTimeMillis1 = System.currentTimeMillis();
                FunctionInnerBuy.OrderStatus orderStatus = JSON.parseObject(jSONObject.toString(), FunctionInnerBuy.OrderStatus.class);
                if (orderStatus != null) {
                    responseListener.onSuccess(orderStatus);
                } else {
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712717569562L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.android.volley.Response.Listener
            public void onResponse(Object o) {
                long currentTimeMillis = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717569562L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis1 = System.currentTimeMillis();
                errorCallback.onError(ErrorResult.fromVolleyError(volleyError));
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712717569562L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569563L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
