/*
 * Two sign-in entry points: one answers through LoginCallback, the other through
 * AnimationCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/** WeChat sign-in. */
public interface LoginApi {
    void loginWeixin(String str, Context context, LoginCallback loginCallback);

    void loginWithCallback(Context context, AnimationCallback callback);
}
