/*
 * Builds the URLs for the ad auto-strategy endpoints and sends three POST requests through shared
 * client classes: two protobuf requests and one JSON request. Each URL comes from getNewUrl, which
 * joins the host chosen by the server environment, this client's function name and a path picked
 * by a boolean flag. The protobuf calls send a request message with no fields set and hand the
 * parsed response or the error to the caller's Volley listeners. The JSON call sends an empty
 * object with its own retry policy. No state is kept between calls, so the request methods can run
 * in any order.
 */
package unnamed;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

public class AutoStrategyRequest extends BaseApiClient {


    public AutoStrategyRequest(Context context) {
        super(context);
    }

    private String getStrategyPath(boolean strategy) {
        long startTime = System.currentTimeMillis();
        if (strategy) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569023L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569023L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Chooses between two fixed paths: true gives the path used by requestFileStrategy, false the
     * one used by postStrategy.
     */
    private String getFilePath(boolean preview) {
        long startTime = System.currentTimeMillis();
        if (preview) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569023L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569023L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the fixed function-name segment that getNewUrl places between the host and the path.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569023L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The host depends on the server environment read from AppContext through ModuleManager: value
     * 0 selects the first fixed host, any other value the second.
     */
    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        if (ModuleManager.get(AppContext.class).getServerEnvironment() == 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712717569023L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569023L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * getHost and getFunName are evaluated on every call, so a change of server environment takes
     * effect on the next request built.
     */
    @Override
    public String getNewUrl(String path) {
        long startTime = System.currentTimeMillis();
        String result = DeviceInfo3.buildUniqueToken(getHost(), getFunName(), path);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569023L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Sends an AdAutoStrategyFileRequest with no fields set; the default
     * AdAutoStrategyFileResponse instance given to the builder fixes the message type of the reply
     * passed to callback.
     */
    public void requestFileStrategy(Response.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> callback,
                         Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getNewUrl(getFilePath(true));
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder =
                AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        ((ProtoRequestConfig) ProtoRequestConfig.newBuilder(AppBootstrap2.getApplication(),
                        AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                        .requestMessage(builder.build())
                        .url(url)
                        .method(1)
                        .onSuccess(callback)
                        .onError(errorListener)
                        .build()).send();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569023L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Posts an empty JSON object, unencrypted, to the path selected with false, and passes the
     * JSON reply or the error to the listeners.
     */
    public void postStrategy(Response.Listener<JSONObject> callback,
                         Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getNewUrl(getFilePath(false));
        
        JSONObject json = new JSONObject();
        
        // Volley's DefaultRetryPolicy(30000, 3, 1.0f) allows three retries after the first
        // attempt, and with multiplier 1.0 each retry adds the current timeout to itself, giving
        // 30000 ms, then 60000, 120000 and 240000.
        JsonApiClient client = (JsonApiClient) JsonApiClient.newBuilder(AppBootstrap2.getApplication())
                .url(url)
                .jsonBody(json)
                .onSuccess(callback)
                .shouldEncrypt(false)
                .onError(errorListener)
                .method(1)
                .retryPolicy(new DefaultRetryPolicy(30 * 1000, 3, 1.0f)) // 添加重试策略
                .build();
        
        client.send();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569023L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Requests the strategy itself with an empty AdAutoStrategyRequest on the path selected with
     * true, and delivers the parsed AdAutoStrategyResponse to callback.
     */
    public void requestStrategy(Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> callback,
                            Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getNewUrl(getStrategyPath(true));
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder =
                AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();

        ((ProtoRequestConfig) ProtoRequestConfig.newBuilder(AppBootstrap2.getApplication(),
                        AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                        .requestMessage(builder.build())
                        .url(url)
                        .method(1)
                        .onSuccess(callback)
                        .onError(errorListener)
                        .build()).send();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569023L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
