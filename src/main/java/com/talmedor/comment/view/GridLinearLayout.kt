/*
 * Arranges children left to right and wraps them onto new rows when the width runs out, keeping
 * minSpace between neighbours and between rows. onMeasure measures every child, settles this
 * view's width from the width spec, packs the children greedily into RowGroup objects in rows and
 * sums the row heights. onLayout then walks rows and places each view, so it relies on a measure
 * pass having filled rows first.
 */
package com.talmedor.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.talmedor.app.student.R
import kotlin.math.min

class GridLinearLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * This resource value is only a starting value: both constructors call init after property
     * initializers run, and init replaces it with the Grid_space attribute or 12dp.
     */
    var minSpace = resources.getDimension(R.dimen.distance_item).toInt()

    val rows = ArrayList<RowGroup>()

    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.Grid)
        minSpace = ta.getDimension(R.styleable.Grid_space, resources.displayMetrics.density * 12)
            .toInt()
        ta.recycle()
    }

    /**
     * One packed row: lineWidth starts at the horizontal padding read when the row is created and
     * grows by each view width plus minSpace between views, and lineHeight tracks the tallest view
     * added.
     */
    inner class RowGroup {
        val views = mutableListOf<View>()
        var lineWidth = paddingLeft + paddingRight
        var lineHeight = 0

        fun addView(view: View) {
            if (views.size > 0) {
                lineWidth += minSpace
            }
            lineHeight = if (lineHeight > view.measuredHeight) lineHeight else view.measuredHeight
            lineWidth += view.measuredWidth
            views.add(view)
        }
    }


    /**
     * Each row starts at paddingLeft; the next row's top moves down by this row's height plus
     * minSpace.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var t = paddingTop
        rows.forEach { row ->
            var l = paddingLeft
            row.views.forEach { view ->
                val w = view.measuredWidth
                // With lineHeight 30 and a view 20 tall, the view's top lands 5 below the row's
                // top.
                val h = view.measuredHeight
                // center each view vertically within its row
                val top = t + (row.lineHeight - h) / 2
                view.layout(l, top, l + w, top + h)

                l += w + minSpace
            }
            t += row.lineHeight + minSpace
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val childCount = childCount

        measureChildren(widthMeasureSpec, heightMeasureSpec)

        // UNSPECIFIED takes the width of every child on one line, AT_MOST caps that at the spec
        // and EXACTLY keeps the spec; three children 40 wide with minSpace 8 and no padding give
        // 136, cut to 100 under AT_MOST 100.
        when (widthMode) {
            MeasureSpec.UNSPECIFIED -> {
                var width = 0
                for (index in 0 until childCount) {
                    if (index != 0)
                        width += minSpace
                    width += getChildAt(index).measuredWidth
                }
                widthSize = width + (paddingRight + paddingLeft)
            }
            MeasureSpec.AT_MOST -> {
                var width = 0
                for (index in 0 until childCount) {
                    if (index != 0)
                        width += minSpace
                    width += getChildAt(index).measuredWidth
                }
                val tSize = width + (paddingRight + paddingLeft)
                widthSize = min(tSize, widthSize)
            }
            else -> {
            }
        }

        var group = RowGroup()
        rows.clear()

        for (index in 0 until childCount) {
            val lineWidth = group.lineWidth
            // minSpace is added even when the row is empty. With widthSize 100, 40 wide children
            // and minSpace 8, the second child gives 40+40+8=88 and joins, the third gives
            // 40+88+8=136 and starts a new row. A child too wide for an empty row gets a row of
            // its own.
            if (getChildAt(index).measuredWidth + lineWidth + minSpace > widthSize) {
                if (group.views.size == 0) {
                    group.addView(getChildAt(index))
                    rows.add(group)
                    group = RowGroup()
                } else {
                    rows.add(group)
                    group = RowGroup()
                    group.addView(getChildAt(index))
                }
                continue
            }
            group.addView(getChildAt(index))
        }
        // After an oversized child the current group is a fresh empty one, so the size check keeps
        // an empty row out of rows.
        if (group.views.size > 0 && !rows.contains(group)) {
            rows.add(group)
        }

        // Rows 30 and 20 tall with minSpace 8 give 58 plus the vertical padding.
        var height = 0
        height += (paddingBottom + paddingTop)
        for (index in rows.indices) {
            if (index != 0)
                height += minSpace
            height += rows[index].lineHeight
        }

        // EXACTLY keeps the spec height and AT_MOST caps the content height at it.
        when (heightMode) {
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.AT_MOST -> {
                heightSize = if (height > heightSize) heightSize else height
            }
            MeasureSpec.UNSPECIFIED -> {
                heightSize = height
            }
        }

        setMeasuredDimension(widthSize, heightSize)
    }
}
