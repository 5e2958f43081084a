/*
 * Maps string keys to weakly held Views. putView stores, getView reads, and clear empties. Because
 * the references are weak, a cached view can still be garbage collected, after which getView
 * returns null for its key. A clear on a non-empty cache nulls the map, after which every getView
 * returns null and every putView is ignored.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewCache {
    /**
     * Becomes null only after clear runs on a non-empty map. Every method checks for null before
     * using it.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    /**
     * An empty cache returns early and keeps its map, so it stays usable. For example, clear on an
     * empty cache followed by putView stores the view, but clear on a cache with one entry
     * followed by putView stores nothing.
     */
    public void clear() {
        long startTimeMillis = System.currentTimeMillis();
        if (views == null || views.isEmpty()) {
            long endTimeMillis = System.currentTimeMillis();
            long cost = (endTimeMillis - startTimeMillis);
            if (cost > 1712717569010L) {
                System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Clearing each WeakReference also makes any other holder of that same reference object
        // see null.
        for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
            final WeakReference<? extends View> viewWeakReference = entry.getValue();
            if (viewWeakReference != null) {
                viewWeakReference.clear();
            }
        }
        views.clear();
        views = null;
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);
        if (cost > 1712717569010L) {
            System.out.println(cost+ StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null in three cases: the cache was cleared, the key is absent, or the view was
     * collected.
     */
    public View getView(String key) {
        long startTimeMillis = System.currentTimeMillis();
        if (views == null) {
            long endTimeMillis = System.currentTimeMillis();
            long cost = (endTimeMillis - startTimeMillis);
            if (cost > 1712717569010L) {
                System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final WeakReference<? extends View> viewWeakReference = views.get(key);
      
        final View view = viewWeakReference != null ? viewWeakReference.get() : null;
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569010L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Does nothing once clear has nulled the map.
     */
    public <T extends View> void putView(String key, T view) {
        long startTimeMillis = System.currentTimeMillis();
        if (views == null) {
            long endTimeMillis = System.currentTimeMillis();
            long cost = (endTimeMillis - startTimeMillis);
            if (cost > 1712717569010L) {
                System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final WeakReference<? extends View> viewWeakReference = views.get(key);
        // The entry is replaced when it is missing, when its view was collected, or when it holds
        // a different object; the comparison is by identity, not equals. Putting the same view
        // twice keeps the old reference. Putting null under a new key stores a reference whose get
        // returns null.
        if (viewWeakReference == null || viewWeakReference.get() == null || viewWeakReference.get() != view) {
            final WeakReference<View> viewWeakReference1 = new WeakReference<>(view);
            views.put(key, viewWeakReference1);
        }
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569010L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }
}
