package app.comment.net

/**
 * How a reply is read. A request without a style reads the standard envelope
 * `{"code": 200, "message": .., "data": ..}` and hands on its data.
 */
enum class ResultStyle {
    /** The whole body is the result; only the HTTP status tells an error. */
    full,
    /** The php servers' envelope `{"code": 1, "msg": .., "data": ..}`, 1 meaning success. */
    php
}
