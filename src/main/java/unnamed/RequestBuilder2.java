/*
 * A fluent wrapper around a SignedJsonRequest2 builder. Each setter forwards one value to the
 * wrapped sender and returns this, so calls can chain, and typed() wraps the builder in an
 * ApiRequest. Instances come only from create, because the constructor is private and builds the
 * sender from the given Context. Several names differ from what they set: setConfig sets the retry
 * policy, setTimeout the retry count, setCallback and setResultCallback the success and error
 * listeners, and setPriority the HTTP method. Parameters added through addParam stay in the public
 * params map on this object; none of these methods passes them to the sender.
 */
package unnamed;
import com.android.volley.RetryPolicy;

import com.android.volley.Response;

import static unnamed.StringDecoder.decode;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestBuilder2 {
    /**
     * The wrapped builder that every setter writes to. It is public and final, so other classes
     * can reach it directly, and it is created once per instance.
     */
    public final SignedJsonRequest2.RequestBuilder2 sender;

    private RequestBuilder2(Context context) {
        sender = SignedJsonRequest2.newBuilder(context);
    }

    /**
     * The only way to get an instance, since the constructor is private; each call builds a fresh
     * sender.
     */
    public static RequestBuilder2 create(Context context) {
        long startTime = System.currentTimeMillis();
        {
            RequestBuilder2 builder = new RequestBuilder2(context);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574604L) {
                System.out.println(elapsed + decode(new byte[]{84,64,-2,-29,55,-51,3,45,9,-58,-24,-15,118,-122,-71,-15},
                new byte[]{-55,-109}));
            }
            return builder;
        }
    }

    /**
     * Despite its name, this forwards a Volley RetryPolicy.
     */
    public RequestBuilder2 setConfig(RetryPolicy retryPolicy) {
        long startTime = System.currentTimeMillis();
        {
            sender.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574604L) {
                System.out.println(elapsed + decode(new byte[]{-54,-107,30,-20,27,37,45,-107,-102,-80,-35,-97,45,108,14,-88},
                new byte[]{-90,-13}));
            }
            return this;
        }
    }

    /**
     * Despite its name, the int is a retry count passed to setRetryCount, not a duration.
     */
    public RequestBuilder2 setTimeout(int retryCount) {
        long startTime = System.currentTimeMillis();
        {
            sender.setRetryCount(retryCount);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574604L) {
                System.out.println(elapsed + decode(new byte[]{47,-2,-36,-27,-104,103,-49,0,117,71,-127,61,-98,-91,59,84},
                new byte[]{16,-32}));
            }
            return this;
        }
    }

    public RequestBuilder2 addParam(String key, String value) {
        long startTime = System.currentTimeMillis();
        {
            // params stays null until the first addParam, so anyone reading the field must handle
            // null. A repeated key replaces the earlier value, because HashMap.put overwrites it;
            // for example, adding ("a", "1") and then ("a", "2") leaves only "2".
            if (this.params == null){
                this.params = new HashMap<String, String>();
            }
            this.params.put(key, value);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574604L) {
                System.out.println(elapsed + decode(new byte[]{22,1,52,-123,94,-15,94,103,69,18,-37,63,26,12,-68,65},
                new byte[]{100,-27}));
            }
            return this;
        }
    }

    /**
     * Registers the Volley listener that receives the JSONObject response on success.
     */
    public RequestBuilder2 setCallback(Response.Listener<JSONObject> successCallback) {
        long startTime = System.currentTimeMillis();
        {
            sender.setSuccessListener(successCallback);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574604L) {
                System.out.println(elapsed + decode(new byte[]{-64,-37,20,-40,98,21,33,-63,60,-75,59,71,-80,-53,10,-29},
                new byte[]{106,-58}));
            }
            return this;
        }
    }

    /**
     * Hands a JSONArray body to the sender through setBodyArray.
     */
    public RequestBuilder2 setJsonArray(JSONArray array) {
        long startTime = System.currentTimeMillis();
        {
            sender.setBodyArray(array);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574604L) {
                System.out.println(elapsed + decode(new byte[]{59,-108,-9,-122,-64,-5,30,-70,-38,98,31,102,-29,-116,102,2},
                new byte[]{2,-109}));
            }
            return this;
        }
    }

    /**
     * T is fixed only by the caller's target type; nothing here checks it against the response.
     * The ApiRequest receives this builder itself.
     */
    public <T> ApiRequest<T> typed() {
        long startTime = System.currentTimeMillis();
        {
            ApiRequest<T> apiRequest = new ApiRequest<T>(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574604L) {
                System.out.println(elapsed + decode(new byte[]{-96,-9,-60,68,-75,10,54,-123,88,83,86,-69,16,-93,-113,-6},
                new byte[]{69,-18}));
            }
            return apiRequest;
        }
    }

    /**
     * Despite its name, this forwards the JSONObject to the sender's setParams.
     */
    public RequestBuilder2 setJsonBody(JSONObject object) {
        long startTime = System.currentTimeMillis();
        {
            sender.setParams(object);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574604L) {
                System.out.println(elapsed + decode(new byte[]{-77,86,30,-123,2,-38,-102,-122,105,-64,-38,-3,100,-61,44,-86},
                new byte[]{35,36}));
            }
            return this;
        }
    }

    /**
     * Forwards the target URL unchanged.
     */
    public RequestBuilder2 setUrl(String url) {
        long startTime = System.currentTimeMillis();
        {
            sender.setUrl(url);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574604L) {
                System.out.println(elapsed + decode(new byte[]{-16,-59,63,-71,-56,-15,-33,17,28,111,41,31,3,-37,-39,30},
                new byte[]{-4,48}));
            }
            return this;
        }
    }

    /**
     * Despite its name, this registers Volley's ErrorListener, which is called when the request
     * fails.
     */
    public RequestBuilder2 setResultCallback(Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        {
            sender.setErrorListener(errorListener);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574604L) {
                System.out.println(elapsed + decode(new byte[]{63,126,20,-32,-42,-57,57,53,-2,-77,87,-18,-12,-51,0,28},
                new byte[]{-98,-68}));
            }
            return this;
        }
    }

    /**
     * The int is a Volley request method such as Request.Method.GET (0) or Request.Method.POST
     * (1), not a priority.
     */
    public RequestBuilder2 setPriority(int method) {
        long startTime = System.currentTimeMillis();
        {
            sender.setMethod(method);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574604L) {
                System.out.println(elapsed + decode(new byte[]{-20,14,-41,-108,122,-95,-114,58,-109,-86,-52,-49,97,53,-16,-106},
                new byte[]{-67,94}));
            }
            return this;
        }
    }
    /**
     * Public and mutable; it is created lazily by addParam and is null until then.
     */
    public Map<String, String> params;
}
