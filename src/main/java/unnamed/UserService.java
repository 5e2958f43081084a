/*
 * A service interface built on Volley callbacks. The load and fetch calls report through a success
 * listener and an error listener. getUserInfo, isReady, isEnabled and the getters answer
 * synchronously. The timeout has a setter and a getter in milliseconds, and the cache duration can
 * only be read.
 */
package unnamed;

import com.android.volley.Response;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/** The signed-in user's service ({@code ModuleManager.get(UserService.class)}; implemented by {@link TimedAdManager}). */
public interface UserService extends AdBaseService {
    void loadUserInfo(Response.Listener<UserInfo> successCallback, Response.ErrorListener errorListener);
    void submitRequest(ResultCallback4<UserInfo> request);
    long getCacheDuration();
    void loadJsonAd(String channel, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener);
    void releaseAll();
    boolean isReady();
    void fetchUser(Session session, Response.Listener<UserInfo> successCallback, Response.ErrorListener errorListener);
    UserInfo getUserInfo();
    void fetchUserInfo(String channel, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener);
    boolean isEnabled();
    void setTimeoutMillis(long value);
    void setUserId(String channel);
    long getTimeoutMillis();
    void configure(String id, String name, String handle, String param);
}
