package app.comment.net

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.session.UserSession
import com.lib.core.util.CacheStore
import com.talmedor.comment.bean.User

/**
 * The session's stored values. Each keeps its value in SharedPreferences (through CacheStore), so
 * it survives a restart, and tells its observers when it is set.
 */
object SessionHolder {
    /** The logged-in user, null when logged out. */
    @JvmField
    val userData = Stored(User::class.java, User::class.java.name)

    /** The session token as the server header carries it ("Token <access_token>"), null when logged out. */
    @JvmField
    val tokenData = Stored(String::class.java, "token") { token ->
        val loggedIn = !token.isNullOrEmpty()
        if (UserSession.loginState.value != loggedIn) dispatch(UserSession.loginState, loggedIn)
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun onMainThread() = Looper.myLooper() == Looper.getMainLooper()

    /** Sets the value at once on the main thread, else posts it there. */
    internal fun <T> dispatch(data: MutableLiveData<T>, value: T) {
        if (onMainThread()) data.value = value
        else mainHandler.post { data.value = value }
    }

    /**
     * A value stored under [key]. It starts with what is stored (null when nothing is), so
     * observers always get a first value. It may be set from any thread: a reader sees the new
     * value at once, observers get it on the main thread.
     */
    open class Stored<T>(type: Class<T>, private val key: String, private val onChange: ((T?) -> Unit)? = null) :
            MutableLiveData<T>(CacheStore.load(type, key)) {

        @Volatile
        private var latest: T? = super.getValue()

        override fun getValue(): T? = latest

        override fun setValue(value: T?) {
            latest = value
            CacheStore.put(key, value)
            notifyObservers(value)
            onChange?.invoke(value)
        }

        override fun postValue(value: T?) = setValue(value)

        private fun notifyObservers(value: T?) {
            if (onMainThread()) super.setValue(value)
            else mainHandler.post { if (latest === value) super.setValue(value) }
        }
    }
}
