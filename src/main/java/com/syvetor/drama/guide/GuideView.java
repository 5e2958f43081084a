/*
 * Draws a full-screen dim layer with a rounded hole over a target view taken from a
 * DramaMainEvent, and reports each finished tap as on the hole or on the dim part. bindDramaHolder
 * sets the target and corner radius, and show makes the layer visible. onDraw and onTouchEvent
 * both recompute the hole from the target's current window position, so the hole follows the
 * target on every redraw and tap.
 */
package com.syvetor.drama.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.DramaMainEvent;

/**
 * 新手引导蒙层：整屏半透明遮罩，在目标剧卡片处挖出圆角高亮区域。
 * 点在高亮区域内回调 fromMask=false，点在遮罩上回调 fromMask=true。
 */
public class GuideView extends FrameLayout {

    public interface OnMaskClickListener {
        void onMaskClick(boolean fromMask);
    }

    /**
     * Alpha 0x99 is 153 of 255, so the black layer is about 60 percent opaque.
     */
    private static final int MASK_COLOR = Color.argb(0x99, 0, 0, 0);

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF highlightRect = new RectF();
    private final int[] location = new int[2];
    private View targetView;
    private float radius;
    private OnMaskClickListener onMaskClickListener;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR turns the pixels under the round rect transparent, cutting the hole out of the
        // mask drawn just before.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        // A software layer gives the view its own bitmap, so CLEAR empties pixels of that bitmap
        // and the content below shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        // Hidden until show is called; nothing in this class hides it again.
        setVisibility(GONE);
    }

    public void setOnMaskClickListener(OnMaskClickListener listener) {
        this.onMaskClickListener = listener;
    }

    public void bindDramaHolder(DramaMainEvent event) {
        // A null event clears the target and the radius, so the next draw masks the whole screen
        // with no hole.
        targetView = event == null ? null : event.targetView;
        radius = event == null ? 0 : event.radius;
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Maps the target from window coordinates into this view's. For example, a target at (40, 300)
     * in the window and this view at (0, 80) give left 40 and top 220. The shared location array
     * is read for the target first and then overwritten for this view, so the two reads must stay
     * in this order.
     */
    private RectF updateHighlightRect() {
        highlightRect.setEmpty();
        // A missing target, or one not laid out yet (zero width or height), leaves the rect empty,
        // so there is no hole.
        if (targetView != null && targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            targetView.getLocationInWindow(location);
            float left = location[0];
            float top = location[1];
            getLocationInWindow(location);
            left -= location[0];
            top -= location[1];
            highlightRect.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        }
        return highlightRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(MASK_COLOR);
        RectF rect = updateHighlightRect();
        if (!rect.isEmpty()) {
            canvas.drawRoundRect(rect, radius, radius, clearPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // With an empty rect contains is false, so every tap then counts as a tap on the mask.
            boolean inHighlight = updateHighlightRect().contains(event.getX(), event.getY());
            if (onMaskClickListener != null) {
                onMaskClickListener.onMaskClick(!inHighlight);
            }
        }
        // Every touch is consumed, including taps in the hole, so views under the layer never
        // receive them; the listener decides what a hole tap does.
        return true;
    }
}
