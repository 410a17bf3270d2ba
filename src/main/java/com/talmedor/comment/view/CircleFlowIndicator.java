/*
 * Draws count dots in a centred row, filling the dot at currentPosition with opaque white and the
 * others with translucent white. The radius is 4 dp, converted to pixels in the constructor, and
 * the gap between dots is two radii. onMeasure asks for the row plus padding. setCount and
 * setCurrentPosition keep currentPosition between 0 and count - 1, or at 0 when there are no dots.
 */
package com.talmedor.comment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 引导页的圆点指示器：一页一个圆点，当前页的圆点实心.
 */
public class CircleFlowIndicator extends View {

    public int count;
    public int currentPosition;
    public float radius;
    public float spacing;
    public Paint activePaint;
    public Paint inactivePaint;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        spacing = radius * 2;
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(0xFFFFFFFF);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(0x66FFFFFF);
    }

    /**
     * The number of dots; the current one is kept inside it.
     */
    public void setCount(int count) {
        // Negative counts become 0, and a current position past the new end moves to the last dot.
        // Example: position 5 with the count set to 3 becomes 2.
        this.count = Math.max(0, count);
        if (currentPosition >= this.count) {
            currentPosition = Math.max(0, this.count - 1);
        }
        // requestLayout is needed because the measured width depends on count, and invalidate
        // redraws the dots.
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        // With count 0, min gives -1 and max lifts it to 0, and onDraw then draws nothing.
        currentPosition = Math.max(0, Math.min(position, count - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is padding plus count diameters and count - 1 gaps. The cast truncates, and
        // the +1 keeps the result from falling below the float size. Example: radius 8 px and 3
        // dots give 48 + 32 = 80, so 81 plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * radius * 2 + Math.max(0, count - 1) * spacing) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        // the row of dots is centred in the view
        float rowWidth = count * radius * 2 + (count - 1) * spacing;
        // If the view is narrower than the row, left falls inside the padding or below zero, and
        // the outer dots are clipped.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Centres advance by one diameter plus one gap from the first centre at left + radius.
            float cx = left + radius + i * (radius * 2 + spacing);
            canvas.drawCircle(cx, cy, radius, i == currentPosition ? activePaint : inactivePaint);
        }
    }
}
