/*
 * Tests the tag history kept by SearchFlowLayout through addTag, setTags and getTags, on a layout
 * built in code without inflation. addTag answers whether it added the tag, new tags go to the
 * front, and the list is capped at ten.
 */
package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The search history tags: newest first, no repeats, no blanks. */
@RunWith(RobolectricTestRunner.class)
public class SearchFlowLayoutTest {

    @Test
    public void historyKeepsNewestFirstWithoutRepeats() {
        SearchFlowLayout history = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 3; i++) {
            assertTrue(history.addTag("drama" + i));
        }
        // drama2 is already present, so it is refused and keeps its place instead of moving to the
        // front.
        assertFalse(history.addTag("drama2"));
        // A whitespace-only tag is refused as well.
        assertFalse(history.addTag("   "));
        assertEquals(Arrays.asList("drama3", "drama2", "drama1"), history.getTags());
    }

    @Test
    public void setTagsReplacesTheHistory() {
        SearchFlowLayout history = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        history.addTag("old");
        // setTags drops "old" entirely and keeps the given order; later additions go in front of
        // it.
        history.setTags(Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), history.getTags());
        assertTrue(history.addTag("c"));
        assertEquals("c", history.getTags().get(0));
    }

    @Test
    public void newSearchDropsTheOldestOfTenBeforeTheirViewsAreMade() {
        SearchFlowLayout history = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        // the saved history of ten is handed over; its views are made by a posted refresh, not yet run
        history.setTags(Arrays.asList("t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8", "t9", "t10"));
        assertTrue(history.addTag("new"));
        // The eleventh tag pushes out t10, the last and oldest, leaving ten, even though the views
        // for the set tags have not been built yet.
        assertEquals(Arrays.asList("new", "t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8", "t9"), history.getTags());
    }
}
