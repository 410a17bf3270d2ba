// Stands in for PicturePicker (devin.com.picturepicker): PictureItem, one picked or previewed picture.
package devin.com.picturepicker.javabean;

import java.io.Serializable;

/** A picture by its absolute file path, or by its URL. */
public class PictureItem implements Serializable {
    public String pictureAbsPath;

    public PictureItem() {
    }

    public PictureItem(String pictureAbsPath) {
        this.pictureAbsPath = pictureAbsPath;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PictureItem && java.util.Objects.equals(pictureAbsPath, ((PictureItem) o).pictureAbsPath);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(pictureAbsPath);
    }
}
