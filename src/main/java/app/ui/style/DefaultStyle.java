/*
 * Supplies fixed toast appearance values to the toast library through the IToastStyle interface.
 * Every method returns a constant, and no state or input is involved.
 */
package app.ui.style;

import com.hjq.toast.IToastStyle;

public class DefaultStyle implements IToastStyle {

    @Override
    public int getBackgroundColor() {
        // Colour values are ARGB ints: 0x88 is the alpha byte here over black, and the text colour
        // 0xEEFFFFFF is white with a higher alpha.
        return 0x88000000;
    }

    @Override
    public int getCornerRadius() {
        return 6;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public int getPaddingTop() {
        return 16;
    }

    @Override
    public int getPaddingBottom() {
        return 16;
    }

    @Override
    public int getPaddingStart() {
        return 24;
    }

    @Override
    public int getPaddingEnd() {
        return 24;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getMaxLines() {
        // The text is limited to three lines.
        return 3;
    }

    @Override
    public int getZ() {
        return 30;
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }

    @Override
    public int getGravity() {
        return 17;
    }
}
