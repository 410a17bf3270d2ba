/*
 * A selectable subject row bound as BR.item, with null passed to the base adapter item in place of
 * an activity. It holds the subject and a click callback that receives this row.
 */
package app.coupon.vm

import androidx.databinding.Bindable
import com.talmedor.app.student.R
import app.page.list.ItemAdapter
import com.talmedor.bean.VipSubjectInfoModel
import com.talmedor.app.student.BR

class VipSubjectItem(subject: VipSubjectInfoModel.SubjectListBean, onClick: (VipSubjectItem) -> Unit) : ItemAdapter.AdapterItem(null) {
    override fun getItemType(): Int = R.layout.item_vip_subject_select
    override fun getBindingVariable(): Int = BR.item

    val subject = subject
    val clickListener = onClick
    @get:Bindable
    var checked = false

    /**
     * Stores the flag, then notifies the binding under BR.check.
     */
    fun updateChecked(checked: Boolean) {
        this.checked = checked
        notifyPropertyChanged(BR.check)
    }
}
