/*
 * getFeatureSwitch returns a boxed Boolean so that null stays distinct from false; unbox it only
 * after a null check.
 */
package com.syvetor.basis.componentprovider.app;

/** The app module's switches other modules read. */
public interface IAppProvider {
    /** The server's value of the feature switch, or null when the server sent none. */
    Boolean getFeatureSwitch();

    /** The activity the lifecycle watcher leaves out. */
    String getSkipActivityName();

    boolean isMainTabMaskEnabled();
}
