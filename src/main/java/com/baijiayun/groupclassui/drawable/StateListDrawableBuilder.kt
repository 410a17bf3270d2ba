/*
 * Builds a StateListDrawable from optional pressed, disabled and selected drawables, plus a normal
 * fallback that defaults to transparent. Setters chain, and every build creates a new
 * StateListDrawable from the current values.
 */
package com.baijiayun.groupclassui.drawable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

class StateListDrawableBuilder {

    private var disabled: Drawable? = null
    private var normal: Drawable = ColorDrawable(Color.TRANSPARENT)
    private var pressed: Drawable? = null
    private var selected: Drawable? = null

    /**
     * StateListDrawable uses the first entry that matches, so the order sets priority. A view that
     * is both pressed and selected shows the pressed drawable. The wildcard normal entry must come
     * last, or it would hide every other state.
     */
    private fun setupStateListDrawable(drawable: StateListDrawable) {
        pressed?.apply { drawable.addState(intArrayOf(android.R.attr.state_pressed), this) }
        // The negated attribute matches any state set that lacks enabled.
        disabled?.apply { drawable.addState(intArrayOf(-android.R.attr.state_enabled), this) }
        selected?.apply { drawable.addState(intArrayOf(android.R.attr.state_selected), this) }
        drawable.addState(StateSet.WILD_CARD, normal)
    }

    fun build(): StateListDrawable = StateListDrawable().apply {
        setupStateListDrawable(this)
    }

    fun disabled(disabled: Drawable?): StateListDrawableBuilder {
        this.disabled = disabled
        return this
    }

    fun normal(normal: Drawable): StateListDrawableBuilder {
        this.normal = normal
        return this
    }

    fun pressed(pressed: Drawable?): StateListDrawableBuilder {
        this.pressed = pressed
        return this
    }

    fun selected(selected: Drawable?): StateListDrawableBuilder {
        this.selected = selected
        return this
    }
}
