/*
 * Toolbar view model holding editable text and its hint, with an empty title.
 */
package app.coupon.choose

import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity

class TextInputViewModel(activity: BaseActivity) : ToolbarViewModel(activity) {
    var text: String = ""
    var hint: String = ""

    init {
        titleText = ""
    }
}
