/*
 * Applies a region picker selection to the owner's address. The three picked indices walk
 * owner.areas down two nextList levels (first index into areas, second into that item's nextList,
 * third into the next one). Only when all three levels resolve are the full name and the province,
 * city and district codes written.
 */
package app.coupon.choose

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.talmedor.app.student.BR

class AddressPickerListener(private val owner: AddressEditViewModel
): OnOptionsSelectListener {
    override fun onOptionsSelect(
        p1: Int, p2: Int, p3: Int, v: View?
    ) {
        // Without an address there is nowhere to store the choice, so the selection is dropped.
        if (owner.address == null) return
        // province, city and district of the picked position
        val firstItem = owner.areas?.get(p1)
        if (firstItem != null) {
            val secondItem = firstItem.nextList?.get(p2)
            if (secondItem != null) {
                val thirdItem = secondItem.nextList?.get(p3)
                if (thirdItem != null) {
                    // fullName joins the three items' toString() values with single spaces, and
                    // the bound property is notified before the codes are set.
                    owner.address!!.fullName = "$firstItem $secondItem $thirdItem"
                    owner.notifyPropertyChanged(BR.provinceCityArea)
                    owner.address!!.provinceCode = firstItem.code
                    owner.address!!.cityCode = secondItem.code
                    owner.address!!.districtCode = thirdItem.code
                }
            }
        }
    }
}
