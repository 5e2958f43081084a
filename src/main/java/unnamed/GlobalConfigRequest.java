/*
 * Sends the request that fetches the global configuration, in one of two forms. fetchGlobalConfig
 * sends a protobuf message and converts the reply into AdConfig8. postRequest sends a JSON body
 * and returns the raw JSONObject. Both build their URL through getNewUrl, which combines
 * DeviceInfo3's MAC tag, getFunName and a router string into a token. Both carry the host config
 * value and the count from RequestStateStore. Both use the same retry policy: a 10000 ms timeout,
 * at most one retry and a backoff multiplier of 1, so the retry also waits 10000 ms.
 */
package unnamed;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalConfigRequest extends BaseApiClient {

    private static final String tag = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});

    public GlobalConfigRequest(Context context) {
        super(context);
    }

    /**
     * Returns a fixed decoded name, which getNewUrl feeds into every URL this class builds.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        
        String result = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});
        
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569025L) {
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        
        
        return result;
    }

    @Override
    public String getNewUrl(String router) {
        long startTime = System.currentTimeMillis();
        
        // The URL depends on the device tag, the function name and the router, so changing
        // getFunName changes the address of both requests.
        String result = DeviceInfo3.buildUniqueToken(DeviceInfo3.getMacTag(), getFunName(), router);
        
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569026L) {
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        
        
        return result;
    }

    public void fetchGlobalConfig(Response.Listener<AdConfig8> successCallback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        String mobUrl = getNewUrl(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        // The count is narrowed with an int cast for the protobuf field, whereas postRequest puts
        // the same count into JSON without any cast.
        GlobalConfigBeanPb.Req.Builder builder = GlobalConfigBeanPb.Req.newBuilder().setOperationCount((int) RequestStateStore.getInstance().getRequestCount()).setSupportGroupPackages(AppBootstrap2.getHostConfig().getHostValue());
        ProtoRequestConfig.<GlobalConfigBeanPb.Resp>newBuilder(AppBootstrap2.getApplication(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .setMessage(builder.build())
                .setUrl(mobUrl)
                .setMethod(1)
                .setSuccessListener((response) -> {
                    long callbackStart = System.currentTimeMillis();
                    // With a null success callback the protobuf reply is dropped without being
                    // converted.
                    if (successCallback != null) {
                        // ConfigConverter maps the protobuf response into the AdConfig8 model that
                        // callers receive.
                        successCallback.onResponse(ConfigConverter.convertResp(response));
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1712717569026L) {
                        System.out.println(callbackElapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }).setErrorListener(errorListener).setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f))
                .build().send();
        
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569026L) {
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        
        
    }

    public void postRequest(Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        String mobUrl = getNewUrl(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        // A new JSONObject is created at the start of the try block, so the body sent below is
        // never null. If a put throws, the body simply lacks the later fields.
        JSONObject rootJson = null;
        try {
            rootJson = new JSONObject();
            rootJson.put(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), AppBootstrap2.getHostConfig().getHostValue());
            rootJson.put(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), RequestStateStore.getInstance().getRequestCount());
        } catch (JSONException e) {
            // ignored; the body keeps the values put so far
        }
        // Unlike fetchGlobalConfig, the success listener here receives the response JSON directly,
        // with no conversion step.
        JsonApiClient.<JSONObject>newBuilder(AppBootstrap2.getApplication())
                .setUrl(mobUrl)
                .setBody(rootJson)
                .setSuccessListener(successCallback)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f))
                .build().send();
        
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569026L) {
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        
        
    }
}
