/*
 * Toolbar view model with resetMode, phone and key fixed at construction, plus mutable inputCode
 * and hint that start empty.
 */
package app.course

import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity

class PhoneVerifyPresenter(activity: BaseActivity, val resetMode: Boolean, val phone: String, val key: String) : ToolbarViewModel(activity) {
    var inputCode = ""
    var hint = ""
}
