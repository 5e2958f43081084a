/*
 * An abstract base fragment that holds back a subclass's data loading and its visible/invisible
 * callbacks until both the view and the host activity exist. onViewCreated and onActivityCreated
 * each set their own flag and call markPrepared on the shared delegate only if the other flag is
 * already set, so the call comes from whichever of the two finishes second. setUserVisibleHint and
 * onResume pass visibility changes to the delegate. The delegate's onVisible, onInvisible and
 * loadData overrides route to the abstract hooks the subclass implements. Most lifecycle overrides
 * also report to the Sensors analytics FragmentTrackHelper.
 */
package com.talratra.guang.content.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.LazyFragmentDelegate;
import unnamed.StringDecoder;

/**
 * 懒加载基类
 */
public abstract class LazyLoadFragment extends Fragment {

    /**
     * Set to true in onViewCreated and never cleared in this class; onActivityCreated reads it to
     * decide whether it is the second of the two setup steps.
     */
    private boolean mViewCreate = false;

    /**
     * The counterpart flag, set in onActivityCreated and read by onViewCreated, so that
     * markPrepared fires once both steps have run.
     */
    private boolean mActivityCreate = false;

    /**
     * Built when the field is initialised, with this fragment as its owner, so it exists before
     * any lifecycle callback can reach it.
     */
    private LazyFragmentDelegate lazyLoadProxyFragment = new LazyFragmentDelegate(this) {
        @Override
        public void onVisible() {
            long startTime = java.lang.System.currentTimeMillis();
            // Forwards to the subclass's onVisible hook, which is a different method from the
            // delegate override it shares a name with.
            LazyLoadFragment.this.onVisible();
            long stopTime = java.lang.System.currentTimeMillis();
            long elapsed = stopTime - startTime;
            if (elapsed > 1712717574592L) {
                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onInvisible() {
            long startTime = java.lang.System.currentTimeMillis();
            // Forwards to the subclass's onInvisible hook.
            LazyLoadFragment.this.onInvisible();
            long stopTime = java.lang.System.currentTimeMillis();
            long elapsed = stopTime - startTime;
            if (elapsed > 1712717574592L) {
                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadData() {
            long startTime = java.lang.System.currentTimeMillis();
            // The delegate's loadData maps to the subclass's lazyFetchData, so the actual data
            // request lives in the subclass.
            LazyLoadFragment.this.lazyFetchData();
            long stopTime = java.lang.System.currentTimeMillis();
            long elapsed = stopTime - startTime;
            if (elapsed > 1712717574592L) {
                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * 当Fragment的所在Activity 的onCreated执行后调用
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        long startTime = java.lang.System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        // The flag is set before the check, so onViewCreated running later sees it. If the view
        // was created first, mViewCreate is already true and markPrepared runs here; if not,
        // onViewCreated runs it instead.
        mActivityCreate = true;

        if (mViewCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        long stopTime = java.lang.System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1712717574592L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long startTime = java.lang.System.currentTimeMillis();
        super.onResume();

        // Runs on each resume, so the delegate sees the visibility state again whenever the
        // fragment comes back to the foreground.
        lazyLoadProxyFragment.ensureUserVisibleHint();
        FragmentTrackHelper.trackFragmentResume(this);
        long stopTime = java.lang.System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1712717574592L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long startTime = java.lang.System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;

        // Mirror of the check in onActivityCreated: markPrepared runs here only when the activity
        // step has already finished.
        if (mActivityCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long stopTime = java.lang.System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1712717574592L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 可见状态变化时交给懒加载代理处理
     *
     * @param isVisibleToUser 是否可见，当用户进入该fragment时为true，离开时为false
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = java.lang.System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);

        // Called after super, so the hint stored by Fragment already holds isVisibleToUser when
        // the delegate is notified.
        lazyLoadProxyFragment.onVisibilityChanged();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long stopTime = java.lang.System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1712717574592L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 懒加载数据的回调
     */
    @Keep
    public abstract void lazyFetchData();

    /**
     * Only reports to analytics. Showing or hiding through a fragment transaction does not reach
     * the delegate here, so it does not by itself trigger onVisible or onInvisible.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long startTime = java.lang.System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long stopTime = java.lang.System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1712717574592L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pause is only tracked; the delegate is not told that the fragment left the foreground.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long startTime = java.lang.System.currentTimeMillis();
        super.onPause();

        FragmentTrackHelper.trackFragmentPause(this);
        long stopTime = java.lang.System.currentTimeMillis();
        long elapsed = stopTime - startTime;
        if (elapsed > 1712717574592L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fragment可见时的回调
     */
    @Keep
    public abstract void onVisible();

    /**
     * Fragment不可见时的回调
     */
    @Keep
    public abstract void onInvisible();

}
