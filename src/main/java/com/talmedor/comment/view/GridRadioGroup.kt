/*
 * Packs the radio buttons into wrapping rows the same way the row grid does, but stretches the
 * gaps so rows other than the last spread across the measured width. onMeasure fills rows with
 * RowGroup objects and sets this view's size; onLayout reads rows and measuredWidth from that
 * pass. It replaces only measuring and placing, so checking buttons is left to RadioGroup.
 */
package com.talmedor.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import com.talmedor.app.student.R
import kotlin.math.min

class GridRadioGroup : RadioGroup {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * init runs after this initializer in both constructors and overwrites it with the Grid_space
     * attribute or 12dp.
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
     * lineWidth begins at the horizontal padding and adds each view width plus minSpace between
     * views; lineHeight is the tallest view.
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


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var t = paddingTop
        // the last row keeps the extra spacing of the row before it
        var spaceX = 0
        rows.forEachIndexed { i, row ->
            var l = paddingLeft
            val size = row.views.size

            if (i < rows.size - 1 && size > 1) {
                // Division binds before the minus: measuredWidth 300, lineWidth 240 and 3 views
                // give 60/3-1=19 extra pixels after every view. Rows with one view skip this and
                // reuse the value of an earlier row, or 0 if none.
                spaceX = (measuredWidth - row.lineWidth) / size - 1
            }

            row.views.forEach { view ->
                val width = view.measuredWidth
                val height = view.measuredHeight
                // Views are aligned to the top of their row, not centered.
                view.layout(l, t, l + width, t + height)
                l += width + minSpace + spaceX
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

        // UNSPECIFIED uses the single-line width of every child, AT_MOST caps it at the spec and
        // EXACTLY keeps the spec.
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
            // The empty-row case still adds minSpace: with widthSize 100, minSpace 8 and 40 wide
            // buttons, the third button (40+88+8=136) opens a new row. A button wider than an
            // empty row goes alone into a row.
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
        // An oversized last child leaves an empty fresh group, which this check keeps out of rows.
        if (group.views.size > 0 && !rows.contains(group)) {
            rows.add(group)
        }

        // Height is vertical padding plus row heights plus minSpace between rows, e.g. rows 30 and
        // 20 with minSpace 8 give 58 plus padding.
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
