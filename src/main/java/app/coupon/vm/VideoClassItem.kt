/*
 * Represents one video lesson as a row bound as BR.item. It has a two-digit label counted from
 * one, a time line, and child VideoItem rows built from the lesson's videos. Every child shares
 * this row's availability flag and CourseItem.
 */
package app.coupon.vm

import androidx.databinding.Bindable
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.course.detail.CourseItem
import app.page.list.ItemAdapter
import com.talmedor.bean.UkVideoDetailsModel
import com.talmedor.app.student.BR

class VideoClassItem(itemInfo: UkVideoDetailsModel.ItemInfosEntity,
                     activity: BaseActivity, val itemUi: CourseItem,
                     index: Int) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType(): Int = R.layout.item_class_detail_video
    override fun getBindingVariable(): Int = BR.item

    val itemInfo=itemInfo
    /**
     * index starts at zero, so index 0 gives "01" and index 11 gives "12".
     */
    val indexLabel = String.format("%02d", index + 1).toString()
    val timeText = "上课时间：${itemInfo.itemDate} ${itemInfo.timeSlot}"
    val videoItems = ArrayList<VideoItem>()
    @get:Bindable
    var expanded = false
    @get:Bindable
    var videoAvailable = "0" != itemInfo.videoState

    init {
        notifyPropertyChanged(BR.play)
        if (itemInfo.videoInfos.isNotEmpty()) {
            itemInfo.videoInfos.forEach {
                videoItems.add(VideoItem(videoAvailable, it, itemUi, activity))
            }
            notifyPropertyChanged(BR.video)
        }
    }
}
