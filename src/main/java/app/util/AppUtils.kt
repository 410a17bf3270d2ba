package app.util

import java.util.regex.Pattern

/**
 * The app's small helpers, called from Kotlin and Java alike.
 */
object AppUtils {

    private val mobilePattern = Pattern.compile("^1[3-9]\\d{9}$")

    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    @JvmStatic
    fun isMobileNumber(mobile: String?): Boolean {
        return mobile != null && mobilePattern.matcher(mobile).matches()
    }
}
