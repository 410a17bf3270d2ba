/*
 * Row model for one online video; it copies the name, operate time and state out of the bean at
 * construction and exposes the CourseItem and showProgress flag unchanged.
 */
package app.coupon.vm

import app.course.detail.CourseItem
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.CsVideoListModel
import com.talmedor.app.student.BR

class VideoListItem(
    val videoBean: CsVideoListModel.VideoListBean,
    activity: BaseActivity,
    val playState: CourseItem,
    val showProgress: Boolean
) : ItemAdapter.AdapterItem(activity) {

    override fun getItemType(): Int = R.layout.item_class_detail_online_video

    override fun getBindingVariable(): Int = BR.item

    val videoName: String = videoBean.videoName
    val operateTime: String = videoBean.operateTime
    val state: Int = videoBean.state
}
