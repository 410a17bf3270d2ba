/*
 * Supplies the activity's CounterViewModel through ViewModelUtils, as the function object that
 * GuideMap hands to lazy.
 */
package com.talmedor.vm

import app.common.util.ViewModelUtils
import app.session.CounterViewModel
import com.selrevan.mylibrary.BaseActivity

class ViewModelInitializer(val activity: BaseActivity) : () -> CounterViewModel {
    override operator fun invoke(): CounterViewModel {
        return ViewModelUtils.getViewModel(activity, CounterViewModel::class.java)
    }
}
