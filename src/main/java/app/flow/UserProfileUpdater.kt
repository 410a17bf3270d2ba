/*
 * Copies the non-null grade, sex, birthday and address onto the session user, leaving the others
 * unchanged, then reassigns the user to the session. The Boolean argument is not consulted.
 */
package app.flow

import app.session.UserSession

class UserProfileUpdater(
    private val grade: Int?,
    private val sex: Int?,
    private val birthday: String?,
    private val address: String?
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // With no logged-in user, no field changes, though the reassignment below still runs.
        UserSession.instance.user?.let { user ->
            grade?.let { user.grade = it }
            sex?.let { user.sex = it }
            birthday?.let { user.birthday = it }
            address?.let { user.address = it }
        }
        // Write the updated user back to the session
        UserSession.instance.user = UserSession.instance.user
    }
}
