package app.coupon.vm

import android.os.Bundle
import app.course.detail.ClassDetailViewModel
import app.net.request.ResultListener
import com.talmedor.bean.FileInfo
import com.talmedor.comment.activity.ListActivity
import com.talmedor.vm.study.AllFiles
import com.talmedor.vm.study.MyFiles
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils

class FileListCallback(val presenter: OtherClassDetailItem?, private val viewModel: ClassDetailViewModel? = null) : ResultListener<ArrayList<FileInfo>>() {
    // The class detail's all-files link: the files open grouped under the class's lessons.
    constructor(viewModel: ClassDetailViewModel) : this(null, viewModel)

    override fun onResult(data: ArrayList<FileInfo>) {
        // An empty result shows a toast instead of opening an empty list.
        if (data.isEmpty()) {
            ToastUtils.showToast("暂无资料哦")
        } else if (viewModel != null) {
            //跳转到文件浏览页
            val indexes = viewModel.items.map { it.courseItem.itemCode } as ArrayList
            val bundle = Bundle()
            bundle.putSerializable("FileInfoList", data)
            bundle.putStringArrayList("indexes", indexes)
            ListActivity.start(viewModel.activity!!, AllFiles::class.java, bundle)
        } else if (presenter != null) {
            val bundle = Bundle().apply {
                putSerializable("type", presenter.itemUi.classType)
                // The title prefers the course name and otherwise uses the resource's default
                // title.
                putSerializable("title", AppUtils.orDefault(presenter.courseItem.courseName, presenter.itemUi.title))
                putSerializable("FileInfoList", data)
            }
            ListActivity.start(presenter.activity!!, MyFiles::class.java, bundle)
        }
    }
}
