/*
 * Keeps one shared instance that turns a Context into an Activity and passes Alipay and Weixin
 * requests on to AlipayAuthHelper and SocialLogin. Each entry point returns silently when neither
 * the context nor the top activity provider yields an Activity, and it checks permissions through
 * AppUtils3 before passing the request on. loginWeixin wraps loginWithCallback and turns its
 * cancel and error events into calls on the optional LoginCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/**
 * @Description: 登录帮助类
 */
public class LoginHelper implements AuthApi, ShareApi, LoginApi {

    /**
     * Holder idiom: the instance is built when SingletonHolder is first loaded, which happens on
     * the first getInstance call. JVM class initialization makes that creation happen once per
     * class loader.
     */
    public static class SingletonHolder {
        private static final LoginHelper instance = new LoginHelper();

        private SingletonHolder() {
        }

        public static LoginHelper getInstance() {
            return instance;
        }
    }

    public static LoginHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    private LoginHelper() {
    }

    @Override
    public void authorizeAlipay(Context context, AlipayAuthCallback callback) {
        if (context == null) {
            return;
        }

        // Uses the Activity behind the given context first. If the context wraps none, it falls
        // back to the top activity, and it returns without calling the callback when that is also
        // null.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = TopActivityProvider.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // The callback hears onError only on a failed permission check; the early null returns
        // above never notify it.
        if (!AppUtils3.hasCameraPermission()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AlipayAuthHelper.authenticate(activity, callback);
    }

    @Override
    public void clearAuth(Context context, AlipayAuthCallback callback) {
    }

    @Override
    public void shareWeixin(Context context, AnimationCallback callback) {
        if (context == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = TopActivityProvider.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        SocialLogin.revokeWeixinAuth(activity, callback);
    }

    @Override
    public void loginWeixin(String str, Context context, @Nullable final LoginCallback loginCallback) {
        // Without storage permission nothing happens, not even onLoginStart. With it,
        // loginWithCallback checks again against the resolved Activity.
        if (AppUtils3.hasStoragePermission(context)) {
            if (loginCallback != null) {
                loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            loginWithCallback(context, new WeixinAuthCallbackAdapter() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    // Success goes only to the adapter; loginCallback is called just for start,
                    // cancel and error.
                    super.onSuccess(authResult);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    // Cancel and error both call the same loginCallback.onError, so the caller
                    // cannot tell them apart.
                    if (loginCallback != null) {
                        loginCallback.onError();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    super.onError(errorMsg);
                    if (loginCallback != null) {
                        loginCallback.onError();
                    }
                }
            });
        }
    }

    @Override
    public void loginWithCallback(Context context, AnimationCallback callback) {
        if (context == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = TopActivityProvider.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        if (!AppUtils3.hasStoragePermission(activity)) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        SocialLogin.getWeixinUserInfo(activity, callback);
    }

}
