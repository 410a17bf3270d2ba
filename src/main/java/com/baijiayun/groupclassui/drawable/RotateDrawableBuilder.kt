/*
 * Wraps the drawable held by the base builder in a RotateDrawable. The RotateDrawable maps its
 * level to an angle between fromDegrees and toDegrees around the pivot. The setters chain, and
 * build applies all values in one pass.
 */
package com.baijiayun.groupclassui.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable

class RotateDrawableBuilder : DrawableWrapperBuilder<RotateDrawableBuilder>() {

    private var fromDegrees: Float = 0f
    /**
     * The default pivot of 0.5 on both axes, with a sweep from 0 to 360, places the pivot at the
     * middle of the bounds.
     */
    private var pivotX: Float = 0.5f
    private var pivotY: Float = 0.5f
    private var toDegrees: Float = 360f

    override fun build(): Drawable {
        val rotateDrawable = RotateDrawable()
        // With no wrapped drawable, an empty RotateDrawable is returned and the pivot and degree
        // settings are not applied.
        drawable?.let {
            setDrawable(rotateDrawable, it)
            setPivotX(rotateDrawable, pivotX)
            setPivotY(rotateDrawable, pivotY)
            setFromDegrees(rotateDrawable, fromDegrees)
            setToDegrees(rotateDrawable, toDegrees)
        }
        return rotateDrawable
    }

    fun fromDegrees(fromDegrees: Float): RotateDrawableBuilder {
        this.fromDegrees = fromDegrees
        return this
    }

    fun pivotX(pivotX: Float): RotateDrawableBuilder {
        this.pivotX = pivotX
        return this
    }

    fun pivotY(pivotY: Float): RotateDrawableBuilder {
        this.pivotY = pivotY
        return this
    }

    fun toDegrees(toDegrees: Float): RotateDrawableBuilder {
        this.toDegrees = toDegrees
        return this
    }
}
