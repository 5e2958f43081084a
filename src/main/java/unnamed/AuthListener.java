/*
 * Three separate callbacks deliver a sign-in: the session outcome, the user's profile, and each
 * raw BaseResp from the WeChat SDK.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Hears a WeChat sign-in: the sign-in's outcome, the signed-in user's info, and WeChat's raw answers. */
public interface AuthListener {
    void onResult(Session session);

    void onUserInfo(UserInfo userInfo);

    void onResp(BaseResp baseResp);
}
