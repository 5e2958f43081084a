/*
 * A plain holder filled from a parsed answer; either list may stay null.
 */
package unnamed;

import java.util.List;

/** Two id lists of the search-tags answer. */
public class ListPayload {
    public List<String> firstList;
    public List<String> secondList;
}
