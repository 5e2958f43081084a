/*
 * The nested LOGIN_STYLE enum has a single value, WEIXIN, which onLoginStart receives.
 */
package com.syvetor.basis.componentprovider.account.other;

/** Hears a third-party sign-in start and fail. */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onError();
}
