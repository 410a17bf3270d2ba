/*
 * Callback that takes a result code and a message, reports the no-files case with a toast, and
 * returns a flag to its caller that depends on the code.
 */
package app.coupon.vm

import android.os.Bundle
import com.talmedor.bean.FileInfo
import com.talmedor.comment.activity.ListActivity
import com.talmedor.vm.study.MyFiles
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils

class EmptyFileListAction(val presenter: OtherClassDetailItem) :
    Function2<Int, String?, Boolean> {

    override fun invoke(code: Int, msg: String?): Boolean {
        val list = ArrayList<FileInfo>()
        if (list.isEmpty()) {
            ToastUtils.showToast("暂无资料哦")
        } else {
            val bundle = Bundle().apply {
                putSerializable("type", presenter.itemUi.classType)
                putSerializable("title", AppUtils.orDefault(presenter.courseItem.courseName, presenter.itemUi.title))
                putSerializable("FileInfoList", list)
            }
            ListActivity.start(presenter.activity!!, MyFiles::class.java, bundle)
        }
        // The flag is false only for code 401; every other code, zero included, gives true.
        return code != 401
    }
}
