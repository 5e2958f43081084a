/*
 * Wraps a signed JSON request: an ApiPostRequest built from the same builder does the sending and
 * the body signing, and its success and error callbacks come back to this object. Results fan out
 * to two sets of listeners. One set is held from construction and the other is set later through
 * the fluent setters. Each callback is posted through ThreadUtils2. Delivery reads the converter
 * and listener fields only when a response or error arrives.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * JSON 请求封装.
 */
public final class ApiRequest<T> extends SignedJsonRequest2
        implements Listener<JSONObject>, ErrorListener {
    // 网络请求参数封装类.
    private final ApiPostRequest requestHelper;
    // 成功回调.
    private final Listener<JSONObject> jsonSuccessListener;
    // 失败回调.
    private final ErrorListener defaultErrorListener;
    // 失败回调.
    private ErrorListener errorListener2;
    // 成功回调.
    private Listener<T> successListener2;
    // 网络请求结果类型转换器.
    private ResponseConverter<T, JSONObject> responseConverter;
    // 签名后的请求体缓存.
    private String cachedResult;

    public ApiRequest(unnamed.RequestBuilder2 builder) {
        super(builder.sender);
        this.requestHelper = new ApiPostRequest(builder);
        // Copies the inherited listeners into final fields once, so later changes to them in the
        // superclass do not affect delivery here.
        this.jsonSuccessListener = successListener;
        this.defaultErrorListener = errorListener;
        // Routing the helper's callbacks to this object sends responses through deliverJson and
        // errors through the friendly conversion in onErrorResponse.
        this.requestHelper.setSuccessListener(this);
        this.requestHelper.setErrorListener(this);
    }

    /**
     * 设置结果回调转换器.
     */
    public ApiRequest<T> setResponseConverter(ResponseConverter<T, JSONObject> responseConverter) {
        this.responseConverter = responseConverter;
        return this;
    }

    /**
     * 设置结果回调.
     */
    public ApiRequest<T> setSuccessListener(Listener<T> successListener) {
        this.successListener2 = successListener;
        return this;
    }

    /**
     * 设置结果回调.
     */
    public ApiRequest<?> setErrorListener(ErrorListener errorListener) {
        this.errorListener2 = errorListener;
        return this;
    }

    /**
     * 暂停网络请求.
     */
    public final void refresh() {
        // Only cancels the helper's pending request; nothing here sends it again.
        this.requestHelper.cancelRequest();
    }

    /**
     * 执行网络请求.
     */
    public final void execute() {
        this.requestHelper.execute();
    }

    /**
     * 用户 ID 为空时先获取用户信息, 再执行请求.
     */
    public final void fetchWithLogin() {
        UserService userMgr;
        try {
            userMgr = ModuleManager.get(UserService.class);
        } catch (Exception e) {
            // If the user service cannot be obtained, a trace is logged and the method returns:
            // the request is not sent and no error listener is told.
            LogUtil.logTrace(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        UserInfo userInfo = userMgr.getUserInfo();
        // A null user info is treated like a missing ID, and so is an empty string, since
        // TextUtils.isEmpty is true for both.
        String userId = userInfo != null ? userInfo.getUserId() : null;

        if (TextUtils.isEmpty(userId)) {
            // The loaded user info is not read; a successful load only triggers execute, while a
            // failed load goes through this request's own error path, so listeners still get the
            // converted error.
            userMgr.loadUserInfo(new Listener<UserInfo>() {
                @Override
                public void onResponse(UserInfo userInfo) {
                    execute();
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ApiRequest.this.onErrorResponse(error);
                }
            });
        } else {
            execute();
        }
    }


    @Override
    public JSONObject buildBody() {
        return requestHelper.buildBody();
    }

    @Override
    public String buildSignedJson(boolean encrypt) {
        try {
            // If signing throws, the trace is printed and the previous cached body is returned,
            // which is null when no earlier call succeeded.
            cachedResult = requestHelper.buildSignedJson(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedResult;
    }

    /**
     * 分发成功结果.
     *
     * @param response json.
     */
    public void deliverJson(final JSONObject response) {
        // The raw JSON listener is notified independently of the converter, so it fires even when
        // no converter is set.
        if (jsonSuccessListener != null) {
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    jsonSuccessListener.onResponse(response);
                }
            });
        }

        if (responseConverter != null) {
            // Conversion runs on the calling thread before anything is posted; only the delivery
            // of its result goes through ThreadUtils2, and the typed listener is reached only when
            // a converter exists.
            final T result = responseConverter.convert(response);
            if (successListener2 != null) {
                ThreadUtils2.post(new Runnable() {
                    @Override
                    public void run() {
                        successListener2.onResponse(result);
                    }
                });
            }
        }
    }

    /**
     * 分发错误结果.
     *
     * @param error 错误信息.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // 错误结果需要转换
        final VolleyError friendly = NetworkErrors.toFriendlyError(error);

        // The error is converted once, and both listeners receive the same object inside one
        // posted task, the default listener first.
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                if (defaultErrorListener != null) {
                    defaultErrorListener.onErrorResponse(friendly);
                }
                if (errorListener2 != null) {
                    errorListener2.onErrorResponse(friendly);
                }
            }
        });
    }

    /**
     * 实现成功回调.
     *
     * @param result 返回的 json 对象.
     */
    @Override
    public void onResponse(JSONObject result) {
        deliverJson(result);
    }

}
