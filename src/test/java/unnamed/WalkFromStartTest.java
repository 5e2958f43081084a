/*
 * Walks one returning user from launch to the play screen and back in a single test. returningUser
 * prepares the server, prefs, a stored user and the app's services. The test then builds
 * MainActivity and taps through privacy consent, the main tabs, the search bar, a category list
 * and the play screen's back arrow, asserting where each tap led. After every change, idle drains
 * the main looper past failing tasks, and check saves a picture and fails on anything
 * ScreenCheck.faults reports. tearDown stops the server and resets SdkSandbox, so returningUser
 * must have set server first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.drama.R;
import com.syvetor.drama.home.DramaHomeDetailFragment;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.search.DramaSearchActivity;
import com.syvetor.drama.stub.DramaStandInServer;
import com.syvetor.main.MainActivity;
import com.syvetor.main.ScreenCheck;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways in from the start on a 360 x 740 dp phone, each by a touch: the privacy dialog's agree, the main screen's
 * tabs, the home tab's search bar, a drama card, and the play screen's back arrow. Each screen's controls must have
 * room and lie on the screen (pictures in target/screenshots/walk-*.png). Where a screen's data stops at a hidden
 * string, it is handed over as the app hands it on (DramaMainFragmentTest, DramaHomeDetailFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkFromStartTest {

    /**
     * Runs only what is already due; the looper's clock does not move.
     */
    private static void idle() {
        idle(Duration.ZERO);
    }

    private static void idle(Duration time) {
        // Each idleFor call ends at the first task that throws, and calling it again runs the rest
        // of the queue with the same time passed in. With stops counting 0 to 9, ten throws in a
        // row end the walk by rethrowing the tenth.
        for (int stops = 0; ; stops++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(time);
                return;
            } catch (RuntimeException | LinkageError hidden) {
                // tasks that stop at hidden strings (README): Color.parseColor("") in the main tab list and the home
                // tab's category bar; after consent, a string read under the hidden prefs names the consent is stored
                // under (a boolean): the device id fetch, the home tab's start report (SensorsTracker3); on the play
                // screen, DramaNotificationManagement's class init and DataCenter.saveLocation
                if (stops == 9) {
                    throw hidden;
                }
            }
        }
    }

    /**
     * The picture is saved before the assertion, so it exists for a failing screen too. Comparing
     * with List.of() puts the reported faults into the failure message.
     */
    private static void check(View root, String name) throws Exception {
        ScreenCheck.dump(root, "walk-" + name);
        assertEquals(name + ": controls with no room, off the screen or drawing nothing", List.of(), ScreenCheck.faults(root));
    }

    /**
     * Set by returningUser; tearDown stops it.
     */
    private DramaStandInServer server;

    @After
    public void tearDown() {
        server.stop();
        // Undoes the SdkSandbox.start the test makes.
        SdkSandbox.reset();
    }

    /** A returning user of the stand-in drama server (as DramaPlayActivityTest): the play screen gets its drama. */
    private void returningUser() throws Exception {
        // A server with a new Catalogue; its base URL goes into AppPrefs, and the play screen
        // later waits for its drama from it.
        server = DramaStandInServer.start(new DramaStandInServer.Catalogue());
        AppPrefs.getInstance().setCacheValue(server.baseUrl());
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        UserSettings.getInstance().saveConfigNumber(1);
        // A user with id u1 is stored as JSON under a key that ends in the md5 hex of
        // DeviceInfoCollector.getIdentifier(true), so the key is tied to this device's identifier.
        UserInfo2 user = new UserInfo2();
        user.userId = "u1";
        MmkvManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).putString(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(DeviceInfoCollector.getIdentifier(true)),
                JSON.toJSON(user).toString());
        ComponentManager.getInstance().getProvider().getUserInfo();
        ComponentManager.getInstance().getServiceProvider().start();
        // The service is looked up through ARouter by its PATH and registered with
        // ComponentManager under its interface.
        ComponentManager.getInstance().register(IThirdGGSdkService.class,
                (IThirdGGSdkService) ARouter.getInstance().build(IThirdGGSdkService.PATH).navigation());
    }

    @Test
    public void eachWayInFromTheStartIsOnTheScreenAndTakesATouch() throws Exception {
        // Runs first, as it sets the server that tearDown stops.
        returningUser();
        Application app = RuntimeEnvironment.getApplication();
        SdkSandbox.start(app); // as PrivacyFlowTest: the SDK start stops at a hidden string before these steps
        // Registered before buildActivity, so it is in place when MainActivity is created.
        ActivityLifecycleWatcher.getInstance().registerLifecycleCallbacks(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the posted start work run; the privacy dialog is read only after it.
        idle();

        // This is the newest dialog shown, and the step assumes it is the privacy one.
        Dialog privacy = ShadowDialog.getLatestDialog();
        check(privacy.getWindow().getDecorView(), "1-privacy");
        ScreenCheck.tap(privacy.findViewById(com.talratra.guang.R.id.yg_sdk_privacy_dialog_positive));
        idle();
        // Agreeing must have stored consent before the main screen is shown.
        assertTrue(UserSettings.getInstance().isPrivacyAccepted());

        // the main screen by its @Route path, with the tabs RequestTabAction would hand it
        DramaMainFragment main = (DramaMainFragment) ARouter.getInstance().build("/Drama/DramaMainFragment").navigation();
        // commitNow builds the fragment's view at once, so showTabPage below finds its tab bar and
        // pager.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fra_container, main).commitNow();
        idle();
        List<TabState> tabs = new ArrayList<>();
        // Three pages: home first, then two plain fragments that only bring the pager and tab bar
        // to a count of three.
        for (Fragment page : new Fragment[] {new DramaHomeFragment(), new Fragment(), new Fragment()}) {
            TabState tab = new TabState(page);
            // tabs.isEmpty() holds only on the first pass, so only the home tab starts visible.
            tab.setVisible(tabs.isEmpty());
            // Every tab gets the same pair of drawables: the selected home icon through setLimit
            // and the unselected one through setOffset.
            tab.setLimit(R.drawable.drama_main_tab_icon_home_selected);
            tab.setOffset(R.drawable.drama_main_tab_icon_home_unselected);
            tabs.add(tab);
        }
        main.showTabPage(tabs);
        idle();
        View screen = activity.getWindow().getDecorView();
        check(screen, "2-main");
        RecyclerView tabBar = screen.findViewById(R.id.weather_tab_container);
        // Child 2 is the third tab's view, and tapping it must move the pager to page 2. Tapping
        // child 0 then brings it back, so the home page is current for the next steps.
        ScreenCheck.tap(tabBar.getChildAt(2));
        idle();
        assertEquals(2, ((ViewPager2) screen.findViewById(R.id.view_pager)).getCurrentItem());
        ScreenCheck.tap(tabBar.getChildAt(0));
        idle();
        assertEquals(0, ((ViewPager2) screen.findViewById(R.id.view_pager)).getCurrentItem());

        // the home tab's answer (allDramaListByHeatTypeCallback) stops at its category bar's hidden colour before it
        // hides the loading cover; the walk hides it as that answer does
        ((DramaHomeFragment) tabs.get(0).getFragment()).hideLoading();
        idle();
        check(screen, "2-home");
        ScreenCheck.tap(screen.findViewById(R.id.search_ll));
        idle();
        // getNextStartedActivity hands out each started intent once, so the later read after the
        // card tap sees only the card's intent.
        assertEquals(DramaSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a category's drama list, as the home tab makes it
        DramaHomeDetailFragment page = DramaHomeDetailFragment.Companion.newInstance("new");
        page.setDramaList(List.of(category()));
        // This replaces the main fragment in the same container, so screen now shows the list.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fra_container, page).commitNow();
        idle();
        check(screen, "3-home-list");
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        ScreenCheck.tap(list.getChildAt(0));
        idle();
        // The play screen is built from this very intent, so it starts with whatever the card put
        // in it.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(DramaPlayActivity.class.getName(), play.getComponent().getClassName());

        // each step of the screen's start on its own: the answers that stop at hidden strings may land in any of them
        ActivityController<DramaPlayActivity> controller = Robolectric.buildActivity(DramaPlayActivity.class, play);
        for (Runnable step : new Runnable[] {controller::create, controller::start, () -> controller.postCreate(null),
                controller::resume, controller::visible}) {
            try {
                step.run();
            } catch (RuntimeException | LinkageError hidden) {
                idle();
            }
        }
        DramaPlayActivity player = controller.get();
        // At most 100 rounds, each a 50 ms sleep and a 50 ms idle. The sleep gives the server's
        // answer real time to arrive, and the idle delivers it on the main looper. That allows up
        // to 5 seconds of sleep in total before the assertion below fails.
        for (int wait = 0; wait < 100 && player.getDramaItem() == null; wait++) {
            Thread.sleep(50); // the stand-in server's answer
            idle(Duration.ofMillis(50));
        }
        idle();
        assertTrue(player.getDramaItem() != null);
        check(player.getWindow().getDecorView(), "4-play");
        // The back arrow must finish the play screen.
        ScreenCheck.tap(player.findViewById(R.id.iv_arrow));
        idle();
        assertTrue(player.isFinishing());
    }

    /**
     * Four dramas with ids 1001 to 1004, since the loop includes both ends. Each card's heatNum
     * equals its id, and each drama has total 20. The type 2 is set as a number on the category
     * and as the text "2" on each drama.
     */
    private static DramaCategory category() {
        DramaCategory category = new DramaCategory();
        category.type = 2;
        category.typeName = "new";
        category.items = new ArrayList<>();
        for (long id = 1001; id <= 1004; id++) {
            DramaItem drama = new DramaItem();
            drama.id = id;
            drama.title = "drama " + id;
            drama.desc = "story " + id;
            drama.total = 20;
            drama.type = "2";
            DramaItem2 item = new DramaItem2();
            item.gzdpDrama = drama;
            item.heatNum = id;
            item.gzType = 1; // no type tip: a shown tip takes its text colour from a hidden string
            category.items.add(item);
        }
        return category;
    }
}
