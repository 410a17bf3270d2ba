/*
 * Lists the four preview actions a caller can choose between.
 */
package devin.com.picturepicker.constant;

import java.io.Serializable;

public enum PreviewAction implements Serializable {
    ONLY_PREVIEW,
    PREVIEW_CAMERA_IMAGE,
    PREVIEW_PICK,
    PREVIEW_DELETE
}
