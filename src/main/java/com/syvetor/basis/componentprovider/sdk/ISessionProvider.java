/*
 * init takes the Application at start. refresh has no arguments or result, and may run again
 * later.
 */
package com.syvetor.basis.componentprovider.sdk;

import android.app.Application;

/** The SDK's device session: set up at start, (re)started once the SDK is started. */
public interface ISessionProvider {

    void init(Application application);

    void refresh();
}
