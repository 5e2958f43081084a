/*
 * Declares the contract only; no method has a body here. The login, profile and sign-in calls
 * answer later through callbacks. bindUserInfo splits its answer into a success function that
 * receives a JSONObject and an error function that receives a Volley VolleyError. Both are Kotlin
 * Function1 values returning Unit, so Kotlin lambdas can be passed as they are.
 */
package com.syvetor.basis.componentprovider.account;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.AnimationCallback;
import unnamed.AuthResult;
import unnamed.LoginCallback2;
import unnamed.ProfileCallback;
import unnamed.ResultCallback3;
import unnamed.UserInfo2;

/**
 * The user's account: the device login (requests the user's login info once, then from memory, and hands out what
 * it holds), the third-party sign-in that binds a WeChat user to it, and the signed-in user's profile.
 */
public interface IAccountProvider {
    /**
     * Answers through LoginCallback2 rather than a return value, so the result arrives whenever
     * the implementer calls it back.
     */
    void requestConfig(LoginCallback2 callback);

    /**
     * A direct return, unlike requestLogin and fetchUserProfile, which answer through callbacks.
     */
    UserInfo2 getUserInfo();

    /** Whether this device holds its login info. */
    boolean isLoggedIn();

    /** The device login; the callback hears whether it succeeded. */
    void requestLogin(ResultCallback3<Boolean> callback);

    /** Forgets a {@link #requestLogin} callback that has not been answered yet. */
    void removeCallback(ResultCallback3<Boolean> callback);

    /** The third-party (WeChat) sign-in. */
    void authorize(Context context, AnimationCallback callback);

    /** Binds the signed-in third-party user to this account on the server. */
    void bindUserInfo(AuthResult authResult, Function1<? super JSONObject, Unit> onSuccess,
                      Function1<? super VolleyError, Unit> onError);

    /** The user's profile: the stored one when [useCache] and one is stored, else the server's. */
    void fetchUserProfile(ProfileCallback callback, boolean useCache);

    /** The id the user last signed in with. */
    String getCurrentUserId();

    /** The Alipay user id bound by the last Alipay authorisation. */
    String getAliUserId();
}
