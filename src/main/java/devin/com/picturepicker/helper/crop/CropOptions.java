/*
 * Carries crop settings: output width and height, crop frame style, focus frame width and height,
 * and a save-rectangle flag. Instances are made only through the nested Builder, which starts from
 * defaults and lets callers override single values. Both classes are Serializable. The fields are
 * public as well as exposed by getters.
 */
package devin.com.picturepicker.helper.crop;

import devin.com.picturepicker.view.CropImageView;

import java.io.Serializable;

public class CropOptions implements Serializable {

    public int outPutX;

    public int outPutY;

    public CropImageView.Style style;

    public int focusWidth;

    public int focusHeight;

    public boolean isSaveRectangle;

    /**
     * Private, so Builder.build is the only way to create one. It copies each value at that
     * moment, so later setter calls on the same Builder leave already built options unchanged.
     */
    private CropOptions(Builder builder) {
        this.outPutX = builder.outPutX;
        this.outPutY = builder.outPutY;
        this.style = builder.style;
        this.focusWidth = builder.focusWidth;
        this.focusHeight = builder.focusHeight;
        this.isSaveRectangle = builder.isSaveRectangle;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public boolean isSaveRectangle() {
        return isSaveRectangle;
    }

    /**
     * Defaults are 800x800 output, RECTANGLE style, a 280x280 focus frame and no rectangle saving.
     * Each setter returns this for chaining, so new Builder().setOutPutX(400).build() gives
     * 400x800 output.
     */
    public static class Builder implements Serializable {

        public int outPutX = 800;

        public int outPutY = 800;

        public CropImageView.Style style = CropImageView.Style.RECTANGLE;

        public int focusWidth = 280;

        public int focusHeight = 280;

        public boolean isSaveRectangle = false;

        /**
         * Each call returns a new, separate snapshot of the current builder values.
         */
        public CropOptions build() {
            return new CropOptions(this);
        }

        public Builder setFocusHeight(int focusHeight) {
            this.focusHeight = focusHeight;
            return this;
        }

        public Builder setFocusWidth(int focusWidth) {
            this.focusWidth = focusWidth;
            return this;
        }

        public Builder setOutPutX(int outPutX) {
            this.outPutX = outPutX;
            return this;
        }

        public Builder setOutPutY(int outPutY) {
            this.outPutY = outPutY;
            return this;
        }

        public Builder setSaveRectangle(boolean saveRectangle) {
            isSaveRectangle = saveRectangle;
            return this;
        }

        public Builder setStyle(CropImageView.Style style) {
            this.style = style;
            return this;
        }
    }

}
