package app.coupon.vm

import android.os.Bundle
import app.net.request.ResultListener
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.bean.FileInfo
import com.talmedor.comment.activity.ListActivity
import com.talmedor.vm.study.MyFiles

/**
 * The files of the lesson in [item]: opens them in the files list, or tells that there are none.
 */
class ItemFileListCallback(val item: OtherClassDetailItem) : ResultListener<ArrayList<FileInfo>>() {

    override fun onResult(result: ArrayList<FileInfo>) {
        if (result.isEmpty()) {
            ToastUtils.showToast("暂无资料哦")
        } else {
            val bundle = Bundle().apply {
                putSerializable("type", item.itemUi.classType)
                putSerializable("title", AppUtils.orDefault(item.courseItem.courseName, item.itemUi.title))
                putSerializable("FileInfoList", result)
            }
            ListActivity.start(item.activity!!, MyFiles::class.java, bundle)
        }
    }
}
