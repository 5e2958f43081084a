/*
 * Checks how FeedAdContainerView handles an ad view: added invisible at a fixed width, positioned
 * by window coordinates, shown or hidden by a flag, and detached.
 */
package com.syvetor.basis.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedAdContainerViewTest {

    @Test
    public void anAdIsPlacedOnItsPageSlotShownWhileOnScreenAndTakenOff() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedAdContainerView container = new FeedAdContainerView(activity);
        activity.setContentView(container);
        FrameLayout ad = new FrameLayout(activity);

        // addAdLayout applies the 300 px width to the ad's layout params and starts it INVISIBLE
        // until it is laid out.
        container.addAdLayout(300, ad);
        assertEquals(View.INVISIBLE, ad.getVisibility());
        assertEquals(300, ad.getLayoutParams().width);

        int[] origin = new int[2];
        container.getLocationInWindow(origin);
        // layoutChild takes window coordinates. Subtracting the container's own window origin
        // leaves translations of 40 and 120, and passing true makes the ad VISIBLE.
        container.layoutChild(ad, origin[0] + 40, origin[1] + 120, true, false);
        assertEquals(40f, ad.getTranslationX(), 0f);
        assertEquals(120f, ad.getTranslationY(), 0f);
        assertEquals(View.VISIBLE, ad.getVisibility());

        // Same x, now 500 px above the container's top, with the fourth argument false: the ad
        // goes back to INVISIBLE.
        container.layoutChild(ad, origin[0] + 40, origin[1] - 500, false, false);
        assertEquals(View.INVISIBLE, ad.getVisibility());

        // After detaching, the ad has no parent and can be added elsewhere.
        container.detachAdLayout(ad, false);
        assertNull(ad.getParent());
    }
}
