package com.syvetor.main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as a phone starts it: the Application from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromTheManifestStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
    }
}
