package app.flow

import app.session.UserSession

/**
 * Forwards a room type to the callback, then records it as UserSession.cacheVersion.
 */
class RoomTypeCallback(
    private val callback: (Int) -> Unit
) : (Int) -> Unit {

    override fun invoke(type: Int) {
        callback(type)
        UserSession.cacheVersion = type
    }
}
