/*
 * Shows a one-time guide overlay over a target view, which is taken from a DramaMainEvent holder,
 * and can add a LightAnimatorView at the target's screen position. The holder must be set with
 * setDramaHolderBUIDone before the first onStart, because showing is tried only once per instance.
 * A mask click or a back press first reports to the optional callback. It then removes the
 * fragment, which marks the new-user guide as shown and stops the light animation.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.drama.view.LightAnimatorView;

import unnamed.DramaMainEvent;
import unnamed.ResultCallback3;
import unnamed.SensorsTracker3;
import unnamed.StringDecoder;

public class GuideViewFragment extends LayoutBaseFragment {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Receives the mask listener's fromMask flag, or true on a back press. It may be null, so
     * every call is guarded.
     */
    private ResultCallback3<Boolean> clickLookMoreRunnable;
    /**
     * onStart runs each time the fragment becomes started, so this flag keeps showGuideView to its
     * first onStart only.
     */
    private boolean isShowing;
    /**
     * Only the first non-null holder is kept, because the setter ignores later calls once this
     * field is set.
     */
    private DramaMainEvent mDramaHolderBUIDone;

    private GuideView guideView;
    private boolean enableBackPressed = true;
    private boolean enableDismissByClickTheMask = true;

    private LightAnimatorView lightAnimatorView = null;
    private boolean enableLightAnimator = true;

    @Override
    public int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    public static GuideViewFragment newInstance(ResultCallback3<Boolean> clickLookMoreRunnable) {
        GuideViewFragment fragment = new GuideViewFragment();
        fragment.clickLookMoreRunnable = clickLookMoreRunnable;
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);
        // The callback runs before the dismiss decision. With mask dismissal disabled, a click
        // with fromMask true keeps the guide and a click with fromMask false still removes it.
        guideView.setOnMaskClickListener(fromMask -> {
            if (null != clickLookMoreRunnable) {
                clickLookMoreRunnable.onResult(fromMask);
            }
            if (enableDismissByClickTheMask) {
                removeMySelf();
            } else {
                if (!fromMask) {
                    removeMySelf();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is set before showGuideView runs, so if no holder is set yet, later onStart
        // calls will not retry.
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true even when disabled consumes the back press, so back does nothing while
        // the guide is up.
        if (!enableBackPressed) {
            return true;
        }
        if (null != clickLookMoreRunnable) {
            clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }

    public void setEnableBackPressed(boolean enableBackPressed) {
        this.enableBackPressed = enableBackPressed;
    }

    public void setEnableDismissByClickTheMask(boolean enableDismissByClickTheMask) {
        this.enableDismissByClickTheMask = enableDismissByClickTheMask;
    }

    private void removeMySelf() {
        UserUtil.INSTANCE.setNewUserGuideShown(true);
        stopLightAnimator();
        // commitNowAllowingStateLoss removes the fragment at once and does not throw if the host's
        // state is already saved.
        getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    public void setDramaHolderBUIDone(DramaMainEvent dramaHolderBUIDone) {
        if (this.mDramaHolderBUIDone == null) {
            this.mDramaHolderBUIDone = dramaHolderBUIDone;
        }
    }

    private void showGuideView() {
        // Without a holder, nothing is bound and the guide view is never shown.
        if (mDramaHolderBUIDone == null) {
            return;
        }
        guideView.bindDramaHolder(mDramaHolderBUIDone);
        if (enableLightAnimator) {
            View view = mDramaHolderBUIDone.targetView;
            if (view != null) {
                // A target that is not laid out yet yields null here, so no light view is added
                // and the guide shows without it.
                int[] targetViewPosition = getTargetViewPosition(view);
                addLightAnimatorView(view, targetViewPosition);
                startLightAnimator();
            }
        }
        guideView.show();
        SensorsTracker3.reportAppPause();
    }

    private void startLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.setVisibility(View.VISIBLE);
            lightAnimatorView.startAnimations();
        }
    }

    private void stopLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.stopAnimations();
        }
    }

    private int[] getTargetViewPosition(View targetView) {
        int[] position = new int[2];
        // A zero width or height means the target has no layout yet, so its screen location would
        // be meaningless.
        if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            targetView.getLocationOnScreen(position);
            return position;
        }
        return null;
    }

    public void addLightAnimatorView(View targetView, int[] position) {
        if (position == null) {
            return;
        }
        if (lightAnimatorView == null) {
            lightAnimatorView = new LightAnimatorView(getContext());
        }
        // The overlay takes the target's size and uses its screen coordinates as margins. For
        // example, a 200x80 target at (40, 600) gives leftMargin 40 and topMargin 600, which lines
        // up only when the fragment root starts at the screen's top-left.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(targetView.getWidth(), targetView.getHeight());
        params.topMargin = position[1];
        params.leftMargin = position[0];
        // A View can have only one parent, so re-adding a light view that is still attached would
        // throw. It is detached first.
        removeLightAnimatorView();

        // The light view is attached only when the fragment's root view is a ViewGroup.
        View parent = getView();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(lightAnimatorView, params);
        }
    }

    /**
     * 移除light动画
     */
    private void removeLightAnimatorView() {
        // Nothing to detach when no light view was ever created.
        if (lightAnimatorView == null) {
            return;
        }
        ViewParent viewParent = lightAnimatorView.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeViewInLayout(lightAnimatorView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also stops the animation when the fragment is destroyed without going through
        // removeMySelf.
        stopLightAnimator();
    }
}
