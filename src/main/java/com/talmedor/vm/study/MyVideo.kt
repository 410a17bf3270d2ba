/*
 * Shows the videos pushed for a course, read from args together with the course's CourseItem. When
 * the list is non-empty, one header with the lesson time and a summary comes first, then one
 * VideoListItem per video. An empty list adds nothing to the adapter's list.
 */
package com.talmedor.vm.study

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import com.selrevan.mylibrary.ToastUtils
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.CsVideoListModel
import com.talmedor.comment.activity.ListActivity
import app.dialog.ToolbarViewModel
import app.coupon.vm.VideoListItem
import app.course.detail.CourseItem
import app.course.detail.VideoHeaderItem
import java.util.ArrayList

class MyVideo(activity: BaseActivity) : ListActivity.ListViewModel(activity) {
    override val titleBar = ToolbarViewModel(activity).apply { titleText = "推送视频" }

    val items = ArrayList<ItemAdapter.AdapterItem>()
    override val contentAdapter = ItemAdapter(items)
    override val placeholder = "暂无推送视频"
    override val icon: Drawable = ToastUtils.getDrawable(R.drawable.ic_empty_curriculum)

    override fun onCreate(owner: LifecycleOwner) {
        val list =
            args?.getSerializable("FileInfoList") as ArrayList<CsVideoListModel.VideoListBean>
        val courseItem = args?.getSerializable("ClassUI") as CourseItem

        // The header is added only when there are videos, so an empty list leaves items empty.
        if (list.isNotEmpty()) {
            items.add(
                VideoHeaderItem(
                    courseItem.timeText,
                    StringBuilder()
                        .append('共').append(list.size).append("条视频")
                        .append("（有效期至").append(list[0].videoEndDate).append('）')
                        .toString()
                )
            )

            list.forEach {
                // Each row gets the same courseItem and activity as the header.
                items.add(VideoListItem(it, activity, courseItem, true))
            }
        }
        // loading is set to true exactly when no videos were passed in.
        loading = list.isEmpty()
    }
}
