package unnamed;

import com.android.volley.Response;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * 将用户会话相关的调用转交给 UserSessionManager
 */
public class TimedAdManager extends BaseApplicationHolder implements UserService {

    private UserSessionManager delegate;


    @Override
    public void loadUserInfo(Response.Listener<UserInfo> successCallback, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.loadUserInfo(successCallback, errorListener);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void submitRequest(ResultCallback4<UserInfo> request) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.addListener(request);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getCacheDuration() {
        long currentTimeMillis = System.currentTimeMillis();
        long retVar = delegate.getCtime();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retVar;
    }

    @Override
    public void loadJsonAd(String channel, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.requestWithToken(channel, successCallback, errorListener);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void releaseAll() {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.refreshUserInfo();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = delegate.isWeixinBound();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public void fetchUser(Session session, Response.Listener<UserInfo> successCallback, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.loginWithThirdParty(session, successCallback, errorListener);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public UserInfo getUserInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo userInfo = delegate.getUserInfo();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userInfo;
    }

    @Override
    public void fetchUserInfo(String channel, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.requestWithParam(channel, successCallback, errorListener);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean retVar = delegate.isAliBound();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retVar;
    }

    @Override
    public void setTimeoutMillis(long value) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setOverrideCtime(value);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application context) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setApplication(context);
        delegate = new UserSessionManager(context);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserId(String channel) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setAliUserId(channel);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getTimeoutMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        long retVar = delegate.getEffectiveCtime();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retVar;
    }

    @Override
    public void configure(String id, String name, String handle, String param) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.loginWithCredentials(id, name, handle, param);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1712717569288L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
