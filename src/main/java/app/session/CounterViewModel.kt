package app.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Two counters shared by a screen and its parts (e.g. the route map: the number of routes found
 * and the route page selected).
 */
class CounterViewModel : ViewModel() {
    val countFirst = MutableLiveData<Int>()
    val countSecond = MutableLiveData<Int>()
}
