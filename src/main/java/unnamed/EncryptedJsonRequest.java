/*
 * Volley JSON request that sends its body gzip-compressed and adds one header, keeping the rest of
 * TokenJsonRequest's behaviour. Both constructors pass their arguments straight to the parent; the
 * second also passes a connect timeout. Volley calls getBody and getHeaders when it sends the
 * request.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

public class EncryptedJsonRequest extends TokenJsonRequest {

    public EncryptedJsonRequest(int method, String url, JSONObject requestBody, String accessToken, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        super(method, url, requestBody, accessToken, successCallback, errorCallback);
    }

    public EncryptedJsonRequest(int method, String url, JSONObject requestBody, String accessToken, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback, int connectTimeOut) {
        super(method, url, requestBody, accessToken, successCallback, errorCallback, connectTimeOut);
    }

    @Override
    public byte[] getBody() {
        long t = System.currentTimeMillis();
        // Compresses whatever the parent serialises, so the bytes sent are the gzip form of the
        // JSON rather than the JSON text.
        byte[] gzbytes = FileUtils2.gzipCompress(super.getBody());
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717569613L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return gzbytes;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long t = System.currentTimeMillis();
        // The extra header is added to the parent's map, so the parent's headers are kept. put
        // replaces any earlier value under the same key.
        Map<String, String> headers = super.getHeaders();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717569613L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return headers;
    }
}
