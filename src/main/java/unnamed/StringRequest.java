package unnamed;

import java.io.UnsupportedEncodingException;

public class StringRequest extends SimpleRequest {

    public StringRequest(String url, ResponseCallbacks.SuccessCallback<String> listener, ResponseCallbacks.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    public StringRequest(int method, String url, ResponseCallbacks.SuccessCallback<String> listener, ResponseCallbacks.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public ResponseCallbacks<String> parseNetworkResponse(NetworkResponse response) {
        long startTime = System.currentTimeMillis();
        String parsed;
        try {
            parsed = new String(response.data, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        ResponseCallbacks result = ResponseCallbacks.success(parsed, CacheHeaders.parse(response));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569613L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
