package com.syvetor.drama.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.view.NewUserRedPocketSuccessView;
import com.syvetor.main.MainActivity;

import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.greenrobot.eventbus.EventBus;

import unnamed.AwardBean;
import unnamed.EpisodeSwitchEvent;
import unnamed.TabState;

/**
 * The main screen: DramaMainFragment by its @Route path, hosted in MainActivity's fragment container.
 * Its presenter's own tab list (RequestTabAction) waits for DataCenter, whose data stops at a hidden string
 * (readme-notes/jshell.md); so the tab bar is given three tabs the way RequestTabAction hands them on: the home tab,
 * then two pages in place of the fuli and mine tabs (their web pages are routed by hidden paths).
 */
@RunWith(RobolectricTestRunner.class)
public class DramaMainFragmentTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles past the hidden strings a run here meets: the tab list's colours (see hostMainFragment) and the success
     * view's animation, whose Lottie asset name is hidden (empty): Lottie's default failure listener throws.
     */
    private static void idlePastHiddenStrings() {
        for (int stops = 0; ; stops++) {
            try {
                idle();
                return;
            } catch (StringIndexOutOfBoundsException | IllegalStateException hidden) {
                if (stops == 5 || hidden instanceof IllegalStateException && !(hidden.getCause() instanceof FileNotFoundException)) {
                    throw hidden;
                }
            }
        }
    }

    private static DramaMainFragment hostMainFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/Drama/DramaMainFragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fra_container, fragment).commitNow();
        try {
            idle();
        } catch (StringIndexOutOfBoundsException hiddenTabColour) {
            // RequestTabAction parses its tabs' colours from hidden strings (empty): Color.parseColor("") throws
            idle();
        }
        return (DramaMainFragment) fragment;
    }

    private static TabState tab(Fragment fragment, boolean selected) {
        TabState state = new TabState(fragment);
        state.setVisible(selected);
        state.setLimit(R.drawable.drama_main_tab_icon_home_selected);
        state.setOffset(R.drawable.drama_main_tab_icon_home_unselected);
        return state;
    }

    @Test
    public void mainScreenShowsItsTabBarAndEachTabOnSwitching() {
        DramaMainFragment main = hostMainFragment();
        assertSame(main, main.getParentFragmentManager().findFragmentById(R.id.fra_container));

        List<TabState> tabs = new ArrayList<>();
        tabs.add(tab(new DramaHomeFragment(), true));
        // the fuli and mine tabs' pages are web fragments ARouter finds by hidden (empty) paths; plain pages stand here
        tabs.add(tab(new Fragment(), false));
        tabs.add(tab(new Fragment(), false));
        main.showTabPage(tabs);
        idlePastHiddenStrings(); // DataCenter's answer may land here and reach the tab list's hidden colours

        RecyclerView tabBar = main.requireView().findViewById(R.id.weather_tab_container);
        ViewPager2 pager = main.requireView().findViewById(R.id.view_pager);
        tabBar.measure(0, 0);
        tabBar.layout(0, 0, 720, 100);
        assertEquals(3, tabBar.getAdapter().getItemCount());
        assertEquals(3, tabBar.getChildCount());

        for (int position : new int[] {2, 1, 0}) {
            tabBar.getChildAt(position).performClick();
            idle();
            assertEquals(position, pager.getCurrentItem());
            for (int i = 0; i < tabs.size(); i++) {
                assertEquals(i == position, tabs.get(i).getVisible());
            }
            assertTrue(tabs.get(position).getFragment().isAdded());
        }
    }

    @Test
    public void pageAskedMaskCoversTheTabBarAndGoesAway() {
        DramaMainFragment main = hostMainFragment();
        View mask = main.requireView().findViewById(R.id.tab_container_mask);
        assertEquals(View.GONE, mask.getVisibility());

        // what DramaWebInterface.controlMainTabMask posts for a page that asks for the mask, then lets it go
        EventBus.getDefault().post(new EpisodeSwitchEvent(true, "#80000000", 0L, "https://page.test/withdraw"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(1f, mask.getAlpha(), 0.01f);

        EventBus.getDefault().post(new EpisodeSwitchEvent(false, "#80000000", 0L, "https://page.test/withdraw"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, mask.getVisibility());
    }

    @Test
    public void redPocketSuccessViewShownAgainWhileShownIsShownOnce() {
        DramaMainFragment main = hostMainFragment();
        AwardBean award = new AwardBean();
        award.awardBalance = 0.3;
        main.showWeakNetEarnNewUserRedPocketSuccessView(award);
        idlePastHiddenStrings();
        // a second award answer while the first success view is still on the screen
        award.awardBalance = 0.5;
        main.showWeakNetEarnNewUserRedPocketSuccessView(award);
        idlePastHiddenStrings();

        ViewGroup root = (ViewGroup) main.requireView();
        int shown = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof NewUserRedPocketSuccessView) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
