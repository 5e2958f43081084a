/*
 * Sends three kinds of POST requests to the SDK server. getUrl builds each endpoint through
 * DeviceInfo3 from a device tag, the function name from getFunName and a decoded path. Each post
 * method then fills a JSON body, configures a JsonApiClient through its builder and sends it.
 * Success and failure go to the caller's Volley listeners.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkApi extends BaseApiClient {

    public SdkApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();

        String s= StringDecoder.decode(new byte[]{}, new byte[]{});
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569259L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return s;
    }

    @Override
    public String getUrl(String path) {
        long startTime = System.currentTimeMillis();

        // Combines the device tag, this client's function name and the given path, so overriding
        // getFunName changes every URL this class builds.
        String s= DeviceInfo3.buildUniqueToken(DeviceInfo3.getImeiTag(), getFunName(), path);
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569259L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return s;
    }

    public void postWithList(String tag, List<String> newTags, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Body for the request below. It is sent with method code 1, which is Volley's POST, and
        // the tag goes in first under its decoded key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            // The list field is left out entirely when newTags is null or empty, so the server
            // then sees only the tag.
            if (newTags != null && newTags.size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(newTags));
            }
        } catch (JSONException e) {
            // A JSON error is only printed. The request is still sent with whatever fields were
            // already added.
            e.printStackTrace();
        }

        ((JsonApiClient) JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setBody(jsonObject)
                .setMethod(1)
                .setCallback(callback)
                .setErrorListener(errorListener)
                .build())
                .send();
        long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569259L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    public void postWithParam(String id, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject jsonObject = new JSONObject();
        try {
            // With a null id, org.json treats put as removing the key, so the body goes out as an
            // empty object.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        } catch (JSONException e) {
            // Printed and ignored, as in postWithList, and the request is still sent.
            e.printStackTrace();
        }

        ((JsonApiClient) JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setBody(jsonObject)
                .setMethod(1)
                .setCallback(callback)
                .setErrorListener(errorListener)
                .build())
                .send();
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569259L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }


    public void postEmpty(Response.Listener<String> callback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Sends an empty JSON object as the body. The caller's String listener gets the JSON reply
        // as text through the wrapper below.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ((JsonApiClient) JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setBody(new JSONObject())
                .setCallback(response -> {
          long startTime1 = System.currentTimeMillis();
          // Adapts the JSON response to the String listener by calling toString on it.
          callback.onResponse(response.toString());
          long endTime1 = System.currentTimeMillis()-startTime1;
          if (endTime1>1712717569259L) {
            System.out.println(endTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        })
                .setErrorListener(errorListener)
                .setMethod(1)
                .build())
                .send();
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569259L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
}
