package com.talmedor.comment.bean

/**
 * The sign-in reply (/auth/login, /auth/login/mobile, read whole): the session token and the
 * signed-in user. The app keeps "Token " + token.access_token as its session token.
 */
class Login {
    var token: Token = Token()
    var user_info: User? = null

    class Token {
        var access_token: String = ""
    }
}
