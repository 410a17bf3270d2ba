package app.coupon.vm

import android.app.Activity
import android.content.Intent
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.ToastUtils

/**
 * The answer of /px-uci/student/cutStudent: the row's student is now the account's current one.
 * A screen that was asked to choose a student (cuttable rows) returns it as "Student" and closes.
 */
class CutStudentCallback(private val activity: BaseActivity, private val item: StudentCutModel) : (Boolean) -> Unit {
    override fun invoke(switched: Boolean) {
        if (!switched) {
            ToastUtils.showToast("操作失败")
            return
        }
        item.selected = true
        item.student.isUsed = 1
        item.onSelect(item)
        if (item.cuttable) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("Student", item.student))
            activity.finish()
        }
    }
}
