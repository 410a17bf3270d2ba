package app.coupon.vm

import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.MyshareDatailsBean
import util.kit.ui.common.UIUtils

class ShareChangeItem(entity: MyshareDatailsBean.DetailListEntity, activity: BaseActivity):ItemAdapter.AdapterItem(activity) {

    override val layoutId = R.layout.item_change_share
    override val variableId = 89


    var studentName=entity.studentName
    var quit=entity.isIsQuit
    /**
     * Only registerReason "02" counts as an old student; any other value, including null, shows
     * new student.
     */
    var registerType=if (entity.registerReason=="02")UIUtils.getString(R.string.oldStudent)else UIUtils.getString(R.string.newStudent)
}
