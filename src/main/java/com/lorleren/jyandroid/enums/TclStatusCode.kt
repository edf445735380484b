/*
 * Names the server's numeric error statuses, 1001 through 1008, with one constant for each.
 */
package com.lorleren.jyandroid.enums

/**
 * The server's error.status codes.
 */
enum class TclStatusCode(val code: Int) {
    Unactivated(1001),
    AlreadyExists(1002),
    NotExist(1003),
    WrongPassword(1004),
    DeviceLimit(1005),
    InvalidToken(1006),
    Unauthorized(1007),
    InvalidCode(1008)
}
