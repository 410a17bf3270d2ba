/*
 * Builds a ShapeDrawable that draws a Path scaled from its own coordinate space to a chosen
 * intrinsic size. Callers chain path plus width and height, or size, then call build, optionally
 * passing a block that adjusts the finished drawable.
 */
package com.baijiayun.groupclassui.drawable

import android.graphics.Path
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape

class PathShapeDrawableBuilder {
    private var path: Path? = null
    /**
     * This is the path's coordinate space, which PathShape scales to the drawable bounds: a path
     * drawn in 100x100 units on a 48x48 drawable is scaled by 0.48.
     */
    private var pathStandardWidth: Float = 100f
    private var pathStandardHeight: Float = 100f
    /**
     * -1 marks the size as unset; build only applies the shape once both width and height are
     * positive.
     */
    private var width = -1
    private var height = -1
    fun build(config: (ShapeDrawable.() -> Unit)? = null): ShapeDrawable {
        val shapeDrawable = ShapeDrawable()
        // Without a path or a positive size, a bare ShapeDrawable is returned and the config block
        // never runs.
        if (path == null || width <= 0 || height <= 0) {
            return shapeDrawable
        }
        shapeDrawable.shape = PathShape(path!!, pathStandardWidth, pathStandardHeight)
        shapeDrawable.intrinsicWidth = width
        shapeDrawable.intrinsicHeight = height
        // The config block runs last, so it can override the shape or the sizes set above.
        config?.invoke(shapeDrawable)
        return shapeDrawable
    }

    fun height(height: Int): PathShapeDrawableBuilder {
        this.height = height
        return this
    }

    fun path(path: Path, pathStandardWidth: Float, pathStandardHeight: Float): PathShapeDrawableBuilder {
        this.path = path
        this.pathStandardWidth = pathStandardWidth
        this.pathStandardHeight = pathStandardHeight
        return this
    }

    fun size(size: Int): PathShapeDrawableBuilder {
        this.width(size)
        this.height(size)
        return this
    }


    fun width(width: Int): PathShapeDrawableBuilder {
        this.width = width
        return this
    }
}
