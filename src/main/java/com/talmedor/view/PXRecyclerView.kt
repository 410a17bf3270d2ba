/*
 * RecyclerView that stays out of mostly horizontal drags so its children keep them. Start points
 * are taken on ACTION_DOWN. Once a move goes past the touch slop horizontally and further sideways
 * than vertically, the gesture is flagged, and every later move returns false without consulting
 * RecyclerView. UP, CANCEL or the next DOWN clears the flag.
 */
package com.talmedor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

class PXRecyclerView : RecyclerView {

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
                if (intercepted) {
                    return false
                }
                val moveY = ev.y
                val moveX = ev.x
                val deltaX = Math.abs(moveX - lastX)
                val deltaY = Math.abs(moveY - lastY)
                // Deltas are measured from the down point, not the previous move: with slop 8, dx
                // 12 and dy 5 flag the gesture, while dx 12 and dy 15 leave it to RecyclerView.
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
