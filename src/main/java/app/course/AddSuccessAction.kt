/*
 * Callback for a finished add-to-cart request: shows a toast, then reloads the cart count into the
 * view model.
 */
package app.course

import app.base.RequestUtils
import com.selrevan.mylibrary.ToastUtils

internal class AddSuccessAction(private val owner: CourseDetailViewModel) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        ToastUtils.showToast("添加成功")
        RequestUtils.getCartCount(CourseIndexSetter(owner))
    }
}
