/*
 * Sets the AllFiles view model to loading while the given list is empty, then redraws its whole
 * adapter.
 */
package app.course.detail

import com.talmedor.vm.study.AllFiles

class RefreshListAction(private val viewModel: AllFiles, private val items: List<*>) : () -> Unit {

    override fun invoke() {
        viewModel.loading = items.isEmpty()
        viewModel.contentAdapter.notifyDataSetChanged()
    }

}
