/*
 * Stores the fetched User in SessionHolder.userData, then finishes the text input screen's
 * activity.
 */
package app.coupon.choose

import app.comment.net.SessionHolder
import com.talmedor.comment.bean.User

class UserBindHandler(private val checker: MobileBindChecker) : (User) -> Unit {
    override fun invoke(p1: User){
        SessionHolder.userData.value = p1
        checker.textInput.activity!!.finish()
    }
}
