/*
 * Holds a loaded flag and two constant key strings on top of the base view model.
 */
package app.home.select

import app.dialog.BaseViewModel
import com.selrevan.mylibrary.BaseActivity

class SuperServiceModel(activity: BaseActivity) : BaseViewModel(activity) {
    var loaded = false
    val superServiceKey = "superservice_ly"
    val historyKey = "linya_history"
}
