package unnamed;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A JSON POST to the app's server. In secure mode the body goes out encrypted and an encrypted answer is
 * decrypted before it is parsed (a plain JSON answer is taken as it is), as the app's other encrypted calls do.
 */
public class SignedJsonRequest extends JsonObjectRequest {
    private final JSONObject body;
    private boolean secureMode;

    public SignedJsonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(Method.POST, url, body, listener, errorListener);
        this.body = body;
    }

    public void setSecureMode(boolean secureMode) {
        this.secureMode = secureMode;
    }

    @Override
    public byte[] getBody() {
        if (!secureMode) {
            return super.getBody();
        }
        String text = body == null ? "" : body.toString();
        return GZEncodeUtils.aEn3(text).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        if (!secureMode) {
            return super.parseNetworkResponse(response);
        }
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JSONObject object;
            try {
                object = new JSONObject(text);
            } catch (JSONException plainError) {
                object = new JSONObject(GZEncodeUtils.aDe3(text));
            }
            return Response.success(object, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
