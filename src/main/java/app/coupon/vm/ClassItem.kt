/*
 * List row for one of the student's classes, with display data derived through CourseItem, that
 * also holds a selection flag exposed to data binding.
 */
package app.coupon.vm

import androidx.databinding.Bindable
import app.course.detail.CourseItem
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.MyClassForERP
import com.talmedor.app.student.BR

class ClassItem(activity: BaseActivity, erp: MyClassForERP):ItemAdapter.AdapterItem(activity){
    override fun getItemType() = R.layout.item_class
    override fun getBindingVariable() = BR.item

    val classItemUi = CourseItem(erp)
    val classStatus = classItemUi.classType


    @Bindable
    fun getSelected() = selected

    private var selected = false

    /**
     * Stores the flag and notifies the showRead binding id, so the layout re-reads the state
     * through that id.
     */
    fun setSelected(selected: Boolean){
        this.selected=selected
        notifyPropertyChanged(BR.showRead)
    }

}
