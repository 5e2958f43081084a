/*
 * Sends a JSON request through a BaseApiClient and delivers the result to the caller as an
 * Optional of a BaseModel subclass. The body starts as an empty JSONObject that an optional
 * caller-supplied consumer fills in. The success listener parses the response into beanCls with
 * Gson and marks it successful. The error listener turns a YGServerError into a new bean that
 * carries its error code and success false. Other outcomes, including parse failures, give
 * Optional.empty(). Requests go out through sendUnsigned.
 */
package unnamed;

import java.util.Optional;
import java.util.function.Consumer;
import com.android.volley.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

/**
 * 网络请求辅助类,用于返回BaseModel的接口
 */
public class JsonRequestHelper {

    /**
     * 发起请求并将返回的json解析为BaseModel后回调
     *
     * @param apiClient  具体调用请求方式
     * @param url        请求地址
     * @param jsonObject 填充请求json对象的回调
     * @param callback   回调
     */
    public static <T extends BaseModel> void requestModel(BaseApiClient apiClient,
                                                          Object tag,
                                                          int method,
                                                          String url,
                                                          Class<T> beanCls,
                                                          @Nullable Consumer<JSONObject> jsonObject,
                                                          @NonNull Consumer<Optional<T>> callback) {

        long startTime = System.currentTimeMillis();
        apiClient.requestBuilder()
                .url(apiClient.getUrl(url))
                .jsonBody(buildJsonBody(jsonObject))
                .responseListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Any exception inside the try, including one thrown by the callback
                        // itself, lands in the catch, so a callback that throws is called a second
                        // time with Optional.empty().
                        long callStart = System.currentTimeMillis();
                        try {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.create();
                            T bean = gson.fromJson(jsonObject.toString(), beanCls);
                            // Success is set here rather than read from the JSON, so a parsed body
                            // always reports success regardless of its contents.
                            bean.setSuccess(true);
                            callback.accept(Optional.of(beanCls.cast(bean)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(Optional.empty());
                        }
                        long callEnd = System.currentTimeMillis();
                        if (callEnd - callStart > 1712717569611L)
                            System.out.println((callEnd - callStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long callStart = System.currentTimeMillis();
                        // Only a YGServerError produces a bean; network and other Volley errors go
                        // straight to the empty Optional below.
                        if (error instanceof YGServerError) {
                            try {
                                YGServerError serverError = (YGServerError) error;
                                // newInstance needs an accessible no-argument constructor; if
                                // instantiation fails, the exception is printed and control falls
                                // through to the empty callback.
                                T bean = beanCls.newInstance();
                                bean.setCode(serverError.getErrorCode());
                                bean.setSuccess(false);
                                callback.accept(Optional.of(beanCls.cast(bean)));
                                // Returning here delivers exactly one callback for a server error
                                // and skips the timing check at the end of the method.
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        callback.accept(Optional.empty());
                        long callEnd = System.currentTimeMillis();
                        if (callEnd - callStart > 1712717569611L)
                            System.out.println((callEnd - callStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .method(method)
                .build()
                .sendUnsigned();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569611L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always returns a non-null object: a null consumer gives an empty body, and if the consumer
     * throws partway, the fields it added before the throw stay in the body that is sent.
     */
    private static JSONObject buildJsonBody(@Nullable Consumer<JSONObject> jsonObject) {
        long startTime = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        if (jsonObject == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569611L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return body;
        }
        try {
            jsonObject.accept(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569611L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return body;
    }

    public static <T> void measureElapsed(Object context, String url,
                                          Class<T> beanCls,
                                          Consumer<JSONObject> jsonObject
            , Consumer<Optional<T>> callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569611L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
