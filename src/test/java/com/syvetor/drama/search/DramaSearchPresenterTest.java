/*
 * Exercises DramaSearchPresenter against a SearchCallback that records only the search history
 * lists and the search results. The main looper is paused, so the results the presenter posts to
 * it arrive only when idle runs it. The history test also runs RxJava's IO scheduler on the
 * calling thread, so each call is complete by the time idle runs. The sequence save, load, clear,
 * load has to yield exactly two history callbacks: the saved order first, then an empty list.
 */
package com.syvetor.drama.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import unnamed.DramaItem2;
import unnamed.SearchCallback;

/**
 * The search screen's rules in its presenter (the screen itself stops at a hidden colour, readme-notes/jshell.md):
 * the history it saves comes back in order and clearing empties it; a blank query answers an empty result at once
 * without asking the drama server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DramaSearchPresenterTest {

    /**
     * Each history list the presenter hands over, in order; save and clear hand none over, since
     * only two entries follow two loads.
     */
    private final List<List<String>> histories = new ArrayList<>();
    private final List<List<? extends DramaItem2>> results = new ArrayList<>();

    /**
     * Only the history and result callbacks record anything; the other lists are ignored because
     * no test asks for them.
     */
    private final SearchCallback screen = new SearchCallback() {
        @Override
        public void allSeeDramaListCallback(List<? extends DramaItem2> list) {
        }

        @Override
        public void guestYouLikeDramaListCallback(List<? extends DramaItem2> list) {
        }

        @Override
        public void searchDramaResultCallback(List<? extends DramaItem2> list) {
            results.add(list);
        }

        @Override
        public void searchDramaTipCallback(List<? extends DramaItem2> list) {
        }

        @Override
        public void searchRecordListCallback(List<String> list) {
            histories.add(list);
        }
    };

    private static void idle() {
        // In PAUSED mode, work posted to the main thread waits until this call runs it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedHistoryComesBackAndClearingEmptiesIt() {
        // The presenter's IO work runs on this thread at once; reset in finally keeps the handler
        // from reaching other tests in the same process.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            DramaSearchPresenter presenter = new DramaSearchPresenter(screen);
            presenter.saveHistory(Arrays.asList("love", "city", "war"));
            // Idling after each call delivers its callback before the next call starts, so the
            // saved history is read back before the clear.
            idle();
            presenter.loadSearchRecords();
            idle();
            presenter.clearHistory();
            idle();
            presenter.loadSearchRecords();
            idle();
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(2, histories.size());
        assertEquals(Arrays.asList("love", "city", "war"), histories.get(0));
        assertTrue(histories.get(1).isEmpty());
    }

    @Test
    public void blankQueryAnswersNothingFound() {
        DramaSearchPresenter presenter = new DramaSearchPresenter(screen);
        // "   " is only whitespace; one empty result is there without any idle, so the presenter
        // answers at once, on the calling thread.
        presenter.searchDrama("   ", "");
        assertEquals(1, results.size());
        assertTrue(results.get(0).isEmpty());
    }
}
