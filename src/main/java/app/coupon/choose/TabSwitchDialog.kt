/*
 * Toolbar view model with a blank title, a checked flag and a Boolean callback supplied by the
 * caller.
 */
package app.coupon.choose

import com.selrevan.mylibrary.BaseActivity
import app.dialog.ToolbarViewModel

class TabSwitchDialog(
    activity: BaseActivity,
    val tabChangeListener: Function1<Boolean, Unit>
) : ToolbarViewModel(activity) {

    var checked = false

    init {
        titleText = ""
    }
}
