/*
 * Backs a toolbar screen listing schools, where each School becomes a SchoolItem sharing the one
 * clickItem callback. A single header item starts checked, and selecting it sets nearbyEnabled to
 * false and notifies the binding of showIt.
 */
package com.talmedor.vm

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.School
import com.talmedor.app.student.R
import app.dialog.ToolbarViewModel
import app.coupon.vm.SchoolItem
import app.coupon.vm.SelectableItem
import androidx.lifecycle.DefaultLifecycleObserver
import com.talmedor.app.student.BR

class AllSchool(
    activity: BaseActivity,
    val schools: ArrayList<School>,
    val clickItem: (School) -> Unit
) : ToolbarViewModel(activity), DefaultLifecycleObserver {
    val items = ArrayList<SchoolItem>()
    val headerItems = ArrayList<SelectableItem<String>>()

    var nearbyEnabled = false

    init {
        titleText = "全部校区"
        for (school in schools) {
            // Items are built here in init, in the same order as schools.
            items.add(SchoolItem(activity, school, clickItem))
        }
        val nearby = SelectableItem(value = "附近", layoutResId = R.layout.item_text) {
            nearbyEnabled = false
            this@AllSchool.notifyPropertyChanged(BR.showIt)
        }
        nearby.checked = true
        headerItems.add(nearby)
    }
}
