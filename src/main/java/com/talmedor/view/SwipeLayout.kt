/*
 * Row container that slides its first child left under the finger to uncover its second child, a
 * menu kept just past the right edge. onFinishInflate records both children and the content's
 * resting edges, onSizeChanged records the size and menu width, and onLayout places both views
 * from those values. ViewDragHelper moves the content within one menu width while the callback
 * drags the menu along. On release both settle open or closed, and computeScroll steps the
 * animation frame by frame.
 */
package com.talmedor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var childView: View? = null
    private var backView: View? = null
    private var width: Int = 0
    private var height: Int = 0
    private var menuWidth: Int = 0
    private var paddingLeftEdge: Int = 0
    private var paddingTopEdge: Int = 0
    private var paddingRightEdge: Int = 0
    private var paddingBottomEdge: Int = 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1F, DragCallback())

    override fun computeScroll() {
        super.computeScroll()
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        try {
            childView = getChildAt(0)
            backView = getChildAt(1)

            // Resting edges combine this layout's padding with the content's margins; the drag
            // clamps and the closed position are measured from them.
            val params = childView!!.layoutParams as FrameLayout.LayoutParams
            paddingLeftEdge = paddingLeft + params.leftMargin
            paddingTopEdge = paddingTop + params.topMargin
            paddingRightEdge = paddingRight + params.rightMargin
            paddingBottomEdge = paddingBottom + params.bottomMargin
        } catch (e: Exception) {
            // A missing child fails on the !! and foreign layout params fail the cast; either case
            // is reported as this one exception.
            throw NullPointerException("The ViewGroup must have two child views!")
        }

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, r: Int, b: Int) {
        childView!!.layout(paddingLeftEdge, paddingTopEdge, width - paddingRightEdge, height - paddingBottomEdge)
        // The menu begins at the inner right edge and extends menuWidth beyond it, so it starts
        // hidden.
        backView!!.layout(width - paddingRight, paddingTop, width - paddingRight + menuWidth, height - paddingBottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w
        height = h
        menuWidth = backView!!.measuredWidth
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        return true
    }

    private inner class DragCallback : ViewDragHelper.Callback() {
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return paddingTopEdge
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            if (left > paddingLeftEdge) {
                return paddingLeftEdge
            }
            // Keeps the content between fully closed and one menu width open: with edge 0 and
            // menuWidth 200, left 30 becomes 0, -250 becomes -200, and -120 stays.
            return if (left < paddingLeftEdge - menuWidth) {
                paddingLeftEdge - menuWidth
            } else left
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return menuWidth
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // The helper moves only the captured content, so the menu is shifted by the same dx to
            // stay attached to its right side.
            backView!!.layout(backView!!.left + dx, backView!!.top, backView!!.right + dx, backView!!.bottom)
            ViewCompat.postInvalidateOnAnimation(this@SwipeLayout)
        }
        /**
         * 左滑距离小于菜单宽度一半时收回菜单,否则完全展开菜单
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val leftMove = paddingLeftEdge - childView!!.left
            // With menuWidth 200, an 80-pixel pull is under half and closes, while 120 opens
            // fully.
            if (leftMove < menuWidth / 2) {
                dragHelper.smoothSlideViewTo(backView!!, width - paddingRight, paddingTop)
                dragHelper.smoothSlideViewTo(childView!!, paddingLeftEdge, paddingTopEdge)
            } else {
                dragHelper.smoothSlideViewTo(backView!!, width - paddingRight - menuWidth, paddingTop)
                dragHelper.smoothSlideViewTo(childView!!, paddingLeftEdge - menuWidth, paddingTopEdge)

            }
            // Posting an animation frame triggers computeScroll, which keeps the settle running.
            ViewCompat.postInvalidateOnAnimation(this@SwipeLayout)
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child === childView
        }
    }
}
