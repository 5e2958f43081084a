package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {

    private final View view;

    private int layoutTop;
    private int layoutLeft;
    private int targetTop;
    private int targetLeft;

    private boolean verticalOffsetEnabled = true;
    private boolean horizontalOffsetEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void onViewLayout() {
        // Now grab the intended top and left
        this.layoutTop = view.getTop();
        this.layoutLeft = view.getLeft();

        // And offset it as needed
        applyOffsets();

    }

    private void applyOffsets() {
        ViewCompat.offsetTopAndBottom(view, targetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, targetLeft - (view.getLeft() - layoutLeft));

    }

    /**
     * Set the left and top offsets for this {@link ViewOffsetHelper}'s view.
     *
     * @param offsetH the left offset in px.
     * @param offsetV the top offset in px.
     * @return true if the offset has changed
     */
    public boolean setTopAndLeftOffsets(int offsetH, int offsetV) {
        if (!horizontalOffsetEnabled && !verticalOffsetEnabled) {
            return false;
        }
        if (horizontalOffsetEnabled && verticalOffsetEnabled) {
            if (targetLeft != offsetH || targetTop != offsetV){
                this.targetLeft = offsetH;
                this.targetTop = offsetV;
                applyOffsets();
                return true;
            }
            return false;
        } else if (horizontalOffsetEnabled){
            return setLeftOffset(offsetH);
        } else {
            return setTopOffset(offsetV);
        }
    }

    /**
     * Set the top offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setTopOffset(int offset) {
        if (verticalOffsetEnabled && targetTop != offset) {
            this.targetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Set the left offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setLeftOffset(int offset) {
        if (horizontalOffsetEnabled && targetLeft != offset) {
            this.targetLeft = offset;
            applyOffsets();
            return true;
        }

        return false;
    }

    public boolean isHorizontalOffsetEnabled() {
        return horizontalOffsetEnabled;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public boolean isVerticalOffsetEnabled() {
        return verticalOffsetEnabled;
    }

    public int getTargetTop() {
        return targetTop;
    }

    public void setVerticalOffsetEnabled(boolean verticalOffsetEnabled) {
        this.verticalOffsetEnabled = verticalOffsetEnabled;
    }

    public int getTargetLeft() {
        return targetLeft;
    }

    public void setHorizontalOffsetEnabled(boolean horizontalOffsetEnabled) {
        this.horizontalOffsetEnabled = horizontalOffsetEnabled;
    }

    public int getLayoutLeft() {
        return layoutLeft;
    }
}
