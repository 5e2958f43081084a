/*
 * Two hooks that take no arguments and return nothing; the interface fixes no order between them.
 */
package com.syvetor.basis.componentprovider.app;

/** What the app module does when the app opens: its open step, and the check of an expired user. */
public interface IAppCallback {

    void openApp();

    void checkExpiration();
}
