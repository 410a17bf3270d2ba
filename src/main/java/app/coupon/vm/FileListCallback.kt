/*
 * Receives a fetched file list. It shows a no-files toast when the list is empty; otherwise it
 * opens the MyFiles list screen with the files, class type and title packed in a bundle.
 */
package app.coupon.vm

import android.os.Bundle
import app.net.request.ResultListener
import com.talmedor.bean.FileInfo
import com.talmedor.comment.activity.ListActivity
import com.talmedor.vm.study.MyFiles
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils

class FileListCallback(val presenter: OtherClassDetailItem) : ResultListener<ArrayList<FileInfo>>() {

    override fun onResult(data: ArrayList<FileInfo>) {
        if (data.isEmpty()) {
            ToastUtils.showToast("暂无资料哦")
        } else {
            val bundle = Bundle().apply {
                putSerializable("type", presenter.itemUi.classType)
                // The title passes the course name to AppUtils.orDefault, with the item title as
                // the second argument.
                putSerializable("title", AppUtils.orDefault(presenter.courseItem.courseName, presenter.itemUi.title))
                putSerializable("FileInfoList", data)
            }
            // Throws if the presenter's activity is null when the result arrives.
            ListActivity.start(presenter.activity!!, MyFiles::class.java, bundle)
        }
    }
}
