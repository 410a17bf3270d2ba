// Stands in for PicturePicker (devin.com.picturepicker): PickOptions, how pictures are picked.
package devin.com.picturepicker.helper.pick;

import java.io.Serializable;

/** Several pictures or one, at most how many, and whether a preview and a camera are offered. */
public class PickOptions implements Serializable {
    public final boolean multiMode;
    public final int pickMaxCount;
    public final boolean canPreviewImg;
    public final boolean showCamera;

    private PickOptions(Builder builder) {
        this.multiMode = builder.multiMode;
        this.pickMaxCount = builder.pickMaxCount;
        this.canPreviewImg = builder.canPreviewImg;
        this.showCamera = builder.showCamera;
    }

    public static class Builder {
        private boolean multiMode = true;
        private int pickMaxCount = 9;
        private boolean canPreviewImg = true;
        private boolean showCamera = false;

        public Builder setMultiMode(boolean multiMode) {
            this.multiMode = multiMode;
            return this;
        }

        public Builder setPickMaxCount(int pickMaxCount) {
            this.pickMaxCount = pickMaxCount;
            return this;
        }

        public Builder setCanPreviewImg(boolean canPreviewImg) {
            this.canPreviewImg = canPreviewImg;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public PickOptions build() {
            return new PickOptions(this);
        }
    }
}
