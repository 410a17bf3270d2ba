/*
 * Supplies one fixed style set through the Theme interface. Every getter returns a constant, so
 * all callers get identical padding, margins, corner radius, colors, gravity, text size and width
 * limit.
 */
package app.common

import app.theme.Theme

object DefaultTheme : Theme {
    /**
     * Vertical padding (9 top and bottom) is half the horizontal padding (18 left and right).
     */
    override fun getPaddingTop(): Int = 9
    override fun getGravity(): Int = 17
    override fun getTextColor(): Int = -1
    override fun getCornerRadius(): Int = 3
    override fun getPaddingLeft(): Int = 18
    override fun getMarginLeft(): Int = 0
    override fun getMarginTop(): Int = 0
    override fun getBackgroundColor(): Int = -5789785
    override fun getTextSize(): Float = 16f
    override fun getMarginRight(): Int = 0
    override fun getPaddingBottom(): Int = 9
    override fun getPaddingRight(): Int = 18
    override fun getMaxWidth(): Int = 100
}
