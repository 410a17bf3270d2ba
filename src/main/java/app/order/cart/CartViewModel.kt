/*
 * Builds the cart model from class details, wrapping each one in a SelectableClassItem whose
 * toggle calls refresh. Users without a student code see one SchoolGroupItem per school code;
 * other users see the class items directly.
 */
package app.order.cart

import androidx.databinding.Bindable
import app.base.RequestUtils
import app.course.SelectableClassItem
import app.page.list.ItemAdapter.AdapterItem
import app.dialog.ToolbarViewModel
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.BR
import com.talmedor.bean.order.ClassDetail

class CartViewModel(activity: BaseActivity, list: ArrayList<ClassDetail>) : ToolbarViewModel(activity) {

    @Bindable
    var total = 0

    // without a student code the classes are grouped by school
    private val newUser = UserSession.instance.user?.studentCode.isNullOrEmpty()
    val classItems = ArrayList<SelectableClassItem>()
    val cartItems = ArrayList<AdapterItem>()

    @Bindable
    var allSelected = true

    init {
        titleText = "购物车"

        list.forEach {
            classItems.add(SelectableClassItem(it, this.activity!!, onItemSelect = ClassToggleHandler(this)))
        }
        if (newUser) {
            val groupByCode = HashMap<String, ArrayList<SelectableClassItem>>()
            // A null school code is grouped under "", so codes A, null, A give two groups, with
            // one and two classes; HashMap does not keep the order in which codes first appear.
            classItems.forEach {
                val schoolCode = it.classDetail.schoolCode ?: ""
                if (!groupByCode.containsKey(schoolCode))
                    groupByCode[schoolCode] = ArrayList()
                groupByCode[schoolCode]!!.add(it)
            }
            groupByCode.values.forEach {
                cartItems.add(SchoolGroupItem(activity, it) {
                    // Inside this lambda, allSelected and selectAll belong to the SchoolGroupItem,
                    // so a click flips that group and then refresh updates the cart.
                    selectAll(!allSelected)
                    refresh()
                })
            }
        } else cartItems.addAll(classItems)
        refresh()
    }

    fun refresh() {
        total = RequestUtils.getCheckTriple(classItems).first
        notifyPropertyChanged(BR.selectNum)
        allSelected = RequestUtils.isCheckAll(classItems)
        notifyPropertyChanged(BR.checkAll)
        if(newUser){
            cartItems.forEach {
                (it as SchoolGroupItem).refreshSelected()
            }
        }

    }

}
