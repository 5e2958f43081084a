/*
 * Checks how BaseAdChain walks its links. handle asks each link's canHandle in turn and stops at
 * the first that accepts, returning true; it returns false when the last link also declines.
 * Recorder stands in for a link: it logs every config it is asked about and gives a fixed answer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdChainTest {

    /**
     * Each config passed to canHandle is appended to seen, so the size of seen shows how many
     * times the chain reached this link.
     */
    static class Recorder extends BaseAdChain {
        final boolean accepts;
        final List<String> seen = new ArrayList<>();

        Recorder(boolean accepts) {
            this.accepts = accepts;
        }

        @Override
        public boolean canHandle(Context context, String adConfig) {
            seen.add(adConfig);
            return accepts;
        }
    }

    @Test
    public void requestTheTokenCheckDoesNotTakeGoesToTheNextHandler() {
        TokenVerifier first = new TokenVerifier();
        Recorder next = new Recorder(true);
        first.setNext(next);

        // TokenVerifier declines an empty JSON object, so the request moves on to the accepting
        // Recorder, and the whole chain returns true.
        assertTrue(first.handle(RuntimeEnvironment.getApplication(), "{}"));
        assertEquals(1, next.seen.size());
    }

    @Test
    public void chainEndsUnhandledWhenNoHandlerTakesIt() {
        Recorder first = new Recorder(false);
        Recorder last = new Recorder(false);
        first.setNext(last);

        assertFalse(first.handle(RuntimeEnvironment.getApplication(), "not json"));
        assertEquals(1, last.seen.size());
    }

    @Test
    public void handlerThatTakesTheRequestStopsTheChain() {
        Recorder first = new Recorder(true);
        Recorder last = new Recorder(true);
        first.setNext(last);

        assertTrue(first.handle(RuntimeEnvironment.getApplication(), "{}"));
        // The first link accepted, so the chain stopped before asking the last one.
        assertTrue(last.seen.isEmpty());
    }
}
