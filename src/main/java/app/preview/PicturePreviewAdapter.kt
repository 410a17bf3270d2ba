/*
 * Wraps a list of image URLs as one list item whose data-binding variable is a fixed id, and opens
 * a preview screen for those images starting at the given index.
 */
package app.preview

import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import devin.com.picturepicker.activity.PicturePreviewActivity
import devin.com.picturepicker.constant.PreviewAction
import devin.com.picturepicker.javabean.PictureItem

/**
 * @property position Int 当前显示图片的索引/
 */
class PicturePreviewAdapter(
        activity: BaseActivity,
        val urls: List<String>,
        val position: Int,
        val count: Int
) : ItemAdapter.AdapterItem(activity) {
    // data binding variable id of this item
    val variableId: Int = 89

    override fun getItemType(): Int {
        return count
    }

    override fun getBindingVariable(): Int {
        return variableId
    }

    /**
     * Each URL becomes a PictureItem whose pictureAbsPath is that URL, so preview order matches
     * urls order; fails with a null-pointer exception if activity is null.
     */
    fun openPreview() {
        val data = urls.map {
            PictureItem().apply {
                pictureAbsPath = it
            }
        }
        PicturePreviewActivity.startPicturePreviewActivity(activity!!, ArrayList(data), position, PreviewAction.ONLY_PREVIEW, 1)
    }
}
