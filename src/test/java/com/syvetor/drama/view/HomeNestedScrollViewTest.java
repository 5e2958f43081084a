/*
 * Checks that both home scroll view classes intercept a vertical drag that starts on the header
 * above the view with id drama_total_list_ll; the header sees each interception as an
 * ACTION_CANCEL. Each class gets the same 200-pixel header and 1000-pixel list in a vertical
 * LinearLayout, is laid out at 720 by 1280 and is dragged twice with drag.
 */
package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab's outer scroll views (A and B): a vertical drag over the header above the drama list is theirs. */
@RunWith(RobolectricTestRunner.class)
public class HomeNestedScrollViewTest {

    private static void drag(ViewGroup view, float x, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        for (Object[] step : new Object[][] {{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, toY},
                {MotionEvent.ACTION_UP, toY}}) {
            // All three events share one down time and event time. The header's listener consumes
            // everything, so it loses the gesture only if the scroll view intercepts the move,
            // which sends the header ACTION_CANCEL.
            MotionEvent event = MotionEvent.obtain(down, down, (Integer) step[0], x, (Float) step[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void everyDragOverTheHeaderIsTakenFromTheHeader() {
        Context context = RuntimeEnvironment.getApplication();
        HomeNestedScrollView a = new HomeNestedScrollView(context);
        HomeNestedScrollViewB b = new HomeNestedScrollViewB(context);
        for (ViewGroup scroll : new ViewGroup[] {a, b}) {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            int[] cancels = {0};
            View header = new View(context);
            header.setOnTouchListener((v, e) -> {
                cancels[0] += e.getActionMasked() == MotionEvent.ACTION_CANCEL ? 1 : 0;
                return true;
            });
            View list = new View(context);
            list.setId(R.id.drama_total_list_ll);
            content.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, 200);
            content.addView(list, LinearLayout.LayoutParams.MATCH_PARENT, 1000);
            scroll.addView(content);
            // Called by hand because nothing was inflated, so whatever the scroll view sets up
            // there happens before the drags.
            if (scroll == a) a.onFinishInflate(); else b.onFinishInflate();
            scroll.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            scroll.layout(0, 0, 720, 1280);

            // From y 20 to 120: the drag starts inside the header, which spans 0 to 200, and moves
            // 100 pixels down.
            drag(scroll, 100, 20, 120);
            // the first drag was taken, so its lift-off went to the scroll view itself; the next one is taken too
            drag(scroll, 100, 20, 120);
            // One cancel per drag, two in all, for each class; the class name labels which one
            // failed.
            assertEquals(scroll.getClass().getSimpleName(), 2, cancels[0]);
        }
    }
}
