package com.syvetor.basis.componentprovider.app;

/** The app's feature switch the home lists read (implemented by the user's settings, unnamed.UserSettings). */
public interface IFeatureProvider {
    boolean isEnabled();
}
