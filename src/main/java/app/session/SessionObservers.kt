package app.session

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.comment.net.SessionHolder
import com.talmedor.bean.Address
import com.talmedor.comment.bean.User

/**
 * Observing the session for as long as a screen lives: each block gets the current value first,
 * then every change.
 */
object SessionObservers {
    /** The chosen city, stored so it survives a restart. */
    @JvmField
    val addressLiveData = SessionHolder.Stored(Address::class.java, Address::class.java.name)

    @JvmStatic
    fun observeLogin(owner: LifecycleOwner, block: (Boolean) -> Unit) {
        UserSession.loginState.observe(owner, Observer { block(it == true) })
    }

    @JvmStatic
    fun observeUser(owner: LifecycleOwner, block: (User?) -> Unit) {
        SessionHolder.userData.observe(owner, Observer<User?> { block(it) })
    }
}
