/*
 * Provides a list item for one answer image. The delete and details callbacks receive the item
 * itself.
 */
package app.homework.item

import com.talmedor.app.student.R
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity

class ImageItem(
    activity: BaseActivity,
    val path: String,
    val delete: (ImageItem) -> Unit,
    val details: (ImageItem) -> Unit) : ItemAdapter.AdapterItem(activity) {

    /**
     * An empty path selects the add-image tile layout instead of a picture.
     */
    var layoutId = if (path == "") R.layout.item_add_image else R.layout.item_answer_image
    // 数据绑定变量 id
    val viewType = 89

    override fun getItemType(): Int = layoutId

    override fun getBindingVariable(): Int = viewType
}
