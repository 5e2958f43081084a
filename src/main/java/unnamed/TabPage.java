/*
 * Keeps the title and fragment given at construction, both final, and returns them unchanged. The
 * type parameter lets callers get the fragment back as its own class.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/** A plain tab: a title and its fragment. */
public class TabPage<T extends Fragment> implements TabInfo {
    private final String title;
    private final T fragment;

    public TabPage(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public T getFragment() {
        return fragment;
    }
}
