/*
 * Checks that BasePresenterFragment2 passes its host's lifecycle on to the presenter it creates,
 * and that its lazy data fetch runs only once across repeated resumes.
 */
package com.syvetor.drama.base;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePresenter;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterFragmentTest {

    /**
     * Records every lifecycle call it receives, in order, so the test can compare against the
     * expected sequence.
     */
    static final class RecordingPresenter implements BasePresenter {
        final List<String> calls = new ArrayList<>();

        @Override public void resume() { calls.add("resume"); }
        @Override public void pause() { calls.add("pause"); }
        @Override public void destroy() { calls.add("destroy"); }
    }

    public static final class ScreenFragment extends BasePresenterFragment2<RecordingPresenter> {
        int fetches;

        @Override public RecordingPresenter newBasePresenter() { return new RecordingPresenter(); }
        /**
         * Any layout that inflates will do; this one comes from the basis module's resources.
         */
        @Override public int layoutResID() { return R.layout.basis_loading_v2_dialog; }
        @Override public void lazyFetchData() { fetches++; }
    }

    @Test
    public void theScreensLifecycleReachesItsPresenterAndFetchesDataOnce() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ScreenFragment fragment = new ScreenFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Read after commitNow: by then the fragment has created its presenter through
        // newBasePresenter.
        RecordingPresenter presenter = fragment.getPresenter();

        // setup() already resumed the activity, so the fragment is resumed as soon as it is added.
        // The chain then pauses, resumes, pauses, stops and destroys it.
        controller.pause().resume().pause().stop().destroy();

        // The first "resume" comes from adding the fragment to the already-resumed activity. stop
        // adds nothing to the list, and destroy is delivered once.
        assertEquals(List.of("resume", "pause", "resume", "pause", "destroy"), presenter.calls);
        // Two resumes happened but only one fetch, so lazyFetchData runs a single time for the
        // life of the fragment.
        assertEquals(1, fragment.fetches);
    }
}
