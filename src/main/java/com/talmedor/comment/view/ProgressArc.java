/*
 * Draws a circular progress ring. It paints a light full-circle track, or a foreground drawable in
 * its place, then a coloured arc clockwise from the top for the current percent, then the percent
 * number inside. Callers set startProgress, targetProgress, startTime and duration. Each onDraw
 * interpolates between start and target by elapsed time and calls invalidate again until the
 * animation ends. onMeasure fills arcBounds and the text size that onDraw reads, so drawing
 * depends on a measure pass having run.
 */
package com.talmedor.comment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.selrevan.mylibrary.ToastUtils;

/**
 * Draws an Arc for the given value. <b>Note: </b> Arc value normalized to 100%
 */
public class ProgressArc extends View {

    /**
     * Passed straight to drawArc for both track and progress arc; when true, Android closes the
     * arc through the centre as a filled wedge.
     */
    public boolean useCenter = false;

    public ProgressChangeListener progressChangeListener;
    public RectF arcBounds;
    public Paint arcPaint;
    public Paint textPaint;
    public Drawable foregroundDrawable;
    /**
     * Last id handed to setForegroundResource and compared there to skip reloading; starts at 0.
     */
    public int foregroundResource;

    //Animated values
    public long startTime, duration;
    /**
     * Progress values are percentages, 100 meaning a full circle; currentProgress is rewritten by
     * every onDraw.
     */
    public float startProgress, targetProgress, currentProgress;

    /**
     * Kept as a field because onMeasure also reads it to inset arcBounds by half the stroke.
     */
    public int strokeWidth;

    public ProgressArc(Context context) {
        super(context);
        initPaints();
    }

    public ProgressArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ProgressArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Every constructor calls this; arcBounds is created once here and later filled in place by
     * onMeasure.
     */
    public final void initPaints() {
        strokeWidth = ToastUtils.dp2px(12.0F);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);//圆环进度的宽度
        arcPaint.setColor(0xff16aff9);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xff16aff9);

        arcBounds = new RectF();
    }

    /**
     * invalidate may only be called on the UI thread, so other threads go through postInvalidate,
     * which queues the redraw onto it.
     */
    public final void invalidateOnAnyThread() {
        if (ToastUtils.mainThread.getId() != Thread.currentThread().getId()) {
            postInvalidate();
        } else {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (foregroundDrawable != null) {
            foregroundDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            foregroundDrawable.draw(canvas);
        } else {
            // arcPaint is shared with the progress arc, so its colour is saved, swapped for the
            // track grey and restored before the progress arc is drawn.
            int temp = arcPaint.getColor();
            arcPaint.setColor(0xfff8f8f8);//空缺部分的背景色
            canvas.drawArc(arcBounds, -90, 360, useCenter, arcPaint);//画底下圆环
            arcPaint.setColor(temp);
        }

        long currentTime = System.currentTimeMillis();
        float x = 1;
        // x is the fraction of the animation done. It stays 1 and jumps straight to the target
        // when the target is 100 or duration is 0 or less. Elapsed time before startTime clamps to
        // 0, and time past the duration clamps to 1.
        if (targetProgress != 100f && duration > 0) {
            long timeDelta = currentTime - startTime;
            x = timeDelta < 0 ? 0 : timeDelta <= duration ? (float) timeDelta / duration : 1f;
        }

        // Example: start 20, target 80, duration 1000 ms, 250 ms elapsed gives x 0.25, progress 20
        // + 0.25 * 60 = 35 and an arc of 35 * 360 / 100 = 126 degrees from -90 (twelve o'clock).
        currentProgress = startProgress + x * (targetProgress - startProgress);
        float endAngle = currentProgress * 360 / 100;
        canvas.drawArc(arcBounds, -90, endAngle, useCenter, arcPaint);//画百分比圆环



        // At exactly 100 no number is shown; otherwise the int cast truncates, so 35.9 prints as
        // 35.
        String percent = currentProgress == 100 ? "" : ((int) currentProgress) + "";
        // Two-digit values start further left (width / 5) than single digits (width / 7) to stay
        // centred; with a 160 px ring that is 32 px versus about 23 px left of centre.
        if (currentProgress > 9) {//根据进度不同，控制百分比数字的位置，防止覆盖圆环身
            canvas.drawText(percent, arcBounds.centerX() - arcBounds.width() / 5, arcBounds.centerY() + arcBounds.width() / 9, textPaint);
        } else {
            canvas.drawText(percent, arcBounds.centerX() - arcBounds.width() / 7, arcBounds.centerY() + arcBounds.width() / 9, textPaint);
        }


        // Schedules the next frame while the animation is still running; once x reaches 1 the
        // redraw loop stops.
        if (x != 1) {
            invalidate();
        }

        // Fires on every drawn frame while progress is above 0, not only when the value changes.
        if (currentProgress > 0 && progressChangeListener != null) {
            progressChangeListener.onProgressChanged(currentProgress);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth = widthSpecSize;
        int measuredHeight = heightSpecSize;

        // Without an exact size the view takes the drawable's intrinsic size, capped by an AT_MOST
        // limit, and is 0 wide or high when there is no foreground drawable.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            measuredWidth = foregroundDrawable == null ? 0 : foregroundDrawable.getIntrinsicWidth();
            if (widthSpecMode == MeasureSpec.AT_MOST) {
                measuredWidth = Math.min(measuredWidth, widthSpecSize);
            }
        }
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            measuredHeight = foregroundDrawable == null ? 0 : foregroundDrawable.getIntrinsicHeight();
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(measuredHeight, heightSpecSize);
            }
        }

        int half = this.strokeWidth / 2;
        // Insetting by half the stroke plus 1 keeps the thick stroke inside the view; a 36 px
        // stroke gives 19 px, so a 200 px view spans 19 to 181.
        int padding = half + 1;

        arcBounds.left = 0 + padding;
        arcBounds.top = 0 + padding;
        arcBounds.right = measuredWidth - padding;
        arcBounds.bottom = measuredHeight - padding;
        // Text size follows the view width, e.g. 40 for a 200 px wide view.
        textPaint.setTextSize(measuredWidth / 5);//设置百分比的字体大小
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
    /**
     * 设置进度条的颜色
     */
    public void setProgressColor(int color) {
        this.arcPaint.setColor(color);
    }

    /**
     * 设置百分比颜色
     */
    public void setTextColor(int color) {
        this.textPaint.setColor(color);
    }

    /**
     * 设置前景背景
     */
    public void setForegroundResource(int resourceId) {
        // Repeating the current id does nothing, which also means passing 0 before any other id
        // loads nothing.
        if (foregroundResource == resourceId) return;
        foregroundResource = resourceId;
        foregroundDrawable = getContext().getResources().getDrawable(foregroundResource);
        invalidateOnAnyThread();
    }

    public void setProgressChangeListener(ProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    public interface ProgressChangeListener {
        void onProgressChanged(float currentProgress);
    }
}
