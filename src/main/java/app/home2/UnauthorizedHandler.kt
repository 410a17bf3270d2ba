/*
 * Error interceptor for the closest-area query: a status above 401 clears the school and sets
 * locationState to 2; it returns true in every case.
 */
package app.home2

class UnauthorizedHandler(private val viewModel: HomeViewModel) : (Int, String?) -> Boolean {
    override fun invoke(status: Int, msg: String?): Boolean {
        if (status > 401) {
            HomeViewModel.applySchool(viewModel, null)
            viewModel.locationState = 2
        }
        return true
    }
}
