/*
 * The default onBackPressed returns false, so a back press goes through unless a subclass consumes
 * it.
 */
package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments: a fragment its host asks first when back is pressed. */
public abstract class BaseFragment extends Fragment {

    /** Handles a back press; true when the fragment consumed it. */
    public boolean onBackPressed() {
        return false;
    }
}
