/*
 * Holds the tab's state. isTabSelected follows the session login state, and tabChangeListener is
 * stored for callers.
 */
package app.home2

import androidx.databinding.Bindable
import com.selrevan.mylibrary.BaseActivity
import app.dialog.ToolbarViewModel
import app.session.SessionObservers
import com.talmedor.app.student.BR

class TabViewModel(activity: BaseActivity, val tabChangeListener: (Boolean) -> Unit) : ToolbarViewModel(activity) {
    @get:Bindable
    var isTabSelected: Boolean = false
        set(value) {
            field = value
            // Each assignment notifies BR.login rather than an id named after the field.
            notifyPropertyChanged(BR.login)
        }

    @get:Bindable
    var isTabLoaded: Boolean = false

    init {
        SessionObservers.observeLogin(activity) { value: Boolean -> isTabSelected = value }
    }
}
