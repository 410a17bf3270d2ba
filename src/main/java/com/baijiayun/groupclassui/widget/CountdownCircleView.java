/*
 * Draws a progress ring as a clockwise arc that starts at the top, with a sweep of ratio times a
 * full circle in a 4-pixel blue stroke. Callers set ratio and then redraw the view themselves,
 * because setRatio does not invalidate it.
 */
package com.baijiayun.groupclassui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talmedor.app.student.R;

public class CountdownCircleView extends View {

    public Paint mPaint;
    /**
     * Fraction of the circle drawn: 1 draws the full ring and 0.25 draws a quarter.
     */
    public float ratio = 1;
    public RectF oval;

    public CountdownCircleView(Context context) {
        super(context);
        init();
    }

    public CountdownCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountdownCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(getResources().getColor(R.color.bjysc_live_blue));
        oval = new RectF();
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();

        // The radius comes from the height alone, pulled in by the stroke width so the stroke
        // stays inside; a height of 100 gives radius 46. A view narrower than it is tall clips the
        // circle at the sides.
        int radus = height / 2 - (int)mPaint.getStrokeWidth();
        oval.set((float) width / 2 - radus, (float) height / 2 - radus,
                (float) width / 2 + radus, (float) height / 2 + radus);
        // -90 degrees is twelve o'clock, because Canvas angles start at three o'clock and grow
        // clockwise.
        canvas.drawArc(oval, -90, 360 * ratio,false, mPaint);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
