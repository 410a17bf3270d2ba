package app.course

/**
 * Stores the chosen index on the view model and notifies the bound selection property.
 */
internal class CourseIndexSetter(private val owner: CourseDetailViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        owner.selectedIndex = index
        owner.notifyPropertyChanged(23)
    }
}
