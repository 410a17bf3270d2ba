/*
 * Draws a circular progress ring. A full ring is painted as the track, and an arc on top starts at
 * 12 o'clock and sweeps progress divided by maxProgress times 360 degrees. Both setters store the
 * value and request a redraw: invalidate from the UI thread, postInvalidate from any thread.
 */
package com.talmedor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talmedor.app.student.R;

/**
 * 自定义的圆形进度条
 *
 */
public class CustomCircleProgressBar extends View {

    /**
     * 最大进度
     */
    public int maxProgress = 100;

    /**
     * 当前进度
     */
    public float progress = 0;

    /**
     * 圆形的宽度
     */
    public int strokeWidth = 30;

    public RectF progressBounds = new RectF();

    public Paint paint = new Paint();

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width != height) {
            // The ring uses a square of the smaller side at the top-left, so a 300x200 view gets a
            // 200x200 ring.
            width = Math.min(width, height);
            height = width;
        }
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.widgets_general_row_pressed));
        canvas.drawColor(getResources().getColor(R.color.white));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE); // 空心
        // The bounds are inset by half the stroke because strokes are centred on the path; with
        // side 200 and stroke 30 the oval spans 15 to 185.
        progressBounds.left = strokeWidth / 2;
        progressBounds.top = strokeWidth / 2;
        progressBounds.right = width - strokeWidth / 2;
        progressBounds.bottom = height - strokeWidth / 2;

        canvas.drawArc(progressBounds, -90, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.video_progress));
        // Because progress is a float, the division keeps fractions: 25 of 100 sweeps 90 degrees.
        canvas.drawArc(progressBounds, -90, progress / maxProgress * 360, false, paint); //根据进度画圆弧
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressNotInUiThread(float progress) {
        this.progress = progress;
        this.postInvalidate();
    }
}
