/*
 * Clips the text view's normal drawing to a rounded rectangle. onLayout keeps bounds at the view's
 * size. draw paints an opaque white rounded rectangle in one layer, then draws the view's content
 * into a second layer whose paint uses SRC_IN, so only pixels inside the rounded shape survive.
 */
package com.talmedor.comment.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talmedor.app.student.R
import kotlin.math.min

class RectTextView : AppCompatTextView {
     val bounds = RectF()
     val maskPaint = Paint()
     val fillPaint = Paint()
    /**
     * Radius in pixels. When half is false it becomes 4dp (12px at density 3). When half comes
     * from XML it stays 4 until draw recomputes it.
     */
    private var corner = 4F
    var half = false

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    fun initAttributes(attrs: AttributeSet?) {
        maskPaint.isAntiAlias = true
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        fillPaint.isAntiAlias = true
        fillPaint.color = Color.WHITE

        val a = context.obtainStyledAttributes(attrs, R.styleable.Rect)
        half = a.getBoolean(R.styleable.Rect_half, false)
        if (!half) corner = resources.displayMetrics.density * 4
        a.recycle()
    }

    /**
     * For example, a 120x40 view in half mode gets radius 20, which gives fully rounded ends.
     */
    override fun draw(canvas: Canvas) {
        // in half mode the corner radius follows the shorter side
        if (half) corner = min(width, height) / 2f
        canvas.saveLayer(bounds, fillPaint, Canvas.ALL_SAVE_FLAG)
        canvas.drawRoundRect(bounds, corner, corner, fillPaint)
        // On restore, this layer is merged with SRC_IN, keeping content only where the white shape
        // is opaque. The two restores then unwind the layers in reverse order.
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)
        canvas.restore()
        canvas.restore()
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    /**
     * Takes a pixel radius and turns half mode off, so draw no longer overrides the value.
     */
    fun setCorner(corner: Float) {
        half = false
        this.corner = corner
        invalidate()
    }
}
