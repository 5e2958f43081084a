/*
 * Builds two categories of test dramas, opens a DramaHomeDetailFragment for the second one inside
 * MainActivity, and checks that its list holds only that category's drama and that tapping its
 * card starts DramaPlayActivity. The categories are handed over through setDramaList before the
 * fragment is committed, so the page has them when it first builds its views. The main looper is
 * then drained so that posted work has run before the RecyclerView is measured and laid out.
 */
package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DramaCategory;
import unnamed.DramaItem;
import unnamed.DramaItem2;

/**
 * The home tab's drama list of one category. The home tab's categories come from DataCenter, whose data stops at a
 * hidden string, and its category tab bar stops at a hidden colour (readme-notes/jshell.md); so the list page is made
 * the way the home tab makes it (newInstance(typeName) with the categories in dramaList) and hosted in MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaHomeDetailFragmentTest {

    /**
     * Builds one category whose items each wrap a DramaItem per id: title "drama <id>",
     * description "story <id>", 20 episodes, the category number as its type text, and heat 1000 +
     * id. For id 21 in category 2 that gives title "drama 21", type "2" and heat 1021.
     */
    private static DramaCategory category(int type, String name, long... ids) {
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
        // The page is chosen by type name: "new" matches the second category, so the list should
        // show its one drama (21) and none of the three from "hot".
        DramaHomeDetailFragment page = DramaHomeDetailFragment.Companion.newInstance("new");
        page.setDramaList(categories);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fra_container, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        // A RecyclerView creates no child views until it is measured and laid out. The 720×1280
        // pass gives position 0 a view holder; without it findViewHolderForAdapterPosition would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("drama 21", ((TextView) card.findViewById(R.id.title_v)).getText().toString());

        card.performClick();
        // Returns the intent the card's click passed to startActivity, or null if the click
        // started nothing.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DramaPlayActivity.class.getName(), started.getComponent().getClassName());
    }
}
