package app.common.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelUtils {
    /**
     * The [cls] view model of [activity]: made on first use and shared by the screen and all its
     * parts until the activity is finished.
     */
    @JvmStatic
    fun <T : ViewModel> getViewModel(activity: FragmentActivity, cls: Class<T>): T {
        return ViewModelProvider(activity).get(cls)
    }
}
