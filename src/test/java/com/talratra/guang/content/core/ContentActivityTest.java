/*
 * Opens ContentActivity with an intent that carries no content id and checks how its loading and
 * error layouts switch. Both start GONE, showing the error hides loading, and hiding loading also
 * hides the error. Finally the first child of the action bar is clicked, which must finish the
 * activity.
 */
package com.talratra.guang.content.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.content.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The content page. Opened for a content id it requests its config from the content host, a hidden string (empty):
 * the request can't be built (README notes); and the Baidu info list's view parses a hidden colour. What still runs:
 * the page opens without an id, and the loading/error switching its content fragments drive (LoadingController).
 */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @Test
    public void thePageSwitchesBetweenLoadingAndErrorAsItsContentReportsAndItsBackButtonClosesIt() {
        // The intent has no extras, so the page opens without a content id.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)).setup().get();
        View loading = activity.findViewById(R.id.content_sdk_content_layout_loading);
        View error = activity.findViewById(R.id.content_sdk_content_layout_error);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        // changeLoading and changeError take View visibility constants as they are.
        activity.changeLoading(View.VISIBLE);
        assertEquals(View.VISIBLE, loading.getVisibility());
        activity.changeError(View.VISIBLE);   // the content failed to load: error instead of loading
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        activity.changeLoading(View.INVISIBLE); // a retry's content came: neither
        // Hiding loading also set the error layout to GONE, although the error was never hidden
        // directly.
        assertEquals(View.GONE, error.getVisibility());
        // Loading is only asserted not VISIBLE, so INVISIBLE and GONE both pass.
        assertTrue(loading.getVisibility() != View.VISIBLE);

        ViewGroup actionBar = activity.findViewById(R.id.content_sdk_content_layout_actionbar);
        // performClick runs the first action bar child's click listener directly, with no touch
        // dispatch.
        actionBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
