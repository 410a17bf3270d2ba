/*
 * Adapter row for one school's classes in the grouped cart. Its flag is true only while every
 * class is checked, and selectAll pushes one choice down to all the classes. click hands the row
 * to onChange as the receiver.
 */
package app.order.cart

import android.view.View
import androidx.databinding.Bindable
import app.base.RequestUtils
import app.course.SelectableClassItem
import app.page.list.ItemAdapter.AdapterItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.BR
import com.talmedor.app.student.R
import app.util.AppUtils

class SchoolGroupItem(activity: BaseActivity, val classes: ArrayList<SelectableClassItem>,val onChange: SchoolGroupItem.() -> Unit) : AdapterItem(activity) {

    /**
     * Name and code come from the first class, so the list must not be empty; CartViewModel only
     * creates groups that already hold a class.
     */
    val schoolName = AppUtils.orDefault(classes[0].classDetail.schoolName, "示例学校")
    val schoolCode = classes[0].classDetail.schoolCode ?: ""
    @Bindable
    var allSelected = false
        private set

    init {
        refreshSelected()
    }

    // checks or unchecks every class of this school
    fun selectAll(selected: Boolean) {
        allSelected = selected
        notifyPropertyChanged(BR.checkAll)
        RequestUtils.checkAllItems(classes, allSelected)
    }

    fun refreshSelected() {
        allSelected = RequestUtils.isCheckAll(classes)
        notifyPropertyChanged(BR.checkAll)
    }

    override fun getItemType() = R.layout.item_new_user_cart

    override fun getBindingVariable() = BR.item
    fun click(view: View){
        onChange(this)
    }
}
