package com.syvetor.drama.home;

import static com.syvetor.drama.home.DramaHomeDetailFragmentTest.category;
import static com.syvetor.drama.home.DramaHomeDetailFragmentTest.hostHome;
import static com.syvetor.drama.home.DramaHomeDetailFragmentTest.idle;
import static com.syvetor.drama.home.DramaHomeDetailFragmentTest.sixCategories;
import static com.syvetor.drama.home.DramaHomeDetailFragmentTest.statusBarOfAPhone;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DramaCategory;
import unnamed.DramaHomeView;
import unnamed.DramaItem2;

/**
 * The home tab (A and B). Its data comes from DataCenter, whose answers stop at hidden strings (README), so it is
 * handed its answers as its presenter hands them on (allDramaListByHeatTypeCallback, dramaListHistoryCallback).
 */
@RunWith(RobolectricTestRunner.class)
public class DramaHomeFragmentTest {

    private static DramaItem2 watched(long id, int episode) {
        DramaItem2 item = category(1, "history", id).items.get(0);
        item.lastViewNo = episode;
        return item;
    }

    @Test
    public void recentWatchShowsTheEpisodeReachedInTheSameDrama() throws Exception {
        statusBarOfAPhone();
        for (Fragment home : new Fragment[] {new DramaHomeFragment(), new DramaHomeFragmentB()}) {
            hostHome(home, new ArrayList<>());
            ((DramaHomeView) home).dramaListHistoryCallback(List.of(watched(7, 2)));
            idle();
            // the user watches the same drama on to episode 5 and comes back: the history is read again on resume
            ((DramaHomeView) home).dramaListHistoryCallback(List.of(watched(7, 5)));
            idle();
            RecyclerView list = home.requireView().findViewById(R.id.recent_watch_recycler_view);
            assertEquals(home.getClass().getSimpleName(), "5",
                    ((TextView) list.getChildAt(0).findViewById(R.id.watched_no_tv)).getText().toString());
        }
    }

    @Test
    public void refreshWithOtherCategoriesListsTheNewFirstCategory() {
        DramaHomeFragment home = hostHome(new DramaHomeFragment(), sixCategories());
        // a pull to refresh answers with the categories in another order
        List<DramaCategory> refreshed = new ArrayList<>(sixCategories());
        refreshed.add(0, refreshed.remove(5));
        try {
            home.allDramaListByHeatTypeCallback(refreshed);
        } catch (StringIndexOutOfBoundsException hiddenTabColour) {
            // as in hostHome: the category bar's hidden tab colour, after the pager has its new pages
        }
        idle();
        RecyclerView list = home.getChildFragmentManager().findFragmentByTag("f0").requireView()
                .findViewById(R.id.recycler_view);
        assertEquals("drama 51", ((TextView) list.getChildAt(0).findViewById(R.id.title_v)).getText().toString());
    }
}
