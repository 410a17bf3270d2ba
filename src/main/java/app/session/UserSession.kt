package app.session

import androidx.lifecycle.MutableLiveData
import app.comment.net.SessionHolder
import com.amap.api.maps.model.LatLng
import com.talmedor.bean.Address
import com.talmedor.bean.Grade
import com.talmedor.comment.bean.User

/**
 * The session of the app: who is logged in, with which token, and the grade and city chosen on
 * this device. What must survive a restart is kept in SharedPreferences.
 */
class UserSession private constructor() {

    /** The logged-in user, null when logged out. */
    var user: User?
        get() = SessionHolder.userData.value
        set(value) {
            SessionHolder.userData.value = value
        }

    /** The session token ("Token <access_token>"), null when logged out. */
    var token: String?
        get() = SessionHolder.tokenData.value
        set(value) {
            SessionHolder.tokenData.value = value
        }

    private val gradeData = SessionHolder.Stored(Grade::class.java, Grade::class.java.name)

    /** The chosen grade (stored). */
    var grade: Grade?
        get() = gradeData.value
        set(value) {
            gradeData.value = value
        }

    /** The chosen (or located) city. */
    var address: Address?
        get() = SessionObservers.addressLiveData.value
        set(value) {
            SessionObservers.addressLiveData.value = value
        }

    companion object {
        @JvmField
        val instance = UserSession()

        /** True while a token is stored. */
        @JvmField
        val loginState: MutableLiveData<Boolean> = MutableLiveData(!SessionHolder.tokenData.value.isNullOrEmpty())

        /** The cart count last fetched; below 0 the next read fetches it again. */
        @JvmField
        var cacheVersion = -1

        /** Where the device was last located, null when unknown. */
        @JvmField
        var location: LatLng? = null
    }
}
