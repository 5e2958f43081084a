/*
 * Inflates the layout a subclass names as the fragment's view, and inherits BaseFragment's
 * back-press hook.
 */
package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A fragment whose view is the layout {@link #layoutResID()} names. */
public abstract class LayoutBaseFragment extends BaseFragment {

    @LayoutRes
    public abstract int layoutResID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself; attaching it here would add it twice.
        return inflater.inflate(layoutResID(), container, false);
    }
}
