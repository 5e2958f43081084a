/*
 * Checks the order of BaseFragment's hooks. A fragment whose initView finds a view and whose
 * initData copies it is attached to an activity, and a non-null copy shows that initView ran
 * before initData.
 */
package com.talratra.guang.base;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** Like the Baidu info list: initData wires up the views that initView found. */
    public static class WiringFragment extends BaseFragment {
        View text;
        View wired;

        @Override
        public int getLayoutId() {
            // A framework layout containing a TextView with id text1, so findViewById has
            // something to find.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData() {
            wired = text;
        }

        @Override
        public void initView() {
            text = findViewById(android.R.id.text1);
        }
    }

    @Test
    public void initDataSeesTheViewsInitViewFound() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WiringFragment fragment = new WiringFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commitNow runs the fragment's view creation synchronously, so both hooks have run by
        // this point.
        assertNotNull(fragment.wired);
    }
}
