/*
 * Holds no state: every isEnabled call asks the UserSettings singleton again, so a change shows up
 * at the next call.
 */
package com.syvetor.basis.componentprovider.app;

import unnamed.UserSettings;

/** The feature switch as UserSettings keeps it: the server's value, else the locally stored one. */
public class FeatureProvider implements IFeatureProvider {
    @Override
    public boolean isEnabled() {
        return UserSettings.getInstance().isRemoteFlagOn();
    }
}
