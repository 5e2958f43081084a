package com.syvetor.basis.componentprovider.account;

import unnamed.LoginCallback2;
import unnamed.UserInfo2;

/** The device login: requests the user's login info (once, then from memory) and hands out what it holds. */
public interface IAccountProvider {
    void requestConfig(LoginCallback2 callback);

    UserInfo2 getUserInfo();
}
