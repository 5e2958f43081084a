/*
 * Keeps one shared client, derived from BaseApiClient, that sends two kinds of requests.
 * reportEvent posts a JSON body holding an event type, an optional idfa and an inject value,
 * unless the host config says to skip. requestJson builds a path from the product id and a token,
 * sends it through MetaRequest, and hands the caller either one nested JSON object or an error.
 * Both methods turn their paths into full URLs through getUrl, which feeds the device model tag
 * and getFunName into DeviceInfo3.buildUniqueToken.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient4 extends BaseApiClient {

    /** Holds the shared instance. */
    public static class Holder {

        /**
         * The JVM initializes Holder once, on first access from getInstance, so INSTANCE is
         * created lazily and thread-safely without explicit locking.
         */
        private static final ApiClient4 INSTANCE = new ApiClient4();

        private Holder() {}

        public static ApiClient4 getInstance() {
long startTime0 = System.currentTimeMillis();
            ApiClient4 instance = INSTANCE;
long elapsed0 = System.currentTimeMillis() - startTime0;
if(elapsed0>1712717569317L){
System.out.println(elapsed0+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return instance;
        }
    }

    /**
     * The Application comes from AppBootstrap2, so it must already be available before the first
     * getInstance call. Because the constructor is public, other instances besides the shared one
     * can also be created.
     */
    public ApiClient4() {
        super(AppBootstrap2.getApplication());
    }

    /**
     * Delegating to Holder defers creating the shared instance until this first call, rather than
     * when ApiClient4 itself loads.
     */
    public static ApiClient4 getInstance() {
long startTime0 = System.currentTimeMillis();
            ApiClient4 itemView = Holder.getInstance();
long elapsed0 = System.currentTimeMillis() - startTime0;
if(elapsed0>1712717569318L){
System.out.println(elapsed0+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return itemView;
    }

    @Override
    public String getFunName() {
long startTime1 = System.currentTimeMillis();
            String itemView= StringDecoder.decode(new byte[]{}, new byte[]{});
long elapsed1 = System.currentTimeMillis() - startTime1;
if(elapsed1>1712717569318L){
System.out.println(elapsed1+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return itemView;
    }

    @Override
    public String getUrl(String fullFuncPath) {
long startTime2 = System.currentTimeMillis();
        // Both reportEvent and requestJson route their paths through here, so changing this
        // derivation changes every request URL this client produces.
        String url = DeviceInfo3.buildUniqueToken(DeviceInfo3.getModelTag(), getFunName(), fullFuncPath);
long elapsed2 = System.currentTimeMillis() - startTime2;
if(elapsed2>1712717569318L){
System.out.println(elapsed2+StringDecoder.decode(new byte[]{}, new byte[]{}));
}return url;
    }

    public void reportEvent(String eventType, String idfa, String inject) {
long startTime3 = System.currentTimeMillis();
        // With skip set, nothing is built or sent and neither logging callback runs.
        if(AppBootstrap2.getHostConfig().isSkip()){

long elapsed3 = System.currentTimeMillis() - startTime3;
if(elapsed3>1712717569318L){
System.out.println(elapsed3+StringDecoder.decode(new byte[]{}, new byte[]{}));
}            return;
        }
        // This is built outside the try, so a failure during URL construction propagates to the
        // caller instead of being caught below.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject unInject = new JSONObject();
            unInject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            // TextUtils.isEmpty is true for both null and "", so in either case the idfa key is
            // left out of the body rather than sent blank.
            if(!TextUtils.isEmpty(idfa)){
                unInject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), idfa);
            }
            unInject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), inject);
            requestBuilder()
                    .url(url)
                    .json(unInject)
                    .success(response -> {
long startTime1 = System.currentTimeMillis();
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed1 = System.currentTimeMillis() - startTime1;
if(elapsed1>1712717569318L){
System.out.println(elapsed1+StringDecoder.decode(new byte[]{}, new byte[]{}));
}                    })
                    .fail(error -> {
long startTime2 = System.currentTimeMillis();
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
long elapsed2 = System.currentTimeMillis() - startTime2;
if(elapsed2>1712717569318L){
System.out.println(elapsed2+StringDecoder.decode(new byte[]{}, new byte[]{}));
}                    })
                    .method(1)
                    .build()
                    .request();

        } catch (Exception e) {
            // Any error while assembling or queuing the request is only printed. The caller gets
            // no signal, and neither the success nor the fail logging callback fires.
            e.printStackTrace();
        }
long elapsed3 = System.currentTimeMillis() - startTime3;
if(elapsed3>1712717569318L){
System.out.println(elapsed3+StringDecoder.decode(new byte[]{}, new byte[]{}));
}    }

    /**
     * 请求接口 获取json对象
     *
     * @param funPath 方法名称 uri地址
     * @param success 成功回调处理
     * @param error 异常回调处理
     */
    public void requestJson(String funPath, Response.Listener<JSONObject> success,
                            Response.ErrorListener error) {
long startTime3 = System.currentTimeMillis();
        // A non-empty host token wins. When it is null or empty, the app channel is used in its
        // place.
        String token = TextUtils.isEmpty(AppBootstrap2.getHostToken())
                ? AppBootstrap2.getAppChannel() : AppBootstrap2.getHostToken();
        String pathUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap2.getEnvironment().getProductId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + token;
        // A null or empty funPath leaves the base path (product id plus token) unchanged.
        // Otherwise funPath is appended after a separator.
        pathUrl = TextUtils.isEmpty(funPath) ? pathUrl : pathUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + funPath;
        ((MetaRequest) MetaRequest.createBuilder(AppBootstrap2.getApplication())
                .requestUrl(getUrl(pathUrl))
                .onSuccess(response -> {
long startTime4 = System.currentTimeMillis();
                    try {
                        // The raw response is parsed as a string, and only the object under one
                        // key is passed on. For example, if that key maps to a string or an array,
                        // optJSONObject returns null here.
                        JSONObject jsonResult =
                                new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (jsonResult != null) {
                            success.onResponse(jsonResult);
long elapsed4 = System.currentTimeMillis() - startTime4;
if(elapsed4>1712717569318L){
System.out.println(elapsed4+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                            return;
                        }
                    } catch (JSONException ignored) {
                    }
                    // Reached when the body is not valid JSON or lacks the nested object, so each
                    // response ends in one of the two caller listeners.
                    error.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
long elapsed4 = System.currentTimeMillis() - startTime4;
if(elapsed4>1712717569318L){
System.out.println(elapsed4+StringDecoder.decode(new byte[]{}, new byte[]{}));
}                })
                .onFail(lError -> {
long startTime5 = System.currentTimeMillis();
                    // Transport failures are forwarded to the caller's listener unchanged.
                    error.onErrorResponse(lError);
long elapsed5 = System.currentTimeMillis() - startTime5;
if(elapsed5>1712717569318L){
System.out.println(elapsed5+StringDecoder.decode(new byte[]{}, new byte[]{}));
}                })
                .create())
                .send();
long elapsed3 = System.currentTimeMillis() - startTime3;
if(elapsed3>1712717569318L){
System.out.println(elapsed3+StringDecoder.decode(new byte[]{}, new byte[]{}));
}    }
}
