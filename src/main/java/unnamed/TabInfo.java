/*
 * Implementations return the title text and the fragment shown for one tab.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/** One tab of a paged screen: its title and the fragment it shows. */
public interface TabInfo {
    String title();

    Fragment getFragment();
}
