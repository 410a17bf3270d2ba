/*
 * Draws a RelativeLayout clipped to a rounded rectangle inset by four offsets. init reads the
 * radius and offsets and adds the offsets to the padding so children sit inside the inset area.
 * draw paints the background unclipped when any offset is set, then draws the view through a
 * rounded-rect mask built from two stacked layers. dispatchDraw works only when every offset is
 * zero: it wraps the children in a layer and erases the four corner wedges from it.
 */
package com.talmedor.comment.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.talmedor.app.student.R

class RectContainer : RelativeLayout {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Replaced in init by the attribute or 10dp in every constructor.
     */
    var radius = 10f

    var leftOffset = 0f
    var topOffset = 0f
    var rightOffset = 0f
    var bottomOffset = 0f

    val bounds = RectF()
    val srcInPaint = Paint()
    val fillPaint = Paint()

    /**
     * DST_OUT erases the destination wherever this paint draws, used to cut the corner wedges.
     */
    val clearPaint = Paint()
    val plainPaint = Paint()

    init {
        clearPaint.apply {
            color = Color.WHITE
            isAntiAlias = true
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }


        plainPaint.run {
            xfermode = null
        }

        srcInPaint.run {
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        }
        fillPaint.run {
            isAntiAlias = true
            color = Color.WHITE
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RectContainer)
        // Falls back to 10dp when the attribute is absent.
        radius = a.getDimension(
            R.styleable.RectContainer_rect,
            10 * resources.displayMetrics.density
        )
        leftOffset = a.getDimension(R.styleable.RectContainer_leftOffset, 0f)
        topOffset = a.getDimension(R.styleable.RectContainer_topOffset, 0f)
        rightOffset = a.getDimension(R.styleable.RectContainer_rightOffset, 0f)
        bottomOffset = a.getDimension(R.styleable.RectContainer_bottomOffset, 0f)
        a.recycle()
        // Offsets are added to padding already set, so a 4 offset on a 6 padding gives 10.
        setPadding(
            paddingLeft + leftOffset.toInt(),
            paddingTop + topOffset.toInt(),
            paddingRight + rightOffset.toInt(),
            paddingBottom + bottomOffset.toInt()
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The layer keeps the corner erasing below from touching pixels drawn before the children.
        if (leftOffset == 0f && topOffset == 0f && rightOffset == 0f && bottomOffset == 0f) {
            canvas.saveLayer(RectF(0f, 0f, width.toFloat(), height.toFloat()), plainPaint, Canvas.ALL_SAVE_FLAG)
        }
        super.dispatchDraw(canvas)
        if (leftOffset == 0f && topOffset == 0f && rightOffset == 0f && bottomOffset == 0f) {
            run {
                val path = Path()
                // With radius 10 the wedge runs (0,10) to (0,0) to (10,0), then the arc of the 20
                // by 20 oval sweeps from the top back to the left, enclosing only the area outside
                // the rounded corner.
                path.moveTo(leftOffset, topOffset + radius)
                path.lineTo(leftOffset, topOffset)
                path.lineTo(leftOffset + radius, topOffset)
                path.arcTo(
                    RectF(
                        leftOffset,
                        topOffset,
                        leftOffset + radius * 2,
                        topOffset + radius * 2
                    ),
                    -90f,
                    -90f
                )
                path.close()
                canvas.drawPath(path, clearPaint)
            }
            run {
                val x = width - rightOffset
                val path = Path()
                path.moveTo(x - radius, topOffset)
                path.lineTo(x, topOffset)
                path.lineTo(x, topOffset + radius)
                path.arcTo(
                    RectF(
                        x - radius * 2,
                        topOffset,
                        x,
                        topOffset + radius * 2
                    ),
                    0f,
                    -90f
                )
                path.close()
                canvas.drawPath(path, clearPaint)
            }
            run {
                val y = height - bottomOffset
                val path = Path()
                path.moveTo(leftOffset, y - radius)
                path.lineTo(leftOffset, y)
                path.lineTo(leftOffset + radius, y)
                path.arcTo(
                    RectF(
                        leftOffset,
                        y - 2 * radius,
                        leftOffset + 2 * radius,
                        y
                    ),
                    90f,
                    90f
                )
                path.close()
                canvas.drawPath(path, clearPaint)
            }
            run {
                val y = height - rightOffset
                val x = width - bottomOffset
                val path = Path()
                path.moveTo(x - radius, y)
                path.lineTo(x, y)
                path.lineTo(x, y - radius)
                path.arcTo(
                    RectF(
                        x - 2 * radius,
                        y - 2 * radius,
                        x,
                        y
                    ), 0f, 90f
                )
                path.close()
                canvas.drawPath(path, clearPaint)
            }
            // Composites the children layer, with corners removed, onto the canvas.
            canvas.restore()
        }
    }

    override fun draw(canvas: Canvas) {
        // With offsets set, the background is drawn unclipped so it also fills the offset margin.
        if (leftOffset != 0f || topOffset != 0f || rightOffset != 0f || bottomOffset != 0f) {
            val background = background
            val rect = background?.bounds
            if (rect != null && rect.right - rect.left > 0 && rect.bottom - rect.top > 0) {
                background?.draw(canvas)
            } else {
                // When the background has no size yet it is not drawn here, and another draw is
                // requested after 100 ms.
                postInvalidateDelayed(100)
            }
        }
        val width = this.width - rightOffset
        val height = this.height - bottomOffset
        // Offsets of 4 on a 100 by 60 view give a mask from (4,4) to (96,56).
        bounds.set(leftOffset, topOffset, width, height)
        // The first layer holds the white rounded-rect mask; the second, composited with SRC_IN on
        // restore, keeps only the view's pixels that fall inside the mask.
        canvas.saveLayer(bounds, fillPaint, Canvas.ALL_SAVE_FLAG)
        canvas.drawRoundRect(
            bounds,
            radius,
            radius,
            fillPaint
        )
        canvas.saveLayer(bounds, srcInPaint, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)
        // Restores go inner first: the content merges into the mask, then the masked result
        // reaches the canvas.
        canvas.restore()
        canvas.restore()
    }
}
