/*
 * Implements the FunctionInnerBuy purchase service on top of ReportClient for server requests and
 * an MMKV store that caches the purchased product id, a token, a last-query timestamp and a device
 * id. The constructor loads the cached values into fields. queryPurchaseInfo answers from those
 * fields when it can; otherwise it asks the server and writes the reply into both the fields and
 * the store. verifyToken either compares against the cached token or confirms the token with the
 * server. The pay methods create an order, decrypt the returned pay info and hand it to a payment
 * module, and PayResponseCallback and its follow-up callbacks report the outcome back through the
 * static accessors here.
 */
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

/**
 * Holds productId, token and expireTime in memory and mirrors them to the store. pay,
 * payByInstalledApp and getOrderList send whatever userId holds, which stays null until setUserId
 * runs on this instance.
 */
public class InnerBuyImpl implements FunctionInnerBuy {

    /**
     * clearCache and persistProductId open the store through this name. The constructor and the
     * server callbacks build their store name and keys inline instead, so both places have to name
     * the same entries for values to round-trip between them.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String productIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String expireTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Written by persistProductId and compared in queryPurchaseInfo against a freshly built device
     * id.
     */
    private static final String deviceIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Assigned only in the constructor, so a device id written later by persistProductId or
     * queryPurchaseInfo is seen only by the next instance.
     */
    private String savedDeviceId;
    private Application application;
    private ReportClient repository;
    private String userId;
    /**
     * Zero means no known purchase; queryPurchaseInfo returns the cache without a request whenever
     * this is positive.
     */
    private long productId;
    /**
     * An empty value means no verified token. When it is non-empty, verifyToken compares against
     * it locally instead of calling the server.
     */
    private String token;
    /**
     * Set to the current time in milliseconds after each successful server query in
     * queryPurchaseInfo, and checked with ClockSync.isSameTimeSlot to skip repeat queries.
     */
    private long expireTime;

