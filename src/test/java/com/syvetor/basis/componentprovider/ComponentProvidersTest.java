/*
 * After the app's start, checks that the locator's getters return this project's classes, and that
 * getters served by one class return one shared object.
 */
package com.syvetor.basis.componentprovider;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.syh.SyhService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppStarter;
import unnamed.SdkStarter;
import unnamed.UserAccountManager;

/** After the app's start, the locator hands out this project's own classes: each made once for all its interfaces. */
@RunWith(RobolectricTestRunner.class)
public class ComponentProvidersTest {

    @Test
    public void theLocatorHandsOutTheProjectsProviders() {
        ComponentManager manager = ComponentManager.getInstance();

        // getProvider and getUserProvider must give the same UserAccountManager object, not two
        // instances.
        assertTrue(manager.getProvider() instanceof UserAccountManager);
        assertSame(manager.getProvider(), manager.getUserProvider());
        // getSdkProvider and getModuleProvider likewise share one SdkStarter.
        assertTrue(manager.getSdkProvider() instanceof SdkStarter);
        assertSame(manager.getSdkProvider(), manager.getModuleProvider());
        // The registry is the AppStarter singleton itself.
        assertSame(AppStarter.getInstance(), manager.getRegistry());
        // the device fields of every signed request ask the SDK's service for the device ids
        assertTrue(manager.getSyhComponent() instanceof SyhService);
    }
}
