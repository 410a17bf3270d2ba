/*
 * Publishes the given user to SessionHolder.userData, replacing the current value.
 */
package app.home2

import app.comment.net.SessionHolder
import com.talmedor.comment.bean.User

class UserUpdateAction : (User) -> Unit {
    override fun invoke(user: User) {
        SessionHolder.userData.value = user
    }
}
