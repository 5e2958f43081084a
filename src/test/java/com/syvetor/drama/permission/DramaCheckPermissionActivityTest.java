/*
 * Covers the permission screen's flow. A consented MainActivity launch starts
 * DramaCheckPermissionActivity, a grant reports allowed, and a refusal reports refused and is
 * stored. The next request then reports refused while the screen is being created, without asking
 * again. requestPermission registers the callback and starts the screen; each test builds the
 * activity from the started intent and feeds it results through DramaPermissionHelper. The
 * callback appends to answers, so each test checks the exact order of the reports.
 */
package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alibaba.android.arouter.exception.HandlerException;
import com.blankj.utilcode.util.Utils;
import com.syvetor.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.DramaPermissionHelper;
import unnamed.UserSettings;

/**
 * A launch of MainActivity with the consent given opens the permission screen (the main business service's
 * checkPermission: the permissions are not granted). The screen reports allowed/refused to its caller, and a refusal
 * is remembered: asked again within a day it reports refused at once without asking. (Its explanation texts are hidden
 * strings that stop the first asking screen, readme-notes/jshell.md; the answers are given to the screen as the system
 * gives them, through its dispatcher DramaPermissionHelper.)
 */
@RunWith(RobolectricTestRunner.class)
public class DramaCheckPermissionActivityTest {

    /**
     * Filled by the callback in report order. JUnit creates a new instance for each test, so every
     * test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();

    private final DramaCheckPermissionActivity.PermissionCallback callback =
            new DramaCheckPermissionActivity.PermissionCallback() {
                @Override
                public void onAllowed() {
                    answers.add("allowed");
                }

                @Override
                public void onRejected() {
                    answers.add("refused");
                }
            };

    @Before
    public void setUp() {
        // utilcode keeps the first Application it met in a static; Robolectric makes a new one for each test
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Takes the intent last queued on the application and checks that it targets the permission
     * screen. The builds below use it so the activity is created from the very intent
     * requestPermission sent.
     */
    private static Intent startedScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DramaCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void consentedLaunchOpensTheScreen() {
        UserSettings.getInstance().setPrivacyAccepted(true);
        // after the ask the launch stops at the main fragment's hidden (empty) path (AppStartTest)
        assertThrows(HandlerException.class, () -> Robolectric.buildActivity(MainActivity.class).setup());
        startedScreen();
    }

    @Test
    public void grantedReportsAllowed() {
        DramaCheckPermissionActivity.requestPermission(callback);
        // Built without any lifecycle call: only the result dispatch runs on it.
        DramaCheckPermissionActivity screen =
                Robolectric.buildActivity(DramaCheckPermissionActivity.class, startedScreen()).get();
        // Request code 0 with three results, all granted, gives allowed and finishes the screen.
        DramaPermissionHelper.onRequestPermissionsResult(screen, 0, new int[] {
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("allowed"), answers);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusalIsRememberedAndNotAskedAgain() {
        DramaCheckPermissionActivity.requestPermission(callback);
        DramaCheckPermissionActivity first =
                Robolectric.buildActivity(DramaCheckPermissionActivity.class, startedScreen()).get();
        // Set before the denial is delivered so it is already in force when the screen handles the
        // refusal.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        DramaPermissionHelper.onRequestPermissionsResult(first, 0, new int[] {
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("refused"), answers);
        // Without this idle the refusal might not be stored yet when the second request checks it.
        shadowOf(Looper.getMainLooper()).idle(); // the store writes on the main thread

        // A second request made right away falls within a day of the stored refusal.
        DramaCheckPermissionActivity.requestPermission(callback);
        ActivityController<DramaCheckPermissionActivity> again =
                Robolectric.buildActivity(DramaCheckPermissionActivity.class, startedScreen()).create();
        assertEquals(List.of("refused", "refused"), answers);
        assertTrue(again.get().isFinishing());
        // The second screen made no permission request of its own.
        assertNull(shadowOf(again.get()).getLastRequestedPermission());
    }
}
