/*
 * Row model for one shared file: its name, sharer text and icon are computed once at construction
 * from the FileInfo, and only selected changes afterwards.
 */
package app.coupon.vm

import android.graphics.drawable.Drawable
import app.page.list.ItemAdapter
import app.util.formatDateMinute
import app.util.getIconResByExtension
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.FileInfo
import com.talmedor.app.student.BR

class OnlineFileItem(activity: BaseActivity, val flagged: Boolean, val fileInfo: FileInfo) :
    ItemAdapter.AdapterItem(activity) {

    override fun getItemType(): Int = R.layout.item_class_detail_online_file

    override fun getBindingVariable(): Int = BR.item

    val fileName: String = fileInfo.oldName ?: "文件"
    /**
     * With a creator name the text is "来自：" plus the name and, when shareTime is set, a space and
     * the minute-formatted time; without a name it is just the formatted time, or empty when there
     * is no time.
     */
    val sharerText: String =
        if (fileInfo.creatorName.isNullOrEmpty()) {
            fileInfo.shareTime?.let { it.formatDateMinute() } ?: ""
        } else {
            "来自：${fileInfo.creatorName}${fileInfo.shareTime?.let { " " + it.formatDateMinute() } ?: ""}"
        }
    val fileIcon: Drawable = activity.resources.getDrawable(getIconResByExtension(fileInfo.ext ?: ""))

    var selected = false

}
