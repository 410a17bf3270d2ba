/*
 * Callback that stores a fetched cart count in the view model's selectedIndex and notifies the
 * cartNum binding.
 */
package app.course

import com.talmedor.app.student.BR

internal class CourseIndexSetter(private val owner: CourseDetailViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        owner.selectedIndex = index
        owner.notifyPropertyChanged(BR.cartNum)
    }
}
