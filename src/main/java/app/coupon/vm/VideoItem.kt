/*
 * List row for one video of a course. It carries the course's CourseItem, the video data and a
 * mutable selected flag set by the caller.
 */
package app.coupon.vm

import app.course.detail.CourseItem
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.UkVideoDetailsModel
import app.util.AppUtils
import com.talmedor.app.student.BR

class VideoItem(
        selected: Boolean,
        videoInfo: UkVideoDetailsModel.ItemInfosEntity.VideoInfos,
        val ui: CourseItem,
        activity: BaseActivity
) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType() = R.layout.item_item_class_detail_video
    override fun getBindingVariable() = BR.item

    var selected = selected
    /**
     * The name is computed once from the initial videoInfo, so reassigning videoInfo later does
     * not change it.
     */
    val videoName = AppUtils.orDefault(videoInfo.videoErpName, "暂无")
    var videoInfo = videoInfo
}
