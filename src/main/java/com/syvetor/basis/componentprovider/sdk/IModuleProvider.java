/*
 * One call, given the Application, with nothing returned to confirm the start.
 */
package com.syvetor.basis.componentprovider.sdk;

import android.app.Application;

/** Starts the SDK's registered modules (services) with the application. */
public interface IModuleProvider {

    void init(Application application);
}
