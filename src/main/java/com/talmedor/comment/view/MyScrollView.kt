/*
 * Forwards each scroll offset change of a ScrollView to up to three listener slots: an
 * OnScrollListener object, a public lambda and an internal lambda. Each setter fills one slot and
 * replaces whatever was there, and onScrollChanged calls whichever slots are set.
 */
package com.talmedor.comment.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

class MyScrollView : ScrollView {
    /**
     * Slot filled by the lambda form of setOnScrollListener.
     */
    private var scrollCallback: ((view: View, l: Int, t: Int, oldl: Int, oldt: Int) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * super runs first, then the interface listener, the public lambda and the internal lambda in
     * that order; null slots are skipped.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrolled(this, l, t, oldl, oldt)
        scrollCallback?.invoke(this, l, t, oldl, oldt)
        scrollListener?.invoke(this, l, t, oldl, oldt)
    }

    fun setOnScrollListener(l: OnScrollListener) {
        listener = l
    }

    fun setOnScrollListener(l: (view: View, l: Int, t: Int, oldl: Int, oldt: Int) -> Unit) {
        scrollCallback = l
    }

    /**
     * Fills its own slot, so setting it leaves the public listeners in place.
     */
    internal fun setScrollListener(l: (view: View, l: Int, t: Int, oldl: Int, oldt: Int) -> Unit) {
        scrollListener = l
    }

    private var listener: OnScrollListener? = null
    private var scrollListener: ((view: View, l: Int, t: Int, oldl: Int, oldt: Int) -> Unit)? =
        null

    interface OnScrollListener {
        fun onScrolled(view: View, l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
