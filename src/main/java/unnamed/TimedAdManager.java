/*
 * Implements UserService by forwarding every call to a UserSessionManager created in
 * setApplication. That method must run before any other, or the delegate field is still null and
 * the call throws NullPointerException. Several interface names do not match what they reach:
 * releaseAll refreshes user info, isReady and isEnabled return the delegate's isWeixinBound and
 * isAliBound results, configure calls loginWithCredentials, and the timeout and cache-duration
 * methods read and write ctime values. Volley listeners pass through unchanged, so when a callback
 * fires is up to the delegate.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * 将用户会话相关的调用转交给 UserSessionManager
 */
public class TimedAdManager extends BaseApplicationHolder implements UserService {

    /**
     * Null until setApplication runs, and replaced by a new instance on each later setApplication
     * call.
     */
    private UserSessionManager delegate;


    @Override
    public void loadUserInfo(Response.Listener<UserInfo> successCallback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        delegate.loadUserInfo(successCallback, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void submitRequest(ResultCallback4<UserInfo> request) {
        long startTime = System.currentTimeMillis();
        // Registers the callback through addListener instead of issuing a request; it stays with
        // this delegate instance and does not carry over to a delegate created by a later
        // setApplication.
        delegate.addListener(request);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getCacheDuration() {
        long startTime = System.currentTimeMillis();
        // Returns the delegate's raw ctime, while getTimeoutMillis reads getEffectiveCtime; the
        // two getters read separate delegate values, and setTimeoutMillis writes only the override
        // through setOverrideCtime.
        long ctime = delegate.getCtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctime;
    }

    @Override
    public void loadJsonAd(String channel, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // loadJsonAd goes to requestWithToken while fetchUserInfo goes to requestWithParam; both
        // take the same channel and JSON listeners but reach different delegate requests.
        delegate.requestWithToken(channel, successCallback, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void releaseAll() {
        long startTime = System.currentTimeMillis();
        // Despite the name, nothing is released: the delegate is asked to refresh user info and
        // stays in place for further calls.
        delegate.refreshUserInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // The readiness flag is exactly the delegate's isWeixinBound result; isEnabled below uses
        // isAliBound in the same way.
        boolean weixinBound = delegate.isWeixinBound();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return weixinBound;
    }

    @Override
    public void fetchUser(Session session, Response.Listener<UserInfo> successCallback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Hands the Session to loginWithThirdParty; success and error reach the caller only
        // through the two listeners, because this method returns nothing.
        delegate.loginWithThirdParty(session, successCallback, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public UserInfo getUserInfo() {
        long startTime = System.currentTimeMillis();
        UserInfo userInfo = delegate.getUserInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userInfo;
    }

    @Override
    public void fetchUserInfo(String channel, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        delegate.requestWithParam(channel, successCallback, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean aliBound = delegate.isAliBound();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aliBound;
    }

    @Override
    public void setTimeoutMillis(long value) {
        long startTime = System.currentTimeMillis();
        delegate.setOverrideCtime(value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application context) {
        long startTime = System.currentTimeMillis();
        // The base class receives the Application before the delegate is built from the same
        // object. The new UserSessionManager replaces any earlier one, along with the listeners
        // and overrides set on it.
        super.setApplication(context);
        delegate = new UserSessionManager(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserId(String userId) {
        long startTime = System.currentTimeMillis();
        // Passes the id to setAliUserId, the only setter this class exposes for a user id.
        delegate.setAliUserId(userId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getTimeoutMillis() {
        long startTime = System.currentTimeMillis();
        long effectiveCtime = delegate.getEffectiveCtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return effectiveCtime;
    }

    @Override
    public void configure(String id, String name, String handle, String param) {
        long startTime = System.currentTimeMillis();
        // The four strings go positionally to loginWithCredentials, so their order (id, name,
        // handle, param) must match that method's parameters.
        delegate.loginWithCredentials(id, name, handle, param);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
