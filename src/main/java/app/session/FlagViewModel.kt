package app.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the home screen's parts: true when the class list came back empty (the study page then
 * scrolls its app bar back open).
 */
class FlagViewModel : ViewModel() {
    val enabledState = MutableLiveData<Boolean>()
}
