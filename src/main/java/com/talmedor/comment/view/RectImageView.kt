/*
 * Draws an image view clipped to a rounded rectangle covering the whole view, using a white
 * rounded-rect layer and a SRC_IN layer over it. onLayout keeps bounds equal to the view size. The
 * corner radius is either fixed (10dp, or set through setCorner) or, when the half flag from the
 * Rect_half attribute is on, recomputed on every draw from the current size.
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
import androidx.appcompat.widget.AppCompatImageView
import com.talmedor.app.student.R
import kotlin.math.min

class RectImageView : AppCompatImageView {
    private var corner = 10f

    fun setCorner(corner: Float) {
        // Turns half off so draw does not overwrite the given radius.
        half = false
        this.corner = corner
        invalidate()
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private var half = false

    private val bounds = RectF()
    private val srcInPaint = Paint()
    private val fillPaint = Paint()

    init {
        srcInPaint.run {
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        }
        fillPaint.run {
            isAntiAlias = true
            color = Color.WHITE
        }
    }

    fun init(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.Rect)
        this.half = a.getBoolean(R.styleable.Rect_half, false)
        if (!half)
            // When half is on, the field default stays until draw replaces it.
            corner = 10 * resources.displayMetrics.density
        a.recycle()
    }

    override fun draw(canvas: Canvas) {
        if (half) {
            // A view 80 by 200 gets a corner radius of 80.
            corner = min(width, height).toFloat()
        }
        // The outer layer gets the white mask; the inner SRC_IN layer keeps only image pixels
        // inside it once both are restored.
        canvas.saveLayer(bounds, fillPaint, Canvas.ALL_SAVE_FLAG)
        canvas.drawRoundRect(
            bounds,
            corner,
            corner,
            fillPaint
        )
        canvas.saveLayer(
            bounds,
            srcInPaint,
            Canvas.ALL_SAVE_FLAG
        )
        super.draw(canvas)
        canvas.restore()
        canvas.restore()
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val w = width
        val h = height
        // bounds serves as both the layer rect and the mask rect in draw.
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }
}
