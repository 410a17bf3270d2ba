/*
 * Replaces smooth scrolling with a SnapToStartScroller aimed at the requested position. Everything
 * else, including the default vertical orientation, comes from LinearLayoutManager.
 */
package com.talmedor.activity.home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class SmoothLinearLayoutManager(
        context: Context
) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(view: RecyclerView, state: RecyclerView.State?, position: Int) {
        SnapToStartScroller(view, view.context).run {
            targetPosition = position
            startSmoothScroll(this)
        }
    }
}
