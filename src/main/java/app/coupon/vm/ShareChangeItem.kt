/*
 * Shows one entry of a share's detail list: the student's name, whether they quit, and a localised
 * new or old student label.
 */
package app.coupon.vm

import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.MyshareDatailsBean
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class ShareChangeItem(entity: MyshareDatailsBean.DetailListEntity, activity: BaseActivity):ItemAdapter.AdapterItem(activity) {

    override fun getItemType() = R.layout.item_change_share
    override fun getBindingVariable() = BR.item


    var studentName=entity.studentName
    var quit=entity.isIsQuit
    /**
     * Register reason "02" selects the old-student string; any other value, null included, selects
     * new student.
     */
    var registerType=if (entity.registerReason=="02")ToastUtils.getString(R.string.oldStudent)else ToastUtils.getString(R.string.newStudent)
}
