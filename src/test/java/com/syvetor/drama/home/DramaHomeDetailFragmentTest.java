package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DramaCategory;
import unnamed.DramaHomeView;
import unnamed.DramaItem;
import unnamed.DramaItem2;
import unnamed.StatusBarUtils2;

/**
 * The home tab's drama list of one category. The home tab's categories come from DataCenter, whose data stops at a
 * hidden string, and its category tab bar stops at a hidden colour (readme-notes/jshell.md); so the list page is made
 * the way the home tab makes it (newInstance(typeName) with the categories in dramaList) and hosted in MainActivity.
 * A page that the home tab's pager lets go and brings back is made by the home tab itself (A and B), handed its
 * categories as its answer hands them on.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaHomeDetailFragmentTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On a phone StatusBarUtils2 reads the status bar's height from the window (its top); the host's window has no
     * status bar, and the fallback's resource name is a hidden string, so the home tab B (which places its balance
     * under the status bar) is handed a phone's height.
     */
    static void statusBarOfAPhone() throws Exception {
        Field height = StatusBarUtils2.class.getDeclaredField("statusBarHeight");
        height.setAccessible(true);
        height.setInt(null, 48);
    }

    /** A home tab in MainActivity's container, handed its categories as its answer hands them on. */
    static <T extends Fragment> T hostHome(T home, List<DramaCategory> categories) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fra_container, home).commitNow();
        idle();
        try {
            ((DramaHomeView) home).allDramaListByHeatTypeCallback(categories);
            idle();
            if (home instanceof DramaHomeFragmentB && ((ViewPager2) home.requireView().findViewById(R.id.drama_view_pager)).getAdapter() == null) {
                // B's answer builds its pages once the user's operate mode is known (OperateModeUtil), which waits on
                // DataCenter; its answers stop at hidden strings and may still be queued: the step it leads to
                ((DramaHomeFragmentB) home).initTabLayout$drama_app();
            }
        } catch (StringIndexOutOfBoundsException hiddenTabColour) {
            // the category bar's tab colours are hidden strings (empty): Color.parseColor("") throws after the pager
            // has its pages
        }
        idle();
        return home;
    }

    static List<DramaCategory> sixCategories() {
        List<DramaCategory> categories = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            categories.add(category(i + 1, "type " + i, 10 * i + 1, 10 * i + 2));
        }
        return categories;
    }

    /** The first category's list after the user swipes page by page to the last category and back. */
    private static RecyclerView firstListAfterSwipingAwayAndBack(Fragment home) {
        ViewPager2 pager = home.requireView().findViewById(R.id.drama_view_pager);
        for (int page : new int[] {1, 2, 3, 4, 5, 4, 3, 2, 1, 0}) {
            pager.setCurrentItem(page, false);
            idle();
        }
        // "f0": FragmentStateAdapter's tag of the page at position 0
        return home.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.recycler_view);
    }

    static DramaCategory category(int type, String name, long... ids) {
        DramaCategory category = new DramaCategory();
        category.type = type;
        category.typeName = name;
        category.items = new ArrayList<>();
        for (long id : ids) {
            DramaItem drama = new DramaItem();
            drama.id = id;
            drama.title = "drama " + id;
            drama.desc = "story " + id;
            drama.total = 20;
            drama.type = String.valueOf(type);
            DramaItem2 item = new DramaItem2();
            item.gzdpDrama = drama;
            item.heatNum = 1000 + id;
            item.gzType = 1; // no type tip: a shown tip takes its text colour from a hidden string
            category.items.add(item);
        }
        return category;
    }

    @Test
    public void categoryListsItsDramasAndATapOpensThePlayScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<DramaCategory> categories = new ArrayList<>();
        categories.add(category(1, "hot", 11, 12, 13));
        categories.add(category(2, "new", 21));
        DramaHomeDetailFragment page = DramaHomeDetailFragment.Companion.newInstance("new");
        page.setDramaList(categories);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fra_container, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("drama 21", ((TextView) card.findViewById(R.id.title_v)).getText().toString());

        card.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DramaPlayActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void categoryPageThePagerLetGoListsItsDramasWhenBroughtBack() {
        // the pager keeps one page either side of the shown one; the page it let go comes back with a new view
        DramaHomeFragment home = hostHome(new DramaHomeFragment(), sixCategories());
        RecyclerView list = firstListAfterSwipingAwayAndBack(home);
        assertEquals(2, list.getChildCount());
        assertEquals("drama 1", ((TextView) list.getChildAt(0).findViewById(R.id.title_v)).getText().toString());
    }

    @Test
    public void categoryPageBThePagerLetGoGetsItsListWhenBroughtBack() throws Exception {
        statusBarOfAPhone();
        DramaHomeFragmentB home = hostHome(new DramaHomeFragmentB(), sixCategories());
        RecyclerView list = firstListAfterSwipingAwayAndBack(home);
        // the page's category name and order go in its arguments under two hidden (here the same, empty) keys, so its
        // list stays empty here; the list of the new view must still get its adapter and layout
        assertNotNull(list.getAdapter());
        assertNotNull(list.getLayoutManager());
    }
}
