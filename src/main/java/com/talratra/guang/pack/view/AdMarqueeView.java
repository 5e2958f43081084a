/*
 * Draws an animated border around an ad card. Each onDraw strokes a rectangle in either one solid
 * color or a moving gradient, then advances phase. While the view is visible it schedules the next
 * frame, so the animation drives itself.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 广告卡片外圈的跑马灯边框。
 * 样式 1：默认单色；2：setColors 的渐变；3：setMultiColors 两组渐变交替。
 */
public class AdMarqueeView extends View {

    private static final int DEFAULT_COLOR = 0xffff5a5a;
    private static final long FRAME_DELAY_MS = 16;
    /**
     * Phase advance per frame: a full cycle takes 50 frames, about 0.8 seconds at the 16 ms delay.
     */
    private static final float STEP = 0.02f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int style = 1;
    private int[] colors = {DEFAULT_COLOR, DEFAULT_COLOR};
    private int[] secondColors;
    private float phase;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width of 2 dp.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setMultiColors(int[] colors, int[] secondColors) {
        this.colors = colors;
        this.secondColors = secondColors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2f;
        // Inset by half the stroke so the whole line stays inside the view.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Style 3 uses secondColors for the second half of each cycle, when phase is above 0.5.
        int[] current = style == 3 && secondColors != null && phase > 0.5f ? secondColors : colors;
        // A gradient needs at least two colors, so shorter arrays fall back to a solid color.
        if (style == 1 || current.length < 2) {
            paint.setShader(null);
            paint.setColor(current.length > 0 ? current[0] : DEFAULT_COLOR);
        } else {
            // The gradient starts at width times phase. With width 200 and phase 0.25 it runs from
            // x 50 to 250 and mirrors beyond that, which makes it slide.
            float offset = getWidth() * phase;
            paint.setShader(new LinearGradient(offset, 0, offset + getWidth(), getHeight(), current, null, Shader.TileMode.MIRROR));
        }
        canvas.drawRect(rect, paint);
        phase = (phase + STEP) % 1f;
        // Frames are scheduled only while the view is visible.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(FRAME_DELAY_MS);
        }
    }
}
