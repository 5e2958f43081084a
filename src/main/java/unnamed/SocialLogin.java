/*
 * Wraps the Umeng social SDK for WeChat, revoking authorization and fetching the user's profile.
 * Each method turns the Umeng UMAuthListener events into calls on an AnimationCallback: completion
 * becomes onSuccess, error becomes onError with a message, and cancel becomes onCancel. The
 * callback may be null, and every listener checks for it before calling. onStart is ignored in
 * both methods.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class SocialLogin {

    /**
     * On success the callback gets null rather than a result; on error the Throwable is dropped
     * and only a fixed decoded message is passed on.
     */
    public static void revokeWeixinAuth(Activity context, AnimationCallback callback) {
        UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {}

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) callback.onCancel();
            }
        });
    }

    /**
     * On completion, eleven profile values are copied from the SDK's map into a new AuthResult.
     * Any key missing from the map leaves its field null.
     */
    public static void getWeixinUserInfo(Activity activity, AnimationCallback callback) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {}

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) {
                    AuthResult user = new AuthResult();
                    user.openId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    user.nickname = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    user.sex = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    user.language = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    user.city = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    user.province = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    user.country = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    user.headImgUrl = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    user.unionId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    user.privilege = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    user.accessToken = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onSuccess(user);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The message joins a decoded prefix, the numeric action, a decoded separator
                    // and the throwable's message; when t is null, the message ends right after
                    // the separator.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (t != null ? t.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) callback.onCancel();
            }
        });
    }
}
