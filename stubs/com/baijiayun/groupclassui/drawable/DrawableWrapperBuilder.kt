// Stands in for the BaijiaYun interactive-class UI SDK (com.baijiayun.groupclassui.drawable): DrawableWrapperBuilder, the base of the builders of wrapping drawables.
package com.baijiayun.groupclassui.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable
import android.os.Build

/**
 * A builder of a drawable that wraps another (rotate, scale ...); the app gives it none to wrap,
 * so [drawable] stays null. The RotateDrawable setters exist from API 23; on older systems they
 * leave the drawable as it was made.
 */
abstract class DrawableWrapperBuilder<T : DrawableWrapperBuilder<T>> {
    protected val drawable: Drawable? = null

    abstract fun build(): Drawable

    protected fun setDrawable(rotateDrawable: RotateDrawable, drawable: Drawable) {
        if (Build.VERSION.SDK_INT >= 23) rotateDrawable.drawable = drawable
    }

    protected fun setPivotX(rotateDrawable: RotateDrawable, value: Float) {
        if (Build.VERSION.SDK_INT >= 23) rotateDrawable.pivotX = value
    }

    protected fun setPivotY(rotateDrawable: RotateDrawable, value: Float) {
        if (Build.VERSION.SDK_INT >= 23) rotateDrawable.pivotY = value
    }

    protected fun setFromDegrees(rotateDrawable: RotateDrawable, value: Float) {
        if (Build.VERSION.SDK_INT >= 23) rotateDrawable.fromDegrees = value
    }

    protected fun setToDegrees(rotateDrawable: RotateDrawable, value: Float) {
        if (Build.VERSION.SDK_INT >= 23) rotateDrawable.toDegrees = value
    }
}
