/*
 * Sends two kinds of JSON reports to a server through the inherited BaseApiClient setup. getUrl
 * builds every request URL by passing readLocalConfig, which depends on the environment type,
 * getFunName and a per-call function name to DeviceInfo3.buildUniqueToken. postRecord and
 * postReport each fill a two-field JSONObject, build a JsonApiClient with that URL and body, and
 * fire it with request(). Their success and error listeners hand nothing back to the caller, so
 * neither method reports whether the server accepted the data.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerReporter extends BaseApiClient {

    /**
     * The context goes only to BaseApiClient; both post methods later read it back as the
     * inherited mContext when building their clients.
     */
    public ServerReporter(Context context) {
        super(context);

    }

    /**
     * Returns the first argument of buildUniqueToken, so every URL this class builds depends on
     * which environment branch is taken here.
     */
    private  String readLocalConfig() {
        long startTime = System.currentTimeMillis();
        String string;
        // An environment type of exactly 0 selects the first decoded string; any other value,
        // including negatives, selects the second.
        if(ModuleManager.get(AppContext.class).getEnvType() == 0){
            string =  StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712717569319L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return  string;
            }
            return  string;
        }else{
            string =  StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712717569319L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return  string;
            }
            return  string;
        }

    }

    /**
     * Returns one fixed decoded string, so all URLs from this class share the same second argument
     * to buildUniqueToken and differ only in funName.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String string;
        string =  StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712717569319L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return  string;
        }
        return  string;
    }

    /**
     * Argument order matters: local config first, this class's fixed name second, the caller's
     * funName third.
     */
    @Override
    public String getUrl(String funName) {
        long startTime = System.currentTimeMillis();
        String string;
        string =  DeviceInfo3.buildUniqueToken(readLocalConfig(),getFunName(),funName);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712717569319L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return  string;
        }
        return  string;
    }

    /**
     * Posts lianjie together with a label derived from zhuangtai. The call returns as soon as the
     * request is queued, not when the server answers.
     */
    public void postRecord(final  String lianjie,int zhuangtai){
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // zhuangtai is not stored raw; AdStatsReporter.pickLabel maps it first, and the other
            // field carries lianjie unchanged.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdStatsReporter.pickLabel(zhuangtai));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),lianjie);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The builder chain sets URL, JSON body, method code 1 and both listeners, and its build
        // result is cast to JsonApiClient so request() can be called.
        JsonApiClient upload = (JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(url).setParams(jsonObject).setMethod(1).setSuccessListener(new Response.Listener() {
            public void handleResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712717569319L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object obj) {
                long startTime = System.currentTimeMillis();
                handleResponse((JSONObject) obj);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712717569319L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712717569319L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build();
        upload.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712717569319L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as postRecord, but the first field is the fixed integer 2 rather than a pickLabel
     * result, and biaoti fills the second.
     */
    public void postReport(final  String biaoti) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),2 );
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),biaoti);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JsonApiClient upload = (JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(url).setParams(jsonObject).setMethod(1).setSuccessListener(new Response.Listener() {
            public void handleResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712717569319L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object obj) {
                long startTime = System.currentTimeMillis();
                handleResponse((JSONObject) obj);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712717569319L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712717569318L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }).build();
        // Queues the request and returns immediately; any outcome is seen only by the empty
        // listeners above.
        upload.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712717569319L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
