/*
 * Checks that checkViewInListVisible follows scrolling. Twenty dramas fill a LinearLayoutManager
 * list added to MainActivity's container, and the list is sized 720 by 600. The first holder must
 * count as visible before a scroll and not after it, while it keeps layout position 0.
 */
package com.syvetor.drama.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.search.DramaSearchAdapter;
import com.syvetor.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DramaItem;
import unnamed.DramaItem2;

/** A list's holders tell whether their item is in the list's visible part (the exposure report asks this). */
@RunWith(RobolectricTestRunner.class)
public class BaseViewHolderTest {

    @Test
    public void anItemScrolledOffTheTopIsNotInTheVisibleList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DramaSearchAdapter adapter = new DramaSearchAdapter(); // the search screen's list, without highlight
        adapter.setRecyclerView(list);
        list.setAdapter(adapter);
        ((ViewGroup) activity.findViewById(R.id.fra_container)).addView(list);
        List<DramaItem2> dramas = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            DramaItem2 item = new DramaItem2();
            item.gzdpDrama = new DramaItem();
            item.gzdpDrama.id = 1000 + i;
            item.gzdpDrama.title = "Drama " + i;
            item.gzdpDrama.desc = "a story";
            dramas.add(item);
        }
        adapter.setNewData(dramas);
        // Measure and layout are called by hand so that the holders sit at fixed places inside a
        // 720 by 600 box without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 600);

        BaseViewHolder first = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        assertTrue(first.checkViewInListVisible());
        // Scrolling by the item's height plus 10 puts its bottom edge 10 pixels above the list's
        // top, so no part of it stays inside.
        list.scrollBy(0, first.itemView.getHeight() + 10);

        assertEquals(0, first.getLayoutPosition()); // kept in the list's cache with its place
        assertFalse(first.checkViewInListVisible());
    }
}
