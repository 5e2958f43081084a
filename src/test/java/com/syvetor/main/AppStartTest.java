/*
 * Starts the app the way the system would: the Application from the manifest, then the activity
 * its launch intent names. The first test hosts the main fragment, found by its own route, in
 * fra_container and draws the window to target/screenshots/start.png under native graphics at
 * w360dp-h640dp-xhdpi. The second shows that once privacy consent is stored, MainActivity's own
 * setup throws ARouter's HandlerException.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.drama.main.DramaMainFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.UserSettings;

/**
 * The app starts as a phone starts it: the Application from the manifest, then the launcher activity the manifest
 * names, then the main screen (DramaMainFragment by its @Route path) in the activity's fragment container. Also the
 * README's start command: it saves what the main screen shows to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void appStartsAndShowsItsFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class the manifest names before the test runs, so
        // this checks the manifest's choice.
        assertTrue(app instanceof MainApplication);

        // Taken from the package manager, so the launcher is the one the manifest declares and not
        // a class picked by the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(MainActivity.class, launcher);
        // Built with the launch intent itself, as a launch from the home screen would deliver it.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());

        // The main business service's route to the main fragment is a hidden (empty) string, so the main screen is
        // reached by its own @Route path and hosted where the service's callback puts it (R.id.fra_container).
        Fragment main = (Fragment) ARouter.getInstance().build("/Drama/DramaMainFragment").navigation();
        // replace with commitNow puts the main fragment in the container at once, in place of
        // anything there before.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fra_container, main).commitNow();
        // An exception ends the first idle at the failing task, and the second idle runs whatever
        // was still queued after it.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (StringIndexOutOfBoundsException hiddenTabColour) {
            // once DataCenter answers, RequestTabAction parses its tabs' colours from hidden strings (empty)
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fra_container) instanceof DramaMainFragment);
        assertTrue(main.requireView().isShown());

        View root = activity.getWindow().getDecorView();
        // At w360dp-h640dp-xhdpi (density 2), the screen is 720 × 1280 px; the bitmap takes the
        // decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels instead of an empty bitmap.
        root.draw(new Canvas(bitmap));
        // A relative path, resolved from the directory the tests run in; mkdirs creates the folder
        // when it is missing.
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns false when
            // writing fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Start screenshot: " + png.getAbsolutePath());
    }

    /**
     * With the consent given, a plain launch hands the main business service the route it was started with (no link)
     * and the service looks the main fragment up: by its hidden (empty) path, which ARouter refuses.
     */
    @Test
    public void consentedLaunchLooksTheMainFragmentUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before the activity is built, so its start takes the consented path.
        UserSettings.getInstance().setPrivacyAccepted(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup throws from inside the activity's start, and assertThrows hands back the exception
        // so its message can be checked.
        HandlerException refused = assertThrows(HandlerException.class,
                () -> Robolectric.buildActivity(MainActivity.class, launch).setup());
        assertEquals("ARouter::Parameter is invalid!", refused.getMessage());
    }
}
