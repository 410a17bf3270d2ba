/*
 * Callback that opens the detail screen for a given special-offer list entry through
 * SpecialDetailActivity.loadDetail.
 */
package app.specialoffer

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.me.SpecialDetailActivity
import com.talmedor.bean.SpecialOfferListMode

class OpenSpecialDetail(private val activity: BaseActivity): (SpecialOfferListMode) -> Unit {
    override fun invoke(p1: SpecialOfferListMode) {
        SpecialDetailActivity.loadDetail(activity, p1)
    }
}
