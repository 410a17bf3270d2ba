/*
 * A row for one picked picture, bound as BR.item. It keeps the whole picture list, the picture
 * itself, a deletable flag and a delete callback that receives this row.
 */
package app.coupon.vm

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.page.list.ItemAdapter
import devin.com.picturepicker.javabean.PictureItem
import com.talmedor.app.student.BR

class TaskImageItem(activity: BaseActivity, deletable: Boolean,
                    val pictureItems: List<PictureItem>,
                    val pictureItem: PictureItem, val deleteListener: (TaskImageItem) -> Unit
) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType(): Int = R.layout.item_task_image
    override fun getBindingVariable(): Int = BR.item
    val deletable = deletable
    /**
     * A null absolute path becomes an empty string.
     */
    val picturePath = pictureItem.pictureAbsPath ?: ""
}
