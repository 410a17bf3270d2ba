// Stands in for the hjq Toast library (com.hjq.toast): IToastStyle, the look of the app's toasts.
package com.hjq.toast;

/** What a toast looks like: placement, elevation, shape, colours, text and paddings. */
public interface IToastStyle {
    /** Gravity of the toast on screen (android.view.Gravity). */
    int getGravity();

    int getXOffset();

    int getYOffset();

    /** Elevation in pixels. */
    int getZ();

    /** Corner radius of the background, in dp. */
    int getCornerRadius();

    int getBackgroundColor();

    int getTextColor();

    /** Text size in sp. */
    float getTextSize();

    int getMaxLines();

    int getPaddingStart();

    int getPaddingTop();

    int getPaddingEnd();

    int getPaddingBottom();
}
