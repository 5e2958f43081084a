/*
 * Gives other modules the signed-in user's id, channel and restriction tag, and lets them ask for
 * a user-state sync.
 */
package com.syvetor.basis.componentprovider.user;

/** The signed-in user's side of the app, as the user module registers it. */
public interface IUserProvider {
    String getUserId();

    String getChannel();

    void syncUserState();

    String getRestrictionTag();

    /** The user signed out. */
    void onLogout();
}
