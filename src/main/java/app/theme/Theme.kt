package app.theme

/**
 * The look of the app's toasts (ToastUtils.init takes it). Sizes are in dp, the text size in sp,
 * colours are ARGB ints, gravity places the toast on the screen.
 */
interface Theme {
    fun getGravity(): Int
    fun getTextColor(): Int
    fun getTextSize(): Float
    fun getBackgroundColor(): Int
    fun getCornerRadius(): Int
    fun getPaddingLeft(): Int
    fun getPaddingTop(): Int
    fun getPaddingRight(): Int
    fun getPaddingBottom(): Int
    fun getMarginLeft(): Int
    fun getMarginTop(): Int
    fun getMarginRight(): Int

    /** The widest the toast grows, in percent of the screen width. */
    fun getMaxWidth(): Int
}
