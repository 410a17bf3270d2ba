/*
 * Toolbar view model for a settings screen: it sets the title and a fixed version string, and
 * copies each login change into isLoggedIn before notifying BR.login.
 */
package app.coupon.choose

import app.dialog.ToolbarViewModel
import app.session.SessionObservers
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.BR

class AboutViewModel(activity:BaseActivity) : ToolbarViewModel(activity){
    val version : String = "v4.1.0"
    var isLoggedIn: Boolean = false

    init {
        titleText = "设置"
        SessionObservers.observeLogin(activity){
            isLoggedIn = it
            notifyPropertyChanged(BR.login)
        }
    }
}
