package com.talmedor.comment.bean

/**
 * The envelope of a reply that the server refused: its code and the message shown to the user.
 */
class CommentData {
    var code: Int? = null
    var message: String? = null
}
