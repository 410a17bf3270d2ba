/*
 * Wraps the base builder's drawable in a ScaleDrawable with the chosen gravity and scale
 * fractions, then sets its level so the scaling shows.
 */
package com.baijiayun.groupclassui.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.view.Gravity

class ScaleDrawableBuilder : DrawableWrapperBuilder<ScaleDrawableBuilder>() {
    /**
     * Each fraction sets how much of the size is removed as the level drops: with scaleWidth 0.5
     * at level 5000, the width shrinks by 25%. A value of 0 keeps the full size at any level.
     */
    private var scaleWidth: Float = 0f
    private var scaleHeight: Float = 0f
    private var scaleGravity: Int = Gravity.CENTER

    //Level range 0 (Nothing visible) thru 10000 (Fully visible)
    private var level: Int = 10000

    override fun build(): Drawable {
        val scaleDrawable = ScaleDrawable(drawable, scaleGravity, scaleWidth, scaleHeight)
        // The level must be set because a ScaleDrawable at level 0 draws nothing.
        scaleDrawable.setLevel(level)
        return scaleDrawable
    }

    fun level(level: Int): ScaleDrawableBuilder {
        this.level = level
        return this
    }

    fun scaleGravity(scaleGravity: Int): ScaleDrawableBuilder {
        this.scaleGravity = scaleGravity
        return this
    }

    fun scaleHeight(scaleHeight: Float): ScaleDrawableBuilder {
        this.scaleHeight = scaleHeight
        return this
    }

    fun scaleWidth(scaleWidth: Float): ScaleDrawableBuilder {
        this.scaleWidth = scaleWidth
        return this
    }
}
