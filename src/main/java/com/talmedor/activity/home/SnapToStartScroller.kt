/*
 * A LinearSmoothScroller that asks for SNAP_TO_START on the horizontal axis, while its vertical
 * preference keeps the base class default.
 */
package com.talmedor.activity.home

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

internal class SnapToStartScroller(
    private val view: RecyclerView,
    context: Context
) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
