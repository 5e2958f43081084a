/*
 * Base for fragments that inflate the layout getLayoutId() names and keep its root; onViewCreated
 * then calls initView before initData, so data setup can use views already found through
 * findViewById.
 */
package com.talratra.guang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * SDK Fragment 基类：按 getLayoutId() 填充布局，然后依次 initView()、initData()
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Looks only inside this fragment's root, and returns null before onCreateView has run.
     */
    public <T extends View> T findViewById(int id) {
        return mRootView != null ? mRootView.findViewById(id) : null;
    }
}