    /**
     * Loads the cached state. A missing product id falls back to 0 and a missing token to an empty
     * string. expireTime and savedDeviceId are read without explicit defaults; queryPurchaseInfo
     * checks savedDeviceId with TextUtils.isEmpty, which also accepts null.
     */
    public InnerBuyImpl(Application application) {
        this.application = application;
        repository = new ReportClient(application);
        MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.productId = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.expireTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.token = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.savedDeviceId = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Concatenates one field of the device info JSON, the device UUID and the debug flag printed
     * as true or false. For example, field "x", UUID "abc" and flag false give "xabcfalse".
     * optString yields an empty string when the field is absent. Changing any part changes the id,
     * and queryPurchaseInfo then treats the existing cache as coming from another device and wipes
     * it.
     */
    private String buildDeviceId() {
        long startTime = System.currentTimeMillis();
        String deviceId = DeviceInfo3.buildDeviceInfo(application).optString(StringDecoder.decode(new byte[]{}, new byte[]{})) + AppBootstrap2.getDeviceUuid() + AppBootstrap2.getHostConfig().isDebugFlag();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    /**
     * Static accessors let the anonymous listeners and the pay callbacks reach private state. Each
     * setter returns the value it stored and touches only memory, not the store.
     */
    public static String setToken(InnerBuyImpl innerBuy, String token) {
        long startTime = System.currentTimeMillis();
        innerBuy.token = token;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    public static Application getApplication(InnerBuyImpl innerBuy) {
        long startTime = System.currentTimeMillis();
        Application application = innerBuy.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static long getExpireTime(InnerBuyImpl innerBuy) {
        long startTime = System.currentTimeMillis();
        long expireTime = innerBuy.expireTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expireTime;
    }

    /**
     * Changes only the in-memory id; updateProductId is the variant that also persists it.
     */
    public static long setProductId(InnerBuyImpl innerBuy, long productId) {
        long startTime = System.currentTimeMillis();
        innerBuy.productId = productId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return productId;
    }

    /**
     * Builds a JSON payload of order id, pay type, result code and message and logs it through the
     * AppContext module. A JSONException is only printed, so the event still goes out with
     * whichever fields were added before the failure.
     */
    private void reportEvent(String orderId, int payType, int code, String message) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payType);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.get(AppContext.class).logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * clearAll empties every key in the store, not just this class's entries. The fields are left
     * untouched, which is why the caller resets them itself.
     */
    private void clearCache() {
        long startTime = System.currentTimeMillis();
        MMKV store = MmkvStore.getStore(storeName);
        store.clearAll();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point used by PayResultCallback and PayStatusCallback to log a payment outcome; they
     * pass 200 and an empty message on success.
     */
    public static void sendReportEvent(InnerBuyImpl innerBuy, String orderId, int payType, int code, String message) {
        long startTime = System.currentTimeMillis();
        innerBuy.reportEvent(orderId, payType, code, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Recomputes the id on every call; nothing is cached.
     */
    public static String getDeviceId(InnerBuyImpl innerBuy) {
        long startTime = System.currentTimeMillis();
        String deviceId = innerBuy.buildDeviceId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    /**
     * Used after an order is created: it stores the product id and also stamps the current device
     * id, so a later queryPurchaseInfo on this device keeps the cache.
     */
    public static void updateProductId(InnerBuyImpl innerBuy, long productId) {
        long startTime = System.currentTimeMillis();
        innerBuy.persistProductId(productId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes memory only; callers persist the value separately.
     */
    public static long setExpireTime(InnerBuyImpl innerBuy, long expireTime) {
        long startTime = System.currentTimeMillis();
        innerBuy.expireTime = expireTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expireTime;
    }

    /**
     * Updates the field first and then writes the product id and the device id to the store. The
     * token and expireTime entries are not touched here.
     */
    private void persistProductId(long productId) {
        long startTime = System.currentTimeMillis();
        this.productId = productId;
        MMKV store = MmkvStore.getStore(storeName);
        store.encode(productIdKey, productId);
        store.encode(deviceIdKey, buildDeviceId());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void setUserId(String userId) {
        long startTime = System.currentTimeMillis();
        this.userId = userId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void verifyToken(String token, ResponseListener<String> responseListener, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(token)) {
            if (errorCallback != null) {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569563L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A token is already stored locally: compare instead of asking the server.
        if (!TextUtils.isEmpty(this.token)) {
            // The comparison is exact. A mismatch is reported with code 2, the same code used when
            // the server answers status 2.
            if (this.token.equals(token)) {
                responseListener.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                errorCallback.onError(new ErrorResult(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569563L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The request runs asynchronously, and this method returns before either listener fires.
        this.repository.reportSingle(token, new Response.Listener() {
            public void handleResponse(JSONObject response) {
                long callbackStart = System.currentTimeMillis();
                // Maps the reply status. 1 succeeds and caches the token; 2 and 3 become error
                // codes 2 and 3; any other value, including a missing field (optInt gives 0),
                // becomes code 0. For example, status 5 yields ErrorResult(0, ...).
                int status = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (status != 1) {
                    if (status != 2) {
                        if (status != 3) {
                            errorCallback.onError(new ErrorResult(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } else {
                            errorCallback.onError(new ErrorResult(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } else {
                        errorCallback.onError(new ErrorResult(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                } else {
                    // The token is cached in both memory and the store, so later calls and later
                    // instances take the local comparison path instead of asking the server.
                    InnerBuyImpl.setToken(InnerBuyImpl.this, token);
                    MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                    responseListener.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717569563L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.android.volley.Response.Listener
            public void onResponse(Object response) {
                long startTime = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569563L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                long callbackStart = System.currentTimeMillis();
                // Every network failure is reported as code 500 with the VolleyError message,
                // which can be null.
                errorCallback.onError(new ErrorResult(500, volleyError.getMessage()));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717569563L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public String getUserId() {
        long startTime = System.currentTimeMillis();
        String userId = this.userId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void queryPurchaseInfo(ResponseListener<FunctionInnerBuy.PurchaseInfo> responseListener) {
        long startTime = System.currentTimeMillis();
        // Cached state saved on another device is dropped.
        if (!TextUtils.isEmpty(this.savedDeviceId) && !buildDeviceId().equals(this.savedDeviceId)) {
            // The store is wiped and the fields are reset by hand. savedDeviceId keeps its old
            // value, so each later call on this instance compares against it again and repeats the
            // wipe, including values a server reply has just stored.
            clearCache();
            this.productId = 0L;
            this.token = "";
            this.expireTime = 0L;
        }
        // A positive cached product id is returned with whatever token is cached, which may be
        // empty, and no request is made.
        if (this.productId > 0L) {
            FunctionInnerBuy.PurchaseInfo purchaseInfo = new FunctionInnerBuy.PurchaseInfo();
            purchaseInfo.setProductId(this.productId);
            purchaseInfo.setToken(this.token);
            responseListener.onSuccess(purchaseInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569563L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This branch is reached only when productId is 0 or less. It therefore replays a cached
        // "no purchase" answer while the current time falls in the same slot as the last server
        // query, so the server is not asked again within that slot.
        if (this.expireTime > 0L && ClockSync.isSameTimeSlot(System.currentTimeMillis(), this.expireTime)) {
            FunctionInnerBuy.PurchaseInfo purchaseInfo = new FunctionInnerBuy.PurchaseInfo();
            purchaseInfo.setProductId(this.productId);
            purchaseInfo.setToken(this.token);
            responseListener.onSuccess(purchaseInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569563L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Everything the reply yields is cached before the caller is notified.
        this.repository.reportDefault(new Response.Listener() {
            public void handleResponse(JSONObject response) {
                long callbackStart = System.currentTimeMillis();
                String token = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long productId = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A token equal to this sentinel string is stored as empty, so the empty checks in
                // verifyToken and elsewhere treat it as having no token.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token)) {
                    token = "";
                }
                FunctionInnerBuy.PurchaseInfo purchaseInfo = new FunctionInnerBuy.PurchaseInfo();
                purchaseInfo.setProductId(productId);
                purchaseInfo.setToken(token);
                InnerBuyImpl.setProductId(InnerBuyImpl.this, productId);
                InnerBuyImpl.setToken(InnerBuyImpl.this, token);
                // Records the time of this query in milliseconds; the expireTime check above
                // relies on it to skip repeat requests.
                InnerBuyImpl.setExpireTime(InnerBuyImpl.this, System.currentTimeMillis());
                MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), InnerBuyImpl.getExpireTime(InnerBuyImpl.this));
                // Writing the current device id lets the device check in queryPurchaseInfo pass on
                // the next instance created on this device.
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), InnerBuyImpl.getDeviceId(InnerBuyImpl.this));
                responseListener.onSuccess(purchaseInfo);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717569562L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.android.volley.Response.Listener
            public void onResponse(Object response) {
                long startTime = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                long callbackStart = System.currentTimeMillis();
                // A failure is turned into an empty purchase and nothing is cached, so the next
                // call asks the server again.
                FunctionInnerBuy.PurchaseInfo purchaseInfo = new FunctionInnerBuy.PurchaseInfo();
                purchaseInfo.setProductId(0L);
                purchaseInfo.setToken("");
                responseListener.onSuccess(purchaseInfo);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717569562L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void getProductList(ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        getProductList(null, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void getProductList(String token, ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        this.repository.reportLight(token, response -> {
            long callbackStart = System.currentTimeMillis();
            // optJSONArray returns null when the field is missing or is not an array, and that
            // case is reported as -1.
            JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (array != null) {
                responseListener.onSuccess(array);
            } else {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712717569563L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, e -> {
            long callbackStart = System.currentTimeMillis();
            // The error code and message come from ErrorResult.fromVolleyError.
            errorCallback.onError(ErrorResult.fromVolleyError(e));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712717569563L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void pay(Activity activity, int payType, FunctionInnerBuy.PayParams payParams, ResponseListener<FunctionInnerBuy.PayResult> responseListener, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        if (payType != 0 && payType != 1 && payType != 2) {
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569563L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (payType == 0) {
            payType = 1;
        }
        // PayResponseCallback receives the normalized type, and it uses the activity only for type
        // 2.
        this.repository.reportFull(this.userId, payParams.getProductId(), payParams.getAmount(), payType, payParams.getExtra(), new PayResponseCallback(this, errorCallback, payType, responseListener, activity), e -> {
            long callbackStart = System.currentTimeMillis();
            ErrorResult errorResult = ErrorResult.fromVolleyError(e);
            // The failure is logged with a prefix before being passed to the caller.
            AdInit.logCodeAndMessage(errorResult.getErrorCode2(), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorResult.getMessage());
            errorCallback.onError(errorResult);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712717569563L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void payByAlipay(FunctionInnerBuy.PayParams payParams, ResponseListener<FunctionInnerBuy.PayResult> responseListener, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        pay(ActivityUtils.getTopActivity(), 1, payParams, responseListener, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void getOrderList(ResponseListener<JSONArray> responseListener, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        this.repository.reportOptionalKey(this.userId, response -> {
            long callbackStart = System.currentTimeMillis();
            JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (array != null) {
                responseListener.onSuccess(array);
            } else {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712717569563L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, e -> {
            long callbackStart = System.currentTimeMillis();
            errorCallback.onError(ErrorResult.fromVolleyError(e));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712717569563L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void payByInstalledApp(FunctionInnerBuy.PayParams payParams, ResponseListener<FunctionInnerBuy.PayResult> responseListener, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        if (!AppUtils4.isPackageInstalled(this.application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569563L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.repository.reportCount(this.userId, payParams.getProductId(), 2, new Response.Listener() {
            public void handleResponse(JSONObject response) {
                long callbackStart = System.currentTimeMillis();
                // A null reply fails with -1 before any field is read.
                if (response == null) {
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1712717569562L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                String encryptedPayInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String orderId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long productId = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The product id is persisted before decryption, so it is stored even when
                // decryption fails. A missing field gives 0 from optLong, and that 0 is stored.
                InnerBuyImpl.updateProductId(InnerBuyImpl.this, productId);
                try {
                    // An exception from decryption or from openUrl is turned into error -1. A
                    // successful result carries only the order id.
                    String payInfo = StringCipher.decrypt(encryptedPayInfo);
                    ModuleManager.get(PayService.class).openUrl(AppBootstrap2.getApplication(), payInfo);
                    FunctionInnerBuy.PayResult payResult = new FunctionInnerBuy.PayResult();
                    payResult.setOrderId(orderId);
                    responseListener.onSuccess(payResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717569562L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.android.volley.Response.Listener
            public void onResponse(Object response) {
                long startTime = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, e -> {
            long callbackStart = System.currentTimeMillis();
            errorCallback.onError(ErrorResult.fromVolleyError(e));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712717569563L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.base.services.function.FunctionInnerBuy
    public void queryOrderStatus(String oid, ResponseListener<FunctionInnerBuy.OrderStatus> responseListener, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        this.repository.reportOptional(oid, new Response.Listener() {
            public void handleResponse(JSONObject response) {
                long callbackStart = System.currentTimeMillis();
                FunctionInnerBuy.OrderStatus orderStatus = JSON.parseObject(response.toString(), FunctionInnerBuy.OrderStatus.class);
                if (orderStatus != null) {
                    responseListener.onSuccess(orderStatus);
                } else {
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717569562L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.android.volley.Response.Listener
            public void onResponse(Object response) {
                long startTime = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                long callbackStart = System.currentTimeMillis();
                errorCallback.onError(ErrorResult.fromVolleyError(volleyError));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717569562L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
