package app.common.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by an activity screen and its parts: the activity's progress status (its tasks are
 * reloaded for each new value) and whether the description is shown in full.
 */
class StatusViewModel : ViewModel() {
    val progress = MutableLiveData<Int>()
    val enabled = MutableLiveData<Boolean>()
}
