/*
 * A single-method contract: callers hand one InitConfig to register, and nothing comes back to
 * confirm the start.
 */
package com.syvetor.basis.componentprovider;

import unnamed.InitConfig;

/** Takes the app's start-up settings and starts the app's components with them. */
public interface ComponentRegistry {

    void register(InitConfig config);
}
