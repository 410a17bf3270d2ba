package app.homework.item

import app.base.HomeworkRes
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity

class ImageItem(
    activity: BaseActivity,
    val path: String,
    val delete: (ImageItem) -> Unit,
    val details: (ImageItem) -> Unit) : ItemAdapter.AdapterItem(activity) {

    /**
     * An empty path marks the add-image tile. Any other path shows an answered image.
     */
    var layoutId = if (path == "") HomeworkRes.item_add_image else HomeworkRes.item_answer_image
    // 数据绑定变量 id
    val viewType = 89

    override fun getItemType(): Int = layoutId

    override fun getBindingVariable(): Int = viewType
}
