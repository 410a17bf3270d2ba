/*
 * Configures the alert asking the user to choose an enrolment city first; its secondary "选城市"
 * button runs SelectCityDialogAction. HomeViewModel.cityDialog builds it lazily.
 */
package app.home2

import app.dialog.alert.AlertDialogViewModel
import com.talmedor.app.student.BR

class SelectCityDialogBuilder(val parent: HomeViewModel) : (AlertDialogViewModel) -> Unit {
    override fun invoke(alert: AlertDialogViewModel) {
        alert.message = "请先选择报名城市哦~"
        alert.setPrimaryButton()
        alert.secondaryText = ("选城市")
        alert.secondaryListener =(SelectCityDialogAction(this))
        alert.notifyPropertyChanged(BR.positive)
    }
}
