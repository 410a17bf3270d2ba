/*
 * Applies the closest area's school (info.areaInfo) to the home view model, then sets
 * locationState to 2.
 */
package app.home2

import com.talmedor.bean.AreaInfo

class ClosestAreaHandler(private val viewModel: HomeViewModel) : (AreaInfo) -> Unit {
    override fun invoke(info: AreaInfo) {
        HomeViewModel.applySchool(viewModel, info.areaInfo)
        viewModel.locationState = 2
    }
}
