/*
 * SwipeRefreshLayout variant using the same rule: a gesture whose horizontal travel from the down
 * point exceeds both the system touch slop and its vertical travel is never intercepted, so the
 * refresh layout cannot take it from horizontally swiping content beneath. The flag lasts for the
 * rest of the gesture and is cleared on UP, CANCEL or DOWN.
 */
package com.talmedor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PXSwipeRefreshLayout : SwipeRefreshLayout {
    private var lastX: Float = 0.toFloat()
    private var lastY: Float = 0.toFloat()
    private var intercepted: Boolean = false
    private var touchSlop: Int = 0

    constructor(context: Context) : super(context) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                intercepted = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Skipping super here keeps the layout from starting its own pull once the gesture
                // is judged horizontal.
                if (intercepted) {
                    return false
                }
                val moveY = ev.y
                val moveX = ev.x
                val deltaX = Math.abs(moveX - lastX)
                val deltaY = Math.abs(moveY - lastY)
                // Example with slop 16: dx 10 and dy 2 is still under the slop, so it falls
                // through to the default handling.
                if (deltaX > touchSlop && deltaX > deltaY) {
                    intercepted = true
                    return false
                }
            }
            MotionEvent.ACTION_UP -> intercepted = false
            MotionEvent.ACTION_CANCEL -> intercepted = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
