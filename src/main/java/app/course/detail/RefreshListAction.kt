package app.course.detail

class RefreshListAction(private val viewModel: RefreshState) : () -> Unit {

    override fun invoke() {
        // Loading state shows only while the list is still empty.
        viewModel.viewModel.setLoading(viewModel.items.isEmpty())
        viewModel.viewModel.adapter.notifyDataSetChanged()
    }

}
