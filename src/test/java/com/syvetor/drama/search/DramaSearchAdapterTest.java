/*
 * Checks the search adapter's row binding and its click handling outside the search screen. A
 * RecyclerView with a linear layout is built on a MainActivity, given a DramaSearchAdapter and
 * added to the activity's fra_container. The adapter receives one drama, and a fixed measure and
 * layout then make the list bind its first row. A click on that row has to start an intent for
 * DramaPlayActivity, which the activity's shadow records.
 */
package com.syvetor.drama.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.main.MainActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DramaItem;
import unnamed.DramaItem2;

/**
 * The search screen's drama list: a listed drama shows its title and a tap opens the play screen. The screen itself
 * stops at a hidden colour as it starts (DramaSearchActivity.kt:315), and the results list's highlight of the query
 * too (DramaSearchAdapter.kt:127), so the list is set up as the screen sets up its "all see" list (no highlight) and
 * hosted in MainActivity's container; finding the matches is DataCenterTest's title search.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaSearchAdapterTest {

    @Test
    public void aListedDramaShowsItsTitleAndATapOpensThePlayScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DramaSearchAdapter adapter = new DramaSearchAdapter();
        // The adapter gets its list as well as being set on it, in the same order the search
        // screen uses.
        adapter.setRecyclerView(list);
        adapter.setMSearchKey("love");
        list.setAdapter(adapter);
        ((ViewGroup) activity.findViewById(R.id.fra_container)).addView(list);

        DramaItem drama = new DramaItem();
        // Drama 1002 is a DramaItem wrapped in DramaItem2.gzdpDrama, the shape the adapter reads
        // its title from.
        drama.id = 1002;
        drama.title = "love in the city";
        drama.desc = "a love story";
        drama.total = 30;
        DramaItem2 item = new DramaItem2();
        item.gzdpDrama = drama;
        // Data set before layout, so the first layout pass binds the row.
        adapter.setNewData(Collections.singletonList(item));
        // Without measure and layout the list creates no rows and findViewHolderForAdapterPosition
        // would return null; 720 × 1280 px leaves room for the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("love in the city", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        // The row's click starts the play screen through the activity; only the next started
        // intent is checked, not a built activity.
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DramaPlayActivity.class.getName(), started.getComponent().getClassName());
    }
}
