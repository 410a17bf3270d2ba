/*
 * Fills an alert saying the located position has no courses. Its secondary "切换城市" button runs
 * SwitchCityDialogAction, which opens the city picker; notifying positive refreshes the binding.
 */
package app.home2

import app.dialog.alert.AlertDialogViewModel
import com.talmedor.app.student.BR

class NoCourseDialogBuilder(val homeViewModel: HomeViewModel) : (AlertDialogViewModel) -> Unit {
    override fun invoke(alert: AlertDialogViewModel) {
        alert.message = "您定位的位置，暂无课程，建议您切换城市哦~"
        alert.setPrimaryButton()
        alert.secondaryText = ("切换城市")
        alert.secondaryListener =(SwitchCityDialogAction(this))
        alert.notifyPropertyChanged(BR.positive)
    }
}
